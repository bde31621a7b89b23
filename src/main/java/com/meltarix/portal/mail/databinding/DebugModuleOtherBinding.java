package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button throwHandledException;

  /**
   * Set once by the constructor; it is non-null because bind checks it before the constructor
   * runs.
   */
  @NonNull
  public final Button throwUnhandledException;

  private DebugModuleOtherBinding(@NonNull LinearLayout rootView,
      @NonNull Button throwHandledException, @NonNull Button throwUnhandledException) {
    this.rootView = rootView;
    this.throwHandledException = throwHandledException;
    this.throwUnhandledException = throwUnhandledException;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, because inflate with attach true
    // returns parent rather than the new root. Passing parent still lets the inflater derive
    // layout params for the root.
    View root = inflater.inflate(R.layout.debug_module_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleOtherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // For example, if throw_handled_exception is present but throw_unhandled_exception is not, the
    // second break leaves id as throw_unhandled_exception, and that name is reported.
    missingId: {
      id = R.id.throw_handled_exception;
      Button throwHandledException = ViewBindings.findChildViewById(rootView, id);
      if (throwHandledException == null) {
        break missingId;
      }

      id = R.id.throw_unhandled_exception;
      Button throwUnhandledException = ViewBindings.findChildViewById(rootView, id);
      if (throwUnhandledException == null) {
        break missingId;
      }

      return new DebugModuleOtherBinding((LinearLayout) rootView, throwHandledException,
          throwUnhandledException);
    }
    // Runs only after a break, once id holds the failed lookup; getResourceName expands it into
    // the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
