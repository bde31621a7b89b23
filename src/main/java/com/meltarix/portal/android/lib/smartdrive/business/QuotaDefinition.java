package com.meltarix.portal.android.lib.smartdrive.business;

import android.database.Cursor;

import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;

/**
 * Quota definition holding the quota values: current, max
 */
public class QuotaDefinition {

    @Column(Contract.Quotas.KEY_MAX_VALUE)
    private long max;

    @Column(Contract.Quotas.KEY_CURRENT_VALUE)
    private long current;

    public QuotaDefinition() {
    }

    public QuotaDefinition(Cursor mCursor) {
        MicroOrm microOrm = new MicroOrm();
        microOrm.fromCursor(mCursor, this);
    }

    /**
     * Only returns the amount of byte that is still available on the server
     */
    public long getRemaining() {
        // Clamped at 0, so being over quota (current > max) reports 0 instead of a negative value.
        return Math.max(max - current, 0);
    }

    /**
     * returns percentage used on server
     */
    public int getPercentage() {
        // The float division truncates, e.g. 250 of 1000 gives 25. When max is 0 the result is NaN
        // or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        return (int) (current * 100.0f / max);
    }

    /**
     * The amount used on the server
     */
    public long getCurrent() {
        return current;
    }

    /**
     * The amount available on the server
     */
    public long getMax() {
        return max;
    }
}
