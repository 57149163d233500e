/*
 * Tests StreamUtils: Java serialization round trips through a byte array and through a stream,
 * reading a whole stream into bytes, and close reporting success.
 */
package bxt.utils;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StreamUtilsTest {

	@Test
	public void serializesObjectsAndReadsStreams() throws Exception {
		List<String> list = new ArrayList<>(Arrays.asList("a", "b"));
		byte[] bytes = StreamUtils.convObject2Bytes(list);
		assertEquals(list, StreamUtils.convBytes2Object(bytes));
		assertEquals(list, StreamUtils.convBytes2Object(new ByteArrayInputStream(bytes)));
		byte[] big = new byte[10000];
		// A non-zero last byte in 10000 shows the whole stream is read, up to its final byte.
		big[9999] = 9;
		ByteArrayInputStream in = new ByteArrayInputStream(big);
		assertArrayEquals(big, StreamUtils.getBytes(in));
		assertTrue(StreamUtils.instance().close(in));
	}

	@Test
	public void closeOfNullIsFalse() {
		// close returns false for null instead of throwing.
		assertFalse(StreamUtils.instance().close(null));
	}
}
