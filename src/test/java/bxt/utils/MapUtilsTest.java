/*
 * Tests MapUtils building maps from key-value rows, cloning maps with LinkedHashMap order kept,
 * copying entries from one map into another, and comparing maps by content, including null values
 * and null maps.
 */
package bxt.utils;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MapUtilsTest {
	private final MapUtils mu = MapUtils.instance();

	@Test
	public void buildsCopiesAndComparesMaps() {
		// Each inner array is one {key, value} row.
		Map<String, Integer> map = mu.convert(new Object[][] { { "a", 1 }, { "b", 2 } });
		assertEquals(Integer.valueOf(2), map.get("b"));
		assertEquals(2, map.size());
		Map<String, Integer> ordered = new LinkedHashMap<>();
		ordered.put("z", 1);
		ordered.put("a", 2);
		assertEquals(Arrays.asList("z", "a"), new ArrayList<>(mu.cloneLinkedHashMap(ordered).keySet()));
		Map<String, Integer> clone = mu.cloneHashMap(map);
		assertNotSame(map, clone);
		assertTrue(mu.equals(map, clone));
		// copy puts the second map's entries into the first, so clone grows from two entries to
		// three.
		mu.copy(clone, mu.convert(new Object[][] { { "z", 1 } }));
		assertEquals(Integer.valueOf(1), clone.get("z"));
		assertEquals(3, clone.size());
		assertFalse(mu.equals(map, clone));
		clone = mu.cloneHashMap(map);
		clone.put("b", 3);
		assertFalse(mu.equals(map, clone));
	}

	@Test
	public void nullValuesAndNullMaps() {
		Map<String, Integer> nulls = new HashMap<>();
		nulls.put("a", null);
		// A key mapped to null equals only the same key mapped to null, in either argument order.
		assertTrue(mu.equals(nulls, mu.cloneHashMap(nulls)));
		assertFalse(mu.equals(nulls, mu.convert(new Object[][] { { "a", 1 } })));
		assertFalse(mu.equals(mu.convert(new Object[][] { { "a", 1 } }), nulls));
		assertTrue(mu.equals(null, null));
		assertFalse(mu.equals(nulls, null));
		assertFalse(mu.equals(null, nulls));
		// A null row array gives an empty map, and copy with either map null leaves nulls
		// unchanged.
		assertTrue(mu.convert(null).isEmpty());
		mu.copy(null, nulls);
		mu.copy(nulls, null);
		assertEquals(1, nulls.size());
	}
}
