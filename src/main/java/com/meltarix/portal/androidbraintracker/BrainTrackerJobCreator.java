/*
 * Turns a job tag into a new job: BrainURLSender.TAG yields a BrainURLSender, and any other tag
 * returns null.
 */
package com.meltarix.portal.androidbraintracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class BrainTrackerJobCreator implements JobCreator {

    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        Job job = null;
        switch (tag) {
            case BrainURLSender.TAG:
                job = new BrainURLSender();
                break;
        }

        return job;
    }
}
