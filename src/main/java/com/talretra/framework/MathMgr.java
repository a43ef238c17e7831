/*
 * Turns a string into a double, accepting either a plain number or numbers separated by slashes
 * that are divided left to right.
 */
package com.talretra.framework;

public class MathMgr {
    public MathMgr() {
        init();
    }

    public void init() {

    }

    public double evaluate(String sData) throws Exception {
        double result = 0;

        try {
            result = Double.parseDouble(sData);
        } catch(NumberFormatException e) {
            // Evaluate as a chain of divisions
            String arr[] = sData.split("/");

            // "12/3/2" gives 12/3 = 4, then 4/2 = 2. split drops trailing empty parts, so "6/" has
            // one part and rethrows the original exception. Dividing by zero yields Infinity.
            if(arr.length >= 2) {
                result = Double.parseDouble(arr[0]);

                for(int i = 1; i < arr.length; i++)
                    result /= Double.parseDouble(arr[i]);
            }
            else
                throw e;
        }

        return(result);
    }
}
