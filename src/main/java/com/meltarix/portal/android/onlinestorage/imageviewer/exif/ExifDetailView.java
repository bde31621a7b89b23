/*
 * Shows one detail row for an image: an icon, a headline and up to four description lines, laid
 * out from the image_detail_list_item layout. Every constructor inflates that layout into the view
 * itself and binds the child views, so the row can be filled right after construction. Callers
 * build an ImageItemDetailData and pass it to setData, which stores it and copies its values into
 * the bound views. changeHeadline can then overwrite just the headline text.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.portal.android.onlinestorage.module.R;

public class ExifDetailView extends FrameLayout {

    /**
     * All six view fields are filled by ButterKnife.bind in initialize through
     * ExifDetailView_ViewBinding, which assigns them directly, so they cannot be private; they are
     * null before binding and after that binding's unbind.
     */
    @BindView(R.id.item_icon)
    protected ImageView iconImageView;

    @BindView(R.id.headline_text)
    protected TextView headlineTextView;

    @BindView(R.id.first_description_text)
    protected TextView firstDescriptionTextView;

    @BindView(R.id.second_description_text)
    protected TextView secondDescriptionTextView;

    @BindView(R.id.third_description_text)
    protected TextView thirdDescriptionTextView;

    @BindView(R.id.fourth_description_text)
    protected TextView fourthDescriptionTextView;

    /**
     * Last value passed to setData; applyData reads only this field, so it must be set before
     * applyData runs.
     */
    private ImageItemDetailData detailData;

    public ExifDetailView(@NonNull Context context) {
        // Delegates with null attributes, and the two-argument form passes a zero style attribute,
        // so every constructor ends in exactly one initialize call.
        this(context, null);
    }

    public ExifDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExifDetailView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * FrameLayout's four-argument constructor exists only from Lollipop on, which the annotation
     * marks; it initializes the same way as the others.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExifDetailView(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(@NonNull Context context) {
        // Passing this as root attaches the layout's children directly to this FrameLayout, so the
        // ids bound next are found among them.
        inflate(context, R.layout.image_detail_list_item, this);
        // Must follow the inflate: binding searches this view for each required id and fails when
        // one is missing or of another type, as it would be before inflating.
        ButterKnife.bind(this);
    }

    /**
     * Redraws at once; calling it again with other data replaces every view's content, because
     * applyData sets the icon and headline each time and sets or hides each description.
     */
    public void setData(@NonNull ImageItemDetailData detailData) {
        this.detailData = detailData;

        applyData();
    }

    /**
     * Changes only the shown text, not detailData, so a later setData call puts the data's
     * headline back.
     */
    public void changeHeadline(String headLine) {
        headlineTextView.setText(headLine);
    }

    /**
     * Description views are shown when the data has text for them and hidden otherwise, so reusing
     * this view with fewer descriptions hides the old lines.
     */
    private void applyData() {
        // The int is used as a drawable resource id.
        iconImageView.setImageResource(detailData.getIcon());
        headlineTextView.setText(detailData.getHeadLineText());

        // TextUtils.isEmpty treats null and empty text alike, so an empty description is hidden
        // just like one that was never passed.
        if (!TextUtils.isEmpty(detailData.getFirstDescriptionText())) {
            firstDescriptionTextView.setText(detailData.getFirstDescriptionText());
            firstDescriptionTextView.setVisibility(VISIBLE);
        } else {
            firstDescriptionTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(detailData.getSecondDescriptionText())) {
            secondDescriptionTextView.setText(detailData.getSecondDescriptionText());
            secondDescriptionTextView.setVisibility(VISIBLE);
        } else {
            secondDescriptionTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(detailData.getThirdDescriptionText())) {
            thirdDescriptionTextView.setText(detailData.getThirdDescriptionText());
            thirdDescriptionTextView.setVisibility(VISIBLE);
        } else {
            thirdDescriptionTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(detailData.getFourthDescriptionText())) {
            fourthDescriptionTextView.setText(detailData.getFourthDescriptionText());
            fourthDescriptionTextView.setVisibility(VISIBLE);
        } else {
            fourthDescriptionTextView.setVisibility(GONE);
        }
    }

    /**
     * Holds the values for one row. Descriptions not passed to a shorter constructor stay null and
     * their lines are hidden by applyData.
     */
    public static class ImageItemDetailData {

        /**
         * Drawable resource id that applyData puts into the icon view.
         */
        private int icon;

        private String headLineText;

        @Nullable
        private String firstDescriptionText;

        @Nullable
        private String secondDescriptionText;

        @Nullable
        private String thirdDescriptionText;

        @Nullable
        private String fourthDescriptionText;

        /**
         * Full form with all four descriptions; each shorter overload below takes one description
         * fewer and assigns the rest the same way.
         */
        public ImageItemDetailData(int icon, String headLineText, @Nullable String firstDescriptionText,
                @Nullable String secondDescriptionText, @Nullable String thirdDescriptionText,
                @Nullable String fourthDescriptionText) {
            this.icon = icon;
            this.headLineText = headLineText;
            this.firstDescriptionText = firstDescriptionText;
            this.secondDescriptionText = secondDescriptionText;
            this.thirdDescriptionText = thirdDescriptionText;
            this.fourthDescriptionText = fourthDescriptionText;
        }

        public ImageItemDetailData(int icon, String headLineText, @Nullable String firstDescriptionText,
                @Nullable String secondDescriptionText, @Nullable String thirdDescriptionText) {
            this.icon = icon;
            this.headLineText = headLineText;
            this.firstDescriptionText = firstDescriptionText;
            this.secondDescriptionText = secondDescriptionText;
            this.thirdDescriptionText = thirdDescriptionText;
        }

        public ImageItemDetailData(int icon, String headLineText, @Nullable String firstDescriptionText,
                @Nullable String secondDescriptionText) {
            this.icon = icon;
            this.headLineText = headLineText;
            this.firstDescriptionText = firstDescriptionText;
            this.secondDescriptionText = secondDescriptionText;
        }

        public ImageItemDetailData(int icon, String headLineText, @Nullable String firstDescriptionText) {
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

        @Nullable
        public String getFirstDescriptionText() {
            return firstDescriptionText;
        }

        @Nullable
        public String getSecondDescriptionText() {
            return secondDescriptionText;
        }

        @Nullable
        public String getThirdDescriptionText() {
            return thirdDescriptionText;
        }

        @Nullable
        public String getFourthDescriptionText() {
            return fourthDescriptionText;
        }
    }
}
