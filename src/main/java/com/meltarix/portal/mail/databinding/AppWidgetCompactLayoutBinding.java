/*
 * Holds the views of the compact widget layout: two ImageView buttons, the widget_empty text, a
 * ListView and a RelativeLayout toolbar. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and fails fast on the first one that is absent, so a returned
 * binding has every field set.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class AppWidgetCompactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView composeButton;

  @NonNull
  public final ImageView listButton;

  @NonNull
  public final TextView widgetEmpty;

  @NonNull
  public final ListView widgetList;

  @NonNull
  public final RelativeLayout widgetToolbar;

  private AppWidgetCompactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView composeButton, @NonNull ImageView listButton,
      @NonNull TextView widgetEmpty, @NonNull ListView widgetList,
      @NonNull RelativeLayout widgetToolbar) {
    this.rootView = rootView;
    this.composeButton = composeButton;
    this.listButton = listButton;
    this.widgetEmpty = widgetEmpty;
    this.widgetList = widgetList;
    this.widgetToolbar = widgetToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetCompactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetCompactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. When attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.app_widget_compact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetCompactLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If list_button is missing, id still holds R.id.list_button at
    // the break, the three later lookups never run, and the exception names that id.
    missingId: {
      id = R.id.compose_button;
      ImageView composeButton = ViewBindings.findChildViewById(rootView, id);
      if (composeButton == null) {
        break missingId;
      }

      id = R.id.list_button;
      ImageView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.widget_empty;
      TextView widgetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmpty == null) {
        break missingId;
      }

      id = R.id.widget_list;
      ListView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      id = R.id.widget_toolbar;
      RelativeLayout widgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetToolbar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise. It runs only
      // after all five children were found.
      return new AppWidgetCompactLayoutBinding((LinearLayout) rootView, composeButton, listButton,
          widgetEmpty, widgetList, widgetToolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
