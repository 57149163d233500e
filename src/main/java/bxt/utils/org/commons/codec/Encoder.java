/*
 * Encodes an arbitrary object and reports failure as EncoderException.
 */
package bxt.utils.org.commons.codec;

public interface Encoder {
	Object encode(Object source) throws EncoderException;
}
