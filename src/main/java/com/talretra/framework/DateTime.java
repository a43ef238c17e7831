/*
 * Wraps one java.util.Calendar, created at the current instant in the default time zone, and
 * exposes its fields with a one-based month and its instant as whole seconds, milliseconds or
 * microseconds since the epoch. Every getter, setter and adder reads or changes that single
 * Calendar, so they all share its time zone. Microsecond values are converted to and from
 * milliseconds by multiplying or dividing by 1000, so any sub-millisecond part is dropped.
 * Midnight and time since midnight are built on a copy from clone, leaving this object unchanged.
 */
package com.talretra.framework;

import java.util.Calendar;
import java.util.TimeZone;

public class DateTime {
    /**
     * Set to the current instant when the object is built. Calendar is lenient by default, so
     * out-of-range values given to the setters roll into the next field; for example, setMonth(13)
     * lands in January of the following year.
     */
    Calendar mDateTime = Calendar.getInstance();

    public int getYear() {
        return mDateTime.get(Calendar.YEAR);
    }

    public int getMonth() {
        // Note: Index 0 - 11, add 1
        return mDateTime.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return mDateTime.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return mDateTime.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return mDateTime.get(Calendar.MINUTE);
    }

    public int getSecond() {
        return mDateTime.get(Calendar.SECOND);
    }

    public int getMilliSecond() {
        return mDateTime.get(Calendar.MILLISECOND);
    }

    public int getMicroSecond() {
        // The clock keeps milliseconds only, so the sub-second microseconds are a multiple of 1000.
        return getMilliSecond() * 1000;
    }

    /**
     * Integer division truncates toward zero, so 1,999 ms gives 1 s.
     */
    public long getAbsoluteSecond() {
        return getAbsoluteMilliSecond() / 1000;
    }

    public long getAbsoluteMilliSecond() {
        return mDateTime.getTimeInMillis();
    }

    public long getAbsoluteMicroSecond() {
        return getAbsoluteMilliSecond() * 1000;
    }

    public DateTime getTimeAtMidnight() {
        // The clone carries over the time zone, so the fields cleared below are those of the local
        // day in that zone.
        DateTime dt = clone();

        // Truncate hour, minute, second, millisecond, and microsecond to zero
        dt.setHour(0);
        dt.setMinute(0);
        dt.setSecond(0);
        // Goes through setMilliSecond(0), which clears the milliseconds as well.
        dt.setMicroSecond(0);

        return dt;
    }

    // Time since midnight
    public DateTime getTimeSinceMidnight() {
        DateTime dt = clone();

        // The elapsed span is stored as if it were an instant counted from the epoch, so
        // getAbsoluteMilliSecond on the result returns the span itself. At 10:30:00.250 that is
        // 37,800,250 ms.
        dt.setAbsoluteMicroSecond(getAbsoluteMicroSecond() -
                getTimeAtMidnight().getAbsoluteMicroSecond());

        return dt;
    }

    private TimeZone getTimeZone() {
        return mDateTime.getTimeZone();
    }

    public void setYear(int iYear) {
        mDateTime.set(Calendar.YEAR, iYear);
    }

    public void setMonth(int iMonth) {
        // Note: Index 0 - 11, subtract 1
        mDateTime.set(Calendar.MONTH, iMonth - 1);
    }

    public void setDay(int iDay) {
        mDateTime.set(Calendar.DAY_OF_MONTH, iDay);
    }

    public void setHour(int iHour) {
        mDateTime.set(Calendar.HOUR_OF_DAY, iHour);
    }

    public void setMinute(int iMinute) {
        mDateTime.set(Calendar.MINUTE, iMinute);
    }

    public void setSecond(int iSecond) {
        mDateTime.set(Calendar.SECOND, iSecond);
    }

    public void setMilliSecond(int iMilliSecond) {
        mDateTime.set(Calendar.MILLISECOND, iMilliSecond);
    }

    /**
     * Truncates to whole milliseconds: 1,999 µs sets 1 ms, and anything below 1000 sets 0.
     */
    public void setMicroSecond(int iMicroSecond) {
        setMilliSecond(iMicroSecond / 1000);
    }

    public void setAbsoluteSecond(long iAbsoluteSecond) {
        setAbsoluteMilliSecond(iAbsoluteSecond * 1000);
    }

    public void setAbsoluteMilliSecond(long iAbsoluteMilliSecond) {
        mDateTime.setTimeInMillis(iAbsoluteMilliSecond);
    }

