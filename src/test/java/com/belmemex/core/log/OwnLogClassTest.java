/*
 * Checks that a Log class named by a system property is created once and used for every
 * identifier, including loggers taken through Logger. RecordingLog extends ConsoleLog with no
 * output level and records only info messages.
 */
package com.belmemex.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * belmemex.log.class names a Log class that is used for every identifier.
 */
public class OwnLogClassTest {

    /** records the info messages that reach it */
    public static class RecordingLog extends ConsoleLog {
        /**
         * Static, so the messages from both calls land in one list whichever object receives them.
         */
        static final List<String> messages = new ArrayList<String>();

        public RecordingLog() {
            super(LogService.LOG_LEVEL_NONE);
        }

        public void info(String message) {
            messages.add(message);
        }
    }

    @Test
    public void usesOwnLogClassForEveryIdentifier() {
        System.setProperty("belmemex.log.class", RecordingLog.class.getName());

        Log log = LogService.getLog("first");
        assertTrue(log instanceof RecordingLog);
        assertSame(log, LogService.getLog(String.class));
        log.info("one");
        Logger.getLogger("second").info("two");
        assertEquals(Arrays.asList("one", "two"), RecordingLog.messages);
    }
}
