/*
 * Tests how ByteUtils converts between numbers, bytes and hex text, slices and compares arrays,
 * and formats hex dumps. Numbers are read and written big-endian, and narrower outputs keep only
 * the low-order bytes.
 */
package bxt.utils;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class ByteUtilsTest {
	private final ByteUtils bu = ByteUtils.instance();

	@Test
	public void numbersToAndFromBigEndianBytes() throws IOException {
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, bu.intTo4byte(0x01020304));
		// intTo3byte drops the top byte, so 0x7f010203 gives 01 02 03; intTo2byte likewise keeps
		// only 0x2345 of 0x12345.
		assertArrayEquals(new byte[] { 1, 2, 3 }, bu.intTo3byte(0x7f010203));
		assertArrayEquals(new byte[] { 0x23, 0x45 }, bu.intTo2byte(0x12345));
		assertEquals(0x01020304, bu.byteToInt(new byte[] { 1, 2, 3, 4 }));
		// Bytes are read unsigned: (byte) -1 gives 255, and {-1, 1} gives 0xff01.
		assertEquals(255, bu.byte2int((byte) -1));
		assertEquals(0xff01, bu.byte2int(new byte[] { -1, 1 }));
		assertEquals(0x0102030405L, bu.byte2long(new byte[] { 1, 2, 3, 4, 5 }));
		assertArrayEquals(new byte[] { 0, -1 }, bu.int2byte(255));
		assertArrayEquals(new byte[] { 0, 0, 0, 1 }, bu.long2byte(1L, 4));
		// With no length given, 0x100000000 is expected as five bytes, the fewest that hold it.
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 0 }, bu.long2byte(0x100000000L));
	}

	@Test(expected = IOException.class)
	public void long2byteTooShortThrows() throws IOException {
		// 0x10000 needs three bytes and two are asked for, so IOException is expected.
		bu.long2byte(0x10000L, 2);
	}

	@Test
	public void bytesToAndFromHex() throws IOException {
		assertEquals("01ff", bu.byte2hex(new byte[] { 1, -1 }));
		assertEquals("01 ff ", bu.byte2hexWithSpace(new byte[] { 1, -1 }));
		// byte2hexOne writes each byte without its leading zero, so 05 ff becomes 5ff.
		assertEquals("5ff", bu.byte2hexOne(new byte[] { 5, -1 }));
		assertArrayEquals(new byte[] { 1, -1 }, bu.hex2byte("01ff"));
		assertEquals("ff", bu.int2hex(255));
		assertEquals("100000000", bu.long2hex(0x100000000L));
		assertEquals(0x100000000L, bu.hex2long("100000000"));
		// A null array gives an empty string, not an exception.
		assertEquals("", bu.byte2hex(null));
	}

	@Test
	public void bytePieces() throws IOException {
		assertArrayEquals(new byte[] { 7, 7, 7 }, bu.getNewBytes((byte) 7, 3));
		assertArrayEquals(new byte[] { 1, 2, 3 }, bu.concatByte(new byte[] { 1 }, new byte[] { 2, 3 }));
		// subByte takes an offset and then a length: two bytes starting at index 1.
		assertArrayEquals(new byte[] { 2, 3 }, bu.subByte(new byte[] { 1, 2, 3, 4 }, 1, 2));
		assertTrue(bu.bytesCompare(new byte[] { 1, 2 }, new byte[] { 1, 2 }));
		assertFalse(bu.bytesCompare(new byte[] { 1, 2 }, new byte[] { 1, 3 }));
		assertFalse(bu.bytesCompare(new byte[] { 1 }, new byte[] { 1, 2 }));
		assertEquals("00042", new String(bu.getByteFromIntLeftPadZero(42, 5, "ascii"), "ascii"));
	}

	@Test
	public void bytePiecesOutOfRangeThrow() throws IOException {
		try {
			// Offset 2 plus length 2 runs past a three-byte array, so IOException is expected.
			bu.subByte(new byte[] { 1, 2, 3 }, 2, 2);
			fail();
		} catch (IOException e) {
		}
		try {
			// 123456 has six digits and cannot fit a width of 5.
			bu.getByteFromIntLeftPadZero(123456, 5, "ascii");
			fail();
		} catch (IndexOutOfBoundsException e) {
		}
	}

	@Test
	public void printHexWithShortLastRow() throws IOException {
		byte[] bytes = new byte[20];
		for (int ix = 0; ix < bytes.length; ix++) {
			bytes[ix] = (byte) ('A' + ix);
		}
		// Each row starts with its offset as eight decimal digits and holds 16 bytes, so the
		// second row starts at 16.
		String row1 = "00000000| 41 42 43 44 45 46 47 48 49 4a 4b 4c 4d 4e 4f 50";
		String row2 = "00000016| 51 52 53 54";
		assertEquals(row1 + "\n" + row2 + "\n", bu.printHex(bytes));
		// With a charset, the short last row is padded over the missing bytes so its bracketed
		// text lines up with the full row's.
		String pad = "                                    ";
		assertEquals(row1 + " [ABCDEFGHIJKLMNOP]\n" + row2 + pad + " [QRST]\n", bu.printHex(bytes, "US-ASCII"));
		// Four bytes per row over six bytes gives two rows, each under a line of column indexes,
		// with no offset and no text column.
		assertEquals("0  1  2  3  \n41 42 43 44\n0  1  \n45 46\n",
				bu.printHex(bu.subByte(bytes, 0, 6), 4, false, true, 1, false, "US-ASCII"));
	}
}
