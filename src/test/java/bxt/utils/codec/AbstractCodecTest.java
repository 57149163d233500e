/*
 * Tests AbstractCodec and its handler chain using two small handlers: text to UTF-8 bytes, and
 * bytes to hex. The codec encodes with the first handler it is given and decodes with the second.
 * The test also checks the class loading done by a handler's instance manager.
 */
package bxt.utils.codec;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;

import bxt.utils.ByteUtils;

public class AbstractCodecTest {

	// A caller's handlers: text to UTF-8 bytes, and bytes to hex.
	static class TextToBytes extends AbstractCodecHandler<String, byte[]> {
		@Override
		public byte[] convert(String from) {
			return from.getBytes(StandardCharsets.UTF_8);
		}
	}

	static class BytesToHex extends AbstractCodecHandler<byte[], String> {
		@Override
		public String convert(byte[] from) {
			return ByteUtils.instance().byte2hex(from);
		}
	}

	@Test
	public void codecRunsItsHandlers() throws Exception {
		// The first handler serves encode and the second serves decode.
		AbstractCodec<String, byte[]> codec = new AbstractCodec<>(new TextToBytes(), new BytesToHex());
		assertArrayEquals(new byte[] { 'h', 'i' }, codec.encode("hi"));
		assertEquals("01ff", codec.decode(new byte[] { 1, -1 }));
	}

	@Test
	public void chainRunsInOrder() throws Exception {
		// addHandle returns the head, so calls chain; convertRear starts at the added handlers
		// rather than the head, so "hi" becomes bytes 68 69 and then "6869".
		AbstractCodecHandler<String, String> head = new BytesToHex().addHandle(new TextToBytes()).addHandle(new BytesToHex());
		assertEquals("6869", head.convertRear("hi"));
	}

	@Test
	public void instanceManagerLoadsClassesByName() throws Exception {
		// A handler's manager loads a class by name or creates an instance of it; an unknown name
		// throws ClassNotFoundException.
		InterfaceInstanceManager manager = new TextToBytes().getInstanceManager();
		assertEquals(StringBuilder.class, manager.getClass("java.lang.StringBuilder"));
		assertTrue(manager.getInstance("java.util.ArrayList") instanceof ArrayList);
		try {
			manager.getClass("no.such.Clazz");
			fail();
		} catch (ClassNotFoundException e) {
		}
	}
}
