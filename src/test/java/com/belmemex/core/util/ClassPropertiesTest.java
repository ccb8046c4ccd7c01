/*
 * Checks how ClassProperties layers its sources for a class and a prefix: the class's own bundle,
 * then a bundle named by the prefix whose values override it, then system properties starting with
 * the prefix. With the last argument true the prefix is stripped from keys, and with false it
 * stays. The second test checks that inherit=false drops the class bundle, and that the same
 * setting as a system property drops both bundles.
 */
package com.belmemex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The class's own bundle, then the short-name bundle, then system properties.
 */
public class ClassPropertiesTest {

    @Test
    public void layersBundlesAndSystemProperties() {
        System.setProperty("layered.system", "system");
        System.setProperty("layered.fromSystem", "9000000000");

        ClassProperties p = ClassProperties.getClassProperties(ClassPropertiesTest.class, "layered", true);
        assertEquals("internal", p.getProperty("internal"));
        assertEquals("external", p.getProperty("shared"));
        assertEquals("external", p.getProperty("external"));
        assertEquals("system", p.getProperty("system"));
        assertNull("a blank external value hides the internal one", p.getProperty("blank"));
        assertNull(p.getProperty("key"));
        assertEquals(8, p.size());

        assertEquals(42, p.getInteger("number", 0));
        assertEquals(4, p.getInteger("bad", 4));
        // Without a default, a missing integer reads as -1.
        assertEquals(-1, p.getInteger("missing"));
        assertEquals(9000000000L, p.getLong("fromSystem"));
        // 9000000000 is beyond the int range, so getInteger falls back to its default while
        // getLong reads it.
        assertEquals(1, p.getInteger("fromSystem", 1));
        assertTrue(p.getBoolean("flag"));
        assertTrue(p.getBoolean("missing", true));
        // A value that is not a boolean reads as false.
        assertFalse(p.getBoolean("bad"));

        ClassProperties prefixed = ClassProperties.getClassProperties(ClassPropertiesTest.class.getName(), "layered.", false);
        assertEquals("system", prefixed.getProperty("layered.system"));
        assertNull(prefixed.getProperty("system"));
    }

    @Test
    public void inheritFalseDropsTheClassBundle() {
        ClassProperties p = ClassProperties.getClassProperties("com.belmemex.core.util.Isolated", "isolated", true);
        assertNull(p.getProperty("internal"));
        assertEquals("external", p.getProperty("own"));
        assertEquals("false", p.getProperty("inherit"));

        System.setProperty("isolated.inherit", "false");
        System.setProperty("isolated.late", "system");
        p = ClassProperties.getClassProperties("com.belmemex.core.util.Isolated", "isolated", true);
        assertNull("a system inherit=false drops both bundles", p.getProperty("own"));
        assertEquals("system", p.getProperty("late"));
    }
}
