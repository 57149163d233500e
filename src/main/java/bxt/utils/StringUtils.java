package bxt.utils;

public class StringUtils {
	private static final StringUtils instance = new StringUtils();

	private StringUtils() {
	}

	public static StringUtils instance() {
		return instance;
	}

	//pads value with '0' on its left up to length; a longer value comes back as it is.
	public String leftPadZero(String value, int length) {
		// A null value throws NullPointerException at value.length().
		StringBuilder sb = new StringBuilder();
		// Adds length minus value.length() zeros; for example "42" with length 5 gives "00042".
		for (int ix = value.length(); ix < length; ix++) {
			sb.append('0');
		}
		return sb.append(value).toString();
	}

	public String leftPadZero(long value, int length) {
		return leftPadZero(Long.toString(value), length);
	}
}
