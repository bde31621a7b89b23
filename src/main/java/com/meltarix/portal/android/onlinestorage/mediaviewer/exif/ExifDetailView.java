/*
 * Shows one detail row made of an icon, a headline and up to four description lines, filled from
 * an ImageItemDetailData value. Every constructor inflates the row layout into the view itself and
 * then looks up its child views, so the child references are set once construction returns.
 * setData stores the data and copies it into the children at once. Any line whose text is null or
 * empty is hidden instead of shown blank.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.exif;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltarix.portal.android.onlinestorage.module.R;

/**
 * This view represents an exif detail entry.
 */

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class ExifDetailView extends FrameLayout {

    /**
     * Set by bindView during construction. findViewById returns null for an id missing from the
     * inflated layout, and applyData would then throw on that view.
     */
    protected ImageView iconImageView;
    protected TextView headlineTextView;
    protected TextView firstDescriptionTextView;
    protected TextView secondDescriptionTextView;
    protected TextView thirdDescriptionTextView;
    protected TextView fourthDescriptionTextView;
    /**
     * The last value passed to setData, which applyData reads. It stays null until setData is
     * first called.
     */
    private ImageItemDetailData detailData;

    /**
     * The shorter constructors chain down to the three-argument one, so inflation and binding
     * happen once per instance.
     */
    public ExifDetailView(Context context) {
        this(context, null);
    }

    public ExifDetailView(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public ExifDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * This constructor cannot chain to the three-argument one because it must pass defStyleRes to
     * the four-argument FrameLayout constructor, so it calls initialize itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExifDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    /**
     * Inflating with this as the root attaches the row layout as a child. bindView must run after
     * that, because the ids do not exist before inflation.
     */
    private void initialize(Context context) {
        inflate(context, R.layout.image_detail_list_item, this);
        bindView();
    }

    private void bindView() {
        iconImageView = findViewById(R.id.item_icon);
        headlineTextView = findViewById(R.id.headline_text);
        firstDescriptionTextView = findViewById(R.id.first_description_text);
        secondDescriptionTextView = findViewById(R.id.second_description_text);
        thirdDescriptionTextView = findViewById(R.id.third_description_text);
        fourthDescriptionTextView = findViewById(R.id.fourth_description_text);
    }

    /**
     * Sets the data which represents an exif detail entry in this view.
     *
     * @param detailData     The data which should be displayed in this view.
     */
    public void setData(ImageItemDetailData detailData) {
        // A null argument is stored, and applyData then fails when it reads the icon.
        this.detailData = detailData;
        applyData();
    }

    /**
     * Changes only the headline. A later setData replaces it with the data's own headline.
     */
    public void changeHeadline(String headline) {
        headlineTextView.setText(headline);
    }

    /**
     * Description lines are shown when the data has text for them and hidden otherwise. A reused row
     * hides an earlier line when the new data leaves that line null or empty.
     */
    private void applyData() {
        iconImageView.setImageResource(detailData.getIcon());
        headlineTextView.setText(detailData.getHeadLineText());
        if (!TextUtils.isEmpty(detailData.getFirstDescriptionText())) {
            firstDescriptionTextView.setText(detailData.getFirstDescriptionText());
            firstDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            firstDescriptionTextView.setVisibility(View.GONE);
        }
        // For example, data built with the three-argument constructor has null second, third and
        // fourth texts, so those three lines go GONE and only the first description shows.
        if (!TextUtils.isEmpty(detailData.getSecondDescriptionText())) {
            secondDescriptionTextView.setText(detailData.getSecondDescriptionText());
            secondDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            secondDescriptionTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailData.getThirdDescriptionText())) {
            thirdDescriptionTextView.setText(detailData.getThirdDescriptionText());
            thirdDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            thirdDescriptionTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailData.getFourthDescriptionText())) {
            fourthDescriptionTextView.setText(detailData.getFourthDescriptionText());
            fourthDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            fourthDescriptionTextView.setVisibility(View.GONE);
        }
    }

    /**
     * A plain holder for one row's content. The second to fourth texts are not final but are
     * written only in constructors. Each shorter constructor leaves the trailing texts null, which
     * the view treats as hidden lines.
     */
    public static class ImageItemDetailData {

        private final int icon;
        private final String headLineText;
        private final String firstDescriptionText;
        private String secondDescriptionText;
        private String thirdDescriptionText;

        /**
         * The only constructor that sets the fourth description.
         */
        public ImageItemDetailData(int icon, String headLineText, String firstDescriptionText, String secondDescriptionText, String thirdDescriptionText, String fourthDescriptionText) {
            this.icon = icon;
            this.headLineText = headLineText;
            this.firstDescriptionText = firstDescriptionText;
            this.secondDescriptionText = secondDescriptionText;
            this.thirdDescriptionText = thirdDescriptionText;
            this.fourthDescriptionText = fourthDescriptionText;
        }

        /**
         * Leaves the fourth description null.
         */
        public ImageItemDetailData(int icon, String headLineText, String firstDescriptionText, String secondDescriptionText, String thirdDescriptionText) {
            this.icon = icon;
            this.headLineText = headLineText;
            this.firstDescriptionText = firstDescriptionText;
            this.secondDescriptionText = secondDescriptionText;
            this.thirdDescriptionText = thirdDescriptionText;
        }

        /**
         * Leaves the third and fourth descriptions null.
         */
        public ImageItemDetailData(int icon, String headLineText, String firstDescriptionText, String secondDescriptionText) {
            this.icon = icon;
            this.headLineText = headLineText;
            this.firstDescriptionText = firstDescriptionText;
            this.secondDescriptionText = secondDescriptionText;
        }

        /**
         * Leaves the second to fourth descriptions null.
         */
        public ImageItemDetailData(int icon, String headLineText, String firstDescriptionText) {
            this.icon = icon;
            this.headLineText = headLineText;
            this.firstDescriptionText = firstDescriptionText;
        }

        public int getIcon() {
            return icon;
        }

        public String getHeadLineText() {
            return headLineText;
        }

        public String getFirstDescriptionText() {
            return firstDescriptionText;
        }

        public String getSecondDescriptionText() {
            return secondDescriptionText;
        }

        public String getThirdDescriptionText() {
            return thirdDescriptionText;
        }

        public String getFourthDescriptionText() {
            return fourthDescriptionText;
        }

        /**
         * Declared after the getters, which does not change its behaviour in Java. It is written
         * only by the six-argument constructor.
         */
        private String fourthDescriptionText;
    }

}
