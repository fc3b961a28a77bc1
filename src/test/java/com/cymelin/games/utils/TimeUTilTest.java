/*
 * Checks that day trimming and day counting follow the default time zone, using one zone west of
 * UTC and one east of it.
 */
package com.cymelin.games.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/** The day rules in the device's time zone. */
public class TimeUTilTest {
	/**
	 * Taken when each test's instance is made and put back after the test, so a changed default
	 * does not reach other tests.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void trimKeepsTheDayAtLocalMidnightWestOfUtc() {
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		Date date = new Date(114, 1, 10, 15, 30); // 10 Feb 2014, 15:30
		TimeUTil.trim(date);
		// Local midnight; midnight UTC would be 19:00 on 9 Feb in New York.
		assertEquals(new Date(114, 1, 10), date);
	}

	@Test
	public void aDayHasPassedJustAfterMidnightEastOfUtc() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		long last = new Date(114, 1, 10, 23, 0).getTime(), current = new Date(114, 1, 11, 0, 30).getTime();
		// The two times are 1.5 hours apart but fall on two local dates; in UTC both fall on 10
		// Feb.
		assertEquals(1, TimeUTil.getIntervalDay(current, last));
	}
}
