/*
 * Contract for tracking received messages, sent SMS messages, chat counts and registration time,
 * deciding when to show a feedback dialog, and scheduling the next dialog after a short or long
 * interval.
 */
package com.meltarix.portal.mobilemessenger.library.feedback;

public interface FeedbackTracker {
    void newOneToOneMessageReceived(long receivedUnixTime);

    void newSmsMessageSent(long sentUnixTime);

    boolean shouldShowFeedbackDialog();

    void setNextDialogTimeShortInterval();

    void setNextDialogTimeLongInterval();

    void saveRegistrationTime();

    void chatAdded();

    void chatDeleted();

    void clear();

    void initChatCount(int chatCount);

    boolean chatCountInitialized();
}
