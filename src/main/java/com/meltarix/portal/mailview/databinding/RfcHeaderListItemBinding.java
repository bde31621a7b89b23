/*
 * Binds one rfc_header_list_item row, a LinearLayout root holding two TextViews for a header key
 * and its value. inflate builds the row and bind finds both text views by id, throwing with the
 * resource name if either is missing.
 */
package com.meltarix.portal.mailview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mailview.R;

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
    // Parent only supplies layout params here; the row is added to it below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rfc_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfcHeaderListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    // The key is checked before the value, so a row lacking both reports the key's id.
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

      // Both lookups have already succeeded at this point; a root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new RfcHeaderListItemBinding((LinearLayout) rootView, mailTextViewHeaderItemKey,
          mailTextViewHeaderItemValue);
    }
    // id holds whichever id was assigned just before the failed lookup, and it is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
