/*
 * Formats epoch-millisecond timestamps as fixed-pattern strings, parses those strings back, and
 * does calendar arithmetic and validation on yyyyMMdd and "yyyy-MM-dd HH:mm:ss.SSS" text. Callers
 * reach every method through the shared object returned by instance(), and the class holds no
 * mutable state. Methods that use SimpleDateFormat or Calendar create a new one on each call, so
 * no formatter object is shared between callers. The no-argument variants read the current clock
 * and delegate to their timestamp overloads. All conversions use the JVM default time zone except
 * getDiffDayCount, which pins UTC, and most parsing helpers wrap ParseException in a
 * RuntimeException that carries the input text.
 */
package bxt.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 시간과 관련된 Utility모음.
 * 
 */
public class DateTimeUtils {
	/**
	 * Created eagerly; the private constructor below means this is the only object the class
	 * itself ever builds.
	 */
	private static final DateTimeUtils instance = new DateTimeUtils();

	private DateTimeUtils() {
	}

	public static DateTimeUtils instance () {
		return instance;
	}
	/**
	 * Prints a fixed timestamp, its NORMAL-pattern text, and then the milliseconds obtained by
	 * parsing that text back with the same pattern, so the first and last printed numbers can be
	 * compared.
	 */
	public static void main(String [] args) throws ParseException {
		long timestamp = 1452584370373L;
		Date date = new Date(timestamp);
		DateFormat df = new SimpleDateFormat(DATE_FORMAT.NORMAL);
		System.out.println(timestamp);
		System.out.println(df.format(date));

		String normal = df.format(date);
		DateFormat af = new SimpleDateFormat(DATE_FORMAT.NORMAL);
		Date parsedDate = af.parse(normal);
		System.out.println(parsedDate.getTime());
	}

	/**
	 * Millisecond counts used as divisors; SEC (1000) is the one getElapsedFormat divides by.
	 */
	public static interface TIMESTAMP_VALUE{
		final static long YEAR = 60*60*24*1000;
		final static long HOUR = 60*60*1000;
		final static long MINUTE = 60*1000;
		final static long SEC = 1000;
	}

	/**
	 * 시간과 관련된 다양한 Format들의 String
	 * 
	 */
	public static interface DATE_FORMAT {
		/**
		 * UI and NORMAL hold the same pattern, so text produced by getUIDateFormat can be parsed
		 * back by getUIDateFormat2Date, which uses NORMAL.
		 */
		final static String UI 				= "yyyy-MM-dd HH:mm:ss.SSS";
		final static String NORMAL 			= "yyyy-MM-dd HH:mm:ss.SSS";
		final static String YYYYMMDDHHMMSSMIL = "yyyyMMddHHmmssSSS";
		final static String YYYYMMDDHHMMSS 	= "yyyyMMddHHmmss";
		final static String YYYYMMDDHHMM 	= "yyyyMMddHHmm";
		final static String YYYYMMDD 		= "yyyyMMdd";
		final static String YYYYMM 			= "yyyyMM";
		final static String YYYY 			= "yyyy";
		final static String MM 				= "MM";
		final static String DD 				= "dd";
		final static String HHMMSS 			= "HHmmss";
		final static String HHMMSSMIL 		= "HHmmssSSS";
		final static String HOUR 			= "HH";
		final static String MIN 			= "mm";
		final static String SEC 			= "ss";
		final static String MILISEC 		= "SSS";
	}

	/**
	 * Splits end minus start into whole seconds and a millisecond remainder and joins them with a
	 * dot, passing the remainder to StringUtils.leftPadZero with width 3. Example: start 1000 and
	 * end 3045 give a difference of 2045, so sec is 2 and milliSec is 45.
	 */
	public String getElapsedFormat(long start, long end){
		long sec = (end-start) / TIMESTAMP_VALUE.SEC;
		long milliSec = (end-start) % TIMESTAMP_VALUE.SEC;

		StringBuilder builder = new StringBuilder();
		builder.append(sec)
		.append('.')
		.append(StringUtils.instance().leftPadZero(milliSec, 3));
		return builder.toString();
	}
	/**
	 * Timestamp기반시간, 그리고 나노타임을 묶어 시간 시퀀스를 만든다.
	 * 
	 * @return
	 */
	public String getCurrentTimeSequence() {
		// The nanoTime digits follow the millisecond digits directly, with no separator, so the
		// length of the result varies with both numbers; nanoTime has an arbitrary origin, so only
		// the first part relates to wall-clock time.
		return Long.toString(System.currentTimeMillis()) + Long.toString(System.nanoTime());
	}

