package com.belmemex.core.util;

public class StringUtilities {

	/**
	 * Replaces every non-overlapping occurrence from left to right. The search resumes after each
	 * match, so inserted text is never rescanned: ("aaa", "aa", "x") gives "xa".
	 */
	public static String replace(String str, String pattern, String replace) {
        int pos = 0;
        int index = 0;
        StringBuffer result = new StringBuffer();

        while ((index = str.indexOf(pattern, pos)) >= 0) {
            result.append(str.substring(pos, index));
            result.append(replace);
            pos = index + pattern.length();
        }

        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append(str.substring(pos));

        return result.toString();
    }

	/**
	 * get a formatted String from a given Integer.
	 * @param i
	 * @param fieldLength
	 * @return
	 */
	public static String getIntegerAsString(Integer i, int fieldLength) {
        return getLongAsString(i.longValue(), fieldLength);
    }

	/**
	 * get a formatted String from a given Integer.
	 * @param i
	 * @param fieldLength
	 * @return
	 */
	public static String getIntegerAsString(int i, int fieldLength) {
        return getLongAsString(i, fieldLength);
    }

	/**
	 * get a formatted String from a given Integer.
	 * @param i
	 * @param fieldLength
	 * @param fillChar
	 * @return
	 */
	public static String getIntegerAsString(Integer i, int fieldLength, char fillChar) {
        return getLongAsString(i.longValue(), fieldLength, fillChar);
    }

	/**
	 * get a formatted String from a given Integer.
	 * @param i
	 * @param fieldLength
	 * @param fillChar
	 * @return
	 */
	public static String getIntegerAsString(int i, int fieldLength, char fillChar) {
        return getLongAsString(i, fieldLength, fillChar);
    }

	/**
	 * get a hex String with the given number of digits from a given Integer.
	 * @param i
	 * @param numberOfDigits
	 * @return
	 */
	public static String getIntegerAsHexString(int i, int numberOfDigits) {
        String ret = "";
        int base = 16;
        int mult = 16;
        
        // Digits are built from least to most significant, each one prepended. For example, 255
        // with 3 digits gives "0FF". Higher digits beyond numberOfDigits are dropped, so 0x1234
        // with 2 digits gives "34".
        for (int t = 0; t < numberOfDigits; t++) {
			// one digit 16**0
			int val = i;
            // On entry mult holds 16^t, so dividing by it brings digit t to the lowest place.
            if (t != 0) {
				// shift to the right
				val = val / mult;
				// and increase if we are moving to the left
				mult = mult * base;
            }
            // calculate the digit
			val = val % base;
			// build digit char
			char resDigit;
			if (val < 10) {
				resDigit = (char) ('0' + val);
			} else {
				resDigit = (char) ('A' + (val - 10));
			}
			// build string
			ret = new StringBuffer(String.valueOf(resDigit)).append(ret).toString();
            }
        return ret;
    }

	/**
	 * get a formatted String from a given Long.
	 * @param l
	 * @param fieldLength
	 * @return
	 */
	public static String getLongAsString(Long l, int fieldLength) {
        return getLongAsString(l.longValue(), fieldLength);
    }
    
	/**
	 * get a formatted String from a given Long. 
	 * @param l
	 * @param fieldLength
	 * @return
	 */
	public static String getLongAsString(long l, int fieldLength) {
        // Right-aligns with spaces, e.g. 7 in a field of 3 gives "  7".
        return getLongAsString(l, fieldLength, ' ');
    }
    
	/**
	 * get a formatted String from a given Long.
	 * @param l
	 * @param fieldLength
	 * @param fillChar
	 * @return
	 */
	public static String getLongAsString(Long l, int fieldLength, char fillChar) {
        return getLongAsString(l.longValue(), fieldLength, fillChar);
    }

