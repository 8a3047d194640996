/*
 * Formats and parses times with SimpleDateFormat patterns, splits millisecond or second durations
 * into hours and minutes, and reads calendar fields. Most formatters create a new SimpleDateFormat
 * on each call in the device's default locale and time zone. getTimeGTMStringByPattern formats in
 * GMT instead, and the month-name methods use English symbols unless a language is passed.
 * getHours and getMinutes are the shared building blocks for the duration text methods.
 */
package com.welderia.drivegreen.utility;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welderia.drivegreen.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for all methods that involve time operations
 * i.e. formatting, creating strings by pattern etc.
 */
public class TimeFormatUtility {

  /**
   * Month indices are zero-based, as Calendar.MONTH returns them, so valid values are 0 to 11.
   */
  private static final int NUMBER_MONTHS = 12;

  public static final String DATE_FORMATTER_PATTERN_YEAR = "yyyy";

  public static final String DATE_FORMATTER_PATTERN_MONTH = "MM";

  public static final String DATE_FORMATTER_PATTERN_DAY = "dd";

  public static final String DATE_FORMATTER_PATTERN_HOURS = "HH";

  public final static String DATE_FORMATTER_PATTERN_MINUTES = "mm";

  public final static String DATE_FORMATTER_PATTERN_HISTORY_DATE = "yyyy-MM-dd";

  public final static String DATE_FORMATTER_PATTERN_HOURS_MINUTES = "HH:mm";

  private static final String DATE_FORMAT_PATTERN_TIME_A = "K:mm a";

  private static final String DATE_FORMAT_PATTERN_FULL_DATE = "EEEE, MMMM d";

  public static final String DATE_FORMATTER_DATE_FORM_PUSH = "dd-MM-yyyy HH:mm";

  private static final String DATE_FORMATTER_PATTERN_DATE = "dd.MM.yyyy";

  /**
   * The run of spaces between date and time is printed literally in the output.
   */
  public final static String DATE_FORMATTER_PATTERN_DATE_PLUS_TIME = "dd.MM.yy      HH:mm";

  public final static String DATE_FORMATTER_PATTERN_HISTORY_DATE_SHORT = "yyyy-MM";

  private static final String DATE_FORMATTER_PATTERN_TIME = "HH:mm:ss";

  public static final String DATE_FORMATTER_PATTERN_HISTORY_MONTH = "MMMM (yyyy)";

  private static final String DATE_FORMAT_PATTERN_DAY_NAME = "EEE";

  private static final String STRING_FORMAT_POINT_WORK_TIME = "%s - %s";

  private TimeFormatUtility(){
    /* this class cannot be instantiated */
  }

  public static String getTimeStringByPattern(long time, String pattern) {
    // A new formatter is built on each call, so nothing is shared between threads. The long is
    // formatted as milliseconds since the epoch.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    return simpleDateFormat.format(time);
  }

