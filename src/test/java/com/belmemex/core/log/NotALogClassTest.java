package com.belmemex.core.log;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * A belmemex.log.class that is not a Log falls back to the console with an error.
 */
public class NotALogClassTest {

    @Test
    public void fallsBackToConsoleWithError() {
        System.setProperty("belmemex.log.class", "java.lang.StringBuffer");

        String[] printed = ConsoleCapture.run(() -> LogService.getLog("any").info("on the console"));
        assertArrayEquals(new String[] {"[INFO]: on the console",
                                        "[ERROR]: can not create user log class, class java.lang.StringBuffer is not an "
                                        + "instance of com.belmemex.core.log.Log, (java.lang.ClassCastException)"}, printed);
    }
}
