/*
 * StringMgr.replace swaps the text between the i-th start token and the next end token, and
 * replaceFirstNthChar overwrites as many leading characters as the replacement has.
 */
package com.talretra.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringMgrTest {
    @Test
    public void replacesBetweenTheIthStartTokenAndTheNextEndToken() {
        StringMgr stringMgr = new StringMgr();
        assertEquals("a[z]b[y]", stringMgr.replace("a[x]b[y]", "[", "]", 1, "z"));
        assertEquals("a[x]b[z]", stringMgr.replace("a[x]b[y]", "[", "]", 2, "z"));
        assertEquals("<<new>>x<<old>>", stringMgr.replace("<<old>>x<<old>>", "<<", ">>", 1, "new"));
    }

    @Test
    public void leavesTheTextWhenATokenIsMissing() {
        StringMgr stringMgr = new StringMgr();
        // With only two start tokens, a third is not found and the text comes back unchanged.
        assertEquals("a[x]b[y]", stringMgr.replace("a[x]b[y]", "[", "]", 3, "z"));
        // A start token without an end token also leaves the text as it was.
        assertEquals("a[x b", stringMgr.replace("a[x b", "[", "]", 1, "z"));
    }

    @Test
    public void replacesTheFirstCharacters() {
        StringMgr stringMgr = new StringMgr();
        assertEquals("HEllo", stringMgr.replaceFirstNthChar("hello", "HE"));
        // A replacement longer than the text replaces all of it.
        assertEquals("HELLO!", stringMgr.replaceFirstNthChar("hi", "HELLO!"));
    }
}
