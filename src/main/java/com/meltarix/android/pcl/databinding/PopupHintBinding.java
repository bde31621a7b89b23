/*
 * Binds a HintPopUpWindowViewModel to a hint popup: the headline and action texts fill two text
 * views, and clicks on the popup root and close button are forwarded to the model. setData marks
 * the model dirty. executeBindings takes the dirty bits under a lock, attaches the listeners only
 * on a full rebind, and refreshes the texts on either bit.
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

import de.alritor.mobile.android.mail.R;

public class PopupHintBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views carry no binding tag, so they are found by id and placed in slots 4 and 5 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_peak, 4);
        sViewsWithIds.put(R.id.popup_new_text_view, 5);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageButton popupCloseImageButton;
    @NonNull
    public final android.widget.TextView popupNewTextView;
    @NonNull
    public final android.widget.ImageView popupPeak;
    @NonNull
    public final android.widget.TextView popupSubtitleTextView;
    @NonNull
    public final android.widget.TextView popupTitleTextView;
    /**
     * May be null; the texts are then cleared and clicks are ignored.
     */
    private com.meltarix.android.hintpopup.HintPopUpWindowViewModel mData;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;

    public PopupHintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the tagged root, title, subtitle and close button in 0 to 3, and the views
        // found by id in 4 and 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only views located by binding tag have their tag cleared; popupNewTextView and popupPeak
        // keep theirs.
        this.mboundView0.setTag(null);
        this.popupCloseImageButton = (android.widget.ImageButton) bindings[3];
        this.popupCloseImageButton.setTag(null);
        this.popupNewTextView = (android.widget.TextView) bindings[5];
        this.popupPeak = (android.widget.ImageView) bindings[4];
        this.popupSubtitleTextView = (android.widget.TextView) bindings[2];
        this.popupSubtitleTextView.setTag(null);
        this.popupTitleTextView = (android.widget.TextView) bindings[1];
        this.popupTitleTextView.setTag(null);
        setRootTag(root);
        // Id 2 goes to the close button and id 1 to the root, matching the switch in
        // _internalCallbackOnClick.
        mCallback8 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces the initial -1 with only the full-rebind bit,
            // and executeBindings still refreshes the texts because it tests 0x3.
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
            setData((com.meltarix.android.hintpopup.HintPopUpWindowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.meltarix.android.hintpopup.HintPopUpWindowViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // Example: after a pass has left the flags at 0, this makes them 0x1, so the next pass
            // refreshes the texts without reattaching the listeners.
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
            // Reading and clearing under one lock means a bit set by a concurrent setData is kept
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHeadlineText = null;
        com.meltarix.android.hintpopup.HintPopUpWindowViewModel data = mData;
        java.lang.String dataActionText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.headlineText
                dataHeadlineText = data.getHeadlineText();
                // read data.actionText
                dataActionText = data.getActionText();
            }
        }
        // Runs only when 0x2 is set, which happens after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback7);
            this.popupCloseImageButton.setOnClickListener(mCallback8);
        }
        // With a null model both texts are set to null, which empties the title and subtitle.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.popupSubtitleTextView, dataActionText);
            TextViewBindingAdapter.setText(this.popupTitleTextView, dataHeadlineText);
        }
    }

    // source 1: popup root, source 2: close button
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at click time, so after setData(null) a click calls nothing.
        com.meltarix.android.hintpopup.HintPopUpWindowViewModel data = mData;
        boolean dataJavaLangObjectNull = (data) != (null);
        switch (sourceId) {
            case 1:
                if (dataJavaLangObjectNull) {
                    data.onActionButtonClicked(callbackArg_0);
                }
                break;
            case 2:
                if (dataJavaLangObjectNull) {
                    data.onCloseButtonClicked(callbackArg_0);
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
