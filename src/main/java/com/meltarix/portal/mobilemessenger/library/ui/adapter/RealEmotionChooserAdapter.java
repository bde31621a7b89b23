package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Transformation;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.misc.BubbleOverlayTransform;
import com.meltarix.portal.mobilemessenger.library.ui.view.PlayButton;
import com.meltarix.portal.mobilemessenger.library.ui.view.RealEmotionBubbleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter is responsible for creating {@link ViewHolder} instances.
 * Each of those are responsible for displaying a single RealEmotion.
 *
 * The call to createView method returns a view ready to be put into a holder
 * and showing it on screen.
 */
public class RealEmotionChooserAdapter extends RecyclerView.Adapter<RealEmotionChooserAdapter.ViewHolder> {

    private static final String LOG_TAG = RealEmotionChooserAdapter.class.getSimpleName();

    private final Transformation previewTransformation;
    private final PicassoEncrypted picassoEncrypted;

    /**
     * Not final: a new detector reaches only holders created afterwards, since it is handed over
     * in onCreateViewHolder.
     */
    private EmojiDetector emojiDetector;
    private final int itemWidth;
    private final int itemHeight;
    final View.OnClickListener childOnClickListener;
    private final List<RealEmotion> realEmotions;

    public RealEmotionChooserAdapter(PicassoEncrypted picassoEncrypted,
                                     EmojiDetector emojiDetector,
                                     Transformation previewTransformation,
                                     View.OnClickListener childOnClickListener, int itemWidth, int itemHeight) {
        this.picassoEncrypted = picassoEncrypted;
        this.previewTransformation = previewTransformation;
        this.childOnClickListener = childOnClickListener;
        this.realEmotions = new ArrayList<>();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.emojiDetector = emojiDetector;
    }

    public void setEmojiDetector(EmojiDetector emojiDetector) {
        this.emojiDetector = emojiDetector;
    }

    /**
     * Replaces contents without notifying; callers send notifications themselves, e.g. through the
     * doNotify methods below.
     */
    public void setRealEmotions(List<RealEmotion> realEmotions) {
        this.realEmotions.clear();
        this.realEmotions.addAll(realEmotions);
    }

    void doNotifyItemRangeRemoved(int startPosition, int itemCount) {
        this.notifyItemRangeRemoved(startPosition, itemCount);
    }

    void doNotifyItemRangeInserted(int startPosition, int itemCount) {
        this.notifyItemRangeInserted(startPosition, itemCount);
    }

    public List<RealEmotion> getRealEmotions() {
        // A read-only view that still reflects later changes to the list.
        return Collections.unmodifiableList(realEmotions);
    }

    @Override
    public int getItemCount() {
        // A non-empty list reports Integer.MAX_VALUE positions so the row scrolls nearly without
        // end; getItem wraps positions back into the list. An empty list reports 0.
        return realEmotions.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(createView(parent));
        initPreviewView(parent.getContext(), viewHolder.previewView);
        return viewHolder;
    }

    View createView(ViewGroup parent) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_real_emotion_chooser_item, parent, false);
        // Every row gets the same fixed width and height given to the constructor.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        rowView.setLayoutParams(layoutParams);
        return rowView;
    }

    private void initPreviewView(Context context, RealEmotionBubbleView previewView) {
        previewView.setEmojiDetector(emojiDetector);
        previewView.setImagesDownloader(picassoEncrypted);
        previewView.setPreviewOverlayTransformation(previewTransformation);
        // Gifs are not loaded on bind; startPreview loads them on demand.
        previewView.setAutoLoadGif(false);

        // Separate transform instances for own and contact bubbles, both built with the same flag.
        BubbleOverlayTransform me = new BubbleOverlayTransform(context, true);
        BubbleOverlayTransform contact = new BubbleOverlayTransform(context, true);
        previewView.setRealEmotionTransformation(me, contact);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RealEmotion realEmotion = getItem(position);
        holder.previewView.setRealEmotion("", realEmotion);
        // The whole row view is passed on, not the overlay, so the listener can locate the row.
        holder.clickOverlay.setOnClickListener(view -> childOnClickListener.onClick(holder.itemView));
    }

    public RealEmotion getItem(int position) {
        if (realEmotions.isEmpty()) {
            throw new IndexOutOfBoundsException("Requesting item at position " + position + " in an empty list!");
        }
        // Wraps the position into the list; e.g. 3 emotions and position 7 give index 1.
        position = (position % realEmotions.size());
        return realEmotions.get(position);
    }

    /*
     * This viewholder holds a view which is responsible to show a single emotion item.
     * The play button is overlayed over the {@link #previewView} in order to show the user
     * that they can tap on the item to get a preview.
     *
     * One should not operate on {@link PlayButton} directly. In order to use the viewholder
     * in a preview scenario, {@link #enablePreview(ViewHolder)}, {@link #startPreview(ViewHolder)}
     * and {@link #stopPreview(ViewHolder)} should be used.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final RealEmotionBubbleView previewView;
        public final PlayButton playButton;
        final View clickOverlay;

        private boolean previewStarted;

        ViewHolder(final View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.real_emotion_bubble);
            playButton = itemView.findViewById(R.id.play_button);
            clickOverlay = itemView.findViewById(R.id.real_emotion_overlay);
        }

        /**
         * Shows the play button of the holder without progress.
         * To start the preview, use {@link #startPreview(ViewHolder)}.
         **/
        public static void enablePreview(final ViewHolder holder) {
            if (holder != null) {
                holder.playButton.setVisibility(View.VISIBLE);
                holder.playButton.setProgressEnabled(false);
            }
        }

        /**
         * Starts the preview mode. Equivalent of a user tapping on the item, which
         * triggers the preview.
         *
         * @see #stopPreview(ViewHolder)
         */
        public static void startPreview(final ViewHolder holder) {
            // The flag keeps a second start from loading the gifs again while a preview runs.
            if (holder != null && !holder.previewStarted) {
                holder.previewStarted = true;
                holder.playButton.setProgressEnabled(true);
                holder.previewView.loadRealEmotionGifs(new RealEmotionBubbleView.OnRealEmotionResourceLoadingListener() {
                    @Override
                    protected void onAllLoaded() {
                        // The play button stays visible with progress until every gif has loaded.
                        holder.playButton.setVisibility(View.GONE);
                    }
                });
            }
        }

        /**
         * Stops any ongoing preview and clears the View of any resources.
         *
         * @see #startPreview(ViewHolder)
         */
        public static void stopPreview(final ViewHolder holder) {
            if (holder != null) {
                holder.playButton.setVisibility(View.GONE);
                holder.playButton.setProgressEnabled(false);
                // Only a started preview has loaded resources to clear.
                if (holder.previewStarted) {
                    holder.previewView.clear();
                    holder.previewStarted = false;
                }
            }
        }
    }
}
