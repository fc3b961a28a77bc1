/*
 * Packs a calendar date into one int and back: year in bits 16 to 30, month in bits 8 to 11, day
 * in bits 0 to 4. Each field is masked, so an out-of-range value is cut off rather than spilling
 * into its neighbours. The Date-based methods all share one static Calendar, so they must not be
 * called from several threads at once.
 */
package com.cymelin.games.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class IntDate {
    private static final int yearMask = 0x7fff << 16;
    private static final int yearOffset = 16;
    private static final int monthMask = 0xf << 8;
    private static final int monthOffset = 8;
    private static final int dayMask = 0x1f;
    private static final int dayOffset = 0;
    
    private static Calendar cal = new GregorianCalendar();

    public static int year(int intDate) {
        return (intDate & yearMask) >> yearOffset;
    }

    public static int month(int intDate) {
        return (intDate & monthMask) >> monthOffset;
    }

    public static int day(int intDate) {
        return (intDate & dayMask) >> dayOffset;
    }
    
    /**
     * Month stays in Calendar's 0-based form, so date() can pass it straight back. For example,
     * year 1, month 2, day 3 packs to 65536 + 512 + 3 = 66051.
     */
    public static int intDate(int year, int month, int day) {
        return ((year << yearOffset) & yearMask) | 
               ((month << monthOffset) & monthMask) | 
               ((day << dayOffset) & dayMask);
    }
    
    public static int intDate(Date date) {
        cal.setTime(date);
        return intDate(cal.get(Calendar.YEAR), 
                       cal.get(Calendar.MONTH), 
                       cal.get(Calendar.DAY_OF_MONTH));
    }
    
    public static int now() {
        cal.setTimeInMillis(System.currentTimeMillis());
        return intDate(cal.get(Calendar.YEAR), 
                       cal.get(Calendar.MONTH), 
                       cal.get(Calendar.DAY_OF_MONTH));
    }
    
    public static Date date(int intDate) {
        cal.set(year(intDate), 
                month(intDate), 
                day(intDate), 
                0, 0, 0);
        // The shared calendar keeps the milliseconds from its previous use unless they are cleared
        // here, so the result would not land exactly on midnight.
        cal.set(Calendar.MILLISECOND, 0);
        return new Date(cal.getTimeInMillis());
    }
    
    
}
