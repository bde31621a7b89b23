/*
 * Turns Android content-change notifications for the selected account's share and resource URIs
 * into an RxJava stream of DatabaseChangedEvent signals. observeDatabaseChanges picks three URIs
 * and hands them to observeDatabaseUris. On each subscription, that method registers one
 * ContentObserver per URI through registerObservers, emits an initial event, and ties
 * unregisterObservers to cancellation. Each subscriber therefore gets its own set of observers,
 * which live as long as that subscription.
 */
package com.meltarix.portal.android.onlinestorage.shares;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Class to observe changes for databases
 */
public class RepositoryHelper {

    private final ContentResolver contentResolver;

    private final OnlineStorageAccountManager onlineStorageAccountManager;

    public RepositoryHelper(Context context, OnlineStorageAccountManager onlineAccountManager) {
        this.contentResolver = context.getContentResolver();
        this.onlineStorageAccountManager = onlineAccountManager;
    }

    private Flowable<DatabaseChangedEvent> observeDatabaseUris(List<Uri> contentUrisToObserve) {
        // LATEST keeps only the newest undelivered event when the consumer lags, so a burst of
        // changes collapses into one pending signal.
        return Flowable.create(
                emitter -> {
                    // Observers are registered before the first event is emitted, so a change that
                    // lands between the initial signal and registration is not lost.
                    List<ContentObserver> observers =
                            registerObservers(contentUrisToObserve, emitter);
                    // The initial signal lets subscribers load data at once instead of waiting for
                    // the first database change.
                    emitter.onNext(DatabaseChangedEvent.next());

                    // Without this cancellable, disposing the stream would leave the observers
                    // registered on the ContentResolver and still pushing into a finished emitter.
                    emitter.setCancellable(() -> unregisterObservers(observers));
                },
                BackpressureStrategy.LATEST);
    }

    private List<ContentObserver> registerObservers(
            List<Uri> contentUrisToObserve, FlowableEmitter<DatabaseChangedEvent> emitter) {
        List<ContentObserver> contentObserverList = new ArrayList<>();

        for (Uri uri : contentUrisToObserve) {
            // A null Handler means onChange is not posted to a Looper; it runs on whichever thread
            // delivers the notification, so emission happens there.
            ContentObserver contentObserver =
                    new ContentObserver(null) {
                        @Override
                        public void onChange(boolean selfChange, Uri uri) {
                            Timber.d("Called on change: %s", uri);
                            emitter.onNext(DatabaseChangedEvent.next());
                        }
                    };

            Timber.d("Registering uri obeserver: %s", uri);
            // Passing true also reports changes to URIs below each base URI, not only exact
            // matches.
            contentResolver.registerContentObserver(uri, true, contentObserver);
            contentObserverList.add(contentObserver);
        }

        return contentObserverList;
    }

    private void unregisterObservers(List<ContentObserver> contentObservers) {
        for (ContentObserver contentObserver : contentObservers) {
            contentResolver.unregisterContentObserver(contentObserver);
            Timber.d("Unregistered uri obeserver: %s", contentObserver);
        }
    }

    public Flowable<DatabaseChangedEvent> observeDatabaseChanges() {
        // The account is read once, when the stream is built; if the selection changes later, the
        // returned stream keeps watching the old account's URIs until this method is called again.
        AccountId selectedAccountId = onlineStorageAccountManager.getSelectedAccountId();
        return observeDatabaseUris(
                Arrays.asList(
                        Contract.getResourceShareAllActive(selectedAccountId),
                        Contract.getBaseResourceUri(selectedAccountId),
                        Contract.getResourceShareAllExpired(selectedAccountId)));
    }
}
