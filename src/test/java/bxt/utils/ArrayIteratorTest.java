/*
 * Tests ArrayIterator: elements come back in array order, hasNext turns false after the last one,
 * and a null array behaves as empty.
 */
package bxt.utils;

import static org.junit.Assert.*;

import java.util.NoSuchElementException;

import org.junit.Test;

public class ArrayIteratorTest {

	@Test
	public void iteratesInOrder() {
		ArrayIterator<String> it = new ArrayIterator<>(new String[] { "a", "b" });
		assertEquals("a", it.next());
		assertTrue(it.hasNext());
		assertEquals("b", it.next());
		assertFalse(it.hasNext());
	}

	@Test
	public void nullArrayIsEmptyAndNextPastEndThrows() {
		// A null array must not fail at construction, but next on it must throw
		// NoSuchElementException, as next past the end does.
		ArrayIterator<String> empty = new ArrayIterator<>(null);
		assertFalse(empty.hasNext());
		try {
			empty.next();
			fail();
		} catch (NoSuchElementException e) {
		}
		ArrayIterator<String> it = new ArrayIterator<>(new String[] { "a" });
		it.next();
		try {
			it.next();
			fail();
		} catch (NoSuchElementException e) {
		}
	}
}
