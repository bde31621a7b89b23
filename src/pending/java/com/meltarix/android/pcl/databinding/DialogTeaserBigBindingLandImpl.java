/*
 * Binds a PCLTeaserViewModel to the landscape big teaser dialog with the same content, image loads
 * and click handling as the portrait binding. It finds its views differently: it uses nine slots
 * and locates the guideline by id in slot 8. It also keeps the root ConstraintLayout in a private
 * field and passes the shared teaserBigRootLayout as null. setData marks the model dirty,
 * executeBindings takes the dirty bits under a lock, and _internalCallbackOnClick forwards close
 * and action clicks to the model.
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

import com.meltarix.android.pcl.ui.PCLBigTeaserImageDownloader;

import de.alritor.mobile.android.mail.R;

public class DialogTeaserBigBindingLandImpl extends DialogTeaserBigBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline has no binding tag, so it is found by R.id.guideline from the app module's
        // R and stored in slot 8.
        sViewsWithIds.put(R.id.guideline, 8);
    }

    /**
     * Bit 0x1 marks a new model and 0x2 a full rebind; -1 makes hasPendingBindings true before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;

    public DialogTeaserBigBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, image 1, circle 2, close 3, icon 4, title 5, text 6, settings button
        // 7 and guideline 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogTeaserBigBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.constraint.Guideline) bindings[8]
                , null
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // Throws at construction if no DataBindingComponent was supplied, since every full or
        // content pass calls its getPCLBigTeaserImageDownloader.
        ensureBindingComponentIsNotNull(PCLBigTeaserImageDownloader.class);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only tagged views have their tag cleared; the guideline, found by id, is left as it is.
        this.mboundView0.setTag(null);
        this.teaserCircleview.setTag(null);
        this.teaserClose.setTag(null);
        this.teaserIcon.setTag(null);
        this.teaserImageview.setTag(null);
        this.teaserSettingsButton.setTag(null);
        this.teaserText.setTag(null);
        this.teaserTitle.setTag(null);
        setRootTag(root);
        // Id 1 goes to the close button and id 2 to the settings button, matching the switch in
        // _internalCallbackOnClick.
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites -1 with the full-rebind bit, which the 0x3 test in executeBindings still
            // accepts for the content refresh.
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
            // Example: if a pass left the flags at 0, this yields 0x1, so only the content block
            // runs next time.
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
            // Snapshot and clear under one lock so that a setData on another thread is kept for
            // the next pass.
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
            // With no model the strings stay null, the text color stays 0 (transparent) and the
            // visibility stays 0 (View.VISIBLE).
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
            // The dimension is read through the library's own R, while the guideline id comes from
            // the app module's R. The circle is drawn only on a full rebind.
            this.mBindingComponent.getPCLBigTeaserImageDownloader().drawCircle(this.teaserCircleview, this.teaserCircleview.getResources().getDimension(com.meltarix.android.pcl.R.dimen.teaser_big_circle_radius));
            this.teaserClose.setOnClickListener(mCallback5);
            this.teaserSettingsButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both loads repeat on every content refresh and receive null URLs when the model is
            // null.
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
        // Clicks made while no model is set do nothing.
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
