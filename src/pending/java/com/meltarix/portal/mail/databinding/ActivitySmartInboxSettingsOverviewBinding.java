/*
 * Binds the activity_smart_inbox_settings_overview layout: its LinearLayout root plus twenty-four
 * descendant views. These are text views, progress bars, setting layouts, dividers, a scroll view,
 * a switch, a ConstraintLayout Group and a toolbar container. The one-argument inflate delegates
 * to the three-argument one, which delegates to bind; callers holding an already inflated view can
 * call bind directly. bind resolves every id before constructing, so a returned binding never has
 * a null field. The private constructor keeps that true.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class ActivitySmartInboxSettingsOverviewBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to LinearLayout. getRoot hands it out
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton descriptionLinkButton;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final MaterialTextView descriptionTitleTextView;

  /**
   * Held as a plain View, so callers get only the base View API for it, such as visibility and
   * layout params.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerViewFeature;

  @NonNull
  public final MaterialTextView featuresTitleTextView;

  @NonNull
  public final LinearLayout packageTrackingSettingsLayout;

  @NonNull
  public final MaterialTextView packageTrackingSubtitleTextView;

  @NonNull
  public final MaterialTextView packageTrackingTextView;

  @NonNull
  public final ProgressBar packetTrackProgressBar;

  @NonNull
  public final MaterialTextView servicesTitleTextView;

  @NonNull
  public final ProgressBar smartAdProgressBar;

  @NonNull
  public final LinearLayout smartAdSettingsLayout;

  @NonNull
  public final MaterialTextView smartAdSubtitleTextView;

  @NonNull
  public final MaterialTextView smartAdTextView;

  @NonNull
  public final ScrollView smartInboxOverviewScrollView;

  @NonNull
  public final ProgressBar smartInboxProgressBar;

  @NonNull
  public final LinearLayout smartInboxSettingsLayout;

  @NonNull
  public final MaterialTextView smartInboxSubtitleTextView;

  @NonNull
  public final MaterialTextView smartInboxTextView;

  /**
   * A ConstraintLayout Group holds no children of its own. It pushes its visibility and elevation
   * onto the views it references, so setting it shows or hides those views together.
   */
  @NonNull
  public final Group sortByCategoriesGroup;

  /**
   * SwitchMaterial is a CompoundButton, so callers set its checked state and any checked-change
   * listener on this field.
   */
  @NonNull
  public final SwitchMaterial sortByCategoriesSwitch;

  @NonNull
  public final MaterialTextView sortByCategoryTextView;

  /**
   * Declared as View, so the lookup accepts whatever widget sits at this id. A caller needing a
   * narrower type must cast.
   */
  @NonNull
  public final View toolbarContainer;

  private ActivitySmartInboxSettingsOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton descriptionLinkButton, @NonNull MaterialTextView descriptionTextView,
      @NonNull MaterialTextView descriptionTitleTextView, @NonNull View dividerView,
      @NonNull View dividerViewFeature, @NonNull MaterialTextView featuresTitleTextView,
      @NonNull LinearLayout packageTrackingSettingsLayout,
      @NonNull MaterialTextView packageTrackingSubtitleTextView,
      @NonNull MaterialTextView packageTrackingTextView, @NonNull ProgressBar packetTrackProgressBar,
      @NonNull MaterialTextView servicesTitleTextView, @NonNull ProgressBar smartAdProgressBar,
      @NonNull LinearLayout smartAdSettingsLayout,
      @NonNull MaterialTextView smartAdSubtitleTextView, @NonNull MaterialTextView smartAdTextView,
      @NonNull ScrollView smartInboxOverviewScrollView, @NonNull ProgressBar smartInboxProgressBar,
      @NonNull LinearLayout smartInboxSettingsLayout,
      @NonNull MaterialTextView smartInboxSubtitleTextView,
      @NonNull MaterialTextView smartInboxTextView, @NonNull Group sortByCategoriesGroup,
      @NonNull SwitchMaterial sortByCategoriesSwitch,
      @NonNull MaterialTextView sortByCategoryTextView, @NonNull View toolbarContainer) {
    this.rootView = rootView;
    this.descriptionLinkButton = descriptionLinkButton;
    this.descriptionTextView = descriptionTextView;
    this.descriptionTitleTextView = descriptionTitleTextView;
    this.dividerView = dividerView;
    this.dividerViewFeature = dividerViewFeature;
    this.featuresTitleTextView = featuresTitleTextView;
    this.packageTrackingSettingsLayout = packageTrackingSettingsLayout;
    this.packageTrackingSubtitleTextView = packageTrackingSubtitleTextView;
    this.packageTrackingTextView = packageTrackingTextView;
    this.packetTrackProgressBar = packetTrackProgressBar;
    this.servicesTitleTextView = servicesTitleTextView;
    this.smartAdProgressBar = smartAdProgressBar;
    this.smartAdSettingsLayout = smartAdSettingsLayout;
    this.smartAdSubtitleTextView = smartAdSubtitleTextView;
    this.smartAdTextView = smartAdTextView;
    this.smartInboxOverviewScrollView = smartInboxOverviewScrollView;
    this.smartInboxProgressBar = smartInboxProgressBar;
    this.smartInboxSettingsLayout = smartInboxSettingsLayout;
    this.smartInboxSubtitleTextView = smartInboxSubtitleTextView;
    this.smartInboxTextView = smartInboxTextView;
    this.sortByCategoriesGroup = sortByCategoriesGroup;
    this.sortByCategoriesSwitch = sortByCategoriesSwitch;
    this.sortByCategoryTextView = sortByCategoryTextView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * A covariant override of ViewBinding.getRoot, so callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartInboxSettingsOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root gets no layout params derived from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartInboxSettingsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without attaching it. Attaching happens through addView below, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_smart_inbox_settings_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any id fails the same way whether it was
    // inflated here or bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivitySmartInboxSettingsOverviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order. When several views are missing, only the
      // first one reached is named. For example, if both descriptionTextView and toolbarContainer
      // are absent, the exception reports descriptionTextView.
      id = R.id.descriptionLinkButton;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type, so a view of a different class at this id raises
      // ClassCastException instead of the missing-view error.
      MaterialButton descriptionLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLinkButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTitleTextView;
      MaterialTextView descriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dividerViewFeature;
      View dividerViewFeature = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewFeature == null) {
        break missingId;
      }

      id = R.id.featuresTitleTextView;
      MaterialTextView featuresTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (featuresTitleTextView == null) {
        break missingId;
      }

      id = R.id.packageTrackingSettingsLayout;
      LinearLayout packageTrackingSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageTrackingSettingsLayout == null) {
        break missingId;
      }

      id = R.id.packageTrackingSubtitleTextView;
      MaterialTextView packageTrackingSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (packageTrackingSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.packageTrackingTextView;
      MaterialTextView packageTrackingTextView = ViewBindings.findChildViewById(rootView, id);
      if (packageTrackingTextView == null) {
        break missingId;
      }

      id = R.id.packetTrackProgressBar;
      ProgressBar packetTrackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (packetTrackProgressBar == null) {
        break missingId;
      }

      id = R.id.servicesTitleTextView;
      MaterialTextView servicesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (servicesTitleTextView == null) {
        break missingId;
      }

      id = R.id.smartAdProgressBar;
      ProgressBar smartAdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (smartAdProgressBar == null) {
        break missingId;
      }

      id = R.id.smartAdSettingsLayout;
      LinearLayout smartAdSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartAdSettingsLayout == null) {
        break missingId;
      }

      id = R.id.smartAdSubtitleTextView;
      MaterialTextView smartAdSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smartAdSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.smartAdTextView;
      MaterialTextView smartAdTextView = ViewBindings.findChildViewById(rootView, id);
      if (smartAdTextView == null) {
        break missingId;
      }

      id = R.id.smartInboxOverviewScrollView;
      ScrollView smartInboxOverviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxOverviewScrollView == null) {
        break missingId;
      }

      id = R.id.smartInboxProgressBar;
      ProgressBar smartInboxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxProgressBar == null) {
        break missingId;
      }

      id = R.id.smartInboxSettingsLayout;
      LinearLayout smartInboxSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsLayout == null) {
        break missingId;
      }

      id = R.id.smartInboxSubtitleTextView;
      MaterialTextView smartInboxSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.smartInboxTextView;
      MaterialTextView smartInboxTextView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxTextView == null) {
        break missingId;
      }

      // Group is a View subclass with its own id in the layout, so it is found the same way as the
      // widgets it controls.
      id = R.id.sortByCategoriesGroup;
      Group sortByCategoriesGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByCategoriesGroup == null) {
        break missingId;
      }

      id = R.id.sortByCategoriesSwitch;
      SwitchMaterial sortByCategoriesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sortByCategoriesSwitch == null) {
        break missingId;
      }

      id = R.id.sortByCategoryTextView;
      MaterialTextView sortByCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortByCategoryTextView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivitySmartInboxSettingsOverviewBinding((LinearLayout) rootView,
          descriptionLinkButton, descriptionTextView, descriptionTitleTextView, dividerView,
          dividerViewFeature, featuresTitleTextView, packageTrackingSettingsLayout,
          packageTrackingSubtitleTextView, packageTrackingTextView, packetTrackProgressBar,
          servicesTitleTextView, smartAdProgressBar, smartAdSettingsLayout,
          smartAdSubtitleTextView, smartAdTextView, smartInboxOverviewScrollView,
          smartInboxProgressBar, smartInboxSettingsLayout, smartInboxSubtitleTextView,
          smartInboxTextView, sortByCategoriesGroup, sortByCategoriesSwitch,
          sortByCategoryTextView, toolbarContainer);
    }
    // getResourceName turns the int id into its full package:type/entry name, such as one ending
    // in id/toolbarContainer. That name is easier to trace in a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, not that an argument was
    // null. No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
