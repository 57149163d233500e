package bxt.utils;

import java.io.Closeable;

public class CloseableUtils {
	private static final CloseableUtils instance = new CloseableUtils();

	private CloseableUtils() {
	}

	/**
	 * The constructor is private, so this is the only instance.
	 */
	public static CloseableUtils instance() {
		return instance;
	}

	//closes c; a null c or an exception from close is ignored.
	public void tryClose(Closeable c) {
		if (null == c) { return; }
		// Catching Exception also swallows runtime exceptions thrown by close.
		try {
			c.close();
		} catch (Exception e) {// not handling anything.
		}
	}
}
