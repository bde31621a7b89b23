/*
 * Supplies what a chat message adapter needs: shared mutable collections owned by one module
 * instance, the weakly held adapter callbacks, and renderers for emotion, image, GIF, unknown file
 * and video messages. The collections are created once in the constructor, and each provider
 * method returns that same object every time, so all consumers in a component built with one
 * module instance read and write the same data. Every renderer kind is offered twice, under the
 * qualifiers self and other. The two differ only in the boolean passed to the bitmap
 * transformations and bubble overlays and, where a placeholder is used, in the drawable chosen.
 * Renderers that need a plain Picasso get it through providePicasso, which unwraps it from
 * PicassoEncrypted; the emotion and GIF renderers take PicassoEncrypted itself.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.collection.LongSparseArray;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageGifRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageImageRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRealEmotionRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageUnknownFileRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageVideoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.misc.BubbleOverlayTransform;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.ogparser.data.OGParseResult;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatMessageAdapterModule {

    /**
     * Held weakly, so this module does not keep the callbacks object reachable. Once that object
     * is collected, get on this reference returns null and consumers have to allow for it.
     */
    private final WeakReference<ChatMessageAdapter.Callbacks> callbacks;
    /**
     * Starts empty, and this module never writes to it, so whatever it holds comes from the code
     * it is injected into.
     */
    private final LongSparseArray<OGParseResult> messagePreviewMetadata;
    /**
     * Long ids in a HashSet, so adding the same id twice has no effect. It is bound under the name
     * requestingPreviewMetadata to tell it apart from expandedMessageIds, which has the same type.
     */
    private final Set<Long> requestingPreviewMetadata;
    /**
     * SparseBooleanArray keyed by int. It shares a type with positionsOfUnreadMessage, so
     * injection points must use the matching Named qualifier to get the right one.
     */
    private final SparseBooleanArray positionsOfSeparators;
    private final SparseBooleanArray positionsOfUnreadMessage;
    private final Set<Long> expandedMessageIds;

    /**
     * Creates all five collections empty, once per module instance, so a new module starts with
     * empty state. The fields are final, so the collections are never replaced afterwards.
     */
    public ChatMessageAdapterModule(WeakReference<ChatMessageAdapter.Callbacks> callbacks) {
        this.callbacks = callbacks;
        messagePreviewMetadata = new LongSparseArray<>();
        requestingPreviewMetadata = new HashSet<>();
        positionsOfSeparators = new SparseBooleanArray();
        positionsOfUnreadMessage = new SparseBooleanArray();
        expandedMessageIds = new HashSet<>();
    }

    @Provides
    WeakReference<ChatMessageAdapter.Callbacks> provideCallbacks() {
        return callbacks;
    }

    @Provides
    LongSparseArray<OGParseResult> provideMessagePreviewMetadata() {
        return messagePreviewMetadata;
    }

    @Provides
    @Named("requestingPreviewMetadata")
    Set<Long> provideRequestingPreviewMetadata() {
        return requestingPreviewMetadata;
    }

    @Provides
    @Named("positionsOfSeparators")
    SparseBooleanArray providePositionsOfSeparators() {
        return positionsOfSeparators;
    }

    @Provides
    @Named("positionsOfUnreadMessage")
    SparseBooleanArray providePositionsOfUnreadMessage() {
        return positionsOfUnreadMessage;
    }

    @Provides
    @Named("expandedMessageIds")
    Set<Long> provideExpandedMessageIds() {
        return expandedMessageIds;
    }

    @Provides
    static Picasso providePicasso(PicassoEncrypted picassoEncrypted) {
        // Unwraps the plain Picasso from PicassoEncrypted; the image, unknown file and video
        // renderers below receive this binding as their Picasso parameter.
        return picassoEncrypted.getPicasso();
    }

    @Provides
    @Named("self")
    static ChatMessageRealEmotionRenderer<ChatMessageAdapterData> provideSelfChatMessageRealEmotionRenderer(
            Context context,
            EmojiDetector emojiDetector,
            PicassoEncrypted picasso,
            ChatMessageTransparencyRendererHelper transparencyHelper,
            ScrollingContainerStateHolder scrollingContainerStateHolder) {

        // The true flag selects the self variant for the preview transformation and for both
        // bubble overlays. The two overlays are separate instances built with identical arguments.
        return new ChatMessageRealEmotionRenderer<>(
                emojiDetector,
                picasso,
                transparencyHelper,
                BitmapUtils.realEmotionPreviewTransformation(context, true),
                new BubbleOverlayTransform(context, true),
                new BubbleOverlayTransform(context, true),
                scrollingContainerStateHolder
        );
    }

    @Provides
    @Named("other")
    static ChatMessageRealEmotionRenderer<ChatMessageAdapterData> provideOtherChatMessageRealEmotionRenderer(
            Context context,
            EmojiDetector emojiDetector,
            PicassoEncrypted picasso,
            ChatMessageTransparencyRendererHelper transparencyHelper,
            ScrollingContainerStateHolder scrollingContainerStateHolder) {

        // Built the same way as the self variant, with false passed to every transformation and
        // overlay.
        return new ChatMessageRealEmotionRenderer<>(
                emojiDetector,
                picasso,
                transparencyHelper,
                BitmapUtils.realEmotionPreviewTransformation(context, false),
                new BubbleOverlayTransform(context, false),
                new BubbleOverlayTransform(context, false),
                scrollingContainerStateHolder
        );
    }

    @Provides
    @Named("self")
    static ChatMessageImageRenderer<ChatMessageAdapterData> provideSelfChatMessageImageRenderer(
            Context context,
            WeakReference<ChatMessageAdapter.Callbacks> callbacks,
            Picasso picasso,
            ChatMessageTransparencyRendererHelper transparencyHelper) {

        // Uses the self placeholder drawable and the self thumbnail transformation. The weak
        // callbacks reference is passed on unchanged, so the renderer shares the module's
        // reference.
        return new ChatMessageImageRenderer<>(
                callbacks, picasso,
                transparencyHelper,
                R.drawable.placeholder_self,
                BitmapUtils.fileThumbnailTransformation(context, true)
        );
    }


    @Provides
    @Named("other")
    static ChatMessageImageRenderer<ChatMessageAdapterData> provideOtherChatMessageImageRenderer(
            Context context,
            WeakReference<ChatMessageAdapter.Callbacks> callbacks,
            Picasso picasso,
            ChatMessageTransparencyRendererHelper transparencyHelper) {

        // Uses the partner placeholder and a false thumbnail flag; otherwise identical to the self
        // image renderer.
        return new ChatMessageImageRenderer<>(
                callbacks, picasso,
                transparencyHelper,
                R.drawable.placeholder_partner,
                BitmapUtils.fileThumbnailTransformation(context, false)
        );
    }

    @Provides
    @Named("self")
    static ChatMessageGifRenderer<ChatMessageAdapterData> provideSelfChatMessageGifRenderer(
            PicassoEncrypted picasso,
            MimeTypeHandler mimeTypeHandler,
            ConnectionManager connectionManager,
            ScrollingContainerStateHolder scrollingContainerStateHolder,
            ChatMessageTransparencyRendererHelper transparencyHelper) {

        // Both GIF variants use the identity transformation, so the only difference between self
        // and other is the placeholder drawable.
        return new ChatMessageGifRenderer<>(picasso, mimeTypeHandler, connectionManager,
                null,
                scrollingContainerStateHolder,
                transparencyHelper,
                R.drawable.placeholder_self,
                BitmapUtils.identityTransformation());
    }

    @Provides
    @Named("other")
    static ChatMessageGifRenderer<ChatMessageAdapterData> provideOtherChatMessageGifRenderer(
            PicassoEncrypted picasso,
            MimeTypeHandler mimeTypeHandler,
            ConnectionManager connectionManager,
            ScrollingContainerStateHolder scrollingContainerStateHolder,
            ChatMessageTransparencyRendererHelper transparencyHelper) {

        return new ChatMessageGifRenderer<>(picasso, mimeTypeHandler,
                connectionManager,
                null,
                scrollingContainerStateHolder,
                transparencyHelper,
                R.drawable.placeholder_partner,
                BitmapUtils.identityTransformation());
    }

    @Provides
    @Named("self")
    static ChatMessageUnknownFileRenderer<ChatMessageAdapterData> provideSelfChatResizedMessageUnknownFileRenderer(
            Context context,
            Picasso picasso,
            ChatMessageTransparencyRendererHelper transparencyHelper) {

        // Takes the unwrapped Picasso binding, the self placeholder and the self thumbnail
        // transformation.
        return new ChatMessageUnknownFileRenderer<>(
                picasso, transparencyHelper, R.drawable.placeholder_self, BitmapUtils.fileThumbnailTransformation(context, true));
    }

    @Provides
    @Named("other")
    static ChatMessageUnknownFileRenderer<ChatMessageAdapterData> provideOtherChatResizedMessageUnknownFileRenderer(
            Context context,
            Picasso picasso,
            ChatMessageTransparencyRendererHelper transparencyHelper) {

        // Mirrors the self unknown file renderer, with the partner placeholder and a false flag.
        return new ChatMessageUnknownFileRenderer<>(
                picasso, transparencyHelper, R.drawable.placeholder_partner, BitmapUtils.fileThumbnailTransformation(context, false));
    }

    @Provides
    @Named("self")
    ChatMessageVideoRenderer<ChatMessageAdapterData> provideSelfChatMessageVideoRenderer(
            WeakReference<ChatMessageAdapter.Callbacks> callbacks,
            ChatMessageTransparencyRendererHelper transparencyRendererHelper,
            Picasso picasso,
            Context context) {
        // The callbacks come from this module's provideCallbacks binding and the image loader from
        // providePicasso. The true flag and the self placeholder mark the self variant.
        return new ChatMessageVideoRenderer<>(
                callbacks,
                transparencyRendererHelper,
                picasso,
                R.drawable.placeholder_self,
                BitmapUtils.fileThumbnailTransformation(context, true));
    }

    @Provides
    @Named("other")
    ChatMessageVideoRenderer<ChatMessageAdapterData> provideOtherChatMessageVideoRenderer(
            WeakReference<ChatMessageAdapter.Callbacks> callbacks,
            ChatMessageTransparencyRendererHelper transparencyRendererHelper,
            Picasso picasso,
            Context context) {
        // Uses the partner placeholder and a false thumbnail flag, mirroring the self video
        // renderer.
        return new ChatMessageVideoRenderer<>(
                callbacks,
                transparencyRendererHelper,
                picasso,
                R.drawable.placeholder_partner,
                BitmapUtils.fileThumbnailTransformation(context, false));
    }
}
