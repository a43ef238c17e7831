/*
 * Pins DateTime's field arithmetic and its toString form year-month-day
 * hour:minute:second:millisecond, with carries from each field into the larger ones.
 */
package com.talretra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateTimeTest {
    /**
     * Starts from the clock but overwrites every field down to the millisecond, so the result does
     * not depend on when the test runs.
     */
    private static DateTime at(int year, int month, int day, int hour, int minute, int second, int milliSecond) {
        DateTime dateTime = DateTime.nowUTC();
        dateTime.setYear(year);
        dateTime.setMonth(month);
        dateTime.setDay(day);
        dateTime.setHour(hour);
        dateTime.setMinute(minute);
        dateTime.setSecond(second);
        dateTime.setMilliSecond(milliSecond);
        return dateTime;
    }

    @Test
    public void nowIsTheCurrentTime() {
        long before = System.currentTimeMillis();
        long now = DateTime.now().getAbsoluteMilliSecond();
        assertTrue(now >= before && now <= System.currentTimeMillis());
    }

    @Test
    public void fieldsAfterSettingAndAdding() {
        DateTime dateTime = at(2024, 2, 28, 23, 59, 59, 42);
        assertEquals("2024-02-28 23:59:59:042", dateTime.toString());

        dateTime.addDay(1);
        // 2024 is a leap year, so one day after 28 February is the 29th.
        assertEquals("2024-02-29 23:59:59:042", dateTime.toString());
        dateTime.addMilliSecond(958);
        // 42 + 958 ms makes a full second, which carries through minute, hour and day into 1
        // March.
        assertEquals("2024-03-01 00:00:00:000", dateTime.toString());
        dateTime.addMicroSecond(999);
        dateTime.addMicroSecond(2500);
        // Each call adds whole milliseconds only: 999 µs adds 0 and 2500 µs adds 2.
        assertEquals(2, dateTime.getMilliSecond());
        dateTime.addYear(1);
        dateTime.addMonth(-1);
        dateTime.addHour(25);
        dateTime.addMinute(-1);
        dateTime.addSecond(61);
        // From 2025-03-01 00:00:00, one month back gives 1 February, 25 hours gives 2 February
        // 01:00, minus one minute gives 00:59, and plus 61 seconds gives 01:00:01.
        assertEquals("2025-02-02 01:00:01:002", dateTime.toString());
        dateTime.setMicroSecond(7900);
        assertEquals(7, dateTime.getMilliSecond());
        // 7900 µs keeps only the whole 7 ms, so reading microseconds back gives 7000.
        assertEquals(7000, dateTime.getMicroSecond());
    }

    @Test
    public void absoluteTimes() {
        DateTime dateTime = DateTime.nowUTC();
        dateTime.setAbsoluteSecond(86400);
        assertEquals("1970-01-02 00:00:00:000", dateTime.toString());
        assertEquals(86400000L, dateTime.getAbsoluteMilliSecond());
        assertEquals(86400000000L, dateTime.getAbsoluteMicroSecond());

        dateTime.setAbsoluteMicroSecond(-1500999);
        assertEquals(-1500L, dateTime.getAbsoluteMilliSecond());
        // -1500999 µs is -1500.999 ms and -1.500999 s; both are cut toward zero, to -1500 and -1.
        assertEquals(-1L, dateTime.getAbsoluteSecond());
    }

    @Test
    public void midnightAndTimeSinceMidnight() {
        DateTime dateTime = at(2023, 6, 15, 7, 30, 0, 0);

        assertEquals("2023-06-15 00:00:00:000", dateTime.getTimeAtMidnight().toString());
        // 7:30 is 7.5 hours, which is 27,000,000 ms; neither call changes the original, as the
        // last assertion shows.
        assertEquals(27000000L, dateTime.getTimeSinceMidnight().getAbsoluteMilliSecond());
        assertEquals("2023-06-15 07:30:00:000", dateTime.toString());
    }

    @Test
    public void aCloneHoldsTheSameMomentAndChangesAlone() {
        DateTime dateTime = at(2023, 6, 15, 7, 30, 0, 5);
        DateTime clone = dateTime.clone();
        assertEquals(dateTime.toString(), clone.toString());

        clone.addHour(1);
        assertEquals(7, dateTime.getHour());
        assertEquals(8, clone.getHour());
    }
}
