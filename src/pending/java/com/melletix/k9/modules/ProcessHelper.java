/*
 * Decides whether the current process is the main mail process rather than the contacts or
 * calendar sync process. The process name is read first from /proc/<pid>/cmdline. If that read
 * fails or yields a name without a dot, the name comes from the ActivityManager's list of running
 * processes instead. The tracker and context are injected by the constructor, and both must be set
 * before these lookups run.
 */
package com.melletix.k9.modules;

import android.app.ActivityManager;
import android.content.Context;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ProcessHelper {

    private static String ISO_CHARSET = "iso-8859-1";

    private static String CONTACT_SYNC_PROCESS_NAME = ":contactssync";
    private static String CALENDAR_SYNC_PROCESS_NAME = ":calendarsync";

    @Inject
    Tracker trackerHelper;

    @Inject
    Context context;



    public ProcessHelper() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Example: a dotted name ending in ":calendarsync" gives false, and a dotted name containing
     * neither sync suffix gives true. A null or dotless name also gives false and is reported to
     * the tracker.
     */
    public boolean isMailProcess() {
        boolean result = true;
        boolean processNameNotValid = false;
        String processName = getCurrentProcessName();
        Timber.d("ProcessHelper processName: " + processName);
        if (processName == null || !processName.contains(".")) {
            processNameNotValid = true;
        }

        if (processNameNotValid) {
            trackerHelper.callEnhancedTracker(null, TrackerSection.ERROR_PROCESS_NAME_UNKNOWN);
            result = false;
        } else {
            if (processName.contains(CONTACT_SYNC_PROCESS_NAME)
                    || processName.contains(CALENDAR_SYNC_PROCESS_NAME)) {
                result = false;
            }
        }

        return result;

    }

    public String getCurrentProcessName() {
        String result = null;
        // Any failure while reading /proc, not only an IOException, falls through to the
        // ActivityManager lookup.
        try {
            result = getCurrentProcessNameFromCmdline();
        } catch (Exception e) {
            // do nothing, but fallback to ActivityManager
            Timber.w("Unable to get current process name from command line");
        }

        // A name without a dot is treated as unusable, so an empty cmdline result also triggers
        // the fallback.
        if (result == null || !result.contains(".")) {
            result = getCurrentProcessNameFromActivityManager();
        }

        return result;
    }

    private String getCurrentProcessNameFromActivityManager() {
        final int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();

        // getRunningAppProcesses can return null; the method then returns null, as it also does
        // when no entry matches this pid.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if( processInfo.pid == pid ) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    private String getCurrentProcessNameFromCmdline() throws IOException {
        String cmdline = "/proc/" + android.os.Process.myPid() + "/cmdline";
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(cmdline), ISO_CHARSET));
            StringBuilder processName = new StringBuilder();
            int c;
            // Reading stops at the first NUL byte, which separates arguments in cmdline, or at end
            // of stream (-1), so only the first argument is kept. ISO-8859-1 maps each byte to
            // exactly one char.
            while ((c = cmdlineReader.read()) > 0) {
                processName.append((char) c);
            }

            return processName.toString();
        } finally {
            // The reader is closed even when reading throws, and the exception still propagates to
            // getCurrentProcessName.
            Io.closeQuietly(cmdlineReader);
        }
    }

}
