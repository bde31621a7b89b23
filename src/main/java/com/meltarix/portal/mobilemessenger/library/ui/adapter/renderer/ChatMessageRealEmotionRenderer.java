/*
 * Binds a chat message that carries a RealEmotion to the RealEmotionBubbleView of a list row. The
 * constructor keeps the emoji detector, the encrypted image loader, three transformations and the
 * scroll-state holder. init looks up the bubble view, hands it those collaborators and registers
 * this renderer with the scroll-state holder. render then pushes the text and emotion into the
 * view, installs a selection menu callback and sets transparency from the message state. init must
 * run before render or setContainerScrolling, because both use the view that init assigns.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Transformation;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ScrollingTarget;
import com.meltarix.portal.mobilemessenger.library.ui.misc.BubbleOverlayTransform;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;
import com.meltarix.portal.mobilemessenger.library.ui.misc.SimpleActionModeCallback;
import com.meltarix.portal.mobilemessenger.library.ui.view.RealEmotionBubbleView;
import com.meltarix.portal.mobilemessenger.library.utils.MenuColorizer;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

public class ChatMessageRealEmotionRenderer<T extends ChatMessageRealEmotionRenderer.Data> implements ScrollingTarget,
        Renderer<T> {
    private final EmojiDetector emojiDetector;
    private final PicassoEncrypted picassoEncrypted;
    private final ChatMessageTransparencyRendererHelper transparencyHelper;
    private final Transformation previewTransformation;
    private final BubbleOverlayTransform backgroundTransform;
    private final BubbleOverlayTransform foregroundTransform;
    private final ScrollingContainerStateHolder scrollingContainerStateHolder;
    /**
     * Assigned in init and null before then. render and setContainerScrolling both dereference it.
     */
    public RealEmotionBubbleView realEmotionView;

    public ChatMessageRealEmotionRenderer(EmojiDetector emojiDetector, PicassoEncrypted picassoEncrypted, ChatMessageTransparencyRendererHelper transparencyHelper, Transformation previewTransformation, BubbleOverlayTransform backgroundTransform, BubbleOverlayTransform foregroundTransform, ScrollingContainerStateHolder scrollingContainerStateHolder) {
        this.emojiDetector = emojiDetector;
        this.picassoEncrypted = picassoEncrypted;
        this.transparencyHelper = transparencyHelper;
        this.previewTransformation = previewTransformation;
        this.backgroundTransform = backgroundTransform;
        this.foregroundTransform = foregroundTransform;
        this.scrollingContainerStateHolder = scrollingContainerStateHolder;
    }

    @Override
    public void init(View rootView) {
        realEmotionView = rootView.findViewById(R.id.real_emotion_view);
        // The collaborators are handed over once per init, so every later setRealEmotion call on
        // this view uses them.
        realEmotionView.setEmojiDetector(emojiDetector);
        realEmotionView.setImagesDownloader(picassoEncrypted);
        realEmotionView.setPreviewOverlayTransformation(previewTransformation);
        realEmotionView.setRealEmotionTransformation(backgroundTransform, foregroundTransform);
        // Registration happens after the view is found, so scroll callbacks to
        // setContainerScrolling reach a non-null view. Each call to init registers this renderer
        // again.
        scrollingContainerStateHolder.register(this);
    }

    @Override
    public void render(T data) {
        RealEmotion realEmotion = data.realEmotion();

        // The text and the emotion go in together in one call; the bubble view decides how to lay
        // them out.
        realEmotionView.setRealEmotion(data.messageText(), realEmotion);
        // A fresh callback is installed on each render. It replaces whatever callback the reused
        // view held before.
        initTextViewActionMode(realEmotionView);
        // The helper sets alpha 0.3 for SENDING or FAILED and 1.0 for any other state. This also
        // restores full opacity on a recycled row.
        transparencyHelper.setTransparent(realEmotionView, data.chatMessageState());
    }

    private void initTextViewActionMode(TextView textView) {
        textView.setCustomSelectionActionModeCallback(new SimpleActionModeCallback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Tints each item of the text-selection menu with the theme's
                // navigationBarTintColor. The color is resolved again for every item.
                for (int position = 0; position < menu.size(); position++) {
                    MenuItem item = menu.getItem(position);
                    MenuColorizer.colorMenuItem(item,
                            Utils.getThemeColor(textView.getContext(), R.attr.navigationBarTintColor));
                }
                // Returning true lets the selection action mode start with the tinted menu.
                return true;
            }
        });
    }

    @Override
    public void setContainerScrolling(boolean isScrolling) {
        // Reached through the scroll-state holder that init registered with. The flag is forwarded
        // to the bubble view unchanged.
        realEmotionView.setContainerScrolling(isScrolling);
    }

    /**
     * The row data this renderer reads: the emotion, the message text and the message state.
     */
    public interface Data {
        RealEmotion realEmotion();

        String messageText();

        ChatMessage.State chatMessageState();
    }
}
