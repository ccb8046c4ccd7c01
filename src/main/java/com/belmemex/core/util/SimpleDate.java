package com.belmemex.core.util;

import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Класс работает с датами, нужно понимать, что он использует
 * методы родительского класса работа с датами связанная с Date.
 * <p/>
 * <pre>
 * Hint: scjp: observe that java.util.Date is only a
 * wrapper for a long which specifies the time in milliseconds
 * since 1970-01-01_00:00:00 0000.
 * </pre>
 * Класс инициализируется на основе long числа(полученного из SimpleDateLong),
 * либо по части менее 7 полей.
 * </p>
 * Класс позволяет удобно управлять датами.
 * </p>
 */
@SuppressWarnings("unused")
public class SimpleDate extends Date implements Serializable {

	private static final long serialVersionUID = 8636698854654756840L;
	private static final String TIME_ZONE_GMT = "GMT";

	private int fYear;
	private int fMonth;
	private int fDay;
	private int fHours;
	private int fMinutes;
	private int fSeconds;

	/**
	 * Create a new object with the current day and time
	 */
	public SimpleDate() {
		this((Date) null);
	}

	/**
	 * Create a new object from a SimpleDate long value
	 *
	 * @param simpleDateLong a long containing the date/time informations
	 * @throws IllegalArgumentException if the value is invalid
	 * @see #getAsSimpleDateLong
	 */
	public SimpleDate(long simpleDateLong) throws IllegalArgumentException {
		// The long is laid out from the top as year+10000 (16 bits), month (4), day (5), hours
		// (5), minutes (6) and seconds (6), over 17 low bits that are always zero; this drops
		// those 17 bits before reading fields from the bottom up.
		simpleDateLong >>= 17;
		int seconds = (int) (simpleDateLong & 0x3f);
		simpleDateLong >>= 6;
		int minutes = (int) (simpleDateLong & 0x3f);
		simpleDateLong >>= 6;
		int hours = (int) (simpleDateLong & 0x1f);
		simpleDateLong >>= 5;
		int day = (int) (simpleDateLong & 0x1f);
		simpleDateLong >>= 5;
		int month = (int) (simpleDateLong & 0x0f);
		simpleDateLong >>= 4;
		int year = (int) (simpleDateLong & 0xffff);
		// Years are stored with 10000 added so the field is never negative, e.g. 2001 is kept as
		// 12001 and -50 as 9950.
		year -= 10000;

		setDate(year, month, day);
		setTime(hours, minutes, seconds);
	}

	/**
	 * Create a new object based on a Date (java.sql.Date, Time, Timestamp,
	 * SimpleDate or any other Date). A null date means the current day and time.
	 *
	 * @param date the date to copy
	 * @throws IllegalArgumentException if the date is invalid
	 */
	public SimpleDate(Date date) {
		int year = 0;
		int month = 1;
		int day = 1;
		int hours = 0;
		int minutes = 0;
		int seconds = 0;

		if (date == null) {
			date = new Date();
		}

		// The java.sql types are read back from their toString text, which gives local date and
		// time fields. A Time leaves the date as 1 January of year 0, a java.sql.Date leaves the
		// time at midnight, and for a Timestamp only characters 0-10 and 11-19 are used, so
		// fractional seconds are dropped.
		if (date instanceof java.sql.Date || date instanceof Time || date instanceof Timestamp) {
			String dateString = null;
			String timeString = null;
			if (date instanceof java.sql.Date) {
				dateString = date.toString();
			} else if (date instanceof Time) {
				timeString = date.toString();
			} else if (date instanceof Timestamp) {
				dateString = date.toString().substring(0, 10);
				timeString = date.toString().substring(11, 19);
			}
			if (dateString != null) {
				year = new Integer(dateString.substring(0, 4));
				month = new Integer(dateString.substring(5, 7));
				day = new Integer(dateString.substring(8, 10));
			}
			if (timeString != null) {
				hours = new Integer(timeString.substring(0, 2));
				minutes = new Integer(timeString.substring(3, 5));
				seconds = new Integer(timeString.substring(6, 8));
			}
		} else {
			if (date instanceof SimpleDate) {
				SimpleDate sd = (SimpleDate) date;
				year = sd.fYear;
				month = sd.fMonth;
				day = sd.fDay;
				hours = sd.fHours;
				minutes = sd.fMinutes;
				seconds = sd.fSeconds;
			} else {
				// Any other Date keeps its exact millisecond value, and the fields are derived
				// from it in the default time zone. The return skips the field-based setters
				// below.
				setTime(date.getTime());
				return;
			}
		}

		// setTime rejects seconds above 59, so a larger value is capped rather than failing the
		// constructor.
		if (seconds > 59) {
			seconds = 59;
		}

		setDate(year, month, day);
		setTime(hours, minutes, seconds);
	}

