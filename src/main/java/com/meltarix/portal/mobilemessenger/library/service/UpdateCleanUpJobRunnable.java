/*
 * Does the work behind UpdateCleanUpJob. It compares the reset version from the job extras with
 * the one last stored in shared preferences. When the extras carry a newer version, it marks all
 * contacts unsynced and flags a contacts sync in the settings. Every run also removes the generic
 * notification preference key and reports success.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.SharedPreferences;

import com.evernote.android.job.Job;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import javax.inject.Inject;

public class UpdateCleanUpJobRunnable implements JobRunnable {
    public static final String SP_LAST_RESET_AGENDA_VERSION = "last_reset_agenda version";
    public static final String SP_GENERIC_NOTIFICATION = "generic_notification";
    private final UserDataManager userDataManager;
    private final MessengerSettings messengerSettings;
    private final SharedPreferences preferences;

    @Inject
    public UpdateCleanUpJobRunnable(SharedPreferences preferences,
                                    UserDataManager userDataManager,
                                    MessengerSettings messengerSettings) {
        this.preferences = preferences;
        this.userDataManager = userDataManager;
        this.messengerSettings = messengerSettings;
    }

    @Override
    public Job.Result onRun(Job.Params params) {
        // A missing extra reads as 0, so normally only the first-run branch of fixAgendaIfNeeded
        // can apply.
        fixAgendaIfNeeded(params.getExtras().getInt(UpdateCleanUpJob.EXTRA_RESET_AGENDA_VERSION, 0));
        preferences.edit().remove(SP_GENERIC_NOTIFICATION).apply();
        return Job.Result.SUCCESS;
    }

    /**
     * It marks all the contacts as not synced and sets contactsSyncRequired flag in the settings.
     *
     * 1. Used only when this class is used the first time
     * 2. Or when a new resetAgendaVersion is set
     *
     */
    private void fixAgendaIfNeeded(int resetAgendaVersion) {
        int lastResetAgendaVersion = preferences.getInt(SP_LAST_RESET_AGENDA_VERSION, 0);
        // Example: with nothing stored, 0 < 102500000, so the reset runs and 200101000 is stored.
        // Later runs read 200101000, which is neither below 102500000 nor 0, so nothing happens.
        // The preference is written before the contacts are touched.
        if (lastResetAgendaVersion < resetAgendaVersion) {
            // reset Agenda now
            preferences.edit().putInt(SP_LAST_RESET_AGENDA_VERSION, 200101000).apply();
            userDataManager.markAllContactsUnsynced();
            messengerSettings.setContactsSyncRequired(true);
        } else if (lastResetAgendaVersion == 0) {
            // store the version code
            preferences.edit().putInt(SP_LAST_RESET_AGENDA_VERSION, 200101000).apply();
        }
    }
}
