/*
 * Handles failures from a mail folder sync. handleFolderSyncException logs the exception, adding
 * the caller's message when it is a CommandException. It asks MailUtils to handle an
 * out-of-storage condition when the SQLite error matches. It then searches the cause chain for a
 * MissingKotlinParameterException and passes any match to handleMissingParameterException. That
 * method either reports the exception to CrashManager as a handled crash or, in debug mode, logs
 * it and throws FatalMailSyncException.
 */
package com.meltarix.portal.core.restmail.sync;

import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;

import com.fasterxml.jackson.module.kotlin.MissingKotlinParameterException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.core.exception.FatalMailSyncException;
import com.meltarix.portal.helper.MailUtils;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.Reusable;

import timber.log.Timber;

@Reusable
public class MailSyncExceptionHandler {

    /**
     * Set once in the constructor; handleMissingParameterException uses it for the non-debug
     * report.
     */
    CrashManager crashManager;

    public MailSyncExceptionHandler(
        CrashManager crashManager
    ){
        this.crashManager = crashManager;
    }

    private static boolean isDeviceFullException(final Exception e, final String errorMessageCombined) {
        // && binds tighter than ||, so this is true in two cases: a SQLiteFullException whose
        // cause plus message MailUtils classifies as out-of-storage, or any SQLiteException whose
        // combined text contains the no-active-transaction commit error. The first test builds its
        // own string from cause and message and ignores errorMessageCombined.
        return (e instanceof SQLiteFullException) && MailUtils.isOutOfStorageException(e.getCause() + e.getMessage())
                || ((e instanceof SQLiteException) && errorMessageCombined.contains("cannot commit - no transaction is active (code 1)"));
    }

    public MissingKotlinParameterException getMissingParameterException(final Exception exception) {
        Throwable exc = exception;
        MissingKotlinParameterException missingParameterException = null;
        // Follows getCause() starting from the exception itself, returns the first match, and
        // returns null when the chain ends without one.
        while (exc != null) {
            if (exc instanceof MissingKotlinParameterException) {
                missingParameterException = (MissingKotlinParameterException) exc;
                break;
            }
            exc = exc.getCause();
        }
        return missingParameterException;
    }

    public void handleFolderSyncException(
        final String accountUuid,
        final Exception exception,
        final String folderPath,
        final String commandExceptionErrorMessage
    ) {
        // Failures while logging or handling storage are caught and logged here, so the
        // missing-parameter check below still runs.
        try {
            if (exception instanceof CommandException) {
                Timber.e(exception, commandExceptionErrorMessage);
            }

            Timber.e(exception, "synchronizeMailbox failed");

            // String concatenation turns a null cause into the text "null", e.g. message "x" with
            // no cause gives "xnull".
            if (isDeviceFullException(exception, exception.getMessage() + exception.getCause())) {
                MailUtils.handleOutOfStorageException();
            }
        } catch (final Exception e) {
            Timber.e(e, "Could not set last checked on folder " + accountUuid + ":" + folderPath);
        }
        final MissingKotlinParameterException missingParameterException = getMissingParameterException(exception);
        if (missingParameterException != null) {
            // Always passes FALSE, so this path reports the crash and never throws.
            handleMissingParameterException(missingParameterException, Boolean.FALSE);
        }
    }
    public void handleMissingParameterException(final MissingKotlinParameterException parameterException, Boolean isDebug) {
        final String message = parameterException.getMessage();
        // isDebug is unboxed here, so passing null throws NullPointerException.
        if (isDebug) {
            Timber.wtf(message);
            throw new FatalMailSyncException(message);
        } else {
            this.crashManager.submitHandledCrash(parameterException, message);
        }
    }
}
