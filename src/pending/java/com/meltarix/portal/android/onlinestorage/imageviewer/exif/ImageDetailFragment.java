/*
 * Shows the date and general file details of one image, taken from an ExifDataManager for the
 * resource ID in the fragment arguments. onViewCreated reads the resourceId and parentResourceId
 * arguments and takes the RestFSClient of the selected account. It then fills the views, asking
 * the server once to sync the resource if no pixel size is known yet. While the fragment is
 * resumed, a content observer on the parent container's URI rebuilds the views on every change.
 * onViewCreated must run before onResume, which uses restFSClient and the observer.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Displays the basic EXIF data of an image.
 */
public class ImageDetailFragment extends Fragment {

    public static final String TAG = "ImageDetailFragment";
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs the
     * fragment, and the observer's onChange runs there.
     */
    final Handler handler = new Handler();
    @BindView(R.id.exif_view_date)
    ExifDetailView exifDetailViewDate;
    @BindView(R.id.exif_view_file_general)
    ExifDetailView exifDetailViewFileGeneral;
    @BindView(R.id.exif_view_device)
    protected ExifDetailView exifDetailViewDevice;
    @BindView(R.id.exif_view_location)
    protected ExifDetailView exifDetailViewLocation;
    @BindView(R.id.map_fragment)
    protected SquareFrameLayout squareFrameLayout;
    protected ExifDataManager exifDataManager;
    OnlineStorageAccountManager onlineStorageAccountManager;
    Context context;
    RestFSClient restFSClient;
    ExifContentObserver exifContentObserver;
    String resourceId;
    String parentResourceId;
    /**
     * It is never reset, so one fragment instance asks for a sync at most once, even though the
     * observer reruns setupViews again and again.
     */
    boolean wasExifDataRequested;
    private final RxCommandExecutor rxCommandExecutor = new RxCommandExecutor();

    /**
     * Dependencies come from the application component rather than from parameters, which keeps
     * the public no-argument constructor that fragment recreation relies on.
     */
    public ImageDetailFragment() {
        onlineStorageAccountManager = ComponentProvider.getApplicationComponent().getOnlineStorageAccountManager();
        context = ComponentProvider.getApplicationComponent().getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resourceId = getArguments().getString("resourceId");
        parentResourceId = getArguments().getString("parentResourceId");

        restFSClient = onlineStorageAccountManager.getSelectedAccount().getRestFsClient();
        exifContentObserver = new ExifContentObserver(handler);

        setupViews();
    }

    /**
     * A new data manager is created on each call, so every rerun from the observer reloads the
     * data for resourceId before refilling the views.
     */
    protected void setupViews() {
        exifDataManager = new ExifDataManager(resourceId);

        // An empty pixel size triggers the request. Later changes to the container reach the
        // observer, which reruns this method.
        if (TextUtils.isEmpty(exifDataManager.getCalculatedPixelSize()) && !wasExifDataRequested) {
            requestResourceSync();
        }

        addDateView(exifDataManager);
        mayAddFileGeneralView(exifDataManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing true also watches URIs below the container. Because onPause unregisters the
        // observer, refreshes happen only while the fragment is resumed.
        context.getContentResolver().registerContentObserver(restFSClient.getContainerContentUri(parentResourceId),
                true, exifContentObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        context.getContentResolver().unregisterContentObserver(exifContentObserver);
    }

    /**
     * Fills the date view only for a positive creation time and otherwise leaves it as it was. The
     * first line is the long date, and the second is the weekday plus the short time, such as
     * "Monday 3:45 PM" in an English locale.
     */
    void addDateView(ExifDataManager exifDataManager) {
        long createdTimeMilli = exifDataManager.getCreatedTimeMilli();
        if (createdTimeMilli > 0) {
            Date createdAt = new Date(createdTimeMilli);
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            DateFormat dayOfWeekForamt = new SimpleDateFormat("EEEE", Locale.getDefault());
            String dateText = dateFormat.format(createdAt);
            String timeText = dayOfWeekForamt.format(createdAt) + " " + timeFormat.format(createdAt);

            exifDetailViewDate.setData(
                    new ExifDetailView.ImageItemDetailData(R.drawable.event_icon, dateText, timeText));

            exifDetailViewDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the fullest content the data allows. With a name, a pixel size and a file size it
     * shows four lines; for example, width 4000 and height 3000 give "4000 x 3000". Without a
     * pixel size it shows only the name and size, and without a name or size it sets nothing.
     */
    void mayAddFileGeneralView(ExifDataManager exifDataManager) {
        int documentedWidth = exifDataManager.getDocumentedWidth();
        int documentedHeight = exifDataManager.getDocumentedHeight();
        String calculatedPixelSize = exifDataManager.getCalculatedPixelSize();
        String fileSize = exifDataManager.getFileSize();
        String fileName = exifDataManager.getFileName();

        if (!TextUtils.isEmpty(fileName) &&
                !TextUtils.isEmpty(calculatedPixelSize) &&
                !TextUtils.isEmpty(fileSize)) {
            exifDetailViewFileGeneral.setData(
                    new ExifDetailView.ImageItemDetailData(R.drawable.photo_icon, fileName, calculatedPixelSize,
                            documentedWidth + " x " + documentedHeight, fileSize));

            exifDetailViewFileGeneral.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(fileSize)) {
            exifDetailViewFileGeneral.setData(
                    new ExifDetailView.ImageItemDetailData(R.drawable.photo_icon, fileName, fileSize));

            exifDetailViewFileGeneral.setVisibility(View.VISIBLE);
        }
    }

    private void requestResourceSync() {
        // The flag is set before the command is handed over, so any later setupViews call skips
        // the request whatever the sync's outcome.
        wasExifDataRequested = true;

        rxCommandExecutor.execute(() -> restFSClient.requestResourceSync(parentResourceId, resourceId));
    }

    class ExifContentObserver extends ContentObserver {

        ExifContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            Timber.d("refreshing the exif views");
            setupViews();
            super.onChange(selfChange);
        }
    }
}
