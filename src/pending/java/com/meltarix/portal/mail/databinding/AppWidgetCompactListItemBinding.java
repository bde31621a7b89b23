/*
 * Binds one list row whose LinearLayout root holds the container_first_line layout and two
 * TextViews, txtDate and txtFrom. inflate loads the layout, and bind resolves the children in
 * declaration order, reusing the root as contentOfMailitem. bind throws with the resource name of
 * the first required id it cannot find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class AppWidgetCompactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFirstLine;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout contentOfMailitem;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFrom;

  private AppWidgetCompactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFirstLine, @NonNull LinearLayout contentOfMailitem,
      @NonNull TextView txtDate, @NonNull TextView txtFrom) {
    this.rootView = rootView;
    this.containerFirstLine = containerFirstLine;
    this.contentOfMailitem = contentOfMailitem;
    this.txtDate = txtDate;
    this.txtFrom = txtFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetCompactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetCompactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. When attachToParent is true, parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.app_widget_compact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetCompactListItemBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_first_line;
      LinearLayout containerFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (containerFirstLine == null) {
        break missingId;
      }

      // Sits between two lookups but touches neither id nor the search. A root that is not a
      // LinearLayout throws ClassCastException here, after container_first_line was found.
      LinearLayout contentOfMailitem = (LinearLayout) rootView;

      // Example: with container_first_line present and txtDate absent, the break leaves id at
      // R.id.txtDate, and the message names txtDate.
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      return new AppWidgetCompactListItemBinding((LinearLayout) rootView, containerFirstLine,
          contentOfMailitem, txtDate, txtFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
