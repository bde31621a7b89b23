/*
 * Binds cloud_media_detail_aspect: a ConstraintLayout root with two Guideline helpers, two
 * ImageViews and three TextViews, one of which is exposed as button. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing view to bind. bind resolves
 * the seven children in a fixed order and constructs the binding only when every lookup succeeds,
 * so no public field is null. The first missing id ends the search with a NullPointerException.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudMediaDetailAspectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView externalIcon;

  /**
   * Both Guideline fields are resolved like any other child, so removing either guideline from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideIconTextDivider;

  @NonNull
  public final Guideline guideMarginEnd;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CloudMediaDetailAspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull ImageView externalIcon,
      @NonNull Guideline guideIconTextDivider, @NonNull Guideline guideMarginEnd,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.externalIcon = externalIcon;
    this.guideIconTextDivider = guideIconTextDivider;
    this.guideMarginEnd = guideMarginEnd;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudMediaDetailAspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudMediaDetailAspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view is attached separately below.
    View root = inflater.inflate(R.layout.cloud_media_detail_aspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMediaDetailAspectBinding bind(@NonNull View rootView) {
    // Looks up each required child; on failure, id holds the first missing one.
    int id;
    // The checks run in this order: button_0, external_icon, guide_icon_text_divider,
    // guide_margin_end, icon, subtitle, title. If, say, icon and title are both absent, only icon
    // is reported.
    missingId: {
      // The field named button is filled from the button_0 id, so a failure here reports button_0.
      id = R.id.button_0;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.external_icon;
      ImageView externalIcon = ViewBindings.findChildViewById(rootView, id);
      if (externalIcon == null) {
        break missingId;
      }

      id = R.id.guide_icon_text_divider;
      Guideline guideIconTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (guideIconTextDivider == null) {
        break missingId;
      }

      id = R.id.guide_margin_end;
      Guideline guideMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideMarginEnd == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven children are found; any other root
      // type throws ClassCastException.
      return new CloudMediaDetailAspectBinding((ConstraintLayout) rootView, button, externalIcon,
          guideIconTextDivider, guideMarginEnd, icon, subtitle, title);
    }
    // The message appends the resource name; for example, a missing subtitle gives a name ending
    // in id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
