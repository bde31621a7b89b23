/*
 * Binds a widget layout whose FrameLayout root holds a compose button, widget_accountname and
 * widget_foldername texts, a widget_empty text, a ListView and a LinearLayout toolbar. inflate
 * hands the new root to bind, which searches for the six children one after another and stops at
 * the first one that is absent. Callers receive either a binding with every view set or a
 * NullPointerException naming one id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class AppWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView composeButton;

  @NonNull
  public final TextView widgetAccountname;

  @NonNull
  public final TextView widgetEmpty;

  @NonNull
  public final TextView widgetFoldername;

  @NonNull
  public final ListView widgetList;

  /**
   * This toolbar is a LinearLayout, while the compact layout binds a view with the same id as a
   * RelativeLayout, so the two bindings are not interchangeable.
   */
  @NonNull
  public final LinearLayout widgetToolbar;

  private AppWidgetLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView composeButton,
      @NonNull TextView widgetAccountname, @NonNull TextView widgetEmpty,
      @NonNull TextView widgetFoldername, @NonNull ListView widgetList,
      @NonNull LinearLayout widgetToolbar) {
    this.rootView = rootView;
    this.composeButton = composeButton;
    this.widgetAccountname = widgetAccountname;
    this.widgetEmpty = widgetEmpty;
    this.widgetFoldername = widgetFoldername;
    this.widgetList = widgetList;
    this.widgetToolbar = widgetToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets matching layout params. Attaching
    // is done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // Order only decides which id gets reported: if both widget_accountname and widget_list are
    // absent, the break happens at widget_accountname, and that name goes into the message.
    missingId: {
      id = R.id.compose_button;
      ImageView composeButton = ViewBindings.findChildViewById(rootView, id);
      if (composeButton == null) {
        break missingId;
      }

      id = R.id.widget_accountname;
      TextView widgetAccountname = ViewBindings.findChildViewById(rootView, id);
      if (widgetAccountname == null) {
        break missingId;
      }

      id = R.id.widget_empty;
      TextView widgetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmpty == null) {
        break missingId;
      }

      id = R.id.widget_foldername;
      TextView widgetFoldername = ViewBindings.findChildViewById(rootView, id);
      if (widgetFoldername == null) {
        break missingId;
      }

      id = R.id.widget_list;
      ListView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      id = R.id.widget_toolbar;
      LinearLayout widgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetToolbar == null) {
        break missingId;
      }

      return new AppWidgetLayoutBinding((FrameLayout) rootView, composeButton, widgetAccountname,
          widgetEmpty, widgetFoldername, widgetList, widgetToolbar);
    }
    // Runs only after a break. getResourceName throws Resources.NotFoundException instead if the
    // id has no entry in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
