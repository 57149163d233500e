/*
 * Loads a class by qualified name through the current thread's context class loader, and creates
 * instances with its no-argument constructor.
 */
package bxt.utils.codec;

public class DefaultInstanceManager implements InterfaceInstanceManager {

	@Override
	public Class<?> getClass(String classQn) throws ClassNotFoundException {
		return (Thread.currentThread().getContextClassLoader().loadClass(classQn));
	}

	@Override
	public Object getInstance(String classQn) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
		return getClass(classQn).newInstance();
	}
}