  // Return time converted to GMT + 0 zone
  public static String getTimeGTMStringByPattern(long time, String pattern) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    TimeZone gtmTimeZone = TimeZone.getTimeZone("GMT");
    simpleDateFormat.setTimeZone(gtmTimeZone);
    return simpleDateFormat.format(time);
  }

  // Return milliseconds from date String
  public static long getMillisFromTimeString(String time, String pattern) {
    // Stays 0 if parsing fails, so a failure is indistinguishable from a real epoch timestamp.
    long dateMilliseconds = 0L;
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
    Date date;
    try {
      date = sdf.parse(time);
      dateMilliseconds = date.getTime();
    } catch (ParseException e) {
      L.e("Error while parsing date string: " + e.getMessage());
    }
    return dateMilliseconds;
  }

  public static String reformatTimeString(String oldTime, String oldPattern, String newPattern) {
    // If oldTime cannot be parsed, millis is 0 and the result is the epoch formatted in the new
    // pattern and local zone.
    long millis = getMillisFromTimeString(oldTime, oldPattern);
    String newTime = getTimeStringByPattern(millis, newPattern);
    return newTime;
  }

  /**
   * Hours do not wrap at 24. Example: 90,000,000 ms is 25 hours and 0 minutes, giving "25:00".
   */
  public static String getFullTimeText(long millis) {
    int hours = getHours(millis);
    int minutes = getMinutes(millis);
    String timeText = formatTimeValue(hours) + ":" + formatTimeValue(minutes);
    return timeText;
  }

  public static String getTimeTextForDelayPeriod(long delayPeriod, Context context) {
    // delayPeriod is in minutes and is converted to milliseconds only to reuse getHours. Example:
    // 65 gives hours 1 and minutes 5, formatted as "1" unpadded and "05" padded.
    int hours = getHours(TimeUnit.MINUTES.toMillis(delayPeriod));
    int minutes = (int) (delayPeriod - TimeUnit.HOURS.toMinutes(hours));

    String timeText = context.getString(R.string.text_delay_period_value_in_minutes,
        TimeFormatUtility.formatTimeValue(hours, false),
        TimeFormatUtility.formatTimeValue(minutes));
    return timeText;
  }

  public static String formatTimeValue(int timeValue) {
    return formatTimeValue(timeValue, true);
  }

  /**
   * Padding adds a leading zero only to values below 10, so 7 becomes "07" and 12 stays "12".
   */
  public static String formatTimeValue(int timeValue, boolean isPadding) {
    String formattedTimeValue = String.valueOf(timeValue);
    if (isPadding) {
      formattedTimeValue = timeValue < 10 ? "0" + String.valueOf(timeValue) : String.valueOf(timeValue);
    }
    return formattedTimeValue;
  }

  public static int getHours(long millis) {
    // Truncates to whole hours, so 7,199,999 ms gives 1.
    return (int) TimeUnit.MILLISECONDS.toHours(millis);
  }

  public static int getMinutes(long millis) {
    int hours = getHours(millis);
    // Gives the minutes left after whole hours, dropping seconds. Example: 5,430,000 ms is 1 hour
    // with 1,830,000 ms left, which is 30 minutes.
    return (int) TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours));
  }

  /**
   * Inverse of getHours and getMinutes. Example: 1 hour and 30 minutes gives 5,400,000 ms.
   */
  public static long convertSelectedTimeToMillis(int hours, int minutes) {
    long millis = 0;
    long hoursInMillis = TimeUnit.HOURS.toMillis(hours);
    long minutesInMillis = TimeUnit.MINUTES.toMillis(minutes);
    millis = hoursInMillis + minutesInMillis;
    return millis;
  }

  @NonNull
  public static String getTimeInHoursAndMinutes(Context context, long time) {
    return getTimeInHoursAndMinutes(context, time, true, true);
  }

  /**
   * Here time is in seconds, not milliseconds. The hours part appears only when there is at least
   * one full hour. Example: 3,900 s gives hours 1 followed by a space and minutes 05; 1,500 s
   * gives only minutes 25.
   */
  @NonNull
  public static String getTimeInHoursAndMinutes(Context context, long time,
                                                boolean isPaddingHours, boolean isPaddingMinutes) {
    StringBuilder resultTimeBuilder = new StringBuilder();
    long fullHours = TimeUnit.SECONDS.toHours(time);
    if (fullHours > 0) {
      String formattedHours = formatTimeValue(getHours(TimeUnit.SECONDS.toMillis(time)), isPaddingHours);
      resultTimeBuilder.append(context.getString(R.string.text_formatted_hours_short, formattedHours))
          .append(" ");
    }

    String formattedMinutes = formatTimeValue(getMinutes(TimeUnit.SECONDS.toMillis(time)), isPaddingMinutes);
    resultTimeBuilder
        .append(context.getString(R.string.text_formatted_minutes_short, formattedMinutes));

    return resultTimeBuilder.toString();
  }

  public static int getDayFromDate(Date date) {
    // Uses the default time zone, so the same Date can report a different day on devices in
    // different zones.
    Calendar calendarInstance = Calendar.getInstance();
    calendarInstance.setTime(date);
    return calendarInstance.get(Calendar.DAY_OF_MONTH);

  }

  public static int getMonthFromDate(Date date) {
    Calendar calendarInstance = Calendar.getInstance();
    calendarInstance.setTime(date);
    // Returns 0 for January, matching the index expected by the month-name methods.
    return calendarInstance.get(Calendar.MONTH);
  }

  public static int getYearFromDate(Date date) {
    Calendar calendarInstance = Calendar.getInstance();
    calendarInstance.setTime(date);
    return calendarInstance.get(Calendar.YEAR);
  }

  public static int getCurrentDay() {
    Date date = new Date(System.currentTimeMillis());
    return getDayFromDate(date);
  }

  public static int getCurrentMonth() {
    Date date = new Date(System.currentTimeMillis());
    return getMonthFromDate(date);
  }

  public static int getCurrentYear() {
    Date date = new Date(System.currentTimeMillis());
    return getYearFromDate(date);
  }

  public static String getDayFromDateString(Date date) {
    return String.valueOf(getDayFromDate(date));
  }

  public static String getMonthNameFromNumber(Context context, int month) {
    // An out-of-range index returns the empty_string resource instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (month < 0 || month >= NUMBER_MONTHS) {
      return context.getString(R.string.empty_string);
    }
    // English month names are returned whatever the device language.
    return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month];
  }

  public static String getShortMonthNameFromNumber(Context context, int month) {
    if (month < 0 || month >= NUMBER_MONTHS) {
      return context.getString(R.string.empty_string);
    }

    return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month];
  }

  public static String getShortMonthNameFromNumber(Context context, int month, String language) {
    String locale = language.toUpperCase();
    if (month < 0 || month >= NUMBER_MONTHS) {
      return context.getString(R.string.empty_string);
    }

    // Builds a locale from the language and its upper-cased form as country, so "de" becomes
    // de_DE.
    return new DateFormatSymbols(new Locale(language, locale)).getShortMonths()[month];
  }

  public static String getLongMonthNameFromNumber(int month) {
    if (month < 0 || month >= NUMBER_MONTHS) {
      // Same range check as above, but it returns a literal empty string and needs no Context.
      return "";
    }
    return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month];
  }

  public static String getFormattedShortTimeAm(Date date) {
    SimpleDateFormat sdf;
    String result;

    sdf = new SimpleDateFormat(DATE_FORMAT_PATTERN_TIME_A, Locale.getDefault());
    // The "K:mm a" pattern counts hours 0 to 11, so noon prints as "0:00 PM".
    result = sdf.format(date);

    return result;
  }

  public static String getFormattedShortTime(long time) {
    SimpleDateFormat sdf;
    String result;

    sdf = new SimpleDateFormat(DATE_FORMATTER_PATTERN_HOURS_MINUTES, Locale.getDefault());
    result = sdf.format(time);

    return result;
  }

  public static String getFormattedFullTime(long time) {
    SimpleDateFormat sdf;
    String result;

    sdf = new SimpleDateFormat(DATE_FORMATTER_PATTERN_TIME, Locale.getDefault());
    result = sdf.format(time);

    return result;
  }

  public static String getFormattedShortTimeAm(long time) {
    SimpleDateFormat sdf;
    String result;

    sdf = new SimpleDateFormat(DATE_FORMAT_PATTERN_TIME_A, Locale.getDefault());
    result = sdf.format(time);

    return result;
  }

  public static String getFormattedDate(long time) {
    SimpleDateFormat sdf;
    String result;

    sdf = new SimpleDateFormat(DATE_FORMATTER_PATTERN_DATE, Locale.getDefault());
    result = sdf.format(time);

    return result;
  }

  public static String getFormattedDuration(long durationValue) {
    // clear has no lasting effect because setTimeInMillis replaces the time. The value is then
    // formatted as HH:mm:ss in the default time zone.
    Calendar durationCal = Calendar.getInstance();
    durationCal.clear();
    durationCal.setTimeInMillis(durationValue);
    String durationStr = getFormattedFullTime(durationCal.getTimeInMillis());
    return durationStr;
  }

  public static String getShortDayName(Date date) {
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_PATTERN_DAY_NAME, Locale.getDefault());
    return sdf.format(date);
  }

  public static String getHoursRange(Date dateFrom, Date dateTo) {
    // Both ends use the same "K:mm a" pattern, joined as "start - end", for example "9:00 AM -
    // 5:30 PM".
    String timeFrom = getFormattedShortTimeAm(dateFrom.getTime());
    String timeTo = getFormattedShortTimeAm(dateTo);
    return String.format(STRING_FORMAT_POINT_WORK_TIME, timeFrom, timeTo);
  }

  public static String castToDayMonthYearFormat(long date) {
    // Prints weekday, month name and day in the default locale, for example "Monday, March 4".
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN_FULL_DATE,
        Locale.getDefault());
    return simpleDateFormat.format(date);
  }

  public static boolean isDateToday(long milliseconds) {
    boolean isToday = false;
    // The current day, month and year are read before the same Calendar is moved to the given
    // time, so this order must be kept.
    Calendar calendar = Calendar.getInstance();
    int currentDate = calendar.get(Calendar.DATE);
    int currentMonth = calendar.get(Calendar.MONTH);
    int currentYear = calendar.get(Calendar.YEAR);

    calendar.setTimeInMillis(milliseconds);
    int doseTakenDate = calendar.get(Calendar.DATE);
    int doseTakenMonth = calendar.get(Calendar.MONTH);
    int doseTakenYear = calendar.get(Calendar.YEAR);

    if ((currentDate == doseTakenDate) && (currentYear == doseTakenYear) && (currentMonth == doseTakenMonth)) {
      isToday = true;
    }
    return isToday;
  }

  public static boolean isTimeRangeValid(Calendar startTime, Calendar endTime) {
    long start = startTime.getTimeInMillis();
    long end = endTime.getTimeInMillis();
    // Valid only when the two times are at least one whole minute apart in either direction.
    // Because getTimeDifference uses the absolute value, an end before start also counts as valid.
    return getTimeDifference(start, end) > 0;
  }

  public static int getTimeDifference(long start, long end) {
    // Absolute difference truncated to whole minutes, so 90 seconds gives 1.
    return (int) TimeUnit.MILLISECONDS.toMinutes(Math.abs(end - start));
  }
}
