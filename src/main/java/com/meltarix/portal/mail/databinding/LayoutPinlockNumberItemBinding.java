/*
 * Wraps one inflated pin-lock number key, holding its root ConstraintLayout and the
 * MaterialTextView with id number. Both inflate overloads end in bind, which looks up that child
 * and throws a NullPointerException naming the id if it is absent.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class LayoutPinlockNumberItemBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView number;

  public final ConstraintLayout numberContainer;

  private LayoutPinlockNumberItemBinding(ConstraintLayout rootView, MaterialTextView number,
      ConstraintLayout numberContainer) {
    this.rootView = rootView;
    this.number = number;
    this.numberContainer = numberContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPinlockNumberItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPinlockNumberItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_pinlock_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPinlockNumberItemBinding bind(View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.number;
      MaterialTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The container is the root view itself, so numberContainer and getRoot return the same
      // object; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout numberContainer = (ConstraintLayout) rootView;

      return new LayoutPinlockNumberItemBinding((ConstraintLayout) rootView, number,
          numberContainer);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
