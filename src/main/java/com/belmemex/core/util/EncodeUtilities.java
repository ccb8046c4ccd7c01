package com.belmemex.core.util;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class EncodeUtilities {

	/**
	 * The instance holds no state; the static methods only delegate to it.
	 */
	private static final EncodeUtilities instance = new EncodeUtilities();

	/**
	 * <p>
	 * Encoding a string.
	 * </p>
	 * 
	 * @param value
	 *            - string to encode
	 * @return encoded string
	 */
	public static String encode(final String value) {
		return instance.encodeValue(value);
	}

	/**
	 * <p>
	 * Decoding a string.
	 * </p>
	 * 
	 * @param value
	 *            - string to decode
	 * @return decoded string
	 */
	public static String decode(final String value) {
		return instance.decodeValue(value);
	}

	/**
	 * <p>
	 * Encoding a string.
	 * </p>
	 * 
	 * @param value
	 *            - string to encode
	 * @return encoded string
	 */
	public String encodeValue(final String value) {
		final BASE64Encoder encoder = new BASE64Encoder();
		
		// getBytes uses the platform default charset, so non-ASCII text only round-trips if
		// decodeValue runs under the same default.
		return encoder.encode(value.getBytes());
	}

	/**
	 * <p>
	 * Decoding a string.
	 * </p>
	 * 
	 * @param value
	 *            - string to decode
	 * @return decoded string
	 */
	public String decodeValue(final String value) {
		
		final BASE64Decoder decoder = new BASE64Decoder();
		byte[] bytes = (byte[]) null;
		try {
			bytes = decoder.decodeBuffer(value);
			
		} catch (Exception e) {
			// The cause is not attached; callers see only this message.
			throw new IllegalStateException("decoding was not possible!");
		}

		return new String(bytes);
	}
}
