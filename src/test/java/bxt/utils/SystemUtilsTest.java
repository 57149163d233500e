/*
 * Tests SystemUtils facts about the JVM, process and host, sleep timing, and rendering arrays of
 * stack-trace elements as single-line or multi-line text.
 */
package bxt.utils;

import static org.junit.Assert.*;

import org.junit.Test;

import bxt.utils.SystemUtils.STACK_TRACE_TYPE;

public class SystemUtilsTest {
	private final SystemUtils su = SystemUtils.instance();

	@Test
	public void jvmProcessAndHostFacts() throws Exception {
		assertEquals(System.getProperty("java.version"), su.getJvmVersion());
		assertTrue(su.getPid() > 0);
		// Only the pid followed by '@' at the start of the JVM name is checked.
		assertTrue(su.getJvmName().startsWith(su.getPid() + "@"));
		assertFalse(su.getHostName().isEmpty());
		assertFalse(su.getHostAddress().isEmpty());
		long start = System.currentTimeMillis();
		su.sleep(20);
		assertTrue(System.currentTimeMillis() - start >= 20);
	}

	@Test
	public void majorVersionMatchesSpecification() throws Exception {
		String spec = System.getProperty("java.specification.version");
		// Before Java 9 the specification version reads like 1.8, so the major version is the part
		// after "1.".
		int expected = Integer.parseInt(spec.startsWith("1.") ? spec.substring(2) : spec);
		assertEquals(expected, su.getJvmMajorVersion());
	}

	@Test
	public void stackTracesAsText() {
		StackTraceElement[] elems = new StackTraceElement[4];
		for (int ix = 0; ix < elems.length; ix++) {
			elems[ix] = new StackTraceElement("a.B", "m" + ix, "B.java", ix);
		}
		assertEquals("a.B.m0(B.java:0)<-a.B.m1(B.java:1)<-a.B.m2(B.java:2)<-a.B.m3(B.java:3)",
				su.getAllStackTrace(new StringBuilder(), elems, STACK_TRACE_TYPE.SINGLE_LINE));
		// The leading argument 2 skips the first two elements, leaving m2 and m3 joined by a
		// newline.
		assertEquals("a.B.m2(B.java:2)\na.B.m3(B.java:3)",
				su.getAllStackTrace(2, new StringBuilder(), elems, STACK_TRACE_TYPE.MULTI_LINE));
		// Here three elements print, joined by the given '|', and "..." stands in place of the
		// rest.
		assertEquals("a.B.m0(B.java:0)|a.B.m1(B.java:1)|a.B.m2(B.java:2)|...",
				su.getStackTrace(0, new StringBuilder(), elems, STACK_TRACE_TYPE.SINGLE_LINE, 1, "|"));
		// The no-argument form captures the current thread's stack, which includes this test
		// method.
		assertTrue(su.getStackTrace().contains("stackTracesAsText"));
		assertTrue(su.getStackTraceMultiLine().contains("\n"));
	}

	@Test
	public void nullElementsGiveNull() {
		// A null array yields the text "null", not an exception.
		assertEquals("null", su.getAllStackTrace(new StringBuilder(), null, STACK_TRACE_TYPE.SINGLE_LINE));
	}
}
