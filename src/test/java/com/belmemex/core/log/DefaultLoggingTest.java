/*
 * Checks the default path when no logging property is set: messages go through log4j to standard
 * output at INFO. Raising one Logger to DEBUG with setLevel makes its debug lines appear.
 */
package com.belmemex.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * With no system property, logging goes through log4j with belmemex.log4j.properties.
 */
public class DefaultLoggingTest {

    @Test
    public void logsThroughDeployedLog4jSetup() {
        String[] printed = ConsoleCapture.run(() -> {
            Log log = LogService.getLog(DefaultLoggingTest.class);
            log.info("first line");
            log.debug("hidden");
            assertEquals("INFO", log.getLevel());
            assertFalse(log.isDebugEnabled());

            Logger logger = Logger.getLogger("org.example.Other");
            assertEquals("INFO", logger.getLevel());
            logger.setLevel("DEBUG");
            assertEquals("DEBUG", logger.getLevel());
            assertTrue(logger.isDebugEnabled());
            logger.debug("shown");
        });
        String[] lines = printed[0].split("\\R");
        assertEquals(printed[0], 2, lines.length);
        // Each line starts with a timestamp: a four-digit year, the date, the time and
        // milliseconds after a comma.
        String stamp = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,\\d{3} ";
        // The level is padded to five characters, and the category keeps only its last three
        // dot-separated parts.
        assertTrue(lines[0], lines[0].matches(stamp + "INFO  core\\.log\\.DefaultLoggingTest  - first line"));
        assertTrue(lines[1], lines[1].matches(stamp + "DEBUG org\\.example\\.Other  - shown"));
    }
}
