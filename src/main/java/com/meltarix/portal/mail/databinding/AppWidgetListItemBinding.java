/*
 * Binds one list row whose LinearLayout root holds an ImageView, pgpIcon, and the TextViews
 * txtDate, txtFrom and txtMessage. inflate loads the row and bind gathers the views. The root
 * itself doubles as contentOfMailitem, so only four children are searched, and the first missing
 * one aborts with its resource name.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class AppWidgetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout contentOfMailitem;

  @NonNull
  public final ImageView pgpIcon;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtMessage;

  private AppWidgetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentOfMailitem, @NonNull ImageView pgpIcon,
      @NonNull TextView txtDate, @NonNull TextView txtFrom, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.contentOfMailitem = contentOfMailitem;
    this.pgpIcon = pgpIcon;
    this.txtDate = txtDate;
    this.txtFrom = txtFrom;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching applies the parent's layout params. The later
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetListItemBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup and no id assignment happen here: the cast alone fills this field, so a root of
      // another type throws ClassCastException before any child is searched.
      LinearLayout contentOfMailitem = (LinearLayout) rootView;

      // Example: a root lacking txtFrom gets past pgpIcon and txtDate, then breaks with id equal
      // to R.id.txtFrom, and txtMessage is never looked up.
      id = R.id.pgpIcon;
      ImageView pgpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pgpIcon == null) {
        break missingId;
      }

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

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new AppWidgetListItemBinding((LinearLayout) rootView, contentOfMailitem, pgpIcon,
          txtDate, txtFrom, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
