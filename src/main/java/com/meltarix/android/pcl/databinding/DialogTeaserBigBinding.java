/*
 * Holds the views shared by the portrait and landscape big teaser dialog bindings, together with
 * the bound PCLTeaserViewModel. The binding logic itself lives in the subclasses. Each subclass
 * sorts its inflated layout into an array of views and passes them to the constructor, which keeps
 * them in final fields. mData is protected so that a subclass's setData can write it and its
 * executeBindings and click handling can read it.
 */
package com.meltarix.android.pcl.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltarix.android.pcl.ui.PCLTeaserViewModel;

public abstract class DialogTeaserBigBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout teaserBigRootLayout;
    @NonNull
    public final ImageView teaserCircleview;
    @NonNull
    public final ImageButton teaserClose;
    @NonNull
    public final ImageView teaserIcon;
    @NonNull
    public final ImageView teaserImageview;
    @NonNull
    public final Button teaserSettingsButton;
    @NonNull
    public final TextView teaserText;
    @NonNull
    public final TextView teaserTitle;
    @Bindable
    protected PCLTeaserViewModel mData;

    /**
     * Both subclasses pass 0 observed fields. The portrait binding passes null for guideline and
     * the landscape binding passes null for teaserBigRootLayout, so either field can be null here.
     */
    protected DialogTeaserBigBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Guideline guideline, ConstraintLayout teaserBigRootLayout, ImageView teaserCircleview,
                                     ImageButton teaserClose, ImageView teaserIcon, ImageView teaserImageview, Button teaserSettingsButton, TextView teaserText,
                                     TextView teaserTitle) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.teaserBigRootLayout = teaserBigRootLayout;
        this.teaserCircleview = teaserCircleview;
        this.teaserClose = teaserClose;
        this.teaserIcon = teaserIcon;
        this.teaserImageview = teaserImageview;
        this.teaserSettingsButton = teaserSettingsButton;
        this.teaserText = teaserText;
        this.teaserTitle = teaserTitle;
    }
}
