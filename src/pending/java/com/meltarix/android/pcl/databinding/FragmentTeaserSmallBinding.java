/*
 * Binds a PCLTeaserViewModel to the small teaser card. The headline goes to a text view, and the
 * action text, color and visibility go to a button. The image and icon URLs go to one combined
 * load through a PCLSmallTeaserImageDownloader from the DataBindingComponent. The constructor maps
 * seven views, two of them by id, creates two click callbacks and schedules a full rebind.
 * executeBindings takes the dirty bits under a lock, and close and action clicks are forwarded to
 * the model.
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

import com.meltarix.android.pcl.ui.PCLSmallTeaserImageDownloader;

import de.alritor.mobile.android.mail.R;

public class FragmentTeaserSmallBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two layouts have no binding tag, so they are found by id into slots 5 and 6 and
        // are never rebound.
        sViewsWithIds.put(R.id.teaser_small_root_layout, 5);
        sViewsWithIds.put(R.id.teaser_linear_layout, 6);
    }

    @NonNull
    public final android.widget.Button teaserButton;
    @NonNull
    public final android.widget.ImageButton teaserCloseImageButton;
    @NonNull
    public final android.widget.ImageView teaserImageView;
    @NonNull
    public final android.widget.LinearLayout teaserLinearLayout;
    @NonNull
    public final android.support.constraint.ConstraintLayout teaserSmallRootLayout;
    @NonNull
    public final android.widget.TextView teaserTextView;
    /**
     * The CardView root in slot 0 is kept private; the binding only clears its tag and attaches
     * nothing to it.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * May be null; content is then cleared and clicks are ignored.
     */
    private com.meltarix.android.pcl.ui.PCLTeaserViewModel mData;
    /**
     * Bit 0x1 marks a new model and 0x2 a full rebind; -1 keeps hasPendingBindings true until the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTeaserSmallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: card 0, headline text 1, close 2, action button 3, image 4, root
        // ConstraintLayout 5 and linear layout 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fails at once without a DataBindingComponent, since every content refresh calls its
        // getPCLSmallTeaserImageDownloader.
        ensureBindingComponentIsNotNull(PCLSmallTeaserImageDownloader.class);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.teaserButton = (android.widget.Button) bindings[3];
        this.teaserButton.setTag(null);
        this.teaserCloseImageButton = (android.widget.ImageButton) bindings[2];
        this.teaserCloseImageButton.setTag(null);
        this.teaserImageView = (android.widget.ImageView) bindings[4];
        this.teaserImageView.setTag(null);
        // The two views found by id keep their tags; only tagged views have theirs cleared.
        this.teaserLinearLayout = (android.widget.LinearLayout) bindings[6];
        this.teaserSmallRootLayout = (android.support.constraint.ConstraintLayout) bindings[5];
        this.teaserTextView = (android.widget.TextView) bindings[1];
        this.teaserTextView.setTag(null);
        setRootTag(root);
        // Id 2 is attached to teaserButton and id 1 to the close button, matching the switch in
        // _internalCallbackOnClick.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces -1 with the full-rebind bit, which still passes the 0x3 content test.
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
            // Example: with the flags at 0 after a pass, this leaves 0x1, so the next pass
            // refreshes content without reattaching the listeners.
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
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrl = null;
        java.lang.String dataHeadlineText = null;
        java.lang.String dataIconUrl = null;
        int dataActionButtonVisibility = 0;
        com.meltarix.android.pcl.ui.PCLTeaserViewModel data = mData;
        java.lang.String dataActionText = null;
        int dataSettingsButtonColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // No body text is read here. With a null model the button gets color 0 (transparent)
            // and visibility 0 (View.VISIBLE).
            if (data != null) {
                // read data.imageUrl
                dataImageUrl = data.getImageUrl();
                // read data.headlineText
                dataHeadlineText = data.getHeadlineText();
                // read data.iconUrl
                dataIconUrl = data.getIconUrl();
                // read data.actionButtonVisibility
                dataActionButtonVisibility = data.getActionButtonVisibility();
                // read data.actionText
                dataActionText = data.getActionText();
                // read data.settingsButtonColor
                dataSettingsButtonColor = data.getSettingsButtonColor();
            }
        }
        // Listeners are attached only after invalidateAll, not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.teaserButton.setOnClickListener(mCallback2);
            this.teaserCloseImageButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.teaserButton, dataActionText);
            this.teaserButton.setTextColor(dataSettingsButtonColor);
            this.teaserButton.setVisibility(dataActionButtonVisibility);
            // Image and icon go to the same ImageView in one call, with null URLs when there is no
            // model.
            this.mBindingComponent.getPCLSmallTeaserImageDownloader().loadImages(this.teaserImageView, dataImageUrl, dataIconUrl);
            TextViewBindingAdapter.setText(this.teaserTextView, dataHeadlineText);
        }
    }

    // source 1: close button, source 2: action button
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
