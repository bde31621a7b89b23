/*
 * Scrollbar indicator that shows the date of the element at the current scroll position, using an
 * adapter that implements IDateableAdapter. The constructor chooses the date format once from the
 * default locale. getTextElement formats the date and also widens the indicator's own layout to
 * fit the text, with a floor of 75 dp. Height and text size are constants, and the width constant
 * is only a placeholder because the real width is set on each call.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.turingtechnologies.materialscrollbar.DateAndTimeIndicator;
import com.turingtechnologies.materialscrollbar.IDateableAdapter;
import com.turingtechnologies.materialscrollbar.Indicator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

@SuppressLint("ViewConstructor")
public class CustomDateAndTimeIndicator extends Indicator<IDateableAdapter, DateAndTimeIndicator> {

    private final static int INDICATOR_TEXT_SIZE = 17;
    private final static int INDICATOR_HEIGHT = 46;
    private final static int INDICATOR_WIDTH_PLACEHOLDER = 0;
    private final static int INDICATOR_MINIMUM_WIDTH = 75;
    /**
     * Fixed in the constructor. A locale change after construction does not change the format.
     */
    private final DateFormat dateInstance;

    @Inject
    public CustomDateAndTimeIndicator(Context context) {
        super(context, IDateableAdapter.class);
        // German gets the explicit pattern dd MMM yyyy. Every other language uses
        // DateFormat.getDateInstance(2), where 2 is DateFormat.MEDIUM, in the default locale.
        if ("de".equals(Locale.getDefault().getLanguage())) {
            dateInstance = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        } else {
            dateInstance = DateFormat.getDateInstance(2);
        }
    }

    @Override
    protected int getTextSize() {
        return INDICATOR_TEXT_SIZE;
    }

    @Override
    protected String getTextElement(Integer lettersPosition, IDateableAdapter adapter) {
        Date date = adapter.getDateForElement(lettersPosition);
        String datestring = dateInstance.format(date);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.getLayoutParams();
        // Before the view has layout parameters there is nothing to resize, so an empty string is
        // returned even though the date was already formatted.
        if(params==null){
            return "";
        }
        Paint textPaint = new Paint();
        textPaint.setTextSize(INDICATOR_TEXT_SIZE); // in pixels
        // Measured in raw pixels at size 17, then treated as dp below. Example at density 2: a
        // width of 100 becomes 200 px, and adding 30 dp (60 px) gives 260 px.
        int textWidth = (int)textPaint.measureText(datestring);
        int letterWidth = getDP(30);
        int width = getDP(textWidth) + letterWidth;
        // Clamps to at least getDP(75). At density 2 that is 150 px, so short dates never make the
        // indicator narrower than this.
        params.width= width<getDP(INDICATOR_MINIMUM_WIDTH)?getDP(INDICATOR_MINIMUM_WIDTH):width;
        setLayoutParams(params);
        return datestring;
    }

    @Override
    protected int getIndicatorWidth() {
        return INDICATOR_WIDTH_PLACEHOLDER;
    }

    @Override
    protected int getIndicatorHeight() {
        return INDICATOR_HEIGHT;
    }

    /**
     * Converts a dp value to pixels using the context field inherited from Indicator and the
     * display density, truncating the result.
     */
    private int getDP(int pixel) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, context.getResources().getDisplayMetrics());
    }

}
