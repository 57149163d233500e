/*
 * Tests ClassUtils: its tables linking Java type names, JVM descriptors and classes, the
 * primitive-name check, reading the class-file version, turning access flags into text, and
 * building class names from file paths and jar entries.
 */
package bxt.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.util.jar.JarEntry;

import org.junit.Test;

public class ClassUtilsTest {
	private final ClassUtils cu = ClassUtils.instance();

	@Test
	public void tablesAndClassVersion() throws Exception {
		assertEquals("I", ClassUtils.NAME2DESC.get("int"));
		assertEquals("long", ClassUtils.DESC2NAME.get("J"));
		assertEquals(boolean.class, ClassUtils.DESC2CLASS.get("Z"));
		assertEquals(Integer.class, ClassUtils.DESC2WRAPPER.get("I"));
		assertEquals("double", ClassUtils.DESC2PRIMNAME.get("D"));
		assertEquals(char.class, ClassUtils.NAME2PRIMTYPE.get("char"));
		assertTrue(ClassUtils.PRIMITIVES.contains("B"));
		// PRIMITIVES also holds descriptor letters as Integer character codes, so the number for
		// 'B' is found too.
		assertTrue(ClassUtils.PRIMITIVES.contains(Integer.valueOf('B')));
		assertTrue(cu.isPrimitiveClassNm("int"));
		// void is not counted as a primitive name.
		assertFalse(cu.isPrimitiveClassNm("void"));
		assertFalse(cu.isPrimitiveClassNm("java.lang.String"));
		assertNotNull(cu.getDefaultClassLoader());
		try (InputStream in = ClassUtils.class.getResourceAsStream("ClassUtils.class")) {
			// Expects ClassUtils compiled to class-file major version 52, the version of Java 8.
			assertEquals(52, cu.getClassVersion(StreamUtils.getBytes(in)));
		}
	}

	@Test
	public void accessFlagsAsText() {
		// Flags print in a fixed order, each followed by '|': 0x0411 is PUBLIC 0x0001, FINAL
		// 0x0010 and ABSTRACT 0x0400.
		assertEquals("PUBLIC|FINAL|ABSTRACT|", cu.getClassAccessFlag(0x0411));
		assertEquals("PRIVATE|STATIC|FINAL|", cu.getFieldAccessFlag(0x001a));
		assertEquals("PROTECTED|NATIVE|STRIC|", cu.getMethodAccessFlag(0x0904));
		assertEquals("PRIVATE|STATIC|INTERFACE|ENUM|", cu.getInnerClassAccessFlag(0x420a));
	}

	@Test
	public void sharedBitsReadByWhereTheFlagIs() {
		// A bit's name depends on where it appears: 0x0020 is SUPER on a class but SYNCHRONIZED on
		// a method, and 0x0040 and 0x0080 are VOLATILE and TRANSIENT on a field but BRIDGE and
		// VARARGS on a method.
		assertEquals("SUPER|", cu.getClassAccessFlag(0x0020));
		assertEquals("SYNCHRONIZED|", cu.getMethodAccessFlag(0x0020));
		assertEquals("VOLATILE|TRANSIENT|", cu.getFieldAccessFlag(0x00c0));
		assertEquals("BRIDGE|VARARGS|", cu.getMethodAccessFlag(0x00c0));
	}

	@Test
	public void classNamesFromFileAndJarEntry() {
		String sep = File.separator;
		assertEquals("bxt.utils.ClassUtils", cu.getClassNameFromFile("bxt" + sep + "utils" + sep + "ClassUtils.class"));
		// The expected value depends on the platform; where the file separator is '/', it becomes
		// lib.jar@.a.B.
		assertEquals("lib.jar@.a/B".replace(sep, "."), cu.getClassNameFromJarFile("lib.jar", new JarEntry("a/B.class")));
	}
}
