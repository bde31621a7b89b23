/*
 * Binds the row_suggestion_item layout, a ConstraintLayout root with an icon ImageView and a
 * MaterialTextView for the suggestion text. Either inflate overload inflates the layout and passes
 * the root to bind, which resolves both children by id in a fixed order and throws on the first
 * one missing.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class RowSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final MaterialTextView textSuggestion;

  private RowSuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIcon, @NonNull MaterialTextView textSuggestion) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textSuggestion = textSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_suggestion_item, parent, false);
    // Inflation used attach false, so the parent only supplied layout parameters and addView
    // attaches the view here. Calling with attachToParent true and a null parent fails on this
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_suggestion;
      // findChildViewById is generic, so a view with this id that is not a MaterialTextView raises
      // ClassCastException here rather than returning null.
      MaterialTextView textSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (textSuggestion == null) {
        break missingId;
      }

      return new RowSuggestionItemBinding((ConstraintLayout) rootView, imageIcon, textSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
