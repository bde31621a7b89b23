/*
 * Previews one media URI and lets the user turn an image in 90-degree steps before confirming it.
 * The URI and type come from the arguments, and the rotation comes from saved state or else from
 * default shared preferences. After the first layout the preview is chosen: GIFs go straight to
 * the view, images and non-video content URIs go through Picasso at view size, and the rest get a
 * video thumbnail or a placeholder. When confirmed, the original URI goes to the listener if there
 * is no rotation; otherwise a rotated JPEG is written on an io thread and reported on the main
 * thread. setListener must be called before the button is tapped.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ProgressBarCallback;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.mobilemessenger.library.utils.ExifUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifImageView;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaSendingConfirmationFragment extends Fragment {

    private static final String LOG_TAG = "MediaSendingConfirmationFragment";

    /**
     * Used as the key both in the saved state bundle and in default shared preferences, so the
     * last confirmed rotation becomes the start value next time.
     */
    private static final String PREF_ROTATION = "pref_rotation";
    private static final String STATE_IS_SENDING = "state_is_sending";

    @Inject
    PicassoEncrypted picassoEncrypted;

    @Inject
    MimeTypeHandler mimeTypeHandler;

    /**
     * Set through setListener; the confirm click calls it without a null check.
     */
    OnMediaSendingConfirmedListener listener;

    GifImageView mediaThumbnailView;
    View progress;

    Uri mediaUri;

    String mediaType;

    SharedPreferences preferences;

    /**
     * Held at 0, 90, 180 or 270 by the rotate handler; the preference is only ever written from
     * this field.
     */
    private int rotation = 0;

    private ImageButton rotateRight;

    private View confirmationFAB;

    /**
     * Changed only by setRotationViewsEnabled, where true means the buttons are disabled; it is
     * saved so a recreated fragment stays disabled.
     */
    private boolean isSending = false;

    /**
     * Arguments survive recreation, so onCreate reads the URI and type back from them.
     */
    public static MediaSendingConfirmationFragment newInstance(final Uri mediaUri,
                                                               final String mediaType) {
        MediaSendingConfirmationFragment fragment = new MediaSendingConfirmationFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("media_uri", mediaUri);
        arguments.putString("media_type", mediaType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the layout callback, which uses mimeTypeHandler and
        // picassoEncrypted.
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        mediaUri = getArguments().getParcelable("media_uri");
        mediaType = getArguments().getString("media_type");
        LogUtils.d(LOG_TAG, "Starting with params: " + mediaUri + ", " + mediaType);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Saved state takes precedence, so a rotation made but not yet confirmed survives
        // recreation; a fresh start uses the last confirmed value.
        if (savedInstanceState != null) {
            rotation = savedInstanceState.getInt(PREF_ROTATION, 0);
        } else {
            rotation = preferences.getInt(PREF_ROTATION, 0);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_sending_confirmation, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag is read before the views are found, but disabling waits until after the init
        // calls, because setRotationViewsEnabled uses the FAB, rotate button and spinner.
        isSending = savedInstanceState != null && savedInstanceState.getBoolean(STATE_IS_SENDING, false);
        initMediaThumbnailView(view);
        initFloatingActionButton(view);
        if (isSending) {
            setRotationViewsEnabled(false);
        }
    }

    private void initMediaThumbnailView(final View view) {
        mediaThumbnailView = view.findViewById(R.id.media_thumbnail);
        progress = view.findViewById(android.R.id.progress);
        rotateRight = view.findViewById(R.id.btn_rotate_right);
        // Waits for layout so that the view's width and height are known when loadImage resizes to
        // them.
        mediaThumbnailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // GIFs are checked first, so animated content goes to GifImageView's own
                // setImageURI instead of Picasso.
                if (mimeTypeHandler.isGifMimeType(mediaType)) {
                    mediaThumbnailView.setImageURI(mediaUri);
                    progress.setVisibility(View.GONE);
                } else if ("content".equals(mediaUri.getScheme()) && !mimeTypeHandler.isVideoMimeType(mediaType)
                        || mimeTypeHandler.isImageMimeType(mediaType)) {
                    loadImage();
                    // The rotate button is wired only on this branch; on the others it keeps the
                    // visibility set by the layout.
                    initRotateButtons();
                } else {
                    Bitmap thumbnail = BitmapUtils.createThumbnailFromVideo(getContext(), mediaUri, null, -1);
                    if (thumbnail != null) {
                        mediaThumbnailView.setImageBitmap(thumbnail);
                    } else {
                        renderPlaceholderImage(mediaThumbnailView);
                    }
                    progress.setVisibility(View.GONE);
                }
                // Removing the listener makes this run once, so later layout passes don't reload
                // the preview.
                mediaThumbnailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PREF_ROTATION, rotation);
        // Sending is tracked by the flag set while the rotation views are disabled.
        outState.putBoolean(STATE_IS_SENDING, isSending);
    }

    void loadImage() {
        // Rotation is applied only to the displayed copy; the source stays untouched until
        // confirmation. While sending, null is passed instead of the spinner, so the callback is
        // not handed the spinner shown for sending.
        picassoEncrypted.getPicasso().load(mediaUri)
                .rotate(rotation)
                .resize(mediaThumbnailView.getWidth(), mediaThumbnailView.getHeight())
                .centerInside()
                .into(mediaThumbnailView, new ProgressBarCallback(mediaThumbnailView, isSending ? null : progress));
    }

    void renderPlaceholderImage(final ImageView mediaThumbnailView) {
        // Padding of twice the xlarge margin on every side shrinks the placeholder icon inside the
        // view.
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_xlarge) * 2;
        mediaThumbnailView.setPadding(padding, padding, padding, padding);
        mediaThumbnailView.setImageResource(R.drawable.ic_video_preview_not_available);
    }

    private void initFloatingActionButton(final View view) {
        confirmationFAB = view.findViewById(R.id.media_confirm_fab);
        confirmationFAB.setOnClickListener(v -> {
            // With no rotation, the original URI and type go to the listener at once on the click
            // thread.
            if (rotation == 0) {
                listener.onMediaSendingConfirmed(
                        mediaUri,
                        mediaType);
                // Storing zero makes the next preview start unrotated.
                preferences.edit().putInt(PREF_ROTATION, rotation).apply();
            } else {
                // Disabling first sets isSending and blocks repeated taps while the background
                // work runs.
                setRotationViewsEnabled(false);
                // The image check runs on the main thread when the Single is built; only map runs
                // on the io scheduler. A non-image type returns mediaUri unchanged.
                Single.just(mimeTypeHandler.isImageMimeType(mediaType))
                        .map(isImage -> isImage ? rotateBitmap() : mediaUri)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultUri -> {
                            // Results are delivered on the main thread, so the listener is called
                            // there.
                            preferences.edit().putInt(PREF_ROTATION, rotation).apply();
                            // A rotated file is reported as JPEG, while an unchanged URI keeps its
                            // original type.
                            listener.onMediaSendingConfirmed(
                                    resultUri,
                                    resultUri.equals(mediaUri) ? mediaType : "image/jpeg");
                        }, throwable -> {
                            // On failure the views are enabled again so the user can retry, and
                            // the listener is not called.
                            LogUtils.w(LOG_TAG, "Couldn't rotate image", throwable);
                            setRotationViewsEnabled(true);
                        });
            }
        });
    }

    private void setRotationViewsEnabled(final boolean enabled) {
        isSending = !enabled;
        confirmationFAB.setEnabled(enabled);
        rotateRight.setEnabled(enabled);
        // The spinner shows while the buttons are disabled and hides when they are enabled.
        progress.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    private Uri rotateBitmap() {
        try (InputStream inputStream = getContext().getContentResolver().openInputStream(mediaUri)) {
            // BitmapFactory ignores EXIF orientation, so the EXIF angle is added to the user's
            // rotation: 90 plus 270 gives 360 % 360 = 0.
            int imageRotationDegrees = ExifUtils.getRotationDegrees(getContext(), mediaUri);
            if (inputStream != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate((this.rotation + imageRotationDegrees) % 360);
                Bitmap source = BitmapFactory.decodeStream(inputStream);
                Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);

                // The file name is fixed, so each confirmation overwrites the same file in the
                // temp directory.
                File file = new File(MessengerModule.INSTANCE.getLibComponent().localCacheManager()
                        .getDirectoryTempFiles().getPath(), "tmp_rotated_img.jpg");

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // JPEG at quality 100, which matches the "image/jpeg" type reported to the
                    // listener.
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Returns a file URI, which differs from mediaUri, so the caller reports the JPEG
                // type.
                return Uri.fromFile(file);
            }

        } catch (IOException e) {
            // IOException from opening, reading EXIF or closing is rethrown unchecked so that it
            // reaches the Rx error handler.
            LogUtils.e(LOG_TAG, "Cannot get image rotation angle" + mediaUri, e);
            throw new IllegalStateException(e);
        }
        // Reached when the stream is null; callers get an error rather than an empty URI.
        throw new IllegalStateException("Cannot open image " + mediaUri);
    }

    void initRotateButtons() {
        // Visible only for image types.
        rotateRight.setVisibility(mimeTypeHandler.isImageMimeType(mediaType) ? View.VISIBLE : View.GONE);
        rotateRight.setOnClickListener(view -> {
            // Steps by 90 and wraps around, so 270 becomes 0.
            rotation = (rotation + 90) % 360;
            // Reloads the preview with the new angle and leaves the file unchanged.
            loadImage();
        });
    }

    /** Set callback to pass to parent activity the confirmation event. */
    public void setListener(
            final OnMediaSendingConfirmedListener listener) {
        this.listener = listener;
    }

    /** Use this callback to communicate to parent activity. */
    public interface OnMediaSendingConfirmedListener {
        /** Callback invoked when confirm button is clicked. */
        void onMediaSendingConfirmed(final Uri mediaUri,
                                     final String mediaType);
    }
}