	/**
	 * get a formatted String from a given Long.
	 * @param l
	 * @param fieldLength
	 * @param fillChar
	 * @return
	 */
	public static String getLongAsString(long l, int fieldLength, char fillChar) {
		// The minus sign counts toward the width, and the fill goes in front of it. For example,
		// -5 in 3 with '0' gives "0-5", and 42 in 5 with '0' gives "00042".
		String valueString = new StringBuffer().append(l).toString();
        
		
		String ret = "";
		
		// add fill chars
		for (int t = 0; t < fieldLength - valueString.length(); t++) {
			ret = new StringBuffer(ret).append(fillChar).toString();
        }
		// add the value of 'l'
		ret = new StringBuffer(ret).append(valueString).toString();
        
		// the effective field length does not match with the requested length.
		// the reason is that (originial) value is longer as the requested length.
		// --> build a string of '#' as long as the requested field length!
		if (ret.length() != fieldLength) {
			// A value wider than fieldLength is never truncated; the whole field becomes '#'
			// instead, so 123456 in 4 gives "####". A fieldLength of 0 or less yields "".
			ret = "";
			for (int t = 0; t < fieldLength; t++) {
				ret = new StringBuffer(ret).append("#").toString();
            }
			return ret;
        }

		// it's ok!
        return ret;
    }

	/**
	 * get a formatted String for a given string.
	 * @param string
	 * @param length
	 * @return
	 */
	public static String getStringAsString(String string, int length) {
        if (length <= 0) {
			return "";
        }


		String ret = "";

		// The result is exactly length characters, cut or padded on the right with spaces: ("abc",
		// 5) gives "abc  " and ("abcdef", 2) gives "ab".
		for (int t = 0; t < length; t++) {
			if (t < string.length()) {
				ret = new StringBuffer(ret).append(string.charAt(t)).toString();
			} else {
				ret = new StringBuffer(ret).append(" ").toString();
			}
		}
		return ret;
	}

	/**
	 * <PRE>
	 * format 	::= number {number_partial)*
	 * number		::= [0-9]+
	 * number_partial ::= " " | (d | s | ms | m | h)
	 * 
	 * the value parameter must match the format pattern. Otherwise 
	 * an IllegalArgumentException exception will be thrown.
	 * </PRE>
	 * @param s
	 * @return
	 */
	public static long getIntervalStringAsMillis(String s) throws IllegalArgumentException {
		/*
		 * general variables
		 */
		int len; // length of 's'
		long result; // the result
		char c; // a single char of 's'
		StringBuffer val; // the current value (if more digit are available)
		long factor; // the factor of the current char
		
		if (s == null) {
			throw new IllegalArgumentException("interval string may not be null");
        }
        
		result = 0;
		val = new StringBuffer();
		
		// Upper-case units are accepted, so "1H 30M" gives 5400000.
		s = s.toLowerCase();
		len = s.length();
		// Digits with no unit after them are added as milliseconds, so "2s500" gives 2500. Spaces
		// do not end a number, so "1 2s" is read as 12 seconds.
		for (int i = 0; i < len; i++) {
			// get current character and set the factor -1 
			c = s.charAt(i);
			// A factor of -1 marks a character that is not a unit letter. Only a positive factor
			// adds the pending number to the result.
			factor = -1;
			switch (c) {
				case ' ':
					// nothing to do
					break;

				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					// add the digit to the val buffer
					val.append(c);
					break;
				case 's': // second
					// set the factor to seconds in millis
					factor = 1000;
					break;
				case 'm':
				  // this can be 'millisecond' or 'minute'
			  	if (((i + 1) < len) && (s.charAt(i + 1) == 's')) {
				  // millis
				  factor = 1;
				  i++;
				}
					else {
						// minute
						factor = 60000;
					}
					break;
				case 'h': // hour
					// set the factor to hours in millis
					factor = 3600000;
					break;
				case 'd': // day
					// set the factor to day in millis
					factor = 86400000;
					break;

				// Positions in the message are 1-based. A '-', a '.' or any other letter ends
				// parsing here.
				default:
					// there is any other character...should be an error.
					throw new IllegalArgumentException("invalid character at position " + (i + 1));
			}
			// the factor is greater as 0 --> the string buffer val contains the 'number' value
			// and is ready to build the millisValue
			if (factor > 0) {
				// Long.parseLong throws NumberFormatException, a subclass of
				// IllegalArgumentException, when a unit letter has no digits before it, as in "h".
				result = result + (Long.parseLong(val.toString()) * factor);
				val.setLength(0);
			}
		}
		// reached the end of the string. process pending values
		if (val.length() > 0) {
			// might only be a number --> added to the result
			result = result + Long.parseLong(val.toString());
		}
		return result;
	}

