/*
 * Job creator that maps two exact tag strings to new job instances; any other tag yields null, so
 * the job library can try its other registered creators.
 */
package com.meltarix.portal.evernotejob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.meltarix.portal.pcl.RequestPCLJob;

/**
 * Handles rating dialog and PCL request jobs.
 */
public class GenericJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (tag.equals("rating_dialog_job")) {
            return new RatingDialogJob();
        } else if (tag.equals("request_pcl_job")) {
            return new RequestPCLJob();
        }
        return null;
    }
}
