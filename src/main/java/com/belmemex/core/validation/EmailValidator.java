/*
 * Checks whether a string has the form of an email address: each call compiles a regular
 * expression, matches the whole input against it and logs input and rule at debug level.
 */
package com.belmemex.core.validation;

import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailValidator {

    /** Logging facility. */
    private static final Log log = LogService.getLog(EmailValidator.class);
    
    public static boolean validateEmail(String input) {
        String rule = "^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,6})+$";       
        
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(input);
      
        // matches() needs the entire input to fit, so extra text around an address fails.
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