	/**
	 * Base On 1970/1/1
	 */
	public long getTimeStamp() {
		return System.currentTimeMillis();
	}
	public String getUIDateFormat() {
		return getUIDateFormat(System.currentTimeMillis());
	}
	public String getUIDateFormat(long timeMillis) {
		Date date = new Date(timeMillis);
		return getUIDateFormat(date);
	}
	public String getUIDateFormat(Date date) {
		// A new formatter is built on each call because SimpleDateFormat keeps mutable internal
		// state while it formats.
		DateFormat df = new SimpleDateFormat(DATE_FORMAT.UI);
		return df.format(date);
	}
	
	/**
	 * Inverse of getUIDateFormat, working in the default time zone; unlike parseDate, it hands the
	 * checked ParseException to the caller instead of wrapping it.
	 */
	public Date getUIDateFormat2Date(String date) throws ParseException {
		DateFormat df = new SimpleDateFormat(DATE_FORMAT.NORMAL);
		return df.parse(date);
	}
	
	
	public long getUIDateFormat2Timestamp(String date) throws ParseException {
		return getUIDateFormat2Date(date).getTime();
	}

	/** 
	 * 파라미터의 타임스탬프를 DATE_FORMAT.NORMAL 형식의 문자열로 반환
	 * @param timeStamp
	 * @return
	 */
	public String getDateTimeMilFormat(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.NORMAL);
		return dateFormat.format(date);
	}
	
	/**
	 * 현재 타임스탬프를 DATE_FORMAT.NORMAL 형식의 문자열로 반환
	 * @return
	 */
	public String getDateTimeMilFormat() {
		return getDateTimeMilFormat(getTimeStamp());
	}
	
	
	public String getDate() {
		return getDate(System.currentTimeMillis());
	}

	public String getDate(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.YYYYMMDD);
		return dateFormat.format(date);
	}

	/**
	 * Formats with the YYYY pattern, so the result is the four-digit year.
	 */
	public String getYear(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.YYYY);
		return dateFormat.format(date);
	}

	public String getMonth(long timeStamp) {
		Date date = new Date(timeStamp);
		// The MM pattern yields a zero-padded two-digit month, 01 through 12, in the default time
		// zone.
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.MM);
		return dateFormat.format(date);
	}

	public String getDay(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.DD);
		return dateFormat.format(date);
	}

	public String getTime() {
		return getTime(System.currentTimeMillis());
	}

	public String getTime(long timeStamp) {
		Date date = new Date(timeStamp);
		// HHmmss uses the 24-hour clock, so the result is always six digits, from 000000 to
		// 235959.
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.HHMMSS);
		return dateFormat.format(date);
	}

	public String getHour(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.HOUR);
		return dateFormat.format(date);
	}

	public String getMin(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.MIN);
		return dateFormat.format(date);
	}

	public String getSec(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.SEC);
		return dateFormat.format(date);
	}

	public String getTimeMillis() {
		return getTimeMillis(System.currentTimeMillis());
	}

	public String getTimeMillis(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.HHMMSSMIL);
		return dateFormat.format(date);
	}

	public int getDayOfWeek() {
		return getDayOfWeek(System.currentTimeMillis());
	}

	public int getDayOfWeek(long timeStamp) {
		// Calendar.DAY_OF_WEEK numbers Sunday as 1 through Saturday as 7, and it is read in the
		// default time zone.
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(timeStamp);
		return now.get(Calendar.DAY_OF_WEEK);
	}

	public String getDateTimeMillis() {
		return getDateTimeMillis(System.currentTimeMillis());
	}

	public String getDateTimeMillis(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.YYYYMMDDHHMMSSMIL);
		return dateFormat.format(date);
	}

	public String getDateTime() {
		return getDateTime(System.currentTimeMillis());
	}

	public String getDateTime(long timeStamp) {
		Date date = new Date(timeStamp);
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT.YYYYMMDDHHMMSS);
		return dateFormat.format(date);
	}

	/**
	 * convert a timestamp to a yyyyMM string
	 * 
	 * @param timeMillis
	 * @return
	 */
	public String getDateFormatYyyyMm(long timeMillis) {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(timeMillis);
		// Calendar.MONTH counts from 0, hence the + 1, and %04d and %02d zero-pad both parts, so a
		// timestamp in the third month yields the year followed by "03".
		return String.format("%04d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	public String getToday() {
		return formatDate(new Date());
	}

	public String getTodayDateTime() {
		return formatDateTime(new Date());
	}

	public String formatDate(Date date) {
		return new SimpleDateFormat(DATE_FORMAT.YYYYMMDD).format(date);
	}

	public String formatDateTime(Date date) {
		return new SimpleDateFormat(DATE_FORMAT.YYYYMMDDHHMMSSMIL).format(date);
	}

	public Date parseDate(final String date) {
		try {
			// The formatter is lenient by default, so an out-of-range day rolls into the following
			// month instead of failing; checkDate is the strict check.
			return new SimpleDateFormat(DATE_FORMAT.YYYYMMDD).parse(date);
		}
		catch (ParseException e) {
			throw new RuntimeException("input = " + date,	e);
		}
	}


	/**
	 * 
	 * @param dttm - YYYYMMDDHHMMSSmmm format
	 * @return Date
	 */
	public Date parseDateTime(final String dttm) {
		try {
			return new SimpleDateFormat(DATE_FORMAT.YYYYMMDDHHMMSSMIL).parse(dttm);
		}
		catch (Throwable t) {
			throw new RuntimeException("input = " + dttm, t);
		}
	}

	public long calcElapsedTime(final String startDttm, final String endDttm) {
		// Both arguments use the yyyyMMddHHmmssSSS pattern, and the result is in milliseconds,
		// negative when end precedes start; end is parsed first, so if both are invalid the
		// exception names endDttm.
		return parseDateTime(endDttm).getTime() - parseDateTime(startDttm).getTime();
	}

	public String getBaseDate(final String timeStamp) {
		// Removes every hyphen and keeps the first eight characters, which turns a NORMAL-pattern
		// string into its yyyyMMdd date; input shorter than eight characters after removal throws
		// StringIndexOutOfBoundsException.
		return timeStamp.replaceAll("-","").substring(0,8);
	}

	public String getBaseDttm(final String baseDate) {
		// parseDate yields midnight of that day in the default zone, so the result ends in "
		// 00:00:00.000"; unparseable input surfaces as the RuntimeException from parseDate.
		return (new SimpleDateFormat(DATE_FORMAT.NORMAL)).format(this.parseDate(baseDate));
	}

	public String getNowBaseDttm() {
		return new SimpleDateFormat(DATE_FORMAT.NORMAL).format(new Date());
	}

	/**
	 * 
	 * @param baseDate (YYYYMMDD)
	 * @return String baseDttm
	 */
	public String getLastDttm(final String baseDate) {
		StringBuilder sb = new StringBuilder();
		// Pure string slicing with no parsing or validation: characters 0-3, 4-5 and 6-7 become
		// year, month and day, anything after the eighth is ignored, and fewer than eight
		// characters throws StringIndexOutOfBoundsException. The result is the last millisecond of
		// the day in NORMAL form, which pairs with getFirstDttm to bound a day.
		sb.append(baseDate.substring(0,4))
		.append("-")
		.append(baseDate.substring(4,6))
		.append("-")
		.append(baseDate.substring(6,8))
		.append(" 23:59:59.999");

		return sb.toString();
	}

	/**
	 * 
	 * @param baseDate (YYYYMMDD)
	 * @return String baseDttm
	 */
	public String getFirstDttm(final String baseDate) {
		StringBuilder sb = new StringBuilder();
		// Same slicing and length requirement as getLastDttm, but it appends the first millisecond
		// of the day.
		sb.append(baseDate.substring(0,4))
		.append("-")
		.append(baseDate.substring(4,6))
		.append("-")
		.append(baseDate.substring(6,8))
		.append(" 00:00:00.000");

		return sb.toString();
	}

	public String getMinusBaseDttm(final long minusMs) {
		// The current time minus minusMs; a negative argument yields a time in the future.
		return new SimpleDateFormat(DATE_FORMAT.NORMAL).format(new Date(System.currentTimeMillis() - minusMs));
	}

	/**
	 * 날짜 계산
	 * @param beforDate
	 * @param add
	 * @return
	 */
	public String addDay(final String beforDate,final int add) {
		try {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT.YYYYMMDD);
			Date date = sdf.parse(beforDate);
			cal.setTime(date);
			// Calendar.add carries across month and year boundaries, so adding 1 to the last day
			// of a month gives the first day of the next, and a negative add moves backwards.
			cal.add(Calendar.DATE, add);
			return sdf.format(cal.getTime());
		} catch (ParseException e) {
			throw new RuntimeException("input = " + beforDate, e);
		}
	}

	/**
	 * 날짜 계산(월)
	 * @param beforDate
	 * @param add
	 * @return
	 */
	public String addMonth(final String beforDate,final int add) {
		try {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT.YYYYMMDD);
			Date date = sdf.parse(beforDate);
			cal.setTime(date);
			// Calendar.add on MONTH clamps the day when the target month is shorter, so day 31
			// plus one month into a 30-day month gives day 30.
			cal.add(Calendar.MONTH, add);
			return sdf.format(cal.getTime());
		} catch (ParseException e) {
			throw new RuntimeException("input = " + beforDate, e);
		}
	}

	/**
	 * 날짜 계산(분)
	 * @param beginDttm
	 * @param minute
	 * @return
	 * @throws ParseException
	 */
	public String addMinute(final String beginDttm,final int minute) throws ParseException {
		// Unlike addDay and addMonth, a parse failure here reaches the caller as the checked
		// ParseException; input and output both use the NORMAL pattern.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT.NORMAL);
		cal.setTime(sdf.parse(beginDttm));
		cal.add(Calendar.MINUTE, minute);
		return sdf.format(cal.getTime());
	}

	/**
	 * 잘못된날짜처리
	 * @param dateStr
	 * @return
	 */
	public boolean checkDate(final String dateStr) {
		int yy, mm, dd;

		// Only the length is checked up front; a non-digit character makes Integer.parseInt throw
		// NumberFormatException instead of returning false.
		if (dateStr.length() != 8) return false;
		yy = Integer.parseInt(dateStr.substring(0,4));
		mm = Integer.parseInt(dateStr.substring(4,6));
		dd = Integer.parseInt(dateStr.substring(6,8));
		// A month outside 1..12 reaches the final else and returns false, and the year itself is
		// never range-checked.
		if (dd < 1) return false;

		if(mm == 1){
			if(dd > 31){
				return false;
			}else{
				return true;
			}
		}else if(mm == 2){
			// Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so 2000
			// allows day 29 and 1900 does not.
			if((yy % 4 == 0 && yy % 100 != 0) || yy % 400 == 0) {
				if(dd > 29){
					return false;
				}else{
					return true;
				}
			}else {
				if(dd > 28){
					return false;
				}else{
					return true;
				}
			}
		}else if(mm == 3){
			if(dd > 31){
				return false;
			}else{
				return true;
			}
		}else if(mm == 4){
			if(dd > 30){
				return false;
			}else{
				return true;
			}
		}else if(mm == 5){
			if(dd > 31){
				return false;
			}else{
				return true;
			}
		}else if(mm == 6){
			if(dd > 30){
				return false;
			}else{
				return true;
			}
		}else if(mm == 7){
			if(dd > 31){
				return false;
			}else{
				return true;
			}
		}else if(mm == 8){
			if(dd > 31){
				return false;
			}else{
				return true;
			}
		}else if(mm == 9){
			if(dd > 30){
				return false;
			}else{
				return true;
			}
		}else if(mm == 10){
			if(dd > 31){
				return false;
			}else{
				return true;
			}
		}else if(mm == 11){
			if(dd > 30){
				return false;
			}else{
				return true;
			}
		}else if(mm == 12){
			if(dd > 31){
				return false;
			}else{
				return true;
			}
		}else{
			return false;
		}
	}

	/**
	 * 두 일자 사이의 일수
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public int getDiffDayCount(final String startDate, final String endDate) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT.YYYYMMDD);
		// UTC has no daylight-saving shift, so every day is exactly 24 hours long.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// Both dates parse to midnight, so the difference is a whole multiple of 86,400,000 ms
			// and the division is exact: dates one day apart give 86,400,000 / 1000 / 60 / 60 / 24
			// = 1, and an end before the start gives a negative count.
			return (int)((sdf.parse(endDate).getTime() - sdf.parse(startDate).getTime()) /1000/60/60/24);
		} catch (Exception e) {
			throw new RuntimeException("input = " + startDate + ", " + endDate, e);
		}
	}

	/**
	 * DayOfWeek 반환(일요일 = 1 ,... , 토요일 = 7)
	 * @param baseDate
	 * @return
	 */
	public int getDayOfWeek(final String baseDate) {
		try {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT.YYYYMMDD);
			// baseDate is read as midnight in the default zone before the field is taken, and a
			// parse failure becomes a RuntimeException naming the input.
			Date date = sdf.parse(baseDate);
			cal.setTime(date);
			return cal.get(Calendar.DAY_OF_WEEK);
		} catch (ParseException e) {
			throw new RuntimeException("input = " + baseDate, e);
		}
	}

}
