/*
 * Tests NameUtils conversions between Java names, bytecode internal names and type descriptors,
 * and the names it builds for accessors, method keys and test units.
 */
package bxt.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class NameUtilsTest {
	private final NameUtils nu = NameUtils.instance();

	@Test
	public void accessorClassAndMethodNames() {
		assertEquals("getName", nu.getGetMethodNm("name"));
		assertEquals("setName", nu.getSetMethodNm("name"));
		assertEquals("isName", nu.getIsMethodNm("name"));
		// getFieldNm strips a get, set or is prefix and keeps the capital letter that follows.
		assertEquals("Name", nu.getFieldNm("getName"));
		assertEquals("Name", nu.getFieldNm("setName"));
		assertEquals("Name", nu.getFieldNm("isName"));
		assertEquals("a.b.C", nu.getClassQn("a/b/C"));
		assertEquals("a/b/C", nu.getClassNm("a.b.C"));
		// Slashes become dots and the return type after ')' is dropped, so (I[J)V leaves (I[J).
		assertEquals("a.B(I[J)", nu.getMethodSg("a/B", "(I[J)V"));
		assertEquals("a.B@m(I)", nu.getMethodKey("a.B", "m(I)"));
		assertEquals("Ljava/lang/String;", nu.getReturnDc("(I)Ljava/lang/String;"));
		assertEquals("B@m", nu.createTestUnitName("a.B", "m"));
		// The package is dropped from the class part, whether the class and method come separately
		// or joined by '@'.
		assertEquals("B@m(I)", nu.createTestUnitName("a.B@m(I)"));
	}

	@Test
	public void fieldNameOfNonAccessorIsNull() {
		// A name without an accessor prefix gives null.
		assertNull(nu.getFieldNm("toString"));
	}

	@Test
	public void typeDescriptorsAndArrayDimensions() {
		assertEquals("Ljava/lang/String;", nu.getTypeIdFromClassQn("java.lang.String"));
		assertEquals("java.lang.String", nu.getClassQnFromTypeId("[[Ljava/lang/String;"));
		// The dimension is the count of leading '[' characters, here two.
		assertEquals(2, nu.getDimFromTypeId("[[Ljava/lang/String;"));
		assertEquals("[[", nu.getArrayCharacters("[[I"));
		assertEquals("I", nu.removeArrayCharacter("[[I"));
		assertEquals(3, nu.getDimFromArrayCharacters("[[["));
	}

	@Test
	public void primitiveAgainstObjectNames() {
		assertEquals("I", nu.getTypeIdFromClassQn("int"));
		assertEquals("Z", nu.getTypeIdFromClassQn("boolean"));
		// Only primitive names such as int and boolean map to a one-letter descriptor; void, and a
		// package that merely starts with int, get the L...; form.
		assertEquals("Lvoid;", nu.getTypeIdFromClassQn("void"));
		assertEquals("Lint/Foo;", nu.getTypeIdFromClassQn("int.Foo"));
		assertEquals("Logger", nu.getClassQnFromTypeId("[LLogger;"));
		assertEquals("I", nu.getClassQnFromTypeId("[I"));
	}
}
