/*
 * Binds a PCLTeaserViewModel to the portrait big teaser dialog: texts, the action button's color
 * and visibility, and icon and image loads through a PCLBigTeaserImageDownloader taken from the
 * DataBindingComponent. The constructor maps eight tagged views, hands them to
 * DialogTeaserBigBinding with no guideline, creates two click callbacks and schedules a full
 * rebind. executeBindings draws the circle and sets the listeners once per invalidateAll and
 * refreshes content on either dirty bit. Close and action clicks go to the model.
 */
package com.meltarix.android.pcl.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.meltarix.android.pcl.R;
import com.meltarix.android.pcl.ui.PCLBigTeaserImageDownloader;

public class DialogTeaserBigBindingImpl extends DialogTeaserBigBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id; every view reaches the bindings array through its binding
        // tag.
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new model and 0x2 a full rebind; -1 keeps hasPendingBindings true until the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public DialogTeaserBigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root 0, image 1, circle 2, close 3, icon 4, title 5, text 6 and settings
        // button 7, unpacked in this order by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogTeaserBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null passes no guideline, so the inherited guideline field is null for this layout.
        super(bindingComponent, root, 0
                , null
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // Fails at construction when no DataBindingComponent was supplied, because executeBindings
        // calls its getPCLBigTeaserImageDownloader.
        ensureBindingComponentIsNotNull(PCLBigTeaserImageDownloader.class);
        this.teaserBigRootLayout.setTag(null);
        this.teaserCircleview.setTag(null);
        this.teaserClose.setTag(null);
        this.teaserIcon.setTag(null);
        this.teaserImageview.setTag(null);
        this.teaserSettingsButton.setTag(null);
        this.teaserText.setTag(null);
        this.teaserTitle.setTag(null);
        setRootTag(root);
        // Id 1 is attached to the close button and id 2 to the settings button in executeBindings.
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with just the full-rebind bit, which still passes the 0x3
            // content test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setData((com.meltarix.android.pcl.ui.PCLTeaserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.meltarix.android.pcl.ui.PCLTeaserViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // Example: with the flags at 0 after a pass, this gives 0x1, so the next pass reloads
            // content but neither redraws the circle nor resets the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under one lock keeps a bit set by a concurrent setData
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrl = null;
        java.lang.String dataHeadlineText = null;
        java.lang.String dataText = null;
        java.lang.String dataIconUrl = null;
        int dataActionButtonVisibility = 0;
        java.lang.String dataActionText = null;
        int dataSettingsButtonColor = 0;
        com.meltarix.android.pcl.ui.PCLTeaserViewModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the strings stay null, the button color stays 0 (transparent) and
            // its visibility stays 0 (View.VISIBLE).
            if (data != null) {
                // read data.imageUrl
                dataImageUrl = data.getImageUrl();
                // read data.headlineText
                dataHeadlineText = data.getHeadlineText();
                // read data.text
                dataText = data.getText();
                // read data.iconUrl
                dataIconUrl = data.getIconUrl();
                // read data.settingsButtonColor
                dataSettingsButtonColor = data.getSettingsButtonColor();
                // read data.actionText
                dataActionText = data.getActionText();
                // read data.actionButtonVisibility
                dataActionButtonVisibility = data.getActionButtonVisibility();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The radius comes from the teaser_big_circle_radius dimension in pixels. The circle
            // does not depend on the model, so it is drawn only on a full rebind.
            this.mBindingComponent.getPCLBigTeaserImageDownloader().drawCircle(this.teaserCircleview, this.teaserCircleview.getResources().getDimension(R.dimen.teaser_big_circle_radius));
            this.teaserClose.setOnClickListener(mCallback3);
            this.teaserSettingsButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both loads run on every content refresh and receive null URLs when there is no
            // model.
            this.mBindingComponent.getPCLBigTeaserImageDownloader().loadIcon(this.teaserIcon, dataIconUrl);
            this.mBindingComponent.getPCLBigTeaserImageDownloader().loadImage(this.teaserImageview, dataImageUrl);
            TextViewBindingAdapter.setText(this.teaserSettingsButton, dataActionText);
            this.teaserSettingsButton.setTextColor(dataSettingsButtonColor);
            this.teaserSettingsButton.setVisibility(dataActionButtonVisibility);
            TextViewBindingAdapter.setText(this.teaserText, dataText);
            TextViewBindingAdapter.setText(this.teaserTitle, dataHeadlineText);
        }
    }

    // source 1: close button, source 2: settings/action button
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // A click made while no model is set is dropped.
        com.meltarix.android.pcl.ui.PCLTeaserViewModel data = mData;
        boolean dataJavaLangObjectNull = (data) != (null);
        switch (sourceId) {
            case 1:
                if (dataJavaLangObjectNull) {
                    data.onCloseButtonClicked(callbackArg_0);
                }
                break;
            case 2:
                if (dataJavaLangObjectNull) {
                    data.onActionButtonClicked(callbackArg_0);
                }
                break;
            default:
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
