/*
 * nextInt(3, 10, 2) is drawn 500 times to reach every result; only even values from 2 to 10
 * appear, 2 included although the lower bound is 3. A step of 0 throws ArithmeticException.
 */
package com.talretra.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

public class RandomMgrTest {
    @Test
    public void drawsMultiplesOfStepWithinTheRange() {
        RandomMgr randomMgr = new RandomMgr();
        Set<Integer> drawn = new TreeSet<Integer>();
        for (int i = 0; i < 500; i++) {
            drawn.add(randomMgr.nextInt(3, 10, 2));
        }
        assertEquals("[2, 4, 6, 8, 10]", drawn.toString());
    }

    @Test(expected = ArithmeticException.class)
    public void aStepOfZeroThrows() {
        new RandomMgr().nextInt(0, 10, 0);
    }
}
