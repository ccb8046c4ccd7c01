package com.belmemex.core.util;

import java.util.Base64;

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
		final Base64.Encoder encoder = Base64.getEncoder();
		
		// getBytes uses the platform default charset, so non-ASCII text only round-trips if
		// decodeValue runs under the same default.
		return encoder.encodeToString(value.getBytes());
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
		
		// the MIME decoder also reads Base64 that is broken into lines
		final Base64.Decoder decoder = Base64.getMimeDecoder();
		byte[] bytes = null;
		try {
			bytes = decoder.decode(value);
			
		} catch (Exception e) {
			// The cause is not attached; callers see only this message.
			throw new IllegalStateException("decoding was not possible!");
		}

		return new String(bytes);
	}
}
