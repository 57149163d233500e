/*
 * Yields an array's elements in index order and treats a null array as empty. Once the end is
 * passed, next throws NoSuchElementException, and remove is never supported.
 */
package bxt.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator<K> implements Iterator<K> {

	protected final K[] objs;
	protected int index = 0 ;

	public ArrayIterator(K[] objs) {
		this.objs = objs;
	}

	@Override
	public boolean hasNext() {
		if (null == objs) { return false; }
		return index < objs.length;
	}

	@Override
	public K next() {
		if (null == objs) { throw new NoSuchElementException(); }
		if (objs.length <= index) { throw new NoSuchElementException(); }
		return objs[index++];
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
