/*
 * Presenter for the backup folder list screen. requestLoadList shows the loading indicator and
 * subscribes an observer to a cached load. That load syncs the backup folders and then queries
 * every folder from the database, running on the io scheduler. Results arrive on the main thread,
 * where the observer fills the view or shows the empty text. Switch toggles coming from the
 * adapter are written straight to the database. finish posts on the event bus.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mvp.Presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BackupFolderListPresenter extends Presenter<BackupFolderListView> {

    @Inject
    SyncDatabaseHelper syncDatabaseHelper;

    @Inject
    AutoUploadManager autoUploadManager;

    @Inject
    RxCommandExecutor rxCommandExecutor;

    @Inject
    BackupFolderHelperTools backupFolderHelperTools;

    @Inject
    BackupFolderListFinishedEventBus eventBus;

    BackupFolderObserver observer;
    private Observable<List<BackupFolder>> loadBackupFolderListObservable;

    BackupFolderListPresenter() {
        // Injection runs in the constructor, so the injected fields are set before any other
        // method of the presenter is called.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    Observable<List<BackupFolder>> getCachedObservable() {
        if (loadBackupFolderListObservable == null) {
            // cache() runs the load once and replays its result, or its error, to every later
            // subscriber; later requestLoadList calls do not sync again.
            loadBackupFolderListObservable = Observable.fromCallable(
                    () -> {
                        // The sync runs before the query, so the query reads the folder table
                        // after the sync has changed it.
                        backupFolderHelperTools.syncBackupFolders();
                        return syncDatabaseHelper.queryAllFolders();
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .cache();
        }

        return loadBackupFolderListObservable;
    }

    void requestLoadList() {
        getView().showLoadingIndicator();
        // Creates a fresh observer for each request; onViewDetached disposes the one stored last.
        observer = new BackupFolderObserver(this);

        getCachedObservable().subscribe(observer);
    }

    void backupFolderStatusChanged(BackupFolder backupFolder, boolean isChecked) {
        Timber.i("Presenter called to change backup status of " + backupFolder.getBucketName() +
                " to status: " + isChecked);
        // The change is written to the database directly on the thread that calls this method.
        syncDatabaseHelper.updateFolderBackupEnabled(backupFolder, isChecked);
    }

    void finish() {
        eventBus.post();
    }

    @Override
    protected void onViewDetached() {
        super.onViewDetached();
        // Disposing stops the observer's callbacks, but cache() lets the load itself keep running
        // and keep its result.
        observer.unsubscribe();
    }

    static class BackupFolderObserver implements Observer<List<BackupFolder>> {

        private final BackupFolderListPresenter presenter;
        private Disposable disposable;

        BackupFolderObserver(BackupFolderListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void onNext(List<BackupFolder> folderList) {
            // The view may detach while the load is still running on the io thread, so each
            // callback checks first.
            if (presenter.isViewAttached()) {
                BackupFolderListView view = presenter.getView();
                // Only a non-empty list reaches the adapter and hides the indicator; an empty list
                // leads to showEmptyText instead.
                if (folderList.size() > 0) {
                    view.fillAdapter(folderList);
                    view.hideLoadingIndicator();
                } else {
                    view.showEmptyText();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // The error is logged and the indicator is hidden.
            Timber.e(e, "Something went wrong loading the backupfolders");
            if (presenter.isViewAttached()) {
                presenter.getView().hideLoadingIndicator();
            }
        }

        @Override
        public void onComplete() {
            //no op
        }

        void unsubscribe() {
            // disposable stays null until onSubscribe has run, and disposing twice is avoided by
            // the isDisposed check.
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }
}
