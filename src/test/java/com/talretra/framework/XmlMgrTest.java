/*
 * Walks a small document with XmlMgr's cursor: counting children, stepping into and across
 * elements, reading values and going back up.
 */
package com.talretra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class XmlMgrTest {
    @Test
    public void theCursorMovesThroughElementsAndReadsItsChildren() throws Exception {
        XmlMgr xml = new XmlMgr();
        xml.load(new ByteArrayInputStream(("<root><item><v> 1 </v></item><other/>"
                + "<item><v>2</v><name>two</name></item><tail/></root>").getBytes("UTF-8")));
        xml.traverseToRootElement();
        assertEquals(2, xml.getElementCount("item"));

        assertTrue(xml.traverseToElement("item"));
        // The value of v has spaces around the 1, which trimming removes before parsing.
        assertEquals(1, xml.getElementIntValue("v"));
        // The other element between the two items is skipped, since only siblings with the
        // cursor's own name count.
        assertTrue(xml.traverseToNextSiblingElement());
        assertEquals("two", xml.getElementValue("name"));
        assertFalse(xml.traverseToNextSiblingElement());
        // No item follows, as tail has another name, so the cursor stays on the second item and v
        // still reads 2.
        assertEquals(2, xml.getElementIntValue("v"));

        assertFalse(xml.isElementExist("missing"));
        assertNull(xml.getElementValue("missing"));
        assertFalse(xml.traverseToElement("missing"));
        assertTrue(xml.isElementExist("name"));

        xml.traverseUp();
        // Going up from the second item returns to root, where both items and tail are children
        // again.
        assertEquals(2, xml.getElementCount("item"));
        assertTrue(xml.isElementExist("tail"));
    }
}
