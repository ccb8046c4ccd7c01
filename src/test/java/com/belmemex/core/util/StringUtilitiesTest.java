/*
 * Checks StringUtilities by feeding fixed inputs and comparing exact outputs: text replacement,
 * padded fixed-width number and text fields, hex digits, interval text to and from milliseconds,
 * yes/no words, and indent appending. A second test runs through rejected interval strings, and a
 * third shows fields too narrow for their value filled with hashes.
 */
package com.belmemex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Replacing, fixed-width fields, hex digits, intervals, yes/no words and indents.
 */
public class StringUtilitiesTest {

    @Test
    public void formatsAndParses() {
        // Matches are replaced left to right without overlap, so "aaa" gives "x" plus the leftover
        // "a".
        assertEquals("xa", StringUtilities.replace("aaa", "aa", "x"));
        assertEquals("a-b-c", StringUtilities.replace("a b c", " ", "-"));
        assertEquals("  7", StringUtilities.getIntegerAsString(7, 3));
        assertEquals("00042", StringUtilities.getLongAsString(Long.valueOf(42), 5, '0'));
        // Padding goes in front of the minus sign, not between sign and digits.
        assertEquals("0-5", StringUtilities.getIntegerAsString(-5, 3, '0'));
        assertEquals("abc  ", StringUtilities.getStringAsString("abc", 5));
        assertEquals("ab", StringUtilities.getStringAsString("abcdef", 2));
        assertEquals("0FF", StringUtilities.getIntegerAsHexString(255, 3));
        // Unlike decimal fields, hex output keeps the low-order digits, so 0x1234 in two digits
        // gives "34".
        assertEquals("34", StringUtilities.getIntegerAsHexString(0x1234, 2));

        // 3600000 + 1800000 + 15000 = 5415000.
        assertEquals(5415000, StringUtilities.getIntervalStringAsMillis("1h 30m 15s"));
        // Unit letters ignore case, and spaces between parts are optional: 86400000 + 2000 + 250.
        assertEquals(86402250, StringUtilities.getIntervalStringAsMillis("1D 2s250ms"));
        // A trailing number with no unit counts as milliseconds.
        assertEquals(2500, StringUtilities.getIntervalStringAsMillis("2s500"));
        // 86400000 + 3600000 + 60000 + 1000 + 1 = 90061001, one of each unit.
        assertEquals("1d1h1m1s1ms", StringUtilities.getMillisAsIntervalString(90061001));
        // Units above the first nonzero one are left out, while those below it are written even
        // when zero.
        assertEquals("1h0m0s0ms", StringUtilities.getMillisAsIntervalString(3600000));
        assertEquals("250ms", StringUtilities.getMillisAsIntervalString(250));

        assertTrue(StringUtilities.getStringAsBoolean(" Ja ", false));
        assertFalse(StringUtilities.getStringAsBoolean("off", true));
        // A word that is neither yes nor no returns the given default.
        assertTrue(StringUtilities.getStringAsBoolean("maybe", true));
        assertFalse(StringUtilities.getStringAsBoolean(null, false));

        StringBuffer buf = new StringBuffer("a");
        StringUtilities.appendIndent(buf, 2, true);
        StringUtilities.appendIndent(buf, 0, true);
        StringUtilities.appendIndent(buf, 1, false);
        // Passing true puts a newline before the spaces, so width 0 with true adds only the
        // newline.
        assertEquals("a\n  \n ", buf.toString());
    }

    @Test
    public void rejectsBadIntervalText() {
        String[] bad = {"5x", "-5s", "1.5h", "h", null};
        for (int i = 0; i < bad.length; i++) {
            try {
                StringUtilities.getIntervalStringAsMillis(bad[i]);
                fail(bad[i]);
            }
            catch (IllegalArgumentException expected) {
            }
        }
        try {
            StringUtilities.getIntervalStringAsMillis("12 z");
            fail();
        }
        catch (IllegalArgumentException expected) {
            // The position counts from 1, since "z" is the fourth character.
            assertEquals("invalid character at position 4", expected.getMessage());
        }
    }

    @Test
    public void fillsTooWideFieldsWithHashes() {
        // An over-wide value fills the whole field width with hashes rather than being cut.
        assertEquals("####", StringUtilities.getIntegerAsString(123456, 4));
        assertEquals("###", StringUtilities.getIntegerAsString(Integer.valueOf(-100), 3, '0'));
        assertEquals("##", StringUtilities.getLongAsString(100L, 2, '0'));
        assertEquals("", StringUtilities.getLongAsString(5L, 0));
        // A year that does not fit its four-digit field is shown as hashes.
        assertEquals("01.01.####", new SimpleDate(-1000, 1, 1).getDateAsString());
    }
}
