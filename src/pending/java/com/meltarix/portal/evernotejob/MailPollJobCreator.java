/*
 * Job creator for the two polling jobs, chosen by exact tag string.
 */
package com.meltarix.portal.evernotejob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.meltarix.portal.poll.PollJob;
import com.meltarix.portal.poll.ReschedulePollJob;

public class MailPollJobCreator implements JobCreator {

    @SuppressWarnings("squid:MethodCyclomaticComplexity") //case-based method - nothing to be done here
    @Override
    public Job create(String tag) {
        // Unknown tags return null so other registered creators can handle them; a null tag throws
        // NullPointerException in a String switch.
        switch (tag) {
            case "ReschedulePollJob.TAG":
                return new ReschedulePollJob();
            case "PollJob.TAG":
                return new PollJob();
            default:
                return null;
        }
    }
}
