/*
 * MathMgr.evaluate reads a plain number or divides left to right, 100/4 = 25 and then 25/5 = 5,
 * and throws NumberFormatException on a non-numeric operand.
 */
package com.talretra.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathMgrTest {
    @Test
    public void evaluatesANumberOrAChainOfDivisions() throws Exception {
        MathMgr mathMgr = new MathMgr();
        assertEquals(2.5, mathMgr.evaluate("2.5"), 0);
        assertEquals(5.0, mathMgr.evaluate("100/4/5"), 0);
    }

    @Test(expected = NumberFormatException.class)
    public void aDivisionOfTextThrows() throws Exception {
        new MathMgr().evaluate("1/x");
    }
}
