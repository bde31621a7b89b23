/*
 * Wraps the inflated debug_module_badges layout, whose root must be a LinearLayout, and exposes
 * its single checkbox as a field. Callers either use one of the inflate overloads, which both end
 * in bind, or call bind on a view they already have. bind finds the checkbox by id and throws if
 * it is absent, so every returned binding has both references set.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleBadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox showBadgeInNewsCheckBox;

  private DebugModuleBadgesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox showBadgeInNewsCheckBox) {
    this.rootView = rootView;
    this.showBadgeInNewsCheckBox = showBadgeInNewsCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below, and a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.debug_module_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleBadgesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks past the return, leaving id holding the missing id so the exception
    // can name it.
    missingId: {
      id = R.id.showBadgeInNewsCheckBox;
      CheckBox showBadgeInNewsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showBadgeInNewsCheckBox == null) {
        break missingId;
      }

      return new DebugModuleBadgesBinding((LinearLayout) rootView, showBadgeInNewsCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
