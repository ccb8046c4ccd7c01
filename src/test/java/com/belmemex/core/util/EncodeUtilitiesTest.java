/*
 * Checks Base64 round trips of short and long text, that decodeValue accepts text broken into
 * 76-character lines, and that malformed text raises IllegalStateException.
 */
package com.belmemex.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Base64 text of a string and back.
 */
public class EncodeUtilitiesTest {

    @Test
    public void encodesAndDecodes() {
        assertEquals("aGVsbG8gd29ybGQ=", EncodeUtilities.encode("hello world"));
        assertEquals("hello world", EncodeUtilities.decode("aGVsbG8gd29ybGQ="));

        StringBuffer text = new StringBuffer();
        // Thirty entries make 230 characters of text, which encode to more than 152 characters, so
        // the split below yields three parts.
        for (int i = 0; i < 30; i++) {
            text.append("line ").append(i).append(';');
        }
        String encoded = EncodeUtilities.encode(text.toString());
        assertEquals(text.toString(), EncodeUtilities.decode(encoded));
        // text as the old encoder wrote it, broken into lines of 76 characters
        String lines = encoded.substring(0, 76) + "\n" + encoded.substring(76, 152) + "\n" + encoded.substring(152);
        assertEquals(text.toString(), new EncodeUtilities().decodeValue(lines));
    }

    @Test(expected = IllegalStateException.class)
    public void rejectsUndecodableText() {
        EncodeUtilities.decode("ab=c");
    }
}
