/*
 * Work body run by a job, returning the result the job framework receives.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;

public interface JobRunnable {

    Job.Result onRun(Job.Params params);

}
