/*
 * Base renderer that loads a message's thumbnail into an ImageView, and acts itself as the Picasso
 * Target so load results come back to its own callbacks. render reloads only when the message id
 * changes or the previous load failed, and it cancels any earlier request for this target first.
 * It then reapplies the transparency for the message state. onPrepareLoad, onBitmapLoaded and
 * onBitmapFailed update the view and the loadingPreviewFailed flag, which render and subclasses
 * consult. init must run before render so the views exist.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

public abstract class ChatMessageMediaRenderer<T extends ChatMessageMediaRenderer.Data> implements Target, Renderer<T> {

    private static final String LOG_TAG = ChatMessageMediaRenderer.class.getSimpleName();

    private final Picasso picasso;
    private final ChatMessageTransparencyRendererHelper transparencyHelper;
    private final int placeHolderRes;
    private final Transformation transformation;

    protected ImageView imageView;
    protected View progressBar;

    /**
     * Id of the message whose thumbnail was last requested; null until the first render with a
     * non-null id.
     */
    private Long messageId;
    protected boolean loadingPreviewFailed;

    public ChatMessageMediaRenderer(
            Picasso picasso,
            ChatMessageTransparencyRendererHelper transparencyHelper,
            int placeHolderRes,
            Transformation transformation
    ) {
        this.picasso = picasso;
        this.transparencyHelper = transparencyHelper;
        this.placeHolderRes = placeHolderRes;
        this.transformation = transformation;
    }

    @Override
    public void init(View root) {
        imageView = root.findViewById(R.id.chat_image);
        progressBar = root.findViewById(R.id.progressBar);
    }

    @Override
    public void render(T renderItem) {

        // An item with no id is ignored entirely, including the transparency update below.
        if (renderItem.messageId() == null) {
            return;
        }
        LogUtils.d(LOG_TAG, "Render thumbnail " + renderItem.messageId());

        // Example: the first render of id 5 loads; rendering 5 again skips loading unless the last
        // load failed; rendering 7 cancels the request for 5 and loads 7.
        if (messageId == null || !messageId.equals(renderItem.messageId()) || loadingPreviewFailed) {
            if (messageId != null) {
                // Cancellation is keyed on this object as the target, so the earlier request's
                // result is no longer delivered here.
                picasso.cancelRequest(this);
            }
            messageId = renderItem.messageId();
            LogUtils.d(LOG_TAG, "Load thumbnail " + renderItem.messageId());
            Uri thumbnailUri = createImageUri(messageId, XFile.FileType.THUMBNAIL);
            // On failure Picasso passes the image_load_error drawable to onBitmapFailed as
            // errorDrawable.
            picasso.load(thumbnailUri).error(R.drawable.image_load_error).transform(transformation).into(this);
        } else {
            LogUtils.d(LOG_TAG, "Not loading + " + renderItem.messageId() + " " + renderItem.thumbnailFile());
        }

        transparencyHelper.setTransparent(imageView, renderItem.chatMessageState());
    }

    /**
     * Package-private and overridable, so the URI source can be replaced without changing render.
     */
    Uri createImageUri(long messageId, XFile.FileType thumbnail) {
        return PicassoEncrypted.createImageUri(messageId, thumbnail);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setBackgroundResource(android.R.color.transparent);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        imageView.setImageDrawable(errorDrawable);
        // Stays true until the next onPrepareLoad, and makes the next render reload even for the
        // same message.
        loadingPreviewFailed = true;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setBackgroundResource(placeHolderRes);
        imageView.setImageDrawable(placeHolderDrawable);
        loadingPreviewFailed = false;
    }

    public interface Data {

        Long messageId();

        String chatName();

        XFile thumbnailFile();

        ChatMessage.State chatMessageState();
    }
}