    public void setAbsoluteMicroSecond(long iAbsoluteMicroSecond) {
        setAbsoluteMilliSecond(iAbsoluteMicroSecond / 1000);
    }

    private void setTimeZone(TimeZone tz) {
        mDateTime.setTimeZone(tz);
    }

    public void addYear(int iYear) {
        mDateTime.add(Calendar.YEAR, iYear);
    }

    public void addMonth(int iMonth) {
        mDateTime.add(Calendar.MONTH, iMonth);
    }

    public void addDay(int iDay) {
        mDateTime.add(Calendar.DAY_OF_MONTH, iDay);
    }

    public void addHour(int iHour) {
        mDateTime.add(Calendar.HOUR_OF_DAY, iHour);
    }

    public void addMinute(int iMinute) {
        mDateTime.add(Calendar.MINUTE, iMinute);
    }

    public void addSecond(int iSecond) {
        mDateTime.add(Calendar.SECOND, iSecond);
    }

    public void addMilliSecond(int iMilliSecond) {
        mDateTime.add(Calendar.MILLISECOND, iMilliSecond);
    }

    /**
     * Amounts under 1000 µs divide to 0 and leave the time unchanged; 2,500 µs adds 2 ms.
     */
    public void addMicroSecond(int iMicroSecond) {
        addMilliSecond(iMicroSecond / 1000);
    }

    public static DateTime now() {
        DateTime dateTime = new DateTime();

        return (dateTime);
    }

    /**
     * Changing the zone keeps the instant and only changes how the fields are computed. The
     * absolute values therefore match now(), while getHour and the other field getters read in
     * UTC.
     */
    public static DateTime nowUTC() {
        DateTime dateTime = new DateTime();

        // UTC (Coordinated Universal Time) time zone
        dateTime.setTimeZone(TimeZone.getTimeZone("UTC"));

        return (dateTime);
    }

    /**
     * Builds a fresh instance instead of sharing the Calendar. The instant passes through
     * microseconds, which round-trips exactly, since milliseconds times 1000 divided by 1000 gives
     * the same value.
     */
    public DateTime clone() {
        DateTime dateTime = new DateTime();

        dateTime.setAbsoluteMicroSecond(getAbsoluteMicroSecond());
        // Set after the instant; a Calendar keeps its instant when the zone changes, so this only
        // changes which local fields the copy reports.
        dateTime.setTimeZone(getTimeZone());

        return (dateTime);
    }

    /**
     * Produces year-month-day hour:minute:second:millisecond, padded to 4, 2 and 3 digits. For
     * example, 7 ms prints as 007, and the milliseconds follow a colon, not a dot.
     */
    public String toString() {
        String output = null;

        int iYear         = getYear();
        int iMonth        = getMonth();
        int iDay          = getDay();
        int iHour         = getHour();
        int iMinute       = getMinute();
        int iSecond       = getSecond();
        long lMilliSecond = getMilliSecond();

        // %d (Integer)
        // %f – floating
        // %c – character
        // %b – boolean
        // %s – string
        // %h – hash code of the object
        // %e – exponent
        // %n – newline
        // %x – hexadecimal integer
        // %% - Print %
        // + - Bring the Sign
        // , - Group of digits
        // - - Left justify
        // 0 - Add 0

        // Width of output
        // %-15f

        // Precision of floating point
        // %.3f
        String sYear         = String.format("%04d", iYear);
        String sMonth        = String.format("%02d", iMonth);
        String sDay          = String.format("%02d", iDay);
        String stDate = sYear + "-" + sMonth + "-" + sDay;

        String sHour         = String.format("%02d", iHour);
        String sMinute       = String.format("%02d", iMinute);
        String sSecond       = String.format("%02d", iSecond);
        String sMilliSecond  = String.format("%03d", lMilliSecond);
        String stTime = sHour + ":" + sMinute + ":" + sSecond + ":" + sMilliSecond;

        output = stDate + " " + stTime;

        return(output);
    }

    /**
     * Prints straight to standard output, whatever the LoggerMgr settings are.
     */
    public void display() {
        System.out.println("currentTime = " + toString());
        System.out.println("getAbsoluteSecond      = " + getAbsoluteSecond());
        System.out.println("getAbsoluteMilliSecond = " + getAbsoluteMilliSecond());
        System.out.println("getAbsoluteMicroSecond = " + getAbsoluteMicroSecond());
    }
}
