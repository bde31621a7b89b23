/*
 * Shows a dialog that tracks the preparation of one media file for upload and is driven by
 * EventBus events. checkShow adds at most one instance under a fixed tag and passes the file Uri
 * in the arguments. While the dialog is resumed it is registered on the bus. Progress events
 * update the bar, the size text and the cancel button, and done or failure events carrying the
 * same Uri close it. Because completion can happen while the dialog is paused, onResume also
 * consumes sticky done and failure events and closes the dialog if one matches. The cancel button
 * cancels the Future carried by the latest progress event.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadDoneEvent;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadFailureEvent;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadProgressEvent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.Future;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Progress indicator dialog shown during video preparation.
 */
public class VideoPreparationDialog extends DialogFragment implements View.OnClickListener {

    private static final String ARG_MEDIA_FILE_URI = "mediaFileUri";

    private static final String TAG = "VideoPrep";

    public static void checkShow(final @NonNull FragmentManager fragmentManager,
                                 final @NonNull Uri mediaUri) {
        // Any dialog already added under this tag, whatever Uri it tracks, makes the call a no-op.
        Fragment prevFragment = fragmentManager.findFragmentByTag(TAG);
        if (prevFragment == null) {
            Fragment fragment = new VideoPreparationDialog();
            Bundle arguments = new Bundle(1);
            arguments.putParcelable(ARG_MEDIA_FILE_URI, mediaUri);
            fragment.setArguments(arguments);
            // commit is asynchronous, so the dialog appears once the transaction runs on the main
            // thread.
            fragmentManager.beginTransaction().add(fragment, TAG).commit();
        }
    }

    /**
     * Bar maximum. A progress value of 1.0 maps to a full bar, and the large range gives fine
     * steps.
     */
    private static final int MAX_PROGRESS = 10000;

    private ProgressBar progressBar;

    private TextView textStatus;

    private View cancel;

    /**
     * Future from the most recent progress event. It stays null until such an event arrives, and
     * while it is null a cancel click does nothing.
     */
    private Future<Void> processingFuture;

    private Uri mediaUri;

    /**
     * Decimal separator of the default locale, set in onCreateView and used only for sizes from 1
     * MB up to just under 10 MB.
     */
    private char decimalSeparator;

    @Inject
    EventBus eventBus;

    public VideoPreparationDialog() {}

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onResume uses eventBus.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        // The arguments exist only when the dialog was created through checkShow; without them,
        // getArguments returns null and this line throws.
        mediaUri = getArguments().getParcelable(ARG_MEDIA_FILE_URI);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // NumberFormat.getInstance follows the default locale. If it is not a DecimalFormat, '.'
        // is used instead.
        NumberFormat numberFormat = NumberFormat.getInstance();
        if (numberFormat instanceof DecimalFormat) {
            decimalSeparator = ((DecimalFormat)numberFormat).getDecimalFormatSymbols().getDecimalSeparator();
        } else {
            decimalSeparator = '.';
        }
        // Back presses and outside touches do not close the dialog; only a matching done or
        // failure event does.
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_dialog_video_prep, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        textStatus = (TextView) view.findViewById(R.id.textViewStatus);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        progressBar.setMax(MAX_PROGRESS);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // Posting delays the scroll until after layout, when the ScrollView knows its content
        // height and can show the bottom.
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the sticky checks means an event posted in between still reaches the
        // subscribers below.
        eventBus.register(this);
        // Both sticky events are removed whatever Uri they carry; only a matching Uri closes the
        // dialog.
        FilePrepForUploadDoneEvent filePrepForUploadDoneEvent =
                checkHasStickyEventAndRemove(FilePrepForUploadDoneEvent.class);
        FilePrepForUploadFailureEvent filePrepForUploadFailureEvent =
                checkHasStickyEventAndRemove(FilePrepForUploadFailureEvent.class);
        if ((filePrepForUploadDoneEvent != null && mediaUri.equals(filePrepForUploadDoneEvent.mediaUri))
                || (filePrepForUploadFailureEvent != null && mediaUri.equals(filePrepForUploadFailureEvent.mediaFileUri))) {

            dismiss();
        }
    }

    /**
     * Returns the stored sticky event of the given class and removes it from the bus, or returns
     * null if none is stored.
     */
    private <T> T checkHasStickyEventAndRemove(@NonNull final Class<T> clazz) {
        Object event = eventBus.getStickyEvent(clazz);
        if (event != null) {
            eventBus.removeStickyEvent(event);
            return (T) event;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilePrepForUploadProgressEvent event) {
        // Rounds to the nearest step. For example, a progress of 0.12345 gives 1234.5 + 0.5 =
        // 1235.0, which the int cast turns into 1235.
        int target = (int) (event.progress*MAX_PROGRESS + 0.5);
        processingFuture = event.processingFuture;
        // INVISIBLE rather than GONE keeps the button's space in the layout, so hiding it does not
        // shift the other views.
        cancel.setVisibility(processingFuture != null ? View.VISIBLE : View.INVISIBLE);
        progressBar.setProgress(target);
        long sizeToShow;
        int messageResource;
        // The size shown is chosen in this order: the transcoded bytes so far, then a positive
        // estimate, then the original size. Each choice has its own message string.
        if (event.sizeTranscoded > 0) {
            sizeToShow = event.sizeTranscoded;
            messageResource = R.string.msg_videoencoding_status_size_transcoded;
        } else if (event.estimatedVideoTargetSize != null && event.estimatedVideoTargetSize > 0) {
            sizeToShow = event.estimatedVideoTargetSize;
            messageResource = R.string.msg_videoencoding_status_size_estimated;
        } else {
            sizeToShow = event.sizeOriginal;
            messageResource = R.string.msg_videoencoding_status_size_original;
        }
        // Sizes are truncated, not rounded. For example, 5,500,000 bytes is 5371 KB, which shows
        // as 5371/1024 = 5 and (53710/1024) % 10 = 2, giving "5.2 MB". 20,000,000 bytes is 19531
        // KB, which shows as "19 MB". Anything under 1024 KB shows in whole KB.
        long sizeKiloBytes = sizeToShow / 1024;
        String sizeString;
        if (sizeKiloBytes >= 10 * 1024) {
            sizeString = (sizeKiloBytes / 1024) + " MB";
        } else if (sizeKiloBytes >= 1024) {
            sizeString = (sizeKiloBytes / 1024) + Character.toString(decimalSeparator) + ((sizeKiloBytes * 10 / 1024) % 10) + " MB";
        } else {
            sizeString = sizeKiloBytes + " KB";
        }
        String statusMessage = getString(messageResource, sizeString);
        textStatus.setText(statusMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilePrepForUploadDoneEvent event) {
        if (mediaUri.equals(event.mediaUri)) {
            LogUtils.d(TAG, "Closing dialog - all done");
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilePrepForUploadFailureEvent event) {
        if (mediaUri.equals(event.mediaFileUri)) {
            LogUtils.d(TAG, "Closing dialog because of failure");
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // cancel(true) may interrupt a task that is already running. The dialog stays open after a
        // cancel until a done or failure event for its Uri arrives.
        if (processingFuture != null) {
            if (processingFuture.isCancelled()) {
                LogUtils.i(TAG, "Future is already canceled");
            } else {
                LogUtils.d(TAG, "User wants to cancel, success: " + processingFuture.cancel(true));
            }
        }
    }

    @Override
    public void onPause() {
        // Mirrors the registration in onResume. Progress events posted while paused are lost; done
        // and failure events are only picked up later if they were posted as sticky.
        eventBus.unregister(this);
        super.onPause();
    }
}
