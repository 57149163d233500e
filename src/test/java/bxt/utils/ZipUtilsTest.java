package bxt.utils;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ZipUtilsTest {

	@Test
	public void zipsAnObjectAndBack() throws Exception {
		Map<String, String> map = new HashMap<>();
		for (int ix = 0; ix < 100; ix++) {
			map.put("key" + ix, "value");
		}
		byte[] zipped = ZipUtils.instance().zip(map);
		assertEquals(map, ZipUtils.instance().unzip2Object(zipped));
		assertTrue(zipped.length < StreamUtils.convObject2Bytes(map).length);
		assertEquals(75.0, ZipUtils.instance().compressRate(25, 100), 0.0);
	}
}
