/*
 * Holds the views of one chat message row and also acts as a Picasso Target, so an image load
 * reports its progress straight into this row's image and progress views. The constructor looks up
 * each view once. Which views exist depends on two things: whether the row is the user's own
 * message (isSelf), and whether the layout has a text cell. Any view that does not belong to the
 * chosen variant stays null. The holder also keeps the bound message id and a transparent flag
 * that dims the content view to 30% opacity.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.view.LinkPreviewView;
import com.meltarix.portal.mobilemessenger.library.ui.view.MessageStateIconView;

import github.ankushsachdeva.emojicon.EmojiconTextView;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder implements Target {

    /**
     * Alpha applied to the text or image view when setTransparent(true) is called; full opacity 1f
     * is used otherwise.
     */
    public static final float OPACITY_SEMI_TRANSPARENT = 0.3f;

    public final View chatCellContainer;
    public final ImageView imgUserImage;
    public final TextView messageAuthor;
    public final MessageStateIconView messageStateIcon;
    public final View progressBar;
    public final ImageView play;
    public final View videoProgressBar;
    public final ImageView imageView;
    public final EmojiconTextView textView;
    public final ImageButton resendMessage;
    public final ImageView chatHeaderIconView;
    public final TextView chatHeaderSecondTextView;
    public final TextView chatHeaderFirstTextView;
    public final ImageButton deleteMessage;
    public final TextView txtHeaderDate;
    public final TextView acknowledged;
    public final TextView statusText;
    public final View chatEncryptionInfo;
    public final LinkPreviewView linkPreviewView;
    /**
     * Fixed at construction; it decides which of the self-only or partner-only views were looked
     * up and which placeholder background onPrepareLoad uses.
     */
    public final boolean isSelf;

    private long messageId;
    private boolean transparent;

    public ChatMessageViewHolder(View itemView, boolean self) {
        super(itemView);
        isSelf = self;
        txtHeaderDate = (TextView) itemView.findViewById(R.id.txtHeaderDate);
        chatCellContainer = itemView.findViewById(R.id.chat_cell_container);
        chatEncryptionInfo = itemView.findViewById(R.id.encryption_info);

        // Locals are needed because each final field may be assigned only once; both branches give
        // every local a value, and the results are copied into the fields below.
        ImageButton resendMessage1;
        TextView acknowledged1;
        TextView messageAuthor1;
        ImageView imgUserImage1;
        // These two are only assigned in the self branch, so they start as null for partner rows.
        ImageButton deleteMessage1 = null;
        MessageStateIconView messageStateIcon1 = null;
        // Self rows get resend, acknowledged, delete and state icon views, with no author or
        // avatar. Partner rows get only author and avatar; the other four stay null.
        if (isSelf) {
            resendMessage1 = (ImageButton) itemView.findViewById(R.id.resend_message);
            acknowledged1 = (TextView) itemView.findViewById(R.id.txtAcknowledged);
            deleteMessage1 = (ImageButton) itemView.findViewById(R.id.delete_message);
            messageAuthor1 = null;
            imgUserImage1 = null;
            messageStateIcon1 = (MessageStateIconView) itemView.findViewById(R.id.message_state_icon);
        } else {
            messageAuthor1 = (TextView) itemView.findViewById(R.id.message_author);
            resendMessage1 = null;
            acknowledged1 = null;
            imgUserImage1 = (ImageView) itemView.findViewById(R.id.imgUserImage);
        }
        resendMessage = resendMessage1;
        acknowledged = acknowledged1;
        messageAuthor = messageAuthor1;
        imgUserImage = imgUserImage1;
        deleteMessage = deleteMessage1;
        messageStateIcon = messageStateIcon1;

        textView = (EmojiconTextView) itemView.findViewById(R.id.chat_cell);
        ImageView imageView1 = null;
        View progressBar1 = null;
        ImageView play1 = null;
        View videoProgressBar1 = null;
        // A layout without chat_cell is treated as a media row. Only then are the image, progress,
        // play and video progress views looked up; text rows leave all four null.
        if (textView == null) {
            imageView1 = (ImageView) itemView.findViewById(R.id.chat_image);
            progressBar1 = itemView.findViewById(R.id.progressBar);
            play1 = (ImageView) itemView.findViewById(R.id.play);
            videoProgressBar1 = itemView.findViewById(R.id.progressVideo);
        }
        imageView = imageView1;
        progressBar = progressBar1;
        play = play1;
        videoProgressBar = videoProgressBar1;
        statusText = (TextView) itemView.findViewById(R.id.text_status);
        linkPreviewView = (LinkPreviewView) itemView.findViewById(R.id.link_preview_layout);
        chatHeaderFirstTextView = (TextView)itemView.findViewById(R.id.chat_header);
        chatHeaderSecondTextView = (TextView)itemView.findViewById(R.id.chat_second_header);
        chatHeaderIconView = (ImageView)itemView.findViewById(R.id.chat_header_icon);

    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Uses progressBar and imageView without null checks, so the holder may only serve as a load
     * target for media rows. It sets a transparent background so the placeholder set in
     * onPrepareLoad no longer shows behind the bitmap.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setBackgroundResource(android.R.color.transparent);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Hides the spinner and shows the error drawable Picasso supplies, which can be null; the
     * side-specific placeholder background stays in place.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Runs before the load starts: shows the spinner, sets the self or partner placeholder
     * background, and shows the placeholder drawable.
     */
    @Override
    public void onPrepareLoad(Drawable drawable) {
        progressBar.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(isSelf ? R.drawable.placeholder_self : R.drawable.placeholder_partner);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Stores the flag and applies the alpha to whichever content view exists. For example, true
     * gives 0.3 on a text row's text view or on a media row's image view, and false restores 1.
     */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;

        if (textView != null) {
            textView.setAlpha(transparent ? OPACITY_SEMI_TRANSPARENT : 1f);
        }
        if (imageView != null) {
            imageView.setAlpha(transparent ? OPACITY_SEMI_TRANSPARENT : 1f);
        }
    }

    /**
     * Returns the last value passed to setTransparent; it is false until that method is first
     * called.
     */
    public boolean isTransparent() {
        return transparent;
    }
}
