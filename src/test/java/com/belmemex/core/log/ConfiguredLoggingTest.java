/*
 * Checks that the configuration property can name a classpath resource, and that ${system.log.dir}
 * in its file setting is filled from the system property of that name. Messages through both Log
 * and Logger reach the same file at DEBUG.
 */
package com.belmemex.core.log;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

/**
 * belmemex.log.conf names a classpath resource whose *.File uses ${system.log.dir}.
 */
public class ConfiguredLoggingTest {

    @Test
    public void logsWithClasspathConfiguration() throws Exception {
        System.setProperty("belmemex.log.conf", "configured.log4j.properties");
        System.setProperty("system.log.dir", "target");

        Log log = LogService.getLog("configured.Resource");
        log.debug("into the file");
        Logger.getLogger("configured.Other").error("and this");

        assertEquals(Arrays.asList("DEBUG configured.Resource - into the file", "ERROR configured.Other - and this"),
                     Files.readAllLines(Paths.get("target", "configured.log")));
    }
}
