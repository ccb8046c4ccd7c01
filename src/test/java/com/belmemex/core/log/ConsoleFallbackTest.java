/*
 * Checks the console fallback that applies when log4j can not be set up. A missing configuration
 * resource makes the library report the failure on standard error and then print messages itself,
 * with the level given as the number 3 letting warnings through but not info. The second test
 * checks which levels ConsoleLog reports as enabled for three level constants.
 */
package com.belmemex.core.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

/**
 * When log4j can not be set up, ConsoleLog prints at belmemex.log.level.
 */
public class ConsoleFallbackTest {

    @Test
    public void printsToConsoleAtConfiguredLevel() {
        System.setProperty("belmemex.log.conf", "no/such/log4j.properties");
        System.setProperty("belmemex.log.level", "3");

        String[] printed = ConsoleCapture.run(() -> {
            Log log = LogService.getLog("fallback");
            log.info("below the level");
            log.warn("a warning");
            log.error("failed", new IOException("disk"));
            Logger.getLogger("other").fatal("the end");
        });
        // Warnings go to standard output, while the setup failure, errors and fatal messages go to
        // standard error. Each line holds the level in brackets, the message, any cause message
        // and the exception class in parentheses.
        assertArrayEquals(new String[] {"[WARNING]: a warning",
                                        String.join(System.lineSeparator(),
                                                    "[ERROR]: can not setup log4j, (java.lang.reflect.InvocationTargetException)",
                                                    "[ERROR]: failed, disk, (java.io.IOException)",
                                                    "[FATAL]: the end")}, printed);
    }

    @Test
    public void reportsTheLevelsItPrints() {
        ConsoleLog debug = new ConsoleLog(LogService.LOG_LEVEL_DEBUG);
        assertTrue(debug.isWarnEnabled());
        assertTrue(debug.isErrorEnabled());
        ConsoleLog error = new ConsoleLog(LogService.LOG_LEVEL_ERROR);
        assertFalse(error.isWarnEnabled());
        assertTrue(error.isErrorEnabled());
        assertFalse(new ConsoleLog(LogService.LOG_LEVEL_NONE).isErrorEnabled());
    }
}
