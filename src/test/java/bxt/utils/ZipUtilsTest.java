/*
 * Tests ZipUtils: a serialized map zips and unzips back to an equal map, and the zip is smaller
 * than plain serialization. The bytes must also form a zip archive that ZipFile can read, with an
 * entry named after ZipUtils. compressRate is checked last.
 */
package bxt.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Test;

public class ZipUtilsTest {

	@Test
	public void zipsAnObjectAndBack() throws Exception {
		Map<String, String> map = new HashMap<>();
		// A hundred near-identical entries make the serialized form repetitive, so compression
		// must shrink it.
		for (int ix = 0; ix < 100; ix++) {
			map.put("key" + ix, "value");
		}
		byte[] zipped = ZipUtils.instance().zip(map);
		assertEquals(map, ZipUtils.instance().unzip2Object(zipped));
		assertTrue(zipped.length < StreamUtils.convObject2Bytes(map).length);
		// A finished archive has the central directory that ZipFile reads.
		File file = File.createTempFile("zipped", ".zip");
		file.deleteOnExit();
		Files.write(file.toPath(), zipped);
		try (ZipFile zipFile = new ZipFile(file)) {
			assertNotNull(zipFile.getEntry(ZipUtils.class.getName()));
		}
		// compressRate(25, 100) is expected to be 75.0, the percentage saved.
		assertEquals(75.0, ZipUtils.instance().compressRate(25, 100), 0.0);
	}
}
