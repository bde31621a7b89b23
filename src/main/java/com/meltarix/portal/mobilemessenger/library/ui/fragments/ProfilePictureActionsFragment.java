/*
 * Lets the user replace or delete their own profile picture and keeps the stored profile loaded
 * for the host screen. Editing goes through a connectivity check, the storage permission, a
 * chooser and the cropping activity. It then reads the cropped temp file and uploads its bytes
 * through the bound service. Deletion goes through a confirmation dialog to clearProfilePicture.
 * While resumed, a content observer pushes into profileUpdateSubject, and each push reloads the
 * profile on an IO thread and hands it to the callbacks. Picture requests made while the service
 * is unbound are remembered and replayed from loggedIn.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.loader.content.CursorLoader;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.activities.PictureCroppingActivity;
import com.meltarix.portal.mobilemessenger.library.utils.PhotoUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.essentials.io.IoUtils;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment used to open an action menu for the profile picture (Select new picture, Delete picture).
 */
public class ProfilePictureActionsFragment extends BoundFragment implements AlertDialogTarget {

    /**
     * Also the tag under which install and remove look up the single instance in the
     * FragmentManager.
     */
    private static final String TAG = "ProfilePictureActions";

    /**
     * Request codes tell apart the flows that return to onRequestPermissionsResult,
     * onActivityResult and the delete confirmation dialog.
     */
    private static final int REQ_CODE_PERMISSION_STORAGE = 34;
    private static final int REQ_CODE_CHOOSE_PHOTO_ACTION = 35;
    private static final int REQ_CODE_CROP_PHOTO = 36;
    private static final int REQ_CODE_EDIT_PHOTO = 37;
    private static final int REQ_CODE_ALERT_DIALOG_TARGET = 38;
    /**
     * A result code, not a request code: when the chooser request returns it, onActivityResult
     * asks the user to confirm deletion.
     */
    public static final int RES_CODE_DELETE_PHOTO = 39;

    /**
     * Bundle key under which pictureChanged survives an instance-state restore.
     */
    private static final String STATE_PICTURE_CHANGED = "picture_changed";

    private static final String DELETE_PICTURE_CONFIRMATION_DIALOG_TAG = "delete_picture_confirmation";

    /**
     * The four injected fields are filled in onCreate by the component's inject call, so they must
     * not be used before onCreate.
     */
    @Inject
    DatabaseConnection<CursorLoader, Cursor> databaseConnection;

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    PicassoEncrypted picassoEncrypted;

    @Inject
    Directories directories;

    /**
     * Last profile loaded by updateProfile, written from an IO thread; null until the first load
     * completes.
     */
    Profile profile;

    /**
     * While true, any edit or upload is refused with an offline snackbar when there is no
     * connection.
     */
    protected static final boolean DISABLE_OFFLINE_EDIT = true;

    /**
     * Read only through safeCallbacks, which returns NULL_IMPL when this is unset or its referent
     * has been collected.
     */
    private WeakReference<Callbacks> callbacksRef;

    /**
     * True after the last upload or deletion succeeded, false after it failed; restored in
     * onCreate and exposed by isPictureChanged.
     */
    boolean pictureChanged;

    /**
     * Holds the profile-reload subscription; cleared in onPause, so reloads only run between
     * onResume and onPause.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    // Picture uploads and deletions outlive onPause; they are released in onDestroy.
    private CompositeSubscription uploadSubscription = new CompositeSubscription();

    /**
     * Seeded with an empty value, so each new subscriber in updateProfile gets an immediate load;
     * every later onNext triggers another load. The Optional carries no data and only acts as a
     * signal.
     */
    private BehaviorSubject<Optional> profileUpdateSubject = BehaviorSubject.create(Optional.empty());


    // Used for photo editing
    private Uri tempProfilePictureUri;

    /**
     * Triggers a profile reload whenever stored profiles change.
     */
    private final ContentObserver profileObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {

        @Override
        public void onChange(boolean selfChange) {
            // Delegates so both overloads take the same path.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The changed URI is ignored; any profile change triggers a full reload of the current
            // user's profile.
            profileUpdateSubject.onNext(Optional.empty());
        }

    };

