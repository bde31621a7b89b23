package com.meltarix.portal.helper;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.Reusable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import timber.log.Timber;

/**
 * HelperClass to get process information.
 */
@Reusable
public class ProcessHelper {

    /**
     * A one-byte charset, so each byte of the file maps to exactly one char.
     */
    private static final String ISO_CHARSET = "iso-8859-1";

    private final Context context;

    private final CrashManager crashManager;

    public ProcessHelper(final Context context, final CrashManager crashManager) {
        this.context = context;
        this.crashManager = crashManager;
    }

    /**
     * This method uses the {@link ActivityManager} to resolve the name of this process from the pid.
     *
     * @return the name of this process.
     */
    private String getCurrentProcessNameFromActivityManager() {
        final int myPid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // The list may be null, in which case this returns null.
        List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

        if (runningAppProcesses != null) {
            for (RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                if (runningAppProcess.pid == myPid) {
                    return runningAppProcess.processName;
                }
            }
        }

        return null;
    }

    /**
     * This method tries to find out the process name from the content of the file. The file is located at
     * /proc/<current pid>/cmdline.
     *
     * @return the name of this process or null if it cannot be found.
     */
    private String getCurrentProcessNameFromCmdline() throws IOException {
        String processName = null;
        // For example, pid 1234 gives "/proc/1234/cmdline".
        final String processIdFilePath = "/proc/" + android.os.Process.myPid() + "/cmdline";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(processIdFilePath), ISO_CHARSET))) {
            final StringBuilder processNameBuilder = new StringBuilder();
            int byteOfFile;
            // Stops at the first NUL byte or at end of file, so only argv[0] is kept.
            while ((byteOfFile = reader.read()) > 0) {
                processNameBuilder.append((char) byteOfFile);
            }
            processName = processNameBuilder.toString();
        }
        return processName;
    }

    /**
     * This method retrieves the name of the current process, i.e. android:process=".asdf"
     *
     * @return the name of this process.
     */
    public String getCurrentProcessName() {
        String processName = null;

        // Try to get the current process name from command line.
        try {
            processName = getCurrentProcessNameFromCmdline();
        } catch (Exception e) {
            Timber.w(e, "Unable to get current process name from command line");
        }

        // Fall back to the ActivityManager
        if (processName == null || !processName.contains(".")) {
            processName = getCurrentProcessNameFromActivityManager();
        }

        return processName;
    }

    /**
     * This method uses the process name to identify if the current process is the main process of the
     * Mail client.
     *
     * @return true if this process is the Email process
     */
    public boolean isMailProcess() {
        final String processName = getCurrentProcessName();
        Timber.d("ProcessHelper processName: %s", processName);
        // A null or dotless name is reported as a handled crash and counts as not the mail
        // process.
        if (processName == null || !processName.contains(".")) {
            crashManager.submitHandledCrash(new IllegalStateException("Invalid process name"), "Invalid process name: " + processName);
            return false;
        }
        // A name with a colon is a secondary process, such as "pkg:sync", so only the plain
        // package name returns true.
        return !processName.contains(":");
    }
}
