/*
 * An inclusive range with Integer bounds that adds a factory and an element count.
 */
package com.meltarix.portal.android.lib.recyclerviewadapter;

class IntegerRange extends RangeCompat<Integer> {
    public IntegerRange(Integer lower, Integer upper) {
        super(lower, upper);
    }

    public static IntegerRange create(Integer lower, Integer upper) {
        return new IntegerRange(lower, upper);
    }

    public int getCount() {
        // Both bounds count, so the range 3..5 gives 5 - 3 + 1 = 3.
        return getUpper() - getLower() + 1;
    }
}
