/*
 * Checked exception for encoding failures, with a message and an optional underlying cause.
 */
package bxt.utils.org.commons.codec;

public class EncoderException extends Exception {
	private static final long serialVersionUID = 1L;

	public EncoderException(String message) {
		super(message);
	}

	public EncoderException(String message, Throwable cause) {
		super(message, cause);
	}
}