	/**
	 * Create a new date object
	 *
	 * @param year  - is the year
	 * @param month - is the month in the year from 1 to 12.
	 * @param day   - is the day in the month from 1 - ...
	 * @throws IllegalArgumentException if one of the parameter is invalid
	 */
	public SimpleDate(int year, int month, int day) throws IllegalArgumentException {
		this(year, month, day, 0, 0, 0);
	}

	/**
	 * Create a new date/time object
	 *
	 * @param year  - is the year
	 * @param month - is the month in the year from 1 to 12.
	 * @param day   - is the day in the month from 1 - ...
	 * @param hrs   - is the hour of the day from 0 - 23
	 * @param min   - is the minute of the hour from 0 - 59
	 * @throws IllegalArgumentException if one of the parameter is invalid
	 */
	public SimpleDate(int year, int month, int day, int hrs, int min) throws IllegalArgumentException {
		this(year, month, day, hrs, min, 0);
	}

	/**
	 * Create a new date/time object
	 *
	 * @param year
	 * @param month
	 * @param day
	 * @param hrs
	 * @param min
	 * @param sec
	 * @throws IllegalArgumentException
	 */
	public SimpleDate(int year, int month, int day, int hrs, int min, int sec) throws IllegalArgumentException {
		setDate(year, month, day);
		setTime(hrs, min, sec);
	}

	/**
	 * Create a new date object wit a string value. The date string must
	 * have the following format. day.month.year.
	 * At least the day must be specified.
	 * <p/>
	 * Examples: <br>
	 * 01.01.1996 <br>
	 * 01.01 <br>
	 * 31 <br>
	 * 01.12.2001 <br>
	 *
	 * @param dateString a date string
	 * @throws IllegalArgumentException if the date string is invalid
	 */
	public SimpleDate(String dateString) throws IllegalArgumentException {
		setDate(dateString);
		setTime(0, 0, 0);
	}

	/**
	 * Create a new date/time object wit a string value. The date string must
	 * have the following format. day.month.year.
	 * At least the day must be specified.
	 * Also the time is specified h:m:s, where m and s are optional
	 * <p/>
	 * Examples: <br>
	 * 01.01.1996 <br>
	 * 01.01 <br>
	 * 31 <br>
	 * 01.12.2001 <br>
	 *
	 * @param dateString a date string
	 * @param timeString a time string
	 */
	public SimpleDate(String dateString, String timeString) throws IllegalArgumentException {
		setDate(dateString);
		setTime(timeString);
	}

	/**
	 * Get the number of days in the specified month in
	 * the specified year. Takes care on leap year.
	 *
	 * @param year  - is the year
	 * @param month - is the month in the year from 1 to 12.
	 * @return int the number of days in the month.
	 * @throws IllegalArgumentException
	 */
	public static int getMonthDays(int year, int month) throws IllegalArgumentException {
		if (year < -9999 || year > 9999) throw new IllegalArgumentException("year not valid");
		if (month < 1 || month > 12) throw new IllegalArgumentException("month not valid");

		// The year is shifted by 10000, a multiple of 400, so leap status is unchanged and the
		// modulo tests never see a negative year, e.g. -4 becomes 9996 and is a leap year.
		int tmpYear = year + 10000;
		int days = 31;

		// Up to July the even months have 30 days, from August on the odd ones do, e.g. April and
		// June, then September and November. February is replaced below.
		if (month < 8 && month % 2 == 0) {
			days = 30;
		}

		if (month >= 8 && month % 2 != 0) {
			days = 30;
		}
		if (month == 2) {
			days = 28;
			if (tmpYear % 4 == 0) {
				if (tmpYear % 100 == 0) {
					if (tmpYear % 400 == 0) {
						days = 29;
					}
				} else {
					days = 29;
				}
			}
		}
		return days;
	}

