/*
 * Binds the pgp_key_search layout, exposing its LinearLayout root, an EditText and a ProgressBar.
 * The type is created only through bind, which is reached directly or from either inflate
 * overload. bind throws NullPointerException naming the first required view it cannot find, so
 * both public fields are non-null.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class PgpKeySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText keySearchEdittext;

  @NonNull
  public final ProgressBar keySearchProgressbar;

  private PgpKeySearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText keySearchEdittext, @NonNull ProgressBar keySearchProgressbar) {
    this.rootView = rootView;
    this.keySearchEdittext = keySearchEdittext;
    this.keySearchProgressbar = keySearchProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgpKeySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgpKeySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent instead of the inflated view when asked to attach, so
    // attach is kept false here and done by addView below.
    View root = inflater.inflate(R.layout.pgp_key_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgpKeySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.key_search_edittext;
      EditText keySearchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (keySearchEdittext == null) {
        break missingId;
      }

      id = R.id.key_search_progressbar;
      // Checked only after the EditText was found; a missing ProgressBar is reported by this ID.
      ProgressBar keySearchProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (keySearchProgressbar == null) {
        break missingId;
      }

      // The LinearLayout cast assumes that root type; other roots throw ClassCastException.
      return new PgpKeySearchBinding((LinearLayout) rootView, keySearchEdittext,
          keySearchProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
