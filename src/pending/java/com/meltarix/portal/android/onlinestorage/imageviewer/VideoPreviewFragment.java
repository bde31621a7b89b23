/*
 * Shows a video item's thumbnail with a play button and, when play is tapped, swaps in a child
 * VideoPlayerFragment inside the exo_container frame. The URI to play comes from a downloaded
 * local file first, then the item's stored download URI, and otherwise from DownloadUrlUpdater.
 * Between onCreate and onDetach the fragment listens on the default EventBus. A
 * ViewPagerSwipeEvent with state 1 pauses its player, and a VideoPlaybackStartedEvent for a
 * different item releases and removes the player and restores the preview, so only the most
 * recently started item keeps a player. Player control visibility changes are forwarded to the
 * host toolbar.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.adapter.SelectableItem;
import com.meltarix.portal.android.onlinestorage.imageviewer.video.VideoPlaybackStartedEvent;
import com.meltarix.portal.android.onlinestorage.imageviewer.video.VideoPlayerFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.transfer.DownloadUrlUpdater;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import io.reactivex.Observable;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoPreviewFragment extends ItemDetailViewBaseFragment implements PlaybackControlView.VisibilityListener {

    /**
     * Tapping the preview image toggles the host toolbar; it is hidden while the player frame is
     * shown.
     */
    @BindView(R.id.image_preview)
    protected ImageView imagePreview;

    @BindView(R.id.play_arrow)
    protected ImageView playArrowImageView;

    @BindView(R.id.exo_container)
    protected FrameLayout videoFrame;

    @BindView(R.id.loading_spinner)
    protected ProgressBar progressBar;

    /**
     * Supplies a fresh download URL when the item has none stored.
     */
    @Inject
    DownloadUrlUpdater downloadUrlUpdater;

    /**
     * Shadows the base-class field of the same name; the injector fills both from the same
     * provider, and this class's code reads this one.
     */
    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    /**
     * Creates a new instance of the fragment which will show a preview image of the video and a play button.
     * When the users clicks on the play button, a {@link VideoPlayerFragment} is initiated.
     * @param item the video item to preview and to play
     * @param parentResourceKey the resource key of the parent
     * @param miniatureSize the size to load the thumbnail from
     * @param id id of the account the fragment is related to
     * @return a new instance of the fragment
     */
    public static VideoPreviewFragment newInstance(final SelectableItem item,
                                                   final String parentResourceKey,
                                                   final int miniatureSize,
                                                   final AccountId id) {

        // All four arguments go into the bundle that the base onCreate reads, so the fragment must
        // be created through this factory.
        final VideoPreviewFragment videoPreviewFragment = new VideoPreviewFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ITEM, item);
        bundle.putString(KEY_PARENT_RESOURCE_KEY, parentResourceKey);
        bundle.putInt(KEY_MINIATURE_SIZE, miniatureSize);
        bundle.putParcelable(KEY_USER_ID, id);

        videoPreviewFragment.setArguments(bundle);
        return videoPreviewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection has to happen before onCreateView, because loadNetworkThumbnail there uses the
        // injected Picasso instance.
        ComponentProvider.getApplicationComponent().inject(this);
        // Paired with unregister in onDetach; until then both onEvent methods receive events
        // posted from anywhere in the app.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_preview_fragment, container, false);

        ButterKnife.bind(this, view);
        // Runs after binding, because imagePreview is null until ButterKnife assigns it.
        loadNetworkThumbnail(imagePreview);

        return view;
    }

    @OnClick(R.id.image_preview)
    protected void onClickBackground() {
        toggleToolbar();
    }

    @OnClick(R.id.play_arrow)
    protected void onClickPlay() {
        // Switches to player mode at once, showing the spinner while the URI is resolved.
        displayPreviewImage(false);
        // Posted before the URI lookup so other preview pages release their players; this fragment
        // also receives its own event, and onEvent ignores it because the resource keys match.
        notifyOtherFragmentsThatVideoPlaybackStarted();
        // On failure the error is logged and the preview and play button return, so the user can
        // retry.
        getUriForResource().subscribe(this::startVideoPlayer, throwable -> {
            new RxCommandExecutor.LogErrorAction(this).accept(throwable);
            displayPreviewImage(true);
        });
    }

    /**
     * Creates a {@link Uri} for the file, which should be played.
     * @return a {@link Uri} for the actual URL to play
     */
    private Observable<Uri> getUriForResource() {
        // A downloaded local copy takes priority over any network URI.
        final File fileForUri = FileUtils.getFileForUri(
                accountId,
                item.getResourceKey(),
                item.getName());

        final Observable<Uri> uriObservable;

        if (fileForUri != null) {
            uriObservable = Observable.just(Uri.fromFile(fileForUri));
        } else if (TextUtils.isEmpty(item.getDownloadUri())) {
            final RestFSClient restFsClient = onlineStorageAccountManager.getAccount(accountId).getRestFsClient();
            // Returns directly: the updater's observable emits the new URL string, which is parsed
            // into a Uri.
            return downloadUrlUpdater.updateDownloadUrl(restFsClient, item).map(Uri::parse);
        } else {
            uriObservable = Observable.just(Uri.parse(item.getDownloadUri()));
        }

        return uriObservable;
    }

    private void startVideoPlayer(final Uri uri) {
        // A null or empty URI leaves the layout as it is and starts no player.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return;
        }
        // The tag is the one getPlayerFragment looks up, so the event handlers can find this
        // player later.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.exo_container, VideoPlayerFragment.newInstance(uri), "VideoPlayerFragment")
                .commit();
    }

    private void notifyOtherFragmentsThatVideoPlaybackStarted() {
        EventBus.getDefault().post(new VideoPlaybackStartedEvent(item));
    }

    /**
     * true means preview mode, with the image and play arrow visible and the frame and spinner
     * gone; false is the exact reverse.
     */
    private void displayPreviewImage(final boolean value) {
        videoFrame.setVisibility(value ? View.GONE : View.VISIBLE);
        imagePreview.setVisibility(value ? View.VISIBLE : View.GONE);
        playArrowImageView.setVisibility(value ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final ViewPagerSwipeEvent event) {
        // Only state 1 pauses playback; other states and an absent player are ignored.
        if (event.getState() == 1) {
            final VideoPlayerFragment videoPlayerFragment = getPlayerFragment();
            if (videoPlayerFragment != null) {
                videoPlayerFragment.pausePlayback();
            }
        }
    }

    @Subscribe
    public void onEvent(final VideoPlaybackStartedEvent event) {
        final VideoPlayerFragment videoPlayerFragment = getPlayerFragment();
        // Comparing resource keys keeps the player of the fragment whose item started playback;
        // all other previews tear theirs down.
        if (videoPlayerFragment != null && !event.getItem().getResourceKey().equals(item.getResourceKey())) {
            videoPlayerFragment.releasePlayer();
            // Releasing the player before removing the child fragment frees playback resources
            // even though the commit runs later.
            getChildFragmentManager().beginTransaction().remove(videoPlayerFragment).commit();
            displayPreviewImage(true);
        }
    }

    private VideoPlayerFragment getPlayerFragment() {
        final Fragment fragment = getChildFragmentManager().findFragmentByTag("VideoPlayerFragment");
        // instanceof also covers a missing tag, returning null instead of throwing.
        return fragment instanceof VideoPlayerFragment ? (VideoPlayerFragment) fragment : null;
    }

    @Override
    public void onVisibilityChange(final int visibility) {
        // Forwards the player controls' visibility value to the host toolbar so both appear and
        // disappear together.
        setToolbarVisibility(visibility);
    }
}