	/**
	 * Set the date based on a date string. The date string must
	 * have the following format. day.month.year.
	 * At least the day must be specified.
	 * <p/>
	 * Examples: <br>
	 * 01.01.1996 <br>
	 * 01.01 <br>
	 * 31 <br>
	 * 01.12.2001 <br>
	 *
	 * @param dateString is a string containing the date
	 * @throws IllegalArgumentException if the date string is invalid
	 */
	public void setDate(String dateString) throws IllegalArgumentException {
		// the currentDate supplies the defaults for a missing month and year
		// and the century for two-digit years.

		try {
			SimpleDate currentDate = new SimpleDate();
			int year = currentDate.getDateYear();
			int month = currentDate.getDateMonth();
			int day = currentDate.getDateDay();

			StringTokenizer st = new StringTokenizer(dateString, ".");
			if (!st.hasMoreTokens())
				throw new Exception();

			// Missing month and year come from today. A year below 100 gets the current century
			// added, e.g. "5.3.24" read in 2025 gives 05.03.2024.
			day = new Integer(st.nextToken()).intValue();
			if (st.hasMoreTokens())
				month = new Integer(st.nextToken()).intValue();
			if (st.hasMoreTokens()) {
				year = new Integer(st.nextToken()).intValue();
				if (year < 100) {
					year += currentDate.getDateYear() / 100 * 100;
				}
			}

			setDate(year, month, day);
		} catch (Exception e) {
			throw new IllegalArgumentException("invalid date string '" + dateString + "'");
		}
	}

	/**
	 * Set the date
	 *
	 * @param year  the year
	 * @param month the month
	 * @param day   the day
	 * @throws IllegalArgumentException if one of the parameter is invalid
	 */
	public void setDate(int year, int month, int day) throws IllegalArgumentException {
		if (year < -9999 || year > 9999) throw new IllegalArgumentException("year not valid");
		if (month < 1 || month > 12) throw new IllegalArgumentException("month not valid");

		int days = getMonthDays(year, month);

		if (day < 1 || day > days) throw new IllegalArgumentException("day not valid");

		this.fYear = year;
		this.fMonth = month;
		this.fDay = day;
		this.setSuperTime();


	}

	/**
	 * Set the time
	 *
	 * @param hrs   the hours
	 * @param min   the minutes
	 * @param sec   the seconds
	 * @throws IllegalArgumentException if one of the parameter is invalid
	 */
	public void setTime(int hrs, int min, int sec) throws IllegalArgumentException {
		if (hrs < 0 || hrs > 23) throw new IllegalArgumentException("hours not valid");
		if (min < 0 || min > 59) throw new IllegalArgumentException("minutes not valid");
		if (sec < 0 || sec > 59) throw new IllegalArgumentException("seconds not valid");

		this.fHours = hrs;
		this.fMinutes = min;
		this.fSeconds = sec;
		this.setSuperTime();
	}

	/**
	 * Sest the time inside java.util.Date so that it
	 * corresponds to the values of the fields year, month etc.
	 */
	private void setSuperTime() {
		try {
			// crude hack:
			// use a GregorianCalendar to calculate the Date-Value
			GregorianCalendar me = new GregorianCalendar(TimeZone.getTimeZone(getDefaultTimeZone()));
			me.set(GregorianCalendar.YEAR, getDateYear());
			me.set(GregorianCalendar.MONTH, (getDateMonth() - 1));
			me.set(GregorianCalendar.DAY_OF_MONTH, getDateDay());
			me.set(GregorianCalendar.HOUR_OF_DAY, getTimeHours());
			me.set(GregorianCalendar.MINUTE, getTimeMinutes());
			me.set(GregorianCalendar.SECOND, getTimeSeconds());
			me.set(GregorianCalendar.MILLISECOND, 0);
			Date date = me.getTime();
			super.setTime(date.getTime());
		} catch (Throwable t) { /* ignore */ }
	}

