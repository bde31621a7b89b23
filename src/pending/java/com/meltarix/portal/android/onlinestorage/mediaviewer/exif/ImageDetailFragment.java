/*
 * Shows date and file details for one resource, read through ExifDataManager. The resource id and
 * parent id come from the fragment arguments, and the REST client comes from the selected account.
 * setupViews rebuilds the data manager and fills the date and file rows. If the pixel size is
 * empty, it first asks the client to sync the resource, at most once per fragment instance. While
 * resumed, a content observer watches the parent container and calls setupViews again on every
 * change, so synced data appears without reopening the screen.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.exif;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.widget.SquareFrameLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class ImageDetailFragment extends Fragment {

	public static final String TAG = "ImageDetailFragment";

	protected ExifDetailView exifDetailViewLocation;
	protected ExifDetailView exifDetailViewDevice;
	protected SquareFrameLayout squareFrameLayout;
	protected ExifDataManager exifDataManager;
	/**
	 * Created on the thread that constructs the fragment and bound to that thread's looper. The
	 * observer's onChange is delivered through it, so setupViews runs on that thread.
	 */
	private final Handler handler = new Handler();
	private RestFSClient restFSClient;
	private ExifDetailView exifDetailViewDate;
	private ExifDetailView exifDetailViewFileGeneral;
	private ExifContentObserver exifContentObserver;
	/**
	 * Guards requestResourceSync. setupViews runs again on every container change, and without
	 * this flag an empty pixel size would trigger a new sync request on each notification.
	 */
	private boolean wasExifDataRequested;
	@Inject OnlineStorageAccountManager onlineStorageAccountManager;
	@Inject protected Context context;
	@Inject Tracker tracker;
	private String resourceId;
	private String parentResourceId;

	/**
	 * Injection happens in the constructor, so the injected fields are set before any lifecycle
	 * callback runs.
	 */
	public ImageDetailFragment() {
		ComponentProvider.getApplicationComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
		bindView(view);
		return view;
	}

	private void bindView(View view) {
		exifDetailViewDate = view.findViewById(R.id.exif_view_date);
		exifDetailViewFileGeneral = view.findViewById(R.id.exif_view_file_general);
		exifDetailViewDevice = view.findViewById(R.id.exif_view_device);
		exifDetailViewLocation = view.findViewById(R.id.exif_view_location);
		squareFrameLayout = view.findViewById(R.id.map_fragment);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getArguments must be non-null here. ImageDetailActivity supplies both keys.
		resourceId = getArguments().getString(ImageDetailActivity.KEY_RESOURCE_ID);
		parentResourceId = getArguments().getString(ImageDetailActivity.KEY_PARENT_RESOURCE_ID);

		restFSClient = onlineStorageAccountManager.getSelectedAccount().getRestFsClient();
		// Created here but registered only in onResume.
		exifContentObserver = new ExifContentObserver(handler);

		setupViews();
	}

	/**
	 * A new ExifDataManager is built on each call, so every refresh reads the current data for
	 * resourceId.
	 */
	protected void setupViews() {
		exifDataManager = new ExifDataManager(resourceId);

		if (TextUtils.isEmpty(exifDataManager.getCalculatedPixelSize()) && !wasExifDataRequested) {
			requestResourceSync();
		}

		addDateView(exifDataManager);
		mayAddFileGeneralView(exifDataManager);
	}

	/**
	 * Registration here pairs with the unregistration in onPause, so change notifications arrive
	 * only between onResume and onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// observes the whole parent container, not only the shown file
		context.getContentResolver().registerContentObserver(restFSClient.getContainerContentUri(parentResourceId), true, exifContentObserver);
        tracker.callTracker(TrackerSection.PI_MEDIA_DETAIL);
    }

	@Override
	public void onPause() {
		super.onPause();
		// Unregisters the same instance that onResume registered.
		context.getContentResolver().unregisterContentObserver(exifContentObserver);
	}

	/**
	 * The headline is the long localized date. The description is the weekday name, a space and
	 * the short localized time, all in the default locale.
	 */
	private void addDateView(ExifDataManager exifDataManager) {
		final long createdTimestamp = exifDataManager.getCreatedTimeMilli();
		// A timestamp of 0 or less leaves the row untouched. Whatever visibility it had, from the
		// layout or an earlier refresh, stays.
		if (createdTimestamp > 0) {
			Date creationDate = new Date(createdTimestamp);
			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
			DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
			SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
			String headline = dateFormat.format(creationDate);
			String timeDescriptionText = weekDayFormat.format(creationDate) + " " + timeFormat.format(creationDate);
            ExifDetailView.ImageItemDetailData exifData = new ExifDetailView.ImageItemDetailData(R.drawable.event_icon, headline, timeDescriptionText);
			exifDetailViewDate.setData(exifData);
			exifDetailViewDate.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Three cases. With a name, pixel text and size, the lines are the pixel text, "width x
	 * height" and the size; for width 4000 and height 3000 the second line is "4000 x 3000". With
	 * only a name and size, the single line is the size. Otherwise the row is left as it was.
	 */
	private void mayAddFileGeneralView(ExifDataManager exifDataManager) {
		int width = exifDataManager.getDocumentedWidth();
		int height = exifDataManager.getDocumentedHeight();
		String pixel = exifDataManager.getCalculatedPixelSize();
		String fileSize = exifDataManager.getFileSize();
		String fileName = exifDataManager.getFileName();

		if(!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(pixel) && !TextUtils.isEmpty(fileSize)){
			ExifDetailView.ImageItemDetailData fileData = new ExifDetailView.ImageItemDetailData(R.drawable.photo_icon, fileName, pixel, String.valueOf(width + " x " +  height), fileSize);
			exifDetailViewFileGeneral.setData(fileData);
			exifDetailViewFileGeneral.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(fileSize)) {
			ExifDetailView.ImageItemDetailData fileData = new ExifDetailView.ImageItemDetailData(R.drawable.photo_icon, fileName, fileSize);
			exifDetailViewFileGeneral.setData(fileData);
			exifDetailViewFileGeneral.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Request an update of the selected resource.
	 */
	private void requestResourceSync() {
		// The flag is set before the request, so a refresh triggered while the request is under
		// way does not send another.
		wasExifDataRequested = true;

		restFSClient.requestResourceSync(parentResourceId, resourceId);
	}

	/**
	 * An inner class, so onChange can call the enclosing fragment's setupViews.
	 */
	class ExifContentObserver extends ContentObserver {

		ExifContentObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			// selfChange is ignored; every notification triggers a full refresh.
			Timber.d("refreshing the exif views");
			setupViews();
			super.onChange(selfChange);
		}
	}
}
