/*
 * No-op FeedbackTracker: it records nothing and its answers are fixed.
 */
package com.meltarix.portal.mobilemessenger.library.feedback;

public class StubFeedbackTracker implements FeedbackTracker {
    @Override
    public void newOneToOneMessageReceived(long receivedUnixTime) {}

    @Override
    public void newSmsMessageSent(long sentUnixTime) {}

    @Override
    public boolean shouldShowFeedbackDialog() {
        // Fixed false, so no call to this tracker ever asks for the feedback dialog.
        return false;
    }

    @Override
    public void setNextDialogTimeShortInterval() {}

    @Override
    public void setNextDialogTimeLongInterval() {}

    @Override
    public void saveRegistrationTime() {}

    @Override
    public void chatAdded() {}

    @Override
    public void chatDeleted() {}

    @Override
    public void clear() {}

    @Override
    public void initChatCount(int chatCount) {}

    @Override
    public boolean chatCountInitialized() {
        // Reports the count as initialized even though initChatCount stores nothing.
        return true;
    }
}
