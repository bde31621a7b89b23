package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

/**
 * Displays the character count in editing text control.
 */
public class CharacterCountTextView extends AppCompatTextView {

    /**
     * Maximum character count
     */
    public static final int MAX_COUNT = 100;

    // Format string showing the count against the maximum count
    private static final String MAX_COUNT_STR = "%1$s/" + MAX_COUNT;

    // Red component of warning color
    private int redWarningR;

    // Green component of warning color
    private int redWarningG;

    // Blue component of warning color
    private int redWarningB;

    // Color to display normally
    private int baseColor;

    // Current text color displayed
    private int currentTextColor;

    /**
     * C'tor.
     *
     * @param context see super
     * @param attrs   see super
     */
    public CharacterCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * C'tor.
     *
     * @param context see super
     */
    public CharacterCountTextView(Context context) {
        super(context);
        init();
    }

    /**
     * C'tor.
     *
     * @param context      see super
     * @param attrs        see super
     * @param defStyleAttr see super
     */
    public CharacterCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * setCharCount runs before the colors below are set, so its first tint uses baseColor 0; the
     * last lines set currentTextColor and apply it with setTextColor.
     */
    private void init() {
        setCharCount(0);
        baseColor = Utils.getThemeColor(getContext(), R.attr.tertiaryTextColor);
        int warningColor = Utils.getThemeColor(getContext(), R.attr.destructiveActionColor);
        redWarningR = Color.red(warningColor);
        redWarningG = Color.green(warningColor);
        redWarningB = Color.blue(warningColor);
        currentTextColor = baseColor;
        setTextColor(baseColor);
    }

    private void tintNearLimit(int charCount) {
        int newColor = baseColor;
        // Over the last five counts, 95 to 99, the alpha rises as the limit nears: 95 gives
        // 127/10+128 = 140, 99 gives 127/2+128 = 191, all by integer division.
        if (charCount < MAX_COUNT && charCount >= MAX_COUNT - 5) {
            newColor = Color.argb(255 / 2 / ((MAX_COUNT - charCount) * 2) + 128, redWarningR, redWarningG, redWarningB);
        } else if (charCount >= MAX_COUNT) {
            newColor = Color.argb(255, redWarningR, redWarningG, redWarningB);
        }
        // setTextColor is called only when the color changes, so typing in the normal range does
        // not cause repeated redraws.
        if (newColor != currentTextColor) {
            currentTextColor = newColor;
            setTextColor(newColor);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Every text set on this view, including ones from XML or the super constructor, is
        // wrapped as "<text>/100".
        String charCountStr = String.format(MAX_COUNT_STR, text);
        super.setText(charCountStr, type);
    }

    /**
     * Sets character count
     *
     * @param charCount current count
     */
    public void setCharCount(int charCount) {
        this.setText(String.valueOf(charCount));
        tintNearLimit(charCount);
    }
}