	/**
	 * append an optional line feed followed by 'indent' spaces.
	 * @param buf target buffer
	 * @param indent number of spaces
	 * @param lf true if a new line is necessary, else false
	 */
	public static void appendIndent(StringBuffer buf, int indent, boolean lf) {
		if (lf) {
			buf.append("\n");
		}
		// The line feed is written before this check, so it is added even when indent is 0 or
		// negative.
		if (indent <= 0) {
			return;
		}
        
		for (int t = 0; t < indent; t++) {
			buf.append(" ");
		}
	}

	/**
	 * get the boolean value of a string.
	 * Available values are: yes, y, ja, j, on, true, 1, no, n, nein, off, false, 0<BR>
	 * The compare is ignore case
	 * @param value the value
	 * @param defaultValue the default value to use if the settings value is not available
	 * @return the boolean value or the defaultValue
	 */
	public static boolean getStringAsBoolean(String value, boolean defaultValue) {

		// Unrecognised text, including a value that is blank after trimming, keeps defaultValue.
		boolean result = defaultValue;

		if (value != null) {

			// trim and lowecase the value!
			value = value.trim().toLowerCase();

			// boolean true
			if ("yes".equals(value)) {
				result = true;
			} else if ("y".equals(value)) {
				result = true;
			} else if ("ja".equals(value)) {
				result = true;
			} else if ("j".equals(value)) {
				result = true;
			} else if ("on".equals(value)) {
				result = true;
			} else if ("true".equals(value)) {
				result = true;
			} else if ("1".equals(value)) {
				result = true;
			}
			// boolean false
			else if ("no".equals(value)) {
				result = false;
			} else if ("nein".equals(value)) {
				result = false;
			} else if ("n".equals(value)) {
				result = false;
			} else if ("off".equals(value)) {
				result = false;

			} else if ("false".equals(value)) {
				result = false;

			} else if ("0".equals(value)) {
				result = false;

			}
		}
		return result;
	}

	/**
	 * get the formatted interval string from the value.
	 * The counter part is getIntervalStringAsMillis
	 * @param l
	 * @return
	 */
	public static String getMillisAsIntervalString(long l) {
		// Milliseconds are always written, so 0 gives "0ms". Only non-negative values read back
		// through getIntervalStringAsMillis, which rejects '-'.
		StringBuffer buf;
		long unit;
		boolean written;


		buf = new StringBuffer();

		// sign
		if (l < 0) {
			buf.append("-");
			l = l * -1;
		}

		// day
		unit = 86400000;
		written = false;
		if (l >= unit) {
			buf.append(l / unit);
			buf.append("d");
			l = l % unit;
			written = true;
		}
		// hour
		unit = 3600000;
		// Once a larger unit is written, every smaller unit follows even when zero. So 3600000
		// gives "1h0m0s0ms" and 90061001 gives "1d1h1m1s1ms".
		if ((l >= unit) || (written)) {
			buf.append(l / unit);
			buf.append("h");
			l = l % unit;
			written = true;
		}

		// minute
		unit = 60000;
		if ((l >= unit) || (written)) {
			buf.append(l / unit);
			buf.append("m");
			l = l % unit;
			written = true;
		}

		// second
		unit = 1000;
		if ((l >= unit) || (written)) {
			buf.append(l / unit);
			buf.append("s");
			l = l % unit;
			written = true;
		}

		// ms
		buf.append(l);
		buf.append("ms");

		return buf.toString();
	}

}
