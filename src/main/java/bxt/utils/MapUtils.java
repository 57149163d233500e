package bxt.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {
	/**
	 * Shared stateless instance reached through instance().
	 */
	private static final MapUtils instance = new MapUtils();

	private MapUtils() {
	}

	public static MapUtils instance () {
		return instance;
	}

	/**
	 * {{key1, value1}, {key2, value2}, {key3, value3},...} 형식으로 된 2차 배열을 Map으로 변환하여 리턴한다.
	 * 
	 * @param args
	 * @return
	 */
	public <K,V> Map<K,V> convert(final Object [][] args) {
		Map<K,V> ret = new HashMap<K,V>();
		if (null != args) {
			for (Object [] mapping : args) {
				// Unchecked casts. A wrong element type fails only when the caller reads the
				// value.
				@SuppressWarnings("unchecked")
				K key = (K)mapping[0];
				@SuppressWarnings("unchecked")
				V val = (V)mapping[1];
				ret.put(key, val);
			}
		}
		return ret;
	}

	/**
	 * source map을 복사하여 새로운 HashMap을 생성하여 반환한다.(put the mapping into a new HashMap)
	 *
	 */
	public <K,V> Map<K,V> cloneHashMap(final Map<K,V> src) {
		Map<K,V> trg = new HashMap<K,V>();
		for (Map.Entry<K,V> entry : src.entrySet()) {
			trg.put(entry.getKey(), entry.getValue());
		}
		return trg;
	}

	/**
	 * source map을 복사하여 새로운 LinkedHashMap을 생성하여 반환한다.(put the mapping into a new LinkedHashMap)
	 *
	 */
	public <K,V> Map<K,V> cloneLinkedHashMap(final Map<K,V> src) {
		Map<K,V> trg = new LinkedHashMap<K,V>();
		for (Map.Entry<K,V> entry : src.entrySet()) {
			trg.put(entry.getKey(), entry.getValue());
		}
		return trg;
	}

	/**
	 * destination map 에 source map의 매핑을 추가한다.
	 * 
	 * @param dest map
	 * @param src map
	 */
	public <K, V> void copy(Map<K, V> dest, Map<? extends K, ? extends V> src) {
		// Does nothing when either map is null.
		if (null != dest && null != src) {
			dest.putAll(src);
		}
	}

	/**
	 * Compares values through ObjectUtils for each key of map1. Two null references are equal, and
	 * one null is not.
	 */
	public boolean equals(final Map<?,?> map1, final Map<?,?> map2) {
		if (map1 == map2) return true;

		if (null != map1 && null != map2) {
			if (map1.size() != map2.size()) return false;

			for (Object key : map1.keySet()) {
				Object value1 = map1.get(key);
				// get returns null for both a missing key and a null value, so a missing key in
				// map2 is equal to a null value in map1.
				Object value2 = map2.get(key);
				if (! ObjectUtils.instance().equals(value1, value2)) return false;
			}
			return true;
		}

		return false;
	}
}
