/*
 * Checks that a log file and a level given as system properties send the library's own categories
 * to that file at that level, while other categories stay out of it. The level name WARNING is
 * accepted and reported back as WARN.
 */
package com.belmemex.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/**
 * belmemex.log.file and belmemex.log.level log the com.belmemex categories there.
 */
public class AutoconfiguredLoggingTest {

    @Test
    public void logsBelmemexCategoriesToFileAtLevel() throws Exception {
        Path logFile = Paths.get("target", "auto.log");
        Files.deleteIfExists(logFile);
        System.setProperty("belmemex.log.file", logFile.toString());
        System.setProperty("belmemex.log.level", "WARNING");

        Log log = LogService.getLog("com.belmemex.auto.Job");
        log.info("below the level");
        log.warn("kept");
        LogService.getLog("org.example.Outside").error("not a belmemex category");

        List<String> lines = Files.readAllLines(logFile);
        assertEquals(lines.toString(), 1, lines.size());
        // The category is written with only its last three dot-separated parts.
        assertTrue(lines.get(0), lines.get(0).endsWith(" WARN  belmemex.auto.Job  - kept"));
        assertEquals("WARN", log.getLevel());
    }
}
