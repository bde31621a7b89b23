/*
 * Links the registration debug layout to typed fields. Either inflate method builds the view tree
 * and passes its root to bind, which finds the checkbox and URL field by id. The constructor is
 * private and is reached only from bind after both lookups succeed, so every instance holds
 * non-null views.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class RegistrationDebugModuleBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final CheckBox debugRegistrationOverrideEnabled;

  @NonNull
  public final EditText debugRegistrationUrl;

  private RegistrationDebugModuleBinding(@NonNull GridLayout rootView,
      @NonNull CheckBox debugRegistrationOverrideEnabled,
      @NonNull EditText debugRegistrationUrl) {
    this.rootView = rootView;
    this.debugRegistrationOverrideEnabled = debugRegistrationOverrideEnabled;
    this.debugRegistrationUrl = debugRegistrationUrl;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationDebugModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationDebugModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent only supply layout parameters; attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_debug_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationDebugModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable names the view that
      // failed. The search stops at the first miss.
      id = R.id.debug_registration_override_enabled;
      CheckBox debugRegistrationOverrideEnabled = ViewBindings.findChildViewById(rootView, id);
      if (debugRegistrationOverrideEnabled == null) {
        break missingId;
      }

      id = R.id.debug_registration_url;
      EditText debugRegistrationUrl = ViewBindings.findChildViewById(rootView, id);
      if (debugRegistrationUrl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a GridLayout; any other root type throws
      // ClassCastException after both lookups succeed.
      return new RegistrationDebugModuleBinding((GridLayout) rootView,
          debugRegistrationOverrideEnabled, debugRegistrationUrl);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
