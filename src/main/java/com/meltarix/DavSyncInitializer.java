/*
 * Turns on Android sync for an account and content authority by running a SyncSetup operation on a
 * job queue built from setup service intents. initializeContactSync reuses initSync with the
 * contacts provider authority. The queued operation does nothing when the AuthorityConfig rejects
 * the authority. Otherwise it enables sync only when autoSetup is set. initSync waits for the
 * queue to finish and closes it in a finally block.
 */
package com.meltarix;

import android.accounts.Account;
import android.content.Context;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncservice.SyncSetup;
import com.meltarix.davsync.syncservice.utils.BasicServiceOperationJobQueueFactory;
import com.meltarix.davsync.syncservice.utils.ServiceOperation;
import com.meltarix.davsync.syncservice.utils.ServiceOperationJobQueue;
import com.meltarix.davsync.syncservice.utils.SetupServiceIntents;

import timber.log.Timber;

public class DavSyncInitializer {


    public final Context context;

    public DavSyncInitializer(Context context) {
        this.context = context;
    }
    public final void initializeContactSync(final Account account, final boolean autoSetup, AuthorityConfig authorityConfig) {
        initSync(account, authorityConfig, ContactsContract.AUTHORITY, autoSetup);
    }


    public final void initSync(final Account account, AuthorityConfig authorityConfig, String authority, boolean autoSetup) {


        SetupServiceIntents intent = new SetupServiceIntents(context, authority);
        BasicServiceOperationJobQueueFactory basicServiceOperationJobQueueFactory = new BasicServiceOperationJobQueueFactory(context);
        ServiceOperationJobQueue jobQueue = basicServiceOperationJobQueueFactory.jobQueue(intent);
        try {
            // The lambda runs later on the queue, so it reads authorityConfig, account and
            // autoSetup from the enclosing call.
            jobQueue.job((ServiceOperation<SyncSetup>) setup -> {
                if (!authorityConfig.hasAuthority(authority)) {
                    Timber.d("Do not enable %s sync, because: hasAuthority -> %s", authority, authorityConfig.hasAuthority(authority));
                    return;
                }
                if (autoSetup) {
                    setup.updateSyncEnabled(account, true);
                }
            });
            jobQueue.waitForCompletion();
        } catch (final InterruptedException e) {
            Timber.e(e, "Creating account or setup syncing was interrupted");
            // Restores the interrupt flag cleared by the caught exception so callers can still see
            // the interruption.
            Thread.currentThread().interrupt();
        } catch (Exception exception) {
            Timber.e(exception, "Cannot create account or setup syncing");
        } finally {
            jobQueue.close(context);
        }
    }


    /**
     * Lets callers decide per authority string whether sync may be enabled at all.
     */
    public interface AuthorityConfig {
        boolean hasAuthority(String auth);
    }

}
