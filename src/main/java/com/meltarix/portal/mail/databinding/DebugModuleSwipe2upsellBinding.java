package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleSwipe2upsellBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final Button btnResetSwipeToUpsellCount;

  @NonNull
  public final CheckBox chbShowSwipeToUpsellToast;

  /**
   * Declared as a CheckBox, so the view with this id in the layout must be a CheckBox or a
   * subclass. Otherwise the typed assignment in bind raises a ClassCastException.
   */
  @NonNull
  public final CheckBox debugSwipe2UpsellSwitch;

  @NonNull
  public final EditText numberOfSwipesText;

  @NonNull
  public final EditText variantText;

  private DebugModuleSwipe2upsellBinding(@NonNull GridLayout rootView,
      @NonNull Button btnResetSwipeToUpsellCount, @NonNull CheckBox chbShowSwipeToUpsellToast,
      @NonNull CheckBox debugSwipe2UpsellSwitch, @NonNull EditText numberOfSwipesText,
      @NonNull EditText variantText) {
    this.rootView = rootView;
    this.btnResetSwipeToUpsellCount = btnResetSwipeToUpsellCount;
    this.chbShowSwipeToUpsellToast = chbShowSwipeToUpsellToast;
    this.debugSwipe2UpsellSwitch = debugSwipe2UpsellSwitch;
    this.numberOfSwipesText = numberOfSwipesText;
    this.variantText = variantText;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleSwipe2upsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attach; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleSwipe2upsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach true returns parent rather than the root, and
    // bind needs the root itself. addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.debug_module_swipe2upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleSwipe2upsellBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step reassigns id before it searches, so a break reports the view that failed. For
    // example, if number_of_swipes_text is missing, the button and both checkboxes are found and
    // that id is named. variant_text is then never looked up.
    missingId: {
      id = R.id.btn_reset_swipe_to_upsell_count;
      Button btnResetSwipeToUpsellCount = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSwipeToUpsellCount == null) {
        break missingId;
      }

      id = R.id.chb_show_swipe_to_upsell_toast;
      CheckBox chbShowSwipeToUpsellToast = ViewBindings.findChildViewById(rootView, id);
      if (chbShowSwipeToUpsellToast == null) {
        break missingId;
      }

      id = R.id.debug_swipe_2_upsell_switch;
      CheckBox debugSwipe2UpsellSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSwipe2UpsellSwitch == null) {
        break missingId;
      }

      id = R.id.number_of_swipes_text;
      EditText numberOfSwipesText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSwipesText == null) {
        break missingId;
      }

      id = R.id.variant_text;
      EditText variantText = ViewBindings.findChildViewById(rootView, id);
      if (variantText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a GridLayout; a root of another type throws a
      // ClassCastException here.
      return new DebugModuleSwipe2upsellBinding((GridLayout) rootView, btnResetSwipeToUpsellCount,
          chbShowSwipeToUpsellToast, debugSwipe2UpsellSwitch, numberOfSwipesText, variantText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw number, so the failing id can be read in
    // the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
