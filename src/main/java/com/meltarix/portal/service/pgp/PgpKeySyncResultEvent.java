/*
 * Event carrying the outcome of a PGP key sync: a message value, an action code limited at source
 * level to the Action constants, and a feedback flag that the receiver can switch off.
 */
package com.meltarix.portal.service.pgp;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PgpKeySyncResultEvent {

    public static final int NO_ACTION = -1;
    public static final int WRONG_PASSWORD_AND_RESTART_SYNC = 1;
    public static final int WRONG_PASSWORD_AND_RESTART_SYNC_PUBLIC_KEY = 2;
    public static final int NO_PASSWORD_AND_RESTART_SYNC = 3;
    public static final int NO_PASSWORD_AND_RESTART_SYNC_PUBLIC_KEY = 4;
    public static final int FINISHED = 5;
    /**
     * NO_MESSAGE shares the value -1 with NO_ACTION but is meant for the message field and is not
     * part of Action.
     */
    public static final int NO_MESSAGE = -1;

    @IntDef({NO_ACTION, WRONG_PASSWORD_AND_RESTART_SYNC, WRONG_PASSWORD_AND_RESTART_SYNC_PUBLIC_KEY, NO_PASSWORD_AND_RESTART_SYNC, NO_PASSWORD_AND_RESTART_SYNC_PUBLIC_KEY, FINISHED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    private int message;

    private int action;

    /**
     * Starts true, so feedback counts as requested unless setFeedbackRequested(false) is called.
     */
    private boolean feedbackRequested = true;

    public PgpKeySyncResultEvent(final int message, final @Action int action) {
        this.message = message;
        this.action = action;
    }

    public int getMessage() {
        return message;
    }

    @Action
    public int getAction() {
        return action;
    }

    public boolean isFeedbackRequested() {
        return feedbackRequested;
    }

    public void setFeedbackRequested(final boolean feedbackRequested) {
        this.feedbackRequested = feedbackRequested;
    }
}
