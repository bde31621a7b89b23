/*
 * Carries a message code and an action code, both fixed at construction, plus a feedback flag that
 * starts true and can be changed later.
 */
package com.meltarix.portal.android.mail.commons.service.pgp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PgpKeySyncResultEvent {
    /**
     * Action codes run from 1 to 5.
     */
    public static final int FINISHED = 5;
    public static final int NO_PASSWORD_AND_RESTART_SYNC_PUBLIC_KEY = 4;
    public static final int NO_PASSWORD_AND_RESTART_SYNC = 3;
    public static final int WRONG_PASSWORD_AND_RESTART_SYNC_PUBLIC_KEY = 2;
    public static final int WRONG_PASSWORD_AND_RESTART_SYNC = 1;

    /**
     * The value -1 lies outside the 1 to 5 action range, so it can mean "no action".
     */
    public static final int NO_ACTION = -1;

    public static final int NO_MESSAGE = -1;

    private final int action;

    private final int message;

    private boolean feedbackRequested = true;

    /**
     * The message comes first and the action second; both are ints, so swapped arguments still
     * compile.
     */
    public PgpKeySyncResultEvent(final int message, final int action) {

        this.message = message;
        this.action = action;
    }

    public int getAction() {

        return action;
    }

    public int getMessage() {

        return message;
    }

    /**
     * Whether the calling component expects feedback to be delivered to him.
     *
     * @return true, if feedback is requested, false otherwise.
     */
    public boolean isFeedbackRequested() {

        return feedbackRequested;
    }

    public void setFeedbackRequested(final boolean pFeedbackRequested) {

        this.feedbackRequested = pFeedbackRequested;
    }

    /**
     * With SOURCE retention, this marker is dropped at compile time, so nothing at runtime checks
     * action values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }
}
