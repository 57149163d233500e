/*
 * Tests DateTimeUtils formatting, parsing, date arithmetic and validation. Expected instants come
 * from a Calendar helper in the default time zone, so the test passes wherever it runs. One case
 * switches the default zone and restores it in finally, so later tests are unaffected.
 */
package bxt.utils;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateTimeUtilsTest {
	private final DateTimeUtils dt = DateTimeUtils.instance();

	/**
	 * clear() resets every field, so only the ones set here count; month is 1-based here and is
	 * shifted to Calendar's 0-based month.
	 */
	private static long millis(int year, int month, int day, int hour, int min, int sec, int milli) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day, hour, min, sec);
		cal.set(Calendar.MILLISECOND, milli);
		return cal.getTimeInMillis();
	}

	@Test
	public void formatsTimesAndElapsedTimes() {
		long ms = millis(2016, 1, 12, 16, 39, 30, 373);
		assertEquals("2016-01-12 16:39:30.373", dt.getUIDateFormat(ms));
		assertEquals("2016-01-12 16:39:30.373", dt.getDateTimeMilFormat(ms));
		assertEquals("20160112", dt.getDate(ms));
		assertEquals("163930", dt.getTime(ms));
		assertEquals("163930373", dt.getTimeMillis(ms));
		assertEquals("20160112163930", dt.getDateTime(ms));
		assertEquals("20160112163930373", dt.getDateTimeMillis(ms));
		assertEquals("201601", dt.getDateFormatYyyyMm(ms));
		assertEquals("201601", new SimpleDateFormat(DateTimeUtils.DATE_FORMAT.YYYYMM).format(new Date(ms)));
		assertEquals("2016", dt.getYear(ms));
		assertEquals(Calendar.TUESDAY, dt.getDayOfWeek(ms));
		// Elapsed time prints as seconds.millis with three millisecond digits: 12045 ms gives
		// 12.045, and 3005 ms gives 3.005.
		assertEquals("12.045", dt.getElapsedFormat(0, 12045));
		assertEquals("3.005", dt.getElapsedFormat(0, 3005));
	}

	@Test
	public void parsesDatesAndDoesDateArithmetic() throws Exception {
		assertEquals(millis(2016, 1, 12, 0, 0, 0, 0), dt.parseDate("20160112").getTime());
		assertEquals(millis(2016, 1, 12, 16, 39, 30, 373), dt.parseDateTime("20160112163930373").getTime());
		// From 23:59:59.000 to 00:01:00.500 the next day is 61 s plus 500 ms, or 61500 ms.
		assertEquals(61500, dt.calcElapsedTime("20160112235959000", "20160113000100500"));
		assertEquals("20240229", dt.addDay("20240228", 1));
		// Adding one month to January 31 lands on the last day of February, which is the 29th in a
		// leap year.
		assertEquals("20240229", dt.addMonth("20240131", 1));
		assertEquals("2016-01-13 00:01:00.000", dt.addMinute("2016-01-12 23:59:00.000", 2));
		// February 2024 has 29 days.
		assertEquals(29, dt.getDiffDayCount("20240201", "20240301"));
		TimeZone zone = TimeZone.getDefault();
		// This span is one hour short of 31 whole days, so the expected 31 rules out dividing the
		// milliseconds by a day and rounding down.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			// The span crosses the daylight-saving start.
			assertEquals(31, dt.getDiffDayCount("20240301", "20240401"));
		} finally {
			TimeZone.setDefault(zone);
		}
		assertEquals(Calendar.THURSDAY, dt.getDayOfWeek("20240229"));
		assertEquals("20160112", dt.getBaseDate("2016-01-12 16:39:30.373"));
		assertEquals("2016-01-12 00:00:00.000", dt.getBaseDttm("20160112"));
		assertEquals("2016-01-12 00:00:00.000", dt.getFirstDttm("20160112"));
		assertEquals("2016-01-12 23:59:59.999", dt.getLastDttm("20160112"));
	}

	/**
	 * Expects call to throw a RuntimeException whose message is exactly "input = bad1", so every
	 * method must report the input it rejected.
	 */
	private static void assertCarriesInput(Runnable call) {
		try {
			call.run();
			fail();
		} catch (RuntimeException e) {
			assertEquals("input = bad1", e.getMessage());
		}
	}

	@Test
	public void badInputThrowsRuntimeExceptionCarryingIt() {
		assertCarriesInput(() -> dt.parseDate("bad1"));
		assertCarriesInput(() -> dt.parseDateTime("bad1"));
		assertCarriesInput(() -> dt.addDay("bad1", 1));
		assertCarriesInput(() -> dt.addMonth("bad1", 1));
		assertCarriesInput(() -> dt.getDayOfWeek("bad1"));
	}

	@Test
	public void checkDateKnowsLeapYearsAndLength() {
		assertTrue(dt.checkDate("20000229"));
		// 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
		// 400, so it is.
		assertFalse(dt.checkDate("19000229"));
		assertTrue(dt.checkDate("20240229"));
		assertFalse(dt.checkDate("20230229"));
		assertFalse(dt.checkDate("20240431"));
		assertFalse(dt.checkDate("20241301"));
		assertFalse(dt.checkDate("20240100"));
		// A seven-character string fails on length alone.
		assertFalse(dt.checkDate("2024022"));
	}

	@Test
	public void mainRoundTripsTheTimestamp() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// main's output is captured in a buffer, and System.out is restored in finally even if
		// main throws.
		System.setOut(new PrintStream(buf, true));
		try {
			DateTimeUtils.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = buf.toString().split("\\R");
		// main must print exactly three lines with the first equal to the last, so a timestamp
		// comes back unchanged.
		assertEquals(3, lines.length);
		assertEquals(lines[0], lines[2]);
	}
}
