/*
 * One conversion step from F to T; it may throw any exception.
 */
package bxt.utils.codec;

public interface InterfactCodecHandler<F,T> {
	T convert(F from) throws Exception;
}
