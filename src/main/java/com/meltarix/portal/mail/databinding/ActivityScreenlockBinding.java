/*
 * Binds the screen-lock layout's views to typed public fields so callers can reach them without
 * doing their own lookups. Either inflate overload creates the layout and passes the new view to
 * bind. bind finds eight required children under the root and builds the instance only when all of
 * them exist; otherwise it throws, naming the first missing id. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.pinlock.PinPadView;
import com.meltarix.portal.ui.pinlock.ScreenLockIndicatorDotsView;

public final class ActivityScreenlockBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts any root type without a cast; getRoot returns this same
   * object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScreenLockIndicatorDotsView dotIndicators;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final MaterialTextView messageBottom;

  @NonNull
  public final MaterialTextView messageTop;

  @NonNull
  public final PinPadView pinlockView;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ConstraintLayout unlockActivityContent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityScreenlockBinding(@NonNull View rootView,
      @NonNull ScreenLockIndicatorDotsView dotIndicators, @NonNull MaterialButton logout,
      @NonNull MaterialTextView messageBottom, @NonNull MaterialTextView messageTop,
      @NonNull PinPadView pinlockView, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title, @NonNull ConstraintLayout unlockActivityContent) {
    this.rootView = rootView;
    this.dotIndicators = dotIndicators;
    this.logout = logout;
    this.messageBottom = messageBottom;
    this.messageTop = messageTop;
    this.pinlockView = pinlockView;
    this.subtitle = subtitle;
    this.title = title;
    this.unlockActivityContent = unlockActivityContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent still
    // supplies layout params, and the view is added explicitly below, so the value handed to bind
    // is the layout root rather than the parent.
    View view = inflater.inflate(R.layout.activity_screenlock, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException, so a
      // parent is required whenever attaching is requested.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityScreenlockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that came back null. For example, if logout is absent but the dot indicators were found, id
    // equals R.id.logout and the message names that resource.
    missingId: {
      id = R.id.dot_indicators;
      // The element type is inferred from the assignment, so a child with this id but of another
      // class fails here with ClassCastException rather than at the null check.
      ScreenLockIndicatorDotsView dotIndicators = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicators == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.message_bottom;
      MaterialTextView messageBottom = ViewBindings.findChildViewById(rootView, id);
      if (messageBottom == null) {
        break missingId;
      }

      id = R.id.message_top;
      MaterialTextView messageTop = ViewBindings.findChildViewById(rootView, id);
      if (messageTop == null) {
        break missingId;
      }

      id = R.id.pinlock_view;
      PinPadView pinlockView = ViewBindings.findChildViewById(rootView, id);
      if (pinlockView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlock_activity_content;
      ConstraintLayout unlockActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (unlockActivityContent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityScreenlockBinding(rootView, dotIndicators, logout,
          messageBottom, messageTop, pinlockView, subtitle, title, unlockActivityContent);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
