/*
 * Decodes an arbitrary object and reports failure as DecoderException.
 */
package bxt.utils.org.commons.codec;

public interface Decoder {
	Object decode(Object source) throws DecoderException;
}
