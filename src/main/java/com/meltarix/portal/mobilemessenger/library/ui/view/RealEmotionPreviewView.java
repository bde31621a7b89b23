package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.emojify.EmojiTextView;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import me.grantland.widget.AutofitHelper;

/**
 * A TextView that uses the specified {@link RealEmotion} as a background and supports emojis.
 */
public class RealEmotionPreviewView extends EmojiTextView implements Target {
    private static final String LOG_TAG = "RealEmotionPreviewView";
    private static final int MAX_TEXT_LINES = 3;

    private int defaultTextColor;
    private int defaultShadowColor;
    private RealEmotion realEmotion;

    /**
     * Constructs a real emotion preview view with a given context.
     *
     * @param context a context that can be used to load resources.
     */
    public RealEmotionPreviewView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructs a real emotion preview view with a given context and attributes from an XML file.
     *
     * @param context a context that can be used to load resources.
     * @param attrs   attributes of this view taken from attrs.xml or created by the LayoutInflater.
     */
    public RealEmotionPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RealEmotionPreviewView(Context context, EmojiDetector emojiDetector) {
        super(context);
        setEmojiDetector(emojiDetector);
        init();
    }

    /**
     * Colors are resolved through the messenger theme wrapper rather than the host context's
     * theme.
     */
    private void init() {
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getContext(), R.style.MessengerTheme);
        defaultTextColor = Utils.getThemeColor(themeWrapper, R.attr.primaryTextColor);
        // The shadow falls back to the text color whenever a real emotion's shadow color is
        // missing or cannot be parsed.
        defaultShadowColor = defaultTextColor;

        int textPaddingVal = getResources().getDimensionPixelSize(R.dimen.real_emotion_bubble_text_padding);
        setPadding(textPaddingVal, textPaddingVal, textPaddingVal, textPaddingVal);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        setAutoLinkMask(Linkify.ALL);

        setEllipsize(TextUtils.TruncateAt.END);
        setTextAppearance(themeWrapper, R.style.MessengerTheme_TextAppearance_Medium);
        setTextIsSelectable(true);
        setMaxLines(MAX_TEXT_LINES);
        initAutofitTextView();
    }

    private void initAutofitTextView() {
        final int minTextSize = getResources().getInteger(R.integer.real_emotion_min_text_size);
        final int maxTextSize = getResources().getInteger(R.integer.real_emotion_max_text_size);
        // Text size shrinks between the min and max sp values so that up to three lines fit both
        // the width and the height of the bubble.
        AutofitHelper.create(this)
                .setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize)
                .setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
    }

    /**
     * Sets the specified {@link RealEmotion} element as the background of this view.
     *
     * @param realEmotionElement a real emotion element to display.
     */
    public void setRealEmotion(RealEmotion realEmotionElement) {
        renderRealEmotion(realEmotionElement);
    }

    /**
     * Sets both the given caption and the given real emotions.
     *
     * @param caption            a caption to show on top of {@code realEmotionElement}.
     * @param realEmotionElement a real emotion element to display.
     */
    public void setRealEmotion(String caption, RealEmotion realEmotionElement) {
        renderRealEmotion(realEmotionElement);
        setText(caption);
    }

    /**
     * Re-setting the same real emotion is skipped, which avoids restyling during rebinds. A null
     * argument throws here.
     */
    private void renderRealEmotion(RealEmotion realEmotion) {
        if (realEmotion.equals(this.realEmotion)) {
            return;
        }
        LogUtils.d(LOG_TAG, "Display new real emotion: " + realEmotion.getRealEmotionId());
        this.realEmotion = realEmotion;

        int textColor = Utils.parseColor(realEmotion.getTextColor(), defaultTextColor);
        setTextColor(textColor);
        setLinkTextColor(textColor);

        if (realEmotion.getShadowColor() != null) {
            int shadowColor = Utils.parseColor(realEmotion.getShadowColor(), defaultShadowColor);
            setShadowLayer(shadowRadius(getTextSize()), 0, 0, shadowColor);
        } else {
            // A zero radius turns the shadow off.
            setShadowLayer(0, 0, 0, textColor);
        }
    }

    /**
     * A quarter of the text size, capped at 25 px; for example, 40 px text gives a 10 px radius.
     */
    private static float shadowRadius(float textSize) {
        return Math.min(25.0f, textSize / 4.0f);
    }

    /**
     * @return currently set real emotion, null if none is set.
     */
    public RealEmotion getRealEmotion() {
        return realEmotion;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ViewCompat.setBackground(this, new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) { /* ignored */ }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) { /* ignored */ }
}
