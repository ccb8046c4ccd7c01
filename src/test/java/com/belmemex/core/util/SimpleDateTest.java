/*
 * Tests SimpleDate's parsing and formatting, its arithmetic on seconds, hours, days and work days,
 * its week helpers and calendar weeks, month lengths with leap years, and its encoding as a long.
 * The default zone is fixed first because conversions from epoch seconds and java.util.Date depend
 * on it.
 */
package com.belmemex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 10 and 11: SimpleDate in and out, arithmetic and calendar.
 */
public class SimpleDateTest {

    @BeforeClass
    public static void localZone() {
        // Winter offset one hour ahead of GMT, which the epoch check below relies on.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @Test
    public void convertsInAndOut() {
        SimpleDate date = new SimpleDate(2024, 2, 29, 13, 5, 9);
        assertEquals("29.02.2024 13:05:09", date.getTimestampAsString());
        assertEquals("{d '2024-02-29'}", date.getSqlDateAsString());
        assertEquals("{t '13:05:09'}", date.getSqlTimeAsString());
        assertEquals("{ts '2024-02-29 13:05:09'}", date.getSqlTimestampAsString());

        // Text may omit leading zeros in every field.
        assertEquals(date, new SimpleDate("29.2.2024", "13:5:9"));
        assertEquals(date, new SimpleDate(Timestamp.valueOf("2024-02-29 13:05:09.750")));
        assertEquals(date, new SimpleDate(new Date(date.getTime())));
        // Dates 250 ms apart make one set entry, so equals and hashCode ignore milliseconds, as
        // the dropped .750 above shows.
        assertEquals(1, new HashSet<Date>(Arrays.asList(date, new SimpleDate(new Date(date.getTime() + 250)))).size());
        assertEquals(date, new SimpleDate(date.getAsSimpleDateLong()));
        assertEquals("29.02.2024 00:00:00", new SimpleDate(java.sql.Date.valueOf("2024-02-29")).getTimestampAsString());
        // A java.sql.Time carries no date, so the date part shows as the first day of year 0.
        assertEquals("01.01.0000 13:05:09", new SimpleDate(Time.valueOf("13:05:09")).getTimestampAsString());

        SimpleDate epoch = new SimpleDate();
        // 86459 seconds is one day and 59 seconds past the epoch, shown one hour later in local
        // time.
        epoch.setSecondsSince_01_01_1970_GMT(86400L + 59);
        assertEquals("02.01.1970 01:00:59", epoch.getTimestampAsString());
    }

    @Test
    public void rejectsBadText() {
        // Each pair breaks one check; hours stop at 23 and seconds at 59.
        String[][] bad = {{"32.1.2024", "0"}, {"x.1.2024", "0"}, {"", "0"}, {"1.13.2024", "0"}, {"1.1.2024", "24:00"},
                          {"1.1.2024", "12:x"}, {"1.1.2024", "12:00:60"}};
        for (int i = 0; i < bad.length; i++) {
            try {
                new SimpleDate(bad[i][0], bad[i][1]);
                fail(bad[i][0] + " " + bad[i][1]);
            }
            catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void addsAndCompares() {
        SimpleDate d = new SimpleDate(2024, 12, 31, 23, 30, 0);
        // 45 seconds and 30 minutes past 23:30:00 on a year's last day cross into the next year.
        d.addSeconds(45);
        d.addMinutes(30);
        assertEquals("01.01.2025 00:00:45", d.getTimestampAsString());
        d.addHours(25);
        assertEquals("02.01.2025 01:00:45", d.getTimestampAsString());
        d.addDays(30);
        assertEquals("01.02.2025 01:00:45", d.getTimestampAsString());
        d.addHours(-2);
        assertEquals("31.01.2025 23:00:45", d.getTimestampAsString());
        d.addDays(-31);
        assertEquals("31.12.2024 23:00:45", d.getTimestampAsString());

        SimpleDate friday = new SimpleDate(2024, 12, 20);
        SimpleDate monday = new SimpleDate(2024, 12, 30);
        SimpleDate moved = friday.cloneSimpleDate();
        // One work day from a Friday is the next Monday, and two back from there is the Thursday
        // before.
        moved.addWorkDays(1);
        assertEquals("23.12.2024", moved.getDateAsString());
        moved.addWorkDays(-2);
        assertEquals("19.12.2024", moved.getDateAsString());
        assertEquals(10, friday.diffDays(monday));
        assertEquals(-10, monday.diffDays(friday));
        // Ten calendar days from a Friday to the Monday a week later hold six work days, so only
        // weekend days drop out; the sign follows the direction.
        assertEquals(6, friday.diffWorkDays(monday));
        assertEquals(-6, monday.diffWorkDays(friday));
        assertEquals(29, new SimpleDate(2024, 2, 1).diffDays(new SimpleDate(2024, 3, 1)));

        // Sunday counts as 0 and Friday as 5.
        assertEquals(5, friday.getWeekDay());
        assertEquals(0, new SimpleDate(2024, 12, 22).getWeekDay());
        assertEquals(51, friday.getCalendarWeek());
        assertEquals(1, new SimpleDate(2024, 1, 1).getCalendarWeek());
        assertEquals(52, new SimpleDate(2023, 12, 31).getCalendarWeek());

        SimpleDate week = new SimpleDate(2024, 12, 22);
        // Weeks start on Monday, so from a Sunday the week's start is six days back.
        week.goToBeginOfWeek();
        assertEquals("16.12.2024", week.getDateAsString());
        week = friday.cloneSimpleDate();
        week.goToBeginOfNextWeek();
        assertEquals("23.12.2024", week.getDateAsString());
        week = new SimpleDate(2025, 1, 3);
        week.goToBeginOfPreviousWeek();
        assertEquals("23.12.2024", week.getDateAsString());

        SimpleDate later = new SimpleDate(2024, 12, 20, 0, 0, 1);
        assertTrue(friday.before(later));
        assertTrue(later.after(friday));
        // The Date-suffixed comparisons ignore the time of day.
        assertFalse(friday.beforeDate(later));
        assertTrue(friday.equalsDate(later));
        assertFalse(friday.equals(later));
        assertTrue(friday.beforeDate(monday));
        assertTrue(monday.afterDate(friday));
    }

    @Test
    public void knowsMonthLengthsAndLeapYears() {
        int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        for (int month = 1; month <= 12; month++) {
            assertEquals(days[month - 1], SimpleDate.getMonthDays(2023, month));
        }
        assertEquals(29, SimpleDate.getMonthDays(2024, 2));
        assertEquals(28, SimpleDate.getMonthDays(1900, 2));
        assertEquals(29, SimpleDate.getMonthDays(2000, 2));
        // Years divisible by 4 are leap years, including -4, except 1900; 2000 is one.
        assertEquals(29, SimpleDate.getMonthDays(-4, 2));
        try {
            new SimpleDate(2023, 2, 29);
            fail();
        }
        catch (IllegalArgumentException expected) {
        }
        try {
            SimpleDate.getMonthDays(2023, 13);
            fail();
        }
        catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void encodesAsOrderedLong() {
        SimpleDate[] dates = {new SimpleDate(-50, 3, 1, 23, 59, 59), new SimpleDate(1999, 12, 31, 23, 59, 59),
                              new SimpleDate(2000, 1, 1), new SimpleDate(2000, 1, 1, 0, 0, 1), new SimpleDate(9999, 12, 31)};
        for (int i = 0; i < dates.length; i++) {
            long value = dates[i].getAsSimpleDateLong();
            // Each encoded date has its low 17 bits clear, and the values rise with the dates.
            assertEquals(0, value & 0x1ffff);
            assertEquals(dates[i], new SimpleDate(value));
            if (i > 0) {
                assertTrue(dates[i - 1].getAsSimpleDateLong() < value);
            }
        }
    }
}
