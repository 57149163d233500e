package bxt.utils;

public class ObjectUtils {
	private static final ObjectUtils instance = new ObjectUtils();

	private ObjectUtils() {
	}

	public static ObjectUtils instance() {
		return instance;
	}

	//true when both are null or o1.equals(o2); false when only one is null.
	public boolean equals(Object o1, Object o2) {
		if (null == o1) { return null == o2; }
		// o1's equals decides the result, so the argument order can matter.
		return o1.equals(o2);
	}
}