	/**
	 * Set the time
	 *
	 * @param time the time in milles seconds
	 */
	@Override
	public void setTime(long time) {
		// This overrides Date.setTime, so every change to the millisecond value also refreshes the
		// six fields, keeping both views in step.
		super.setTime(time);
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone(getDefaultTimeZone()));
		c.setTime(this);
		fYear = c.get(GregorianCalendar.YEAR);
		fMonth = c.get(GregorianCalendar.MONTH) + 1;
		fDay = c.get(GregorianCalendar.DAY_OF_MONTH);
		fHours = c.get(GregorianCalendar.HOUR_OF_DAY);
		fMinutes = c.get(GregorianCalendar.MINUTE);
		fSeconds = c.get(GregorianCalendar.SECOND);
	}

	/**
	 * Set the time based on a time string. The  time string must
	 * have the following format. h:m:s.
	 * At least the hour must be specified.
	 * <p/>
	 * Examples: <br>
	 * 13:23 <br>
	 * 23:51 <br>
	 * 13:23:53 <br>
	 * 13:9:2 <br>
	 *
	 * @param timeString is a string containing the time
	 * @throws IllegalArgumentException if the date string is invalid
	 */
	public void setTime(String timeString) throws IllegalArgumentException {
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		try {
			StringTokenizer st = new StringTokenizer(timeString, ":");
			if (!st.hasMoreTokens())
				throw new Exception();

			hours = Integer.parseInt(st.nextToken());
			minutes = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : 0;
			seconds = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : 0;

			setTime(hours, minutes, seconds);
		} catch (Exception e) {
			throw new IllegalArgumentException("invalid time string '" + timeString + "'");
		}
	}

	/**
	 * Return the date year
	 *
	 * @return the date year.
	 */
	public int getDateYear() {
		return this.fYear;
	}

	/**
	 * Return the date month.
	 *
	 * @return the date month.
	 */
	public int getDateMonth() {
		return this.fMonth;
	}

	/**
	 * Return the date day.
	 *
	 * @return the date day.
	 */
	public int getDateDay() {
		return this.fDay;
	}

	/**
	 * Return the time hours.
	 *
	 * @return the time hours.
	 */
	public int getTimeHours() {
		return fHours;
	}

	/**
	 * Return the time minutes.
	 *
	 * @return the time minutes.
	 */
	public int getTimeMinutes() {
		return fMinutes;
	}

	/**
	 * Return the time seconds.
	 *
	 * @return the time seconds.
	 */
	public int getTimeSeconds() {
		return fSeconds;
	}

	/**
	 * Return date and time as string in the form
	 * dd.mm.yyyy hh:mm:ss
	 *
	 * @return string containing the timestamp.
	 */
	public String getTimestampAsString() {
		return this.getDateAsString() + " " + this.getTimeAsString();
	}

	/**
	 * Return date as string. The date in in the form dd.mm.yyyy
	 *
	 * @return string containing the date
	 */
	public String getDateAsString() {
		String d = "";
		d += StringUtilities.getIntegerAsString(this.getDateDay(), 2, '0');
		d += ".";
		d += StringUtilities.getIntegerAsString(this.getDateMonth(), 2, '0');
		d += ".";
		d += StringUtilities.getIntegerAsString(this.getDateYear(), 4, '0');
		return d;
	}

	/**
	 * Return time as string. The time in in the form hh:mm:ss
	 *
	 * @return string containing the time
	 */
	public String getTimeAsString() {
		String d = "";
		d += StringUtilities.getIntegerAsString(this.getTimeHours(), 2, '0');
		d += ":";
		d += StringUtilities.getIntegerAsString(this.getTimeMinutes(), 2, '0');
		d += ":";
		d += StringUtilities.getIntegerAsString(this.getTimeSeconds(), 2, '0');
		return d;
	}

	public static String getCurrentTimestampAsString() {
		SimpleDate date = new SimpleDate();
		return date.getDateAsString() + " " + date.getTimeAsString();
	}

	/**
	 * Return sql date as string. The date string can be used to insert or update
	 * a sql dbtype date in the form {d 'yyyy-mm-dd'}
	 *
	 * @return string containing the sql date
	 */
	public String getSqlDateAsString() {
		String d = "{d '";
		d += StringUtilities.getIntegerAsString(this.getDateYear(), 4, '0');
		d += "-";
		d += StringUtilities.getIntegerAsString(this.getDateMonth(), 2, '0');
		d += "-";
		d += StringUtilities.getIntegerAsString(this.getDateDay(), 2, '0');
		d += "'}";
		return d;
	}

	/**
	 * Return sql time as string. The time string can be used to insert or update
	 * a sql dbtype time in the form {t 'hh:mm:ss'}
	 *
	 * @return string containing the sql time
	 */
	public String getSqlTimeAsString() {
		String d = "{t '";
		d += StringUtilities.getIntegerAsString(this.getTimeHours(), 2, '0');
		d += ":";
		d += StringUtilities.getIntegerAsString(this.getTimeMinutes(), 2, '0');
		d += ":";
		d += StringUtilities.getIntegerAsString(this.getTimeSeconds(), 2, '0');
		d += "'}";
		return d;
	}

	/**
	 * Return sql timestamp as string. The timestamp string can be used to insert or update
	 * a sql dbtype timestamp in the form {ts 'yyyy-mm-dd hh:mm:ss'}
	 *
	 * @return string containing the sql timestamp
	 */
	public String getSqlTimestampAsString() {
		String d = "{ts '";
		d += StringUtilities.getIntegerAsString(this.getDateYear(), 4, '0');
		d += "-";
		d += StringUtilities.getIntegerAsString(this.getDateMonth(), 2, '0');
		d += "-";
		d += StringUtilities.getIntegerAsString(this.getDateDay(), 2, '0');
		d += " ";
		d += StringUtilities.getIntegerAsString(this.getTimeHours(), 2, '0');
		d += ":";
		d += StringUtilities.getIntegerAsString(this.getTimeMinutes(), 2, '0');
		d += ":";
		d += StringUtilities.getIntegerAsString(this.getTimeSeconds(), 2, '0');
		d += "'}";
		return d;
	}

	private static long getYearDays(int year) {
		// Counts the days in all years from -9999 up to but not including this year, so -9999
		// gives 0 and -9998 gives 365. The 9999 offset keeps the leap counts on non-negative
		// numbers.
		long tmpYear = year + 9999;
		long days = tmpYear * 365;
		days += tmpYear / 4;
		days -= tmpYear / 100;
		days += tmpYear / 400;
		return days;
	}

	/**
	 * Absolute day number since the start of year -9999, ignoring the time. All day-level
	 * comparisons and differences rely on it.
	 */
	private long getDays() {
		int year = this.getDateYear();
		long days = getYearDays(year);

		for (int i = 1; i < this.getDateMonth(); i++) {
			try {
				days += getMonthDays(year, i);
			} catch (Exception e) { }
		}
		days += getDateDay();

		return days;
	}

	private long getTotalSeconds() {
		return (getDays() * 24 * 60 * 60) + (getTimeHours() * 60 * 60) + (getTimeMinutes() * 60) + (getTimeSeconds());
	}

	/**
	 * Return the day of the week.
	 *
	 * @return the day of the week.
	 *         (0 = SUNDAY | 1 = MONDAY | 2 = TUESDAY
	 *         3 = WEDNESDAY | 4 = THURSDAY | 5 = FRIDAY
	 *         6 = SATURDAY)
	 */
	public int getWeekDay() {
		return (int) (getDays() % 7);
	}

	/**
	 * Return the days between the two dates.
	 *
	 * @return the days between the two dates.
	 */
	public int diffDays(SimpleDate date) {
		// The result is positive when the argument is later. Times are ignored.
		return (int) (date.getDays() - this.getDays());
	}

	/**
	 * Return workdays between the two dates.
	 *
	 * @return workdays between the two dates.
	 */
	public int diffWorkDays(SimpleDate date) {
		if (equalsDate(date)) return 0;
		int count = 0;
		SimpleDate tmp = cloneSimpleDate();
		GregorianCalendar cal =
				new GregorianCalendar(tmp.getDateYear(), tmp.getDateMonth() - 1,
						tmp.getDateDay());

		// Counts the weekdays in the span after this date up to and including the argument,
		// negatively when the argument is earlier. The calendar walks in step with tmp only to
		// find each weekday.
		while (tmp.beforeDate(date)) {
			cal.add(GregorianCalendar.DAY_OF_MONTH, 1);
			int wDay = cal.get(GregorianCalendar.DAY_OF_WEEK);

			if (wDay != GregorianCalendar.SATURDAY && wDay != GregorianCalendar.SUNDAY)
				count++;

			tmp.addDays(1);
		}
		while (tmp.afterDate(date)) {
			cal.add(GregorianCalendar.DAY_OF_MONTH, -1);
			int wDay = cal.get(GregorianCalendar.DAY_OF_WEEK);

			if (wDay != GregorianCalendar.SATURDAY && wDay != GregorianCalendar.SUNDAY)
				count--;

			tmp.substractDays(1);
		}

		return count;
	}

	/**
	 * Return integer array for a week line beginning with this date.
	 *
	 * @return integer array for a week line beginning with this date.
	 */
	public int[] getWeekDays() {
		int[] intArray = new int[7];
		int day = getDateDay();
		for (int i = 0; i < 7; i++) {
			intArray[i] = day;
			day++;
			try {
				// The wrap always uses the length of this date's month, e.g. 29 January gives 29,
				// 30, 31, 1, 2, 3, 4.
				if (day > getMonthDays(getDateYear(), getDateMonth())) day = 1;
			} catch (Exception e) {
			}
		}
		return intArray;
	}

	/**
	 * Return the calendar week of the date
	 *
	 * @return the calendar week of the date
	 */
	public int getCalendarWeek() {
		int week = 0;
		long days = getDays();
		int day = getWeekDay();
		if (day == 0) day = 7;
		day--;
		// Weekdays are renumbered Monday=0 to Sunday=6, so this moves to the Monday of the week.
		days -= day; // fit days to mondays

		// now get days from beginning ...
		SimpleDate date = null;
		try {
			// 2 January is valid in every year that is in range, so the catch never fires.
			date = new SimpleDate(getDateYear(), 1, 2);
		} catch (Exception e) { /* cannot happen */ }
		days -= date.getDays();
		days++;
		day = date.getWeekDay();
		day += 5;
		if (day > 10)
			day = 5;
		days += day; // fit week to first day of year if this is sunday
		week = (int) days / 7;
		// Negative results are reported as week 0.
		if (week < 0)
			week = 0;
		return week;
	}

	/**
	 * Go to the beginning of the previous week
	 */
	public void goToBeginOfPreviousWeek() {
		int weekDay = getWeekDay();
		if (weekDay == 0) { // sunday ?
			weekDay = 7;
		}
		// With Monday=0 to Sunday=6, adding 7 reaches the previous Monday, e.g. from Wednesday it
		// goes 9 days back.
		weekDay--;
		weekDay += 7;

		substractDays(weekDay);
	}

	/**
	 * Go to the beginning of the next week
	 */
	public void goToBeginOfNextWeek() {
		int weekDay = getWeekDay();
		if (weekDay == 0) { // sunday ?
			weekDay = 7;
		}
		weekDay--;
		// e.g. from Wednesday (2) it goes 5 days ahead, and from Sunday 1 day, always reaching the
		// next Monday.
		weekDay = 7 - weekDay;

		addDays(weekDay);
	}

	/**
	 * Go to the beginning of the week
	 */
	public void goToBeginOfWeek() {
		int weekDay = getWeekDay();
		if (weekDay == 0) { // sunday ?
			weekDay = 7;
		}
		weekDay--;

		if (weekDay > 0) {
			substractDays(weekDay);
		}
	}

	/**
	 * Go to the next day
	 */
	public void goToNextDay() {
		addDays(1);
	}

	/**
	 * Go to the previous Day
	 */
	public void goToPreviousDay() {
		substractDays(1);
	}

	/**
	 * Add hours to the date
	 *
	 * @param hours the hours to add
	 */
	public synchronized void addHours(int hours) {
		addMinutes(hours * 60);
	}

	/**
	 * Add Minutes to the date
	 *
	 * @param minutes the minutes to add
	 */
	public synchronized void addMinutes(int minutes) {
		addSeconds(minutes * 60);
	}

	/**
	 * Add Seconds to the date
	 *
	 * @param seconds the seconds to add
	 */
	public synchronized void addSeconds(int seconds) {
		long currentSeconds =
				(getTimeHours() * 3600) +
						(getTimeMinutes() * 60) +
						getTimeSeconds();
		currentSeconds += seconds;
		// The time of day is turned into seconds and the overflow into whole days, e.g. 23:00:00
		// plus 7200 gives 90000 s, which is 1 day and 01:00:00, and 00:30:00 minus 3600 gives
		// -1800 s, which is -1 day and 23:30:00.
		int days = (int) Math.floorDiv(currentSeconds, 86400L);
		addDays(days);
		int newSeconds = (int) Math.floorMod(currentSeconds, 86400L);
		setTime(newSeconds / 3600, (newSeconds / 60) % 60, newSeconds % 60);
	}

	/**
	 * Add days to the date
	 *
	 * @param days the days to add
	 */
	public synchronized void addDays(int days) {
		int day = getDateDay();
		int month = getDateMonth();
		int year = getDateYear();

		int maxDays = 0;
		try {
			maxDays = getMonthDays(year, month);
		} catch (Exception e) { }

		day += days;

		// Within the month the day is simply advanced. Otherwise a calendar built from the date
		// fields alone does the rollover, e.g. 30 January plus 5 gives 4 February.
		if (day > maxDays || day < 1) {
			GregorianCalendar cal = new GregorianCalendar(getDateYear(), getDateMonth() - 1, getDateDay());
			cal.add(GregorianCalendar.DAY_OF_MONTH, days);
			day = cal.get(GregorianCalendar.DAY_OF_MONTH);
			month = cal.get(GregorianCalendar.MONTH) + 1;
			year = cal.get(GregorianCalendar.YEAR);
		}

		try {
			// A failed setDate is swallowed and leaves the date unchanged.
			setDate(year, month, day);
		} catch (Exception e) { }
	}

	/**
	 * Substracts days from the date
	 *
	 * @param days the days to substract
	 */
	private void substractDays(int days) {
		int day = getDateDay();
		int month = getDateMonth();
		int year = getDateYear();
		if (day > days) {
			day -= days;
		} else {
			// Steps into the previous month, e.g. 3 March minus 5 leaves 2 days to go back from
			// the end of February, which gives 26 February in a common year.
			days -= day;
			if (month > 1) {
				month--;
			} else {
				month = 12;
				year--;
			}
			try {
				day = getMonthDays(year, month) - days;
			} catch (Exception e) { }
		}
		try {
			setDate(year, month, day);
		} catch (Exception e) {
		}
	}

	/**
	 * Get a clone of the current date.
	 * The time will be zeros.
	 */
	public SimpleDate cloneSimpleDateWithoutTime() {
		try {
			// A null return happens only if the constructor throws, which cannot happen for fields
			// that already passed validation.
			return new SimpleDate(this.getDateYear(),
					this.getDateMonth(),
					this.getDateDay());
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Get a clone of the current date.
	 */
	public SimpleDate cloneSimpleDate() {
		try {
			return new SimpleDate(this.getDateYear(),
					this.getDateMonth(),
					this.getDateDay(),
					this.getTimeHours(),
					this.getTimeMinutes(),
					this.getTimeSeconds());
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Check if two dates are equal. Only the date, without time is checked.
	 *
	 * @param o the object to compare with
	 * @return wheter they are equal (true) or not (false)
	 */
	public boolean equalsDate(Object o) {
		if (!(o instanceof SimpleDate))
			return false;
		else {
			SimpleDate date = (SimpleDate) o;
			if ((this.getDateYear() == date.getDateYear()) &&
					(this.getDateMonth() == date.getDateMonth()) &&
					(this.getDateDay() == date.getDateDay())) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Check if the data of this instance is before a another date.
	 * Only the date is compared.
	 *
	 * @param o the date to compare with
	 * @return true if this date is before
	 */
	public boolean beforeDate(SimpleDate o) {
		if (o == null)
			return false;

		// Only the day numbers are compared, so equal days give false here and in afterDate.
		if (getDays() < o.getDays())
			return true;

		return false;
	}

	/**
	 * Check if the data of this instance is after a another date.
	 * Only the date is compared.
	 *
	 * @param o the date to compare with
	 * @return true if this date is after
	 */
	public boolean afterDate(SimpleDate o) {
		if (o == null)
			return false;

		if (getDays() > o.getDays())
			return true;

		return false;
	}

	/**
	 * Check if two dates are equal
	 *
	 * @param o the object to compare with
	 * @return wheter they are equal (true) or not (false)
	 */
	public boolean equals(Object o) {
		// Compares the fields to the second only, so milliseconds play no part, and a plain Date
		// never equals a SimpleDate.
		if (!(o instanceof SimpleDate))
			return false;
		else {
			SimpleDate date = (SimpleDate) o;
			if ((this.getDateYear() == date.getDateYear()) &&
					(this.getDateMonth() == date.getDateMonth()) &&
					(this.getDateDay() == date.getDateDay()) &&
					(this.getTimeHours() == date.getTimeHours()) &&
					(this.getTimeMinutes() == date.getTimeMinutes()) &&
					(this.getTimeSeconds() == date.getTimeSeconds())) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Returns a hash code from the same fields that equals compares.
	 */
	@Override
	public int hashCode() {
		return Long.hashCode(getAsSimpleDateLong());
	}

	/**
	 * Check if the data of this instance is before a another date.
	 * The seconds are compared therefore if the date
	 * to compare is equal everything is false
	 *
	 * @param o the date to compare with
	 * @return true if this date is before
	 */
	public boolean before(SimpleDate o) {
		// These take a SimpleDate and overload, rather than override, Date.before and Date.after.
		// A call through a Date-typed reference uses the millisecond comparison instead.
		if (o == null)
			return false;

		if (this.getTotalSeconds() < o.getTotalSeconds())
			return true;

		return false;
	}

	/**
	 * Check if the data of this instance is after a another date.
	 * The seconds are compared therefore if the date
	 * to compare is equal everything is false
	 *
	 * @param o the date to compare with
	 * @return true if this date is after
	 */
	public boolean after(SimpleDate o) {
		if (o == null)
			return false;

		if (this.getTotalSeconds() > o.getTotalSeconds())
			return true;

		return false;
	}

	/**
	 * Return the simple date as long value.
	 *
	 * @return the date as long value
	 */
	public synchronized long getAsSimpleDateLong() {
		// Must mirror the field widths read by SimpleDate(long). Because the year is the most
		// significant field and is made non-negative, comparing two of these longs orders them by
		// date and time to the second.
		long t = this.getDateYear();
		t += 10000;
		t <<= 4;
		t += this.getDateMonth();
		t <<= 5;
		t += this.getDateDay();
		t <<= 5;
		t += this.getTimeHours();
		t <<= 6;
		t += this.getTimeMinutes();
		t <<= 6;
		t += this.getTimeSeconds();
		// The 17 low bits carry no data and are always zero.
		t <<= 17;
		return t;
	}

	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString() {
		StringWriter sw = new StringWriter();

		sw.write("SimpleDate=[");
		sw.write(this.getTimestampAsString());
		sw.write("]");

		return sw.toString();
	}

	/**
	 * Sets the date and time from the seconds since 01.01.1970 GMT.
	 *
	 * @param seconds the seconds
	 */
	public synchronized void setSecondsSince_01_01_1970_GMT(long seconds) {
		Date myDate = new Date(seconds * 1000L);
		// The epoch seconds are placed in a GMT calendar, then the zone is switched so the fields
		// read below come out in the default local zone.
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone(TIME_ZONE_GMT));
		c.setTime(myDate);
		c.setTimeZone(TimeZone.getTimeZone(getDefaultTimeZone()));
		setDate(c.get(GregorianCalendar.YEAR), c.get(GregorianCalendar.MONTH) + 1, c.get(GregorianCalendar.DAY_OF_MONTH));
		setTime(c.get(GregorianCalendar.HOUR_OF_DAY), c.get(GregorianCalendar.MINUTE), c.get(GregorianCalendar.SECOND));
	}

	private String getDefaultTimeZone() {
		// The JVM default zone is read on every call, so changing it affects later conversions
		// between fields and milliseconds.
		return TimeZone.getDefault().getID();
	}

	/**
	 * Add work days to the date
	 *
	 * @param days the work days to add
	 */
	public synchronized void addWorkDays(int days) {
		GregorianCalendar cal = new GregorianCalendar(getDateYear(), getDateMonth() - 1, getDateDay());
		int sign = 1;
		if (days < 0) {
			sign = -1;
		}
		days = sign * days;

		for (int i = 0; i < days; i++) {
			// Moves one calendar day at a time and skips weekends. Going forward, Saturday jumps 2
			// and Sunday 1 to Monday; going back, Sunday jumps 2 and Saturday 1 to Friday. For
			// example, Friday plus 1 gives Monday.
			cal.add(GregorianCalendar.DAY_OF_MONTH, sign);
			if (cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY) {
				cal.add(GregorianCalendar.DAY_OF_MONTH, sign == 1 ? 1 : -2);
			} else {
				if (cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SATURDAY) {
					cal.add(GregorianCalendar.DAY_OF_MONTH, sign == 1 ? 2 : -1);
				}
			}
		}

		int day = cal.get(GregorianCalendar.DAY_OF_MONTH);
		int month = cal.get(GregorianCalendar.MONTH) + 1;
		int year = cal.get(GregorianCalendar.YEAR);
		// Only the date is replaced, so the time fields stay as they were.
		setDate(year, month, day);
	}
}
