/*
 * Holds typed references to the seven views of the categories header, which are attached straight
 * into a caller's parent instead of sitting under a root of their own. inflate adds the layout's
 * content to that parent and hands the same parent to bind, so the binding's root is the caller's
 * container. bind looks the views up by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.meltarix.portal.mail.maillist.R;

public final class MailListCategoriesHeaderContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline categoriesHeaderBottomGuideline;

  @NonNull
  public final Guideline categoriesHeaderTopGuideline;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final TextView expandingIndicatorWithNewMails;

  @NonNull
  public final ImageView expandingIndicatorWithoutNewMails;

  @NonNull
  public final ImageView greenDot;

  @NonNull
  public final SwitchMaterial sortByCategoriesSwitch;

  private MailListCategoriesHeaderContentBinding(@NonNull View rootView,
      @NonNull Guideline categoriesHeaderBottomGuideline,
      @NonNull Guideline categoriesHeaderTopGuideline, @NonNull TextView categoriesLabel,
      @NonNull TextView expandingIndicatorWithNewMails,
      @NonNull ImageView expandingIndicatorWithoutNewMails, @NonNull ImageView greenDot,
      @NonNull SwitchMaterial sortByCategoriesSwitch) {
    this.rootView = rootView;
    this.categoriesHeaderBottomGuideline = categoriesHeaderBottomGuideline;
    this.categoriesHeaderTopGuideline = categoriesHeaderTopGuideline;
    this.categoriesLabel = categoriesLabel;
    this.expandingIndicatorWithNewMails = expandingIndicatorWithNewMails;
    this.expandingIndicatorWithoutNewMails = expandingIndicatorWithoutNewMails;
    this.greenDot = greenDot;
    this.sortByCategoriesSwitch = sortByCategoriesSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListCategoriesHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is turned away here with a
    // NullPointerException naming the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the content to parent;
    // the returned view is ignored because bind works from parent itself.
    inflater.inflate(R.layout.mail_list_categories_header_content, parent);
    return bind(parent);
  }

  @NonNull
  public static MailListCategoriesHeaderContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the error names the first missing view.
    int id;
    // A null lookup breaks out of this block, which skips the constructor call and lands on the
    // throw below with id still set to the failed lookup's id. If categoriesLabel and greenDot
    // were both absent, the third lookup breaks first, so the message names categoriesLabel.
    missingId: {
      id = R.id.categoriesHeaderBottomGuideline;
      Guideline categoriesHeaderBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (categoriesHeaderBottomGuideline == null) {
        break missingId;
      }

      id = R.id.categoriesHeaderTopGuideline;
      Guideline categoriesHeaderTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (categoriesHeaderTopGuideline == null) {
        break missingId;
      }

      id = R.id.categoriesLabel;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.expanding_indicator_with_new_mails;
      TextView expandingIndicatorWithNewMails = ViewBindings.findChildViewById(rootView, id);
      if (expandingIndicatorWithNewMails == null) {
        break missingId;
      }

      id = R.id.expanding_indicator_without_new_mails;
      ImageView expandingIndicatorWithoutNewMails = ViewBindings.findChildViewById(rootView, id);
      if (expandingIndicatorWithoutNewMails == null) {
        break missingId;
      }

      id = R.id.greenDot;
      ImageView greenDot = ViewBindings.findChildViewById(rootView, id);
      if (greenDot == null) {
        break missingId;
      }

      id = R.id.sortByCategoriesSwitch;
      SwitchMaterial sortByCategoriesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sortByCategoriesSwitch == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view, so every field of the new binding is
      // non-null.
      return new MailListCategoriesHeaderContentBinding((View) rootView,
          categoriesHeaderBottomGuideline, categoriesHeaderTopGuideline, categoriesLabel,
          expandingIndicatorWithNewMails, expandingIndicatorWithoutNewMails, greenDot,
          sortByCategoriesSwitch);
    }
    // Turns the numeric id into its full resource name so the message shows a readable id instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
