/*
 * Decoder specialised to turn one byte array into another byte array.
 */
package bxt.utils.org.commons.codec;

public interface BinaryDecoder extends Decoder {
	byte[] decode(byte[] source) throws DecoderException;
}
