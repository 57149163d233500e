/*
 * Checked exception for decoding failures, with a message and an optional underlying cause.
 */
package bxt.utils.org.commons.codec;

public class DecoderException extends Exception {
	private static final long serialVersionUID = 1L;

	public DecoderException(String message) {
		super(message);
	}

	public DecoderException(String message, Throwable cause) {
		super(message, cause);
	}
}
