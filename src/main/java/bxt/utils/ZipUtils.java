/*
 * Converts an object to bytes with Java serialization, then stores those bytes as the single entry
 * of an in-memory zip archive. unzip2Object reverses this by reading the first entry and
 * deserializing it. compressRate reports the percentage saved.
 */
package bxt.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	private static final ZipUtils instance=new ZipUtils();

	private ZipUtils() {
	}

	public static ZipUtils instance(){
		return instance;
	}

	/**
	 * 压缩率(相对)， normalLength = 100% 时 返回压缩的百分比
	 */
	public double compressRate(double compressLength,double normalLength) {
		// For example, 25 compressed out of 100 gives 75.0. A normalLength of 0 gives NaN or
		// infinity rather than an exception.
		return (normalLength-compressLength)*100.00/normalLength;
	}

	/**
	 * zip对象
	 */
	public byte[] zip(Object object) throws IOException{
		ByteArrayOutputStream comp = new ByteArrayOutputStream(1024);
		ObjectOutputStream oos = new ObjectOutputStream(comp);
		oos.writeObject(object);
		// Closing flushes the serialized bytes into comp before they are copied into the zip
		// entry.
		oos.close();
		comp.close();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
		ZipOutputStream zos = new ZipOutputStream(buffer);
		ZipEntry ze = new ZipEntry(ZipUtils.class.getName());
		zos.putNextEntry(ze);
		zos.write(comp.toByteArray());
		zos.closeEntry();
		zos.close();
		buffer.close();
		return buffer.toByteArray();
	}

	/**
	 * 解压缩为对象
	 */
	public Object unzip2Object(byte[] compressedData) throws IOException, ClassNotFoundException{
		ByteArrayInputStream buffer= new ByteArrayInputStream(compressedData);
		ZipInputStream zis = new ZipInputStream(buffer);
		ZipEntry ze = zis.getNextEntry();
		// Data with no zip entry yields null; only the first entry is ever read.
		if (ze != null)
		{
			ObjectInputStream ois = new ObjectInputStream(zis);
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		}
		zis.close();
		return null;
	}
}
