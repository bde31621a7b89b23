/*
 * Binds the rfc_header_list_item layout, a LinearLayout holding a key TextView and a value
 * TextView, into typed fields. inflate creates the views and hands the root to bind, which looks
 * up both children by id and throws with the missing id's resource name when either is absent.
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

public final class RfcHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mailTextViewHeaderItemKey;

  @NonNull
  public final TextView mailTextViewHeaderItemValue;

  private RfcHeaderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mailTextViewHeaderItemKey, @NonNull TextView mailTextViewHeaderItemValue) {
    this.rootView = rootView;
    this.mailTextViewHeaderItemKey = mailTextViewHeaderItemKey;
    this.mailTextViewHeaderItemValue = mailTextViewHeaderItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfcHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfcHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rfc_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfcHeaderListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path. id is set before
    // every lookup, so on a break it still holds the id that was not found. If the key view exists
    // but the value view does not, id equals R.id.mail_textView_header_item_value and the message
    // names that resource.
    missingId: {
      id = R.id.mail_textView_header_item_key;
      TextView mailTextViewHeaderItemKey = ViewBindings.findChildViewById(rootView, id);
      if (mailTextViewHeaderItemKey == null) {
        break missingId;
      }

      id = R.id.mail_textView_header_item_value;
      TextView mailTextViewHeaderItemValue = ViewBindings.findChildViewById(rootView, id);
      if (mailTextViewHeaderItemValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new RfcHeaderListItemBinding((LinearLayout) rootView, mailTextViewHeaderItemKey,
          mailTextViewHeaderItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
