/*
 * Checks whether a string has the form of a URL with an optional fragment, compiling a regular
 * expression per call and matching the whole input.
 */
package com.belmemex.core.validation;

import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlValidator {
    
    /** Logging facility. */
    private static final Log log = LogService.getLog(UrlValidator.class);
    
    public static boolean validateUrl(String input) {
        // Both groups are optional, so an empty string matches; a scheme must be ftp, http or
        // https plus up to two slashes.
        String rule = "(((ftp|http|https):)/{0,2}[0-9a-zA-Z;/?:@&=+$\\.\\-_!~*'()%]+)?(#[0-9a-zA-Z;/?:@&=+$\\.\\-_!~*'()%]+)?";
        
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(input);
      
        boolean matchFound = m.matches();

        if ( log.isDebugEnabled() ) {
            log.debug( new StringBuffer(" for input: ")
                    .append(input)
                    .append(" does not match with rule: ")
                    .append(rule)
                    .toString());
        }        
        return matchFound;  
    }
}
