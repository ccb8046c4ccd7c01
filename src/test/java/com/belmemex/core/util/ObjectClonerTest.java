/*
 * Checks ObjectCloner.deepCopy on a map of lists of StringBuffers. The copy holds new lists and
 * new buffers with the same text, so changing a copied buffer leaves the original as it was. A
 * list holding a plain Object makes deepCopy throw NotSerializableException.
 */
package com.belmemex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.NotSerializableException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/**
 * A deep copy that shares no reference with the original.
 */
public class ObjectClonerTest {

    @Test
    public void copiesDeeply() throws Exception {
        List<StringBuffer> values = new ArrayList<StringBuffer>();
        values.add(new StringBuffer("x"));
        values.add(new StringBuffer("y"));
        HashMap<String, List<StringBuffer>> original = new HashMap<String, List<StringBuffer>>();
        original.put("k", values);

        @SuppressWarnings("unchecked")
        HashMap<String, List<StringBuffer>> copy = (HashMap<String, List<StringBuffer>>) ObjectCloner.deepCopy(original);
        List<StringBuffer> copied = copy.get("k");
        assertNotSame(values, copied);
        assertNotSame(values.get(0), copied.get(0));
        assertEquals("[x, y]", copied.toString());
        // StringBuffer is mutable, so this append would show in the original if the buffer were
        // shared.
        copied.get(0).append('!');
        assertEquals("[x, y]", values.toString());
    }

    @Test(expected = NotSerializableException.class)
    public void rejectsNonSerializable() throws Exception {
        ObjectCloner.deepCopy(Collections.singletonList(new Object()));
    }
}
