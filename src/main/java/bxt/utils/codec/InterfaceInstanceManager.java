/*
 * Looks up classes by qualified name and creates instances of them.
 */
package bxt.utils.codec;

public interface InterfaceInstanceManager {
	Class<?> getClass(String classQn) throws ClassNotFoundException;
	Object getInstance(String classQn) throws InstantiationException, IllegalAccessException, ClassNotFoundException;
}
