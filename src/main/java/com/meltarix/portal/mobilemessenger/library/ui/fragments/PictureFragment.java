/*
 * Shows one chat picture in a zoomable PhotoView and offers a menu action that copies it to the
 * device gallery. The image is loaded by message id through the injected PicassoEncrypted
 * instance, which is bound in onResume and unbound in onPause, with a progress bar shown while it
 * loads. Saving first checks the storage write permission and requests it if it is missing. Once
 * the permission is granted, the save runs on an IO thread and reports success or failure in a
 * Snackbar on the main thread. The save subscription is cancelled in onDestroy.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ProgressBarCallback;
import com.meltarix.portal.mobilemessenger.library.utils.PictureSaver;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureFragment extends Fragment {
    private static final String ARG_MESSAGE_ID = "MESSAGE_ID";
    private static final String ARG_CHAT_ID = "CHAT_ID";
    private static final String LOG_TAG = "PictureFragment";

    /**
     * Only identifies this request when its result comes back in onRequestPermissionsResult;
     * results with any other code are passed to super only.
     */
    private static final int REQ_CODE_SAVE_TO_GALLERY_PERMISSION = 135;

    @Inject
    PicassoEncrypted picassoEncrypted;

    @Inject
    PictureSaver pictureSaver;

    private PhotoView picture;
    private ProgressBar progressBar;

    private Uri imageUri;

    private Subscription subscription;
    private String chatId;
    private long messageId;

    public static PictureFragment create(long messageId, String chatId) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_MESSAGE_ID, messageId);
        args.putString(ARG_CHAT_ID, chatId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything touches picassoEncrypted or pictureSaver;
        // getArguments() is used without a null check, so the fragment has to be built through
        // create.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        final Bundle args = getArguments();
        messageId = args.getLong(ARG_MESSAGE_ID);
        chatId = args.getString(ARG_CHAT_ID);
        // Computed once per fragment instance from the message id and the ORIGINAL file type, then
        // reused by every onResume load.
        imageUri = PicassoEncrypted.createImageUri(messageId, XFile.FileType.ORIGINAL);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_picture, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_save_to_gallery) {
            savePictureToGallery();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If the permission is already granted the save starts at once; otherwise it is deferred until
     * onRequestPermissionsResult reports a grant.
     */
    private void savePictureToGallery() {
        boolean canSavePictureToGallery = ContextCompat.checkSelfPermission(getContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (canSavePictureToGallery) {
            doSavePictureToGallery();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQ_CODE_SAVE_TO_GALLERY_PERMISSION);
        }
    }

    private void doSavePictureToGallery() {
        // The subscription is kept so onDestroy can cancel it; the saver's work runs on the IO
        // scheduler and both callbacks run on the main thread, where views may be touched.
        subscription = pictureSaver.saveToExternalStorage(messageId, chatId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(galleryUri -> {
                // The save can finish after the fragment has left its activity, and renderMessage
                // needs getView() and getActivity(), so the message is skipped when isAdded() is
                // false.
                if (isAdded()) {
                    renderMessage(R.string.msg_picture_save_to_gallery_success, false);
                }
            }, e -> {
                if (isAdded()) {
                    renderMessage(R.string.msg_picture_save_to_gallery_failed, true);
                }
            });
    }

    /**
     * Errors stay on screen with LENGTH_LONG and success uses LENGTH_SHORT; getView() goes
     * straight to Snackbar.make, so this may only run while the fragment's view exists.
     */
    void renderMessage(@StringRes final int text, final boolean isError) {
        Snackbar snackbar = Snackbar.make(getView(), text,
            isError ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        Utils.showCustomSnackbar(snackbar, getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_CODE_SAVE_TO_GALLERY_PERMISSION) {
            // An empty grantResults array counts as a denial, since Android can return one when
            // the request is interrupted; after a denial where a rationale could still be shown
            // nothing happens, and the user can tap the menu item again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doSavePictureToGallery();
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // No rationale to show after a denial: the user chose not to be asked again,
                // so point them to the app settings instead
                PermissionDeniedHelperDialogFragment dialog = PermissionDeniedHelperDialogFragment.newInstance(
                    R.string.msg_picture_title_permission_denied,
                    R.string.msg_chat_permission_denied_storage);
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state; in that case the added dialog can be lost when the activity is restored.
                getFragmentManager().beginTransaction().add(dialog, PermissionDeniedHelperDialogFragment.TAG).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_picture, container, false);

        // Both views are kept in fields because onResume loads into them; the layout must contain
        // these ids with these view types, or the casts fail.
        picture = (PhotoView) view.findViewById(R.id.picture);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound before the load and unbound in onPause, so every resume loads the image again from
        // the same URI.
        picassoEncrypted.bind();
        progressBar.setVisibility(View.VISIBLE);
        // On a failed load Picasso shows image_load_error; fit() waits for the view's measured
        // size, and centerInside scales the picture to fit inside the view.
        picassoEncrypted.getPicasso()
            .load(imageUri)
            .error(R.drawable.image_load_error)
            .fit()
            .centerInside()
            .into(picture, new ProgressBarCallback(picture, progressBar));
    }

    @Override
    public void onPause() {
        picassoEncrypted.unbind();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The field is null until a save has started; unsubscribing stops the save callbacks from
        // reaching a destroyed fragment.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
