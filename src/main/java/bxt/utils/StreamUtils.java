/*
 * Converts objects to bytes and back with Java serialization, and drains input streams into byte
 * arrays. Streams these methods open are closed in finally blocks through CloseableUtils.tryClose,
 * and close reports a failure as false instead of throwing.
 */
package bxt.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class StreamUtils {
	private static final StreamUtils instance = new StreamUtils();

	private StreamUtils() {
	}

	public static StreamUtils instance () {
		return instance;
	}

	public boolean close(final Closeable c) {
		try {
			c.close();
			return true;
		} catch (Exception e) {
			// Any exception, including a NullPointerException from a null argument, becomes false.
			return false;
		}
	}

	public static byte[] convObject2Bytes(Object obj) throws IOException {
		byte[] result = null;

		ByteArrayOutputStream byteArrayOutputStream = null;
		ObjectOutputStream objectOutputStream = null;
		try {
			byteArrayOutputStream = new ByteArrayOutputStream();
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(obj);
			result = byteArrayOutputStream.toByteArray();
		} finally {
			CloseableUtils.instance().tryClose(byteArrayOutputStream);
			CloseableUtils.instance().tryClose(objectOutputStream);
		}
		return result;
	}

	public static Object convBytes2Object(byte[] data) throws IOException, ClassNotFoundException {
		ByteArrayInputStream inputStream = null;
		try {
			inputStream = new ByteArrayInputStream(data);
		} finally {
			// Closing a ByteArrayInputStream has no effect, so the stream can still be read when
			// it is passed to the InputStream overload afterwards.
			CloseableUtils.instance().tryClose(inputStream);
		}
		return convBytes2Object(inputStream);
	}

	public static Object convBytes2Object(InputStream inputStream) throws IOException, ClassNotFoundException {
		Object result = null;

		ObjectInputStream objectInputStream = null;
		try {
			objectInputStream = new ObjectInputStream(inputStream);
			result = objectInputStream.readObject();
		} finally {
			CloseableUtils.instance().tryClose(objectInputStream);
		}
		return result;
	}

	public static byte[] getBytes(InputStream stream) throws IOException {
		// Reads in 4096-byte chunks until read returns -1; the passed stream is left open for the
		// caller, and an empty stream yields an empty array.
		byte[] buf = new byte[4096];
		byte[] result = null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int len = 0;
			while (true) {
				len = stream.read(buf);
				if (len < 0) {
					break;
				}
				byteArrayOutputStream.write(buf, 0, len);
			}
			result = byteArrayOutputStream.toByteArray();
		} finally {
			CloseableUtils.instance().tryClose(byteArrayOutputStream);
		}
		return result;
	}
}
