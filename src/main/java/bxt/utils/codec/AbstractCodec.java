/*
 * Pairs an encoder handler with a decoder handler. encode runs the input through the encoder's
 * convert and decode through the decoder's. Both casts are unchecked, so a type mismatch shows up
 * as ClassCastException at the caller.
 */
package bxt.utils.codec;

public class AbstractCodec<F,T> {
	private final AbstractCodecHandler encoder;
	private final AbstractCodecHandler decoder;

	public AbstractCodec(AbstractCodecHandler encoder,AbstractCodecHandler decoder) {
		super();
		this.encoder=encoder;
		this.decoder=decoder;
	}

	public T encode(F from) throws Exception {
		return (T)encoder.convert(from);
	}

	public F decode(T to) throws Exception {
		return (F)getDecoder().convert(to);
	}

	public AbstractCodecHandler getEncoder() {
		return this.encoder;
	}

	public AbstractCodecHandler getDecoder() {
		return this.decoder;
	}
}
