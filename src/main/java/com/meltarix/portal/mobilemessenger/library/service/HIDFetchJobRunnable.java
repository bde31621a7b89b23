/*
 * Fetches the HID using the stored refresh token and brand, blocking for the first emitted value,
 * and saves it as the hashed UAS id in settings. Any exception, from either the fetch or the save,
 * is logged and turns into RESCHEDULE, so the job framework tries again.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

public class HIDFetchJobRunnable implements JobRunnable {

    public static final String LOG_TAG = HIDFetchJobRunnable.class.getSimpleName();

    private LoginLogicProvider loginLogicProvider;
    private MessengerSettings messengerSettings;

    public HIDFetchJobRunnable(final LoginLogicProvider loginLogicProvider, final MessengerSettings messengerSettings) {
        this.loginLogicProvider = loginLogicProvider;
        this.messengerSettings = messengerSettings;
    }

    @Override
    public Job.Result onRun(final Job.Params params) {
        // RESCHEDULE is the default result; only a completed store switches it to SUCCESS.
        Job.Result jobResult = Job.Result.RESCHEDULE;
        try {
            final String refreshToken = messengerSettings.getRefreshToken();
            // toBlocking().first() throws if the stream errors or completes empty, which lands in
            // the catch below.
            final String hid = loginLogicProvider.loadHID(refreshToken, messengerSettings.getBrand()).toBlocking().first();
            LogUtils.d(LOG_TAG, "Success fetching HID!");
            messengerSettings.setHashedUasId(hid);
            jobResult = Job.Result.SUCCESS;
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, "Failed to fetch HID!");
        }
        return jobResult;
    }
}
