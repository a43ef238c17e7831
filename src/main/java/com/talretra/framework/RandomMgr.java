package com.talretra.framework;

import java.util.Random;

public class RandomMgr {
    public RandomMgr() {
        init();
    }

    public void init() {

    }

    // Random Value Generator (Integer)
    // max - Inclusive
    // step parameter allowed step positions
    //
    // Example: min:0, max:10, step:2
    // [min] ...(step_size: 1, spacing: 2) [max]
    public int nextInt(int min, int max, int step) {
        int result = 0;

        Random r = new Random();

        // Apply step to min and max
        int min_step = min / step;
        // Integer division truncates toward zero, so results are multiples of step between
        // (min/step)*step and (max/step)*step. Example: min 3, max 10, step 2 gives 2, 4, 6, 8 or
        // 10. A step of 0 throws ArithmeticException.
        int max_step = max / step;

        result = r.nextInt((max_step - min_step) + 1);

        // Apply spacing
        result = result + min_step;

        // Apply step to result
        result = result * step;

        return(result);
    }
}