    public static ProfilePictureActionsFragment install(FragmentManager fm, Callbacks callbacks) {
        // Reuses an instance already registered under TAG, so repeated calls do not add a second
        // one; the callbacks are replaced either way.
        ProfilePictureActionsFragment fragment = (ProfilePictureActionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ProfilePictureActionsFragment();
            // commitAllowingStateLoss lets install run after state has been saved, at the cost of
            // the add being lost if that saved state is later restored.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        fragment.setCallbacks(callbacks);
        return fragment;
    }

    public static void remove(FragmentManager fm) {
        final ProfilePictureActionsFragment fragment = (ProfilePictureActionsFragment) fm.findFragmentByTag(TAG);
        if (fragment != null) {
            // Callbacks are cleared first, so any result still arriving goes to NULL_IMPL instead
            // of the old host.
            fragment.setCallbacks(null);
            fm.beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of the database, settings, directories or image
        // loader fields.
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        profileUpdateSubject.onNext(Optional.empty());

        if (savedInstanceState != null) {
            pictureChanged = savedInstanceState.getBoolean(STATE_PICTURE_CHANGED);
        }

        // Retaining the instance keeps profile, the temp URI and the pending-update flags across
        // configuration changes.
        this.setRetainInstance(true);
    }

    void updateProfile() {
        // switchMap drops a load still running when a newer change signal arrives, so only the
        // newest result is delivered, on the main thread.
        subscription.add(profileUpdateSubject
                .switchMap(
                        optional -> Observable.fromCallable(() -> {
                            // Also caches the result in the profile field read by getProfile,
                            // hasProfilePicture and the edit result handler.
                            profile = databaseConnection.loadProfileByJid(messengerSettings.getUserId());
                            return profile;

                        }).subscribeOn(Schedulers.io()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        profile -> {
                            LogUtils.v(TAG, "update profile succeeded ");
                            safeCallbacks().onLoadProfilePicture(profile);
                        },
                        e -> {
                            // An error ends this subscription; loading resumes only when onResume
                            // subscribes again.
                            LogUtils.e(TAG, "update profile failed ", e);
                        }
                ));
    }


    public Profile getProfile() {
        return profile;
    }

    public void editProfilePicture() {
        if (canEditProfilePicture()) {
            startPictureChooserIntent();
        }
    }

    private boolean canEditProfilePicture() {
        return checkOnlineOrShowOfflineInfo();
    }

    private boolean hasProfilePicture() {
        // A picture counts as present only when a non-empty local file path is stored; this
        // decides whether the chooser offers delete.
        return profile != null && !TextUtils.isEmpty(profile.getPictureLocalFile());
    }

    public void startPictureChooserIntent() {
        // When this returns false the permission request is in flight, and the flow resumes in
        // onRequestPermissionsResult.
        if (! PhotoUtils.checkForPhotoPermissionsIfNeeded(ProfilePictureActionsFragment.this, REQ_CODE_PERMISSION_STORAGE)) {
            return;
        }

        doStartPictureChooserIntent();
    }

    private void doStartPictureChooserIntent() {
        try {
            List<Intent> extraActions = new ArrayList<>();

            if (hasProfilePicture()) {
                // Extra chooser entry, added only when a picture exists.
                Intent deleteAction = new Intent("gmx.intent.action.PROFILE_PICTURE_DELETE");
                extraActions.add(deleteAction);
            }

            // The returned URI is the prepared file a camera capture writes to; onActivityResult
            // uses it when a photo was captured rather than picked.
            tempProfilePictureUri = PhotoUtils.startPictureChooserIntent(
                    ProfilePictureActionsFragment.this,
                    directories,
                    REQ_CODE_CHOOSE_PHOTO_ACTION,
                    extraActions);
        }
        catch (IOException e) {
            LogUtils.e(TAG, e.getLocalizedMessage(), e);
            // The user sees a storage error snackbar and no chooser opens.
            showError(R.string.msg_profilepicture_error_sd_card_unavailable);
        }
    }

    void showError(int msg) {
        View rootView = getView();
        // No snackbar is shown when the fragment has no view.
        if (rootView != null) {
            Utils.showCustomSnackbar(
                    Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG),
                    getContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_CODE_PERMISSION_STORAGE) {
            // Runs for this request code whatever grantResults contain, so the chooser opens after
            // the permission prompt closes.
            doStartPictureChooserIntent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_CHOOSE_PHOTO_ACTION) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri;
                // For a capture, the temp URI prepared earlier is used; otherwise it is the picked
                // image's URI from the result intent.
                if (PhotoUtils.isPhotoCaptured(data)) {
                    uri = tempProfilePictureUri;
                } else {
                    uri = data.getData();
                }
                LogUtils.d(TAG, "Picture URI is " + uri);
                // A null URI ends the flow with an error snackbar and no cropping.
                if (uri == null) {
                    showError(R.string.msg_editprofile_error_loading_file);
                    LogUtils.e(TAG, "Picture URI is null");
                    return;
                }

                // Cropping is keyed to the current user id; its OK result comes back under
                // REQ_CODE_CROP_PHOTO.
                Intent intent = PictureCroppingActivity.withPictureUri(getActivity(), messengerSettings.getUserId(), uri);
                startActivityForResult(intent, REQ_CODE_CROP_PHOTO);
            }
            else if (resultCode == RES_CODE_DELETE_PHOTO) {
                confirmPictureDeletion();
            }
        }
        else if (requestCode == REQ_CODE_CROP_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // cropped picture is stored in temp file
                tempProfilePictureUri = data.getData();

                // false means upload the temp file rather than delete.
                updateProfilePicture(false);
            }
        }
        else if (requestCode == REQ_CODE_EDIT_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Re-delivers the cached profile so the host redraws the picture.
                safeCallbacks().onLoadProfilePicture(profile);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the offline snackbar on each resume while offline; the return value is not needed
        // here.
        checkOnlineOrShowOfflineInfo();

        // Registered only while resumed and paired with the unregister in onPause; false means
        // changes to descendant URIs are not reported.
        getContext().getContentResolver().registerContentObserver(
                DataNotification.profilesUri(), false, profileObserver);
        // Subscribing replays the subject's latest value, so a load starts at once.
        updateProfile();
    }

    boolean isPendingPictureUpdateExists;
    boolean isPendingDeletePicture;

    @Override
    public void loggedIn() {
        super.loggedIn();

        // Runs on the main thread, where the pending flags are otherwise written and the upload
        // shows its progress view.
        Utils.runOnMainThread(() -> {
            if (isPendingPictureUpdateExists) {
                // retry previous backend operation to update/clear profile picture

                isPendingPictureUpdateExists = false;
                // The flag is cleared first; if the service is still unbound, updateProfilePicture
                // sets it again.
                updateProfilePicture(isPendingDeletePicture);
            }
        });
    }

    void updateProfilePicture(boolean deletePicture) {

        // Example: a crop result arriving before the service binds stores deletePicture=false
        // here, and loggedIn replays it later; only the latest request is kept.
        if (!serviceBound) {
            isPendingPictureUpdateExists = true;
            isPendingDeletePicture = deletePicture;

            return;
        }

        // Offline requests are dropped, not queued, after the offline snackbar is shown.
        if (checkOnlineOrShowOfflineInfo()) {
            safeCallbacks().onShowProgressView(true);

            if (deletePicture) {
                // Added to uploadSubscription so it keeps running past onPause; both branches
                // report through actionOnNext and actionOnError.
                uploadSubscription.add(
                        serviceBinder.clearProfilePicture(messengerSettings.getUserId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(actionOnNext, actionOnError)
                );
            }
            else {
                uploadSubscription.add(loadTempFile()
                        .flatMap(bitmapBytes -> {
                            if (bitmapBytes == null) {
                                // loadTempFile yields null on a read failure; turning it into an
                                // error routes it to actionOnError.
                                return Single.error(new IOException("Failed to load temp picture"));
                            }

                            return serviceBinder.updateProfilePicture(bitmapBytes, messengerSettings.getUserId());
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(actionOnNext, actionOnError)
                );
            }
        }
    }

    private Single<byte[]> loadTempFile() {
        // The URI is captured when the Single is built; the file is read entirely into memory on
        // the subscribing IO thread.
        return Single
                .just(tempProfilePictureUri)
                .map(picUri -> {
                    InputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(new File(picUri.getPath()));
                        return IoUtils.readAllBytes(inputStream);
                    } catch (IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage(), e);
                        // Null is the failure signal handled by the caller's flatMap.
                        return null;
                    } finally {
                        IOUtils.closeSafe(inputStream);
                    }
                });
    }

    private final Action1<Profile> actionOnNext = new Action1<Profile>() {

        @Override
        public void call(final Profile result) {
            LogUtils.d(TAG, "Profile update received");
            // Set before the null check, so a null result still counts as a change.
            pictureChanged = true;
            safeCallbacks().onShowProgressView(false);
            if (result != null) {
                // The temp file is deleted only after success, so it is kept after a failure.
                removeTempFile();

                if (result.getPictureLocalFile() != null) {
                    // Evicts the cached image for that path, so a new picture stored under the
                    // same path is not served from cache.
                    picassoEncrypted.getPicasso().invalidate(result.getPictureLocalFile());
                }

                safeCallbacks().onLoadProfilePicture(result);
            }
        }
    };

    private final Action1<Throwable> actionOnError = new Action1<Throwable>() {

        @Override
        public void call(final Throwable result) {
            pictureChanged = false;
            safeCallbacks().onShowProgressView(false);
            showError(R.string.msg_profilepicture_error_general);
        }
    };

    public void confirmPictureDeletion() {
        AlertDialogFragment fragment = AlertDialogFragment.newInstance(
                R.string.msg_profilepicture_title_delete,
                R.string.msg_profilepicture_message_delete,
                R.string.msg_profilepicture_ok_delete,
                android.R.string.cancel,
                null);
        // This fragment is the dialog's target; a positive click arrives in
        // dialogPositiveButtonClicked, which starts the deletion.
        fragment.setTargetFragment(this, REQ_CODE_ALERT_DIALOG_TARGET);
        fragment.show(getFragmentManager(), DELETE_PICTURE_CONFIRMATION_DIALOG_TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PICTURE_CHANGED, pictureChanged);
    }

    private boolean checkOnlineOrShowOfflineInfo() {
        boolean offline = ! Utils.isOnlineOrConnected(getActivity());
        if (DISABLE_OFFLINE_EDIT && offline) {
            showError(R.string.msg_profilepicture_error_offline);
            return false;
        }
        return true;
    }

    public void setCallbacks(Callbacks callbacks) {
        // Passing null, as remove does, leaves an empty reference, so safeCallbacks falls back to
        // NULL_IMPL.
        callbacksRef = new WeakReference<Callbacks>(callbacks);
    }

    public Uri getTempProfilePictureUri() {
        return tempProfilePictureUri;
    }

    public boolean isPictureChanged() {
        return pictureChanged;
    }

    Callbacks safeCallbacks() {
        Callbacks callbacks = callbacksRef != null ? callbacksRef.get() : null;
        return callbacks == null ? Callbacks.NULL_IMPL : callbacks;
    }

    @Override
    public void onPause() {
        super.onPause();

        getContext().getContentResolver().unregisterContentObserver(profileObserver);
        // clear rather than unsubscribe, so updateProfile can add again after the next onResume;
        // uploads in uploadSubscription keep running.
        subscription.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Running uploads are cancelled and their results discarded before the temp file is
        // deleted.
        uploadSubscription.unsubscribe();
        removeTempFile();
    }

    void removeTempFile() {
        if (tempProfilePictureUri != null) {
            // The URI is reset only if deletion succeeded, so a later call tries again.
            boolean deleted = new File(tempProfilePictureUri.getPath()).delete();
            if (deleted) {
                tempProfilePictureUri = null;
            }
        }
    }

    @Override
    public void dialogPositiveButtonClicked(Bundle args, int which, int buttonClicked) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            updateProfilePicture(true);
        }
    }

    @Override
    public void dialogNegativeButtonClicked(Bundle args, int which, int buttonClicked) {

    }

    @Override
    public void dialogCanceled(Bundle args, int which) {

    }

    public interface Callbacks {
        void onLoadProfilePicture(Profile profile);
        void onShowProgressView(boolean visible);
        default void onProfilePictureUpdated() {
        }

        /**
         * Used by safeCallbacks in place of a missing host, so callback calls need no null checks.
         */
        static Callbacks NULL_IMPL = new Callbacks() {

            @Override
            public void onShowProgressView(boolean visible) {
            }

            @Override
            public void onLoadProfilePicture(Profile profile) {
            }

        };
    }

}
