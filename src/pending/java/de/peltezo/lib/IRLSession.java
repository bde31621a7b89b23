package de.peltezo.lib;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import de.peltezo.lib.model.tasks.LocalSavedRequestTask;
import de.peltezo.lib.model.tasks.MemberInvitationTask;
import de.peltezo.lib.services.PeltezoServiceImpl;
import de.peltezo.lib.utils.DataStorage;
import de.peltezo.lib.utils.DataValidator;
import de.peltezo.lib.utils.IRLogger;

/**
 * Peltezo Research Lab Session.
 * Including all relevant attributes and methods for the library.
 */
public class IRLSession {

    /**
     * The library keeps a single static context; initIRLSession stores the activity in it and
     * clearSession resets it.
     */
    private final static String TAG = IRLSession.class.getCanonicalName();

    /**
     * Context
     */
    protected static Context mContext;

    /**
     * Private Constructor.
     * Use initIRLSession to create a new session.
     */
    private IRLSession() {
    }

    /**
     * Initialise a new Peltezo Research Session.
     *
     * @param activity   - activity
     * @param appkey     - private developer application key related to your app
     * @param enableLogs - in order to write logs into the LogCat inside of the Console
     */
    public static void initIRLSession(Activity activity, String appkey, boolean enableLogs) {

        // check parameters
        if (activity == null) {
            // Only a null activity or key is rejected; an empty key is accepted and stored.
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (appkey == null) {
            throw new IllegalArgumentException("ApplicationIdentifier must not be null.");
        }
        // Any failure after the checks is logged and swallowed, so the caller cannot tell whether
        // initialisation succeeded.
        try {
            IRLogger.mode = enableLogs ? DebugMode.ON : DebugMode.OFF;
            IRLogger.logDebugMessage(TAG, "IRLSession Version Number: 1.4.0");
            IRLogger.logDebugMessage(TAG, "run initIRLSession");

            //init context
            IRLSession.mContext = activity;

            //save app identifier
            IRLogger.logDebugMessage(TAG, "save app identifier");
            // The key is persisted so that later tasks can read it from storage.
            DataStorage.setValue(IRLSession.mContext, "appIdentifier", appkey);

        } catch (Exception e) {
            IRLogger.logErrorMessage(TAG, e.getMessage());
        }
    }

    /**
     * Start current session.
     *
     * @return {@link boolean}- true if session was created successfully
     */

    public static boolean startSession() {

        //check if context available
        if (IRLSession.mContext == null) {
            // Returns false when initIRLSession has not run or the session was terminated.
            IRLogger.logDebugMessage(TAG, "Missing ApplicationContext.");
            return false;
        }

        try {

            IRLogger.logDebugMessage(TAG, "start Session");

            // start async task and save data
            if (Build.VERSION.SDK_INT >= 11) {
                // Stored requests are sent off before the lock check, so they are processed even
                // for a locked user.
                new LocalSavedRequestTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, mContext);
            } else {
                new LocalSavedRequestTask().execute(mContext);
            }

            // check if user is currently locked
            if (DataValidator.isUserCurrentlyLocked(IRLSession.mContext)) {
                // A locked user starts no invitation task, and the call reports false.
                return false;
            }

            // if session started successfully, prepare download of samples
            // and prepare membership status
            if (Build.VERSION.SDK_INT >= 11) {
                // On SDK 11 and above the task runs on the thread pool instead of the default
                // serial executor.
                new MemberInvitationTask(IRLSession.mContext,
                        new PeltezoServiceImpl(mContext))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new MemberInvitationTask(IRLSession.mContext,
                        new PeltezoServiceImpl(mContext)).execute();
            }

        } catch (Exception e) {
            IRLogger.logErrorMessage(TAG, e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Terminate current session.
     * This call will reset the created IRLSession.
     *
     * @return {@link boolean}- true if session terminated
     */

    public static boolean terminateSession() {

        IRLogger.logDebugMessage(TAG, "terminating Session");

        try {
            //clear all data
            clearSession();

        } catch (Exception e) {
            IRLogger.logInfoMessage(TAG, "DataStorage couldn't be cleared");
        }

        IRLogger.logDebugMessage(TAG, "Session terminated");

        // Always reports success, even when clearing storage threw.
        return true;

    }

    /**
     * Clear current session
     */
    private static void clearSession() {

        // if session was started, local storage must be cleared
        if (mContext != null) {
            // Storage is cleared only if there is a context; the context is reset to null in every
            // case.
            DataStorage.clearData(IRLSession.mContext);
        }
        // set to null
        IRLSession.mContext = null;
    }

}
