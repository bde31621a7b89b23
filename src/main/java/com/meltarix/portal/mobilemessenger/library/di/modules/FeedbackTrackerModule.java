/*
 * Provides the FeedbackTracker as a @Singleton, and the implementation it returns is a new
 * StubFeedbackTracker.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.feedback.StubFeedbackTracker;

import javax.inject.Singleton;

public class FeedbackTrackerModule {

    @Singleton
    public FeedbackTracker provideFeedbackTracker() {
        return new StubFeedbackTracker();
    }
}
