/*
 * Shows one video item of a media pager as a still thumbnail and swaps in a child player fragment
 * when the item becomes selected. Coordination runs through the default EventBus: a sticky
 * selection event starts playback here or releases the player elsewhere. Each start is announced
 * so other previews tear down their players, and a drag of the pager pauses the current player.
 * The playback URI is resolved off the main thread, and the player is attached on the main thread.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediaviewer.MediaPreviewBaseFragment;
import com.meltarix.portal.android.onlinestorage.mediaviewer.PreviewFragmentSelectedEvent;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.transfer.DownloadUrlUpdater;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoPreviewFragment extends MediaPreviewBaseFragment implements PlayerControlView.VisibilityListener {

    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    @Inject
    DownloadUrlUpdater downloadUrlUpdater;

    private Disposable startVideoDisposable;

    private ImageView imagePreview;
    private FrameLayout videoFrame;
    private ProgressBar progressBar;

    /**
     * Packs the resource, position and account into the argument bundle, which Android keeps
     * across fragment recreation.
     */
    public static VideoPreviewFragment newInstance(Resource item, int position, AccountId accountId) {
        var videoPreviewFragment = new VideoPreviewFragment();
        var args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        args.putInt("KEY_MINIATURE_SIZE", position);
        args.putParcelable("KEY_USER_ID", accountId);
        videoPreviewFragment.setArguments(args);
        return videoPreviewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection happens here, before onCreateView registers for events, so the injected fields
        // are set before any event handler can use them.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_preview_fragment, container, false);
        bindView(view);
        loadNetworkThumbnail(imagePreview);
        // Registering delivers an already posted sticky PreviewFragmentSelectedEvent at once, so
        // playback can start as soon as the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    private void bindView(View v) {
        imagePreview = v.findViewById(R.id.image_preview);
        videoFrame = v.findViewById(R.id.exo_container);
        progressBar = v.findViewById(R.id.loading_spinner);
        v.findViewById(R.id.image_preview).setOnClickListener(view -> onClickBackground());
    }

    private void onClickBackground() {
        toggleToolbar();
    }

    private void showVideoPlayer() {
        // Hides the still image and shows the frame with its spinner before the URI is known, so
        // the spinner covers the lookup time.
        displayPreviewImage(false);
        // Posting first lets other registered previews showing a different item release and remove
        // their player before this one starts.
        notifyOtherFragmentsThatVideoPlaybackStarted();
        // The lookup may hit the network, so it runs on the io scheduler while the player is
        // attached on the main thread; on failure the error is logged and the still image comes
        // back.
        startVideoDisposable = getUriForResource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startVideoPlayer, throwable -> {
                    new RxCommandExecutor.LogErrorAction(this).accept(throwable);
                    displayPreviewImage(true);
                });
    }

    /**
     * Picks the source in order: a local file for the item if one exists, else a freshly fetched
     * download URL when the item has none, else the stored download URL.
     */
    private Single<Uri> getUriForResource() {
        File fileUri = FileUtils.getFileForUri(getAccountId(), getItem());
        if (fileUri != null) {
            return Single.just(Uri.fromFile(fileUri));
        }
        if (TextUtils.isEmpty(getItem().getDownloadUri())) {
            RestFSClient client = onlineStorageAccountManager.getAccount(getAccountId()).getRestFsClient();
            return downloadUrlUpdater.updateDownloadUrl(client, getItem()).map(Uri::parse);
        }
        return Single.just(Uri.parse(getItem().getDownloadUri()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing on pause keeps a late lookup result from attaching a player to a fragment that
        // is no longer in front.
        if (startVideoDisposable != null && !startVideoDisposable.isDisposed()) {
            startVideoDisposable.dispose();
        }
    }

    private void startVideoPlayer(Uri videoUrl) {
        if (videoUrl == null || TextUtils.isEmpty(videoUrl.toString())) {
            return;
        }

        // The result arrives asynchronously, so the host activity may already be gone or finishing
        // by then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // replace with a fixed tag keeps at most one player in the container, and that tag is what
        // getPlayerFragment looks up.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.exo_container, VideoPlayerFragment.newInstance(videoUrl), "VideoPlayerFragment")
                .commit();
    }

    private void notifyOtherFragmentsThatVideoPlaybackStarted() {
        EventBus.getDefault().post(new VideoPlaybackStartedEvent(getItem()));
    }

    /**
     * true shows the still image and hides the frame and spinner; false shows the frame and
     * spinner instead.
     */
    private void displayPreviewImage(boolean preview) {
        videoFrame.setVisibility(preview ? View.GONE : View.VISIBLE);
        imagePreview.setVisibility(preview ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(preview ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(ViewPagerSwipeEvent event) {
        // 1 is the pager's "dragging" scroll state
        if (event.getState() == 1) {
            // Any other state leaves playback running.
            VideoPlayerFragment playerFragment = getPlayerFragment();
            if (playerFragment != null) {
                playerFragment.pausePlayback();
            }
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(PreviewFragmentSelectedEvent selectedEvent) {
        // Sticky, so a preview registered after the selection still learns which item is current;
        // the selected item starts playback, the others release their player but keep it attached.
        if (getItem().getResourceId().equals(selectedEvent.getSelectedResource().getResourceId())) {
            showVideoPlayer();
        } else {
            if (getPlayerFragment() != null) {
                getPlayerFragment().releasePlayer();
            }
        }
    }

    @Subscribe
    public void onEvent(VideoPlaybackStartedEvent event) {
        VideoPlayerFragment playerFragment = getPlayerFragment();
        // The poster is registered too and receives its own start event, which is ignored here
        // along with previews that have no player.
        if (playerFragment == null || event.getItem().getResourceId().equals(getItem().getResourceId())) {
            return;
        }

        playerFragment.releasePlayer();
        // The player is released, then removed, and the still image is shown again in its place.
        getChildFragmentManager().beginTransaction().remove(playerFragment).commit();
        displayPreviewImage(true);
    }

    /**
     * Returns null when no child carries the tag or it has another type, so every caller checks
     * before use.
     */
    private VideoPlayerFragment getPlayerFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("VideoPlayerFragment");
        if (fragment instanceof VideoPlayerFragment) {
            return (VideoPlayerFragment) fragment;
        }
        return null;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Applies whatever visibility the player controls report to the toolbar, keeping the two
        // in step.
        setToolbarVisibility(visibility);
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending thumbnail load so it does not write into the view being destroyed.
        cachedPicasso.cancelRequest(imagePreview);
        // Unregistered with the view it was registered with, so a new view registers again and
        // no event reaches views that are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
