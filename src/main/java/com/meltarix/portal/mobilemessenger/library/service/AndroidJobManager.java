/*
 * Injectable holder that fetches the JobManager singleton on every get call instead of keeping a
 * reference to it.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.JobManager;

import javax.inject.Inject;

public class AndroidJobManager {

    @Inject
    public AndroidJobManager() {
        // default public constructor
    }


    public JobManager get() {
        return JobManager.instance();
    }

}
