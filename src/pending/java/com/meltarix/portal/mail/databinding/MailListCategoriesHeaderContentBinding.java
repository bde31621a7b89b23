/*
 * View binding for the categories header layout, which is inflated straight into a caller-supplied
 * parent rather than under a root of its own. inflate() adds the layout's views to the parent and
 * then has bind() look up six required child views by ID under that parent, so getRoot() returns
 * the parent itself. bind() stops at the first missing view and throws a NullPointerException
 * naming its resource.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

import java.util.Objects;

public final class MailListCategoriesHeaderContentBinding {
  /**
   * Whatever view bind() was given; after inflate() it is the caller's parent, so getRoot() does
   * not return a view created by this layout.
   */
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
  public final ImageView imageView;

  private MailListCategoriesHeaderContentBinding(@NonNull View rootView,
      @NonNull Guideline categoriesHeaderBottomGuideline,
      @NonNull Guideline categoriesHeaderTopGuideline, @NonNull TextView categoriesLabel,
      @NonNull TextView expandingIndicatorWithNewMails, @NonNull ImageView expandingIndicatorWithoutNewMails,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.categoriesHeaderBottomGuideline = categoriesHeaderBottomGuideline;
    this.categoriesHeaderTopGuideline = categoriesHeaderTopGuideline;
    this.categoriesLabel = categoriesLabel;
    this.expandingIndicatorWithNewMails = expandingIndicatorWithNewMails;
    this.expandingIndicatorWithoutNewMails = expandingIndicatorWithoutNewMails;
    this.imageView = imageView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListCategoriesHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are attached directly to it. A null
    // parent fails here with a message naming the argument, before the inflater is reached.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the views are looked up
    // under parent and the returned view is ignored.
    inflater.inflate(R.layout.mail_list_categories_header_content, parent);
    return MailListCategoriesHeaderContentBinding.bind(parent);
  }

  @NonNull
  public static MailListCategoriesHeaderContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id always holds the ID
    // of the latest lookup, so after a break it names the view that was missing.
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every argument passed here is non-null.
      return new MailListCategoriesHeaderContentBinding(rootView, categoriesHeaderBottomGuideline,
          categoriesHeaderTopGuideline, categoriesLabel, expandingIndicatorWithNewMails,
          expandingIndicatorWithoutNewMails, imageView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
