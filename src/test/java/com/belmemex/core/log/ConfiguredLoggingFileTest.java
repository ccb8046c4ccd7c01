/*
 * Checks that a log4j properties file named by a system property configures logging, and that a
 * watch interval makes that file watched. The written configuration has a WARN root and a file
 * appender with the pattern "%p %m%n", so only the warning line is expected in the log file.
 */
package com.belmemex.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * belmemex.log.conf names a properties file, watched every belmemex.log.watch ms.
 */
public class ConfiguredLoggingFileTest {

    @Test
    public void logsWithWatchedFileConfiguration() throws Exception {
        Path logFile = Paths.get("target", "file-configured.log");
        Files.deleteIfExists(logFile);
        // Backslashes become forward slashes because a properties file treats a backslash as an
        // escape, which would corrupt Windows paths.
        Path conf = Files.write(Paths.get("target", "file.log4j.properties"), Arrays.asList(
                "log4j.rootCategory=WARN, file",
                "log4j.appender.file=org.apache.log4j.FileAppender",
                "log4j.appender.file.File=" + logFile.toString().replace('\\', '/'),
                "log4j.appender.file.layout=org.apache.log4j.PatternLayout",
                "log4j.appender.file.layout.ConversionPattern=%p %m%n"));
        System.setProperty("belmemex.log.conf", conf.toString());
        System.setProperty("belmemex.log.watch", "20000");

        Log log = LogService.getLog(ConfiguredLoggingFileTest.class);
        log.info("below the level");
        log.warn("from the file setup");

        assertEquals(Collections.singletonList("WARN from the file setup"), Files.readAllLines(logFile));
        boolean watched = false;
        // The watch is detected as a live thread whose name starts with FileWatchdog; the loop
        // scans every thread in the JVM.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            watched |= t.getName().startsWith("FileWatchdog");
        }
        assertTrue("the configuration file is watched", watched);
    }
}
