/*
 * Compares millisecond timestamps by calendar day. It truncates Dates to local midnight with the
 * Date field methods, so results follow the default time zone.
 */
package com.cymelin.games.utils;

import java.util.Date;

public class TimeUTil {

	public static void trim(Date date) {
		int year =  date.getYear();
		int month = date.getMonth();
		int day = date.getDate();
		date.setTime(new Date(year, month, day).getTime());
	}
	
	public static String getDateString(long current) {
		Date currentDate = new Date(current);
		// Date months are 0-based, so one is added; the result is month 1 to 12, a dot, then the
		// day of the month.
		return (currentDate.getMonth()+1) + "." +  currentDate.getDate();
	}
    
    //当前时间和之前时间的时间差
	public static int getIntervalDay(long current, long last) {
		Date lastDate = new Date(last);
		trim(lastDate);
		// Only last is truncated, and the integer division drops the remainder. This counts whole
		// 24-hour spans since last's midnight: 2.5 days gives 2.
		return (int) ((current - lastDate.getTime())/(24*60*60*1000));
	}
	
	//判断当前日期是否早于或等于指定日期
	public static boolean isOrBeforeToday(long current,long last) {
		Date currentDate = new Date(current);
		Date lastDate = new Date(last);
		trim(currentDate);
		trim(lastDate);
		return currentDate.getTime() <= lastDate.getTime();
	}
	
	
	public static boolean isTomorrow(long current,long last) {
		Date currentDate = new Date(current);
		Date lastDate = new Date(last);
		trim(currentDate);
		trim(lastDate);
		// setDate normalises overflow, so adding one to the last day of a month rolls into the
		// next month.
		lastDate.setDate(lastDate.getDate()+1);
		return currentDate.getTime() == lastDate.getTime();
	}
	
	
	
	public static boolean is7MoreDays(long current,long last) {
		Date currentDate = new Date(current);
		Date lastDate = new Date(last);
		trim(currentDate);
		trim(lastDate);
		// True only when current falls on exactly the seventh day after last, not on any later
		// day.
		lastDate.setDate(lastDate.getDate()+7);
		return currentDate.getTime() == lastDate.getTime();
	}
	
	
	
}
