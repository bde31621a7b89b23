/*
 * Inflates the fragment_newsletter_web_view layout and holds typed references to its new-mail
 * button, its progress bar and that bar's container, and its web view. Both inflate overloads end
 * in bind, which looks up each child by id and throws a NullPointerException naming the first one
 * missing. The root must be a CoordinatorLayout, and it is exposed twice: through getRoot and as
 * newsletterRootView.
 */
package com.meltarix.portal.mail.newsletter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltarix.portal.mail.newsletter.R;

public final class FragmentNewsletterWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton newMailButton;

  @NonNull
  public final ProgressBar newsletterProgressBar;

  @NonNull
  public final RelativeLayout newsletterProgressBarContainer;

  /**
   * The same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout newsletterRootView;

  @NonNull
  public final WebView nlWebView;

  private FragmentNewsletterWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton newMailButton, @NonNull ProgressBar newsletterProgressBar,
      @NonNull RelativeLayout newsletterProgressBarContainer,
      @NonNull CoordinatorLayout newsletterRootView, @NonNull WebView nlWebView) {
    this.rootView = rootView;
    this.newMailButton = newMailButton;
    this.newsletterProgressBar = newsletterProgressBar;
    this.newsletterProgressBarContainer = newsletterProgressBarContainer;
    this.newsletterRootView = newsletterRootView;
    this.nlWebView = nlWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsletterWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsletterWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, while parent still supplies layout params. The
    // view is added afterwards only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_newsletter_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsletterWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: button, progress bar, container, web view. For example, if both
    // the container and the web view are absent, the error names only
    // newsletter_progress_bar_container, because the block exits at the first failure.
    missingId: {
      id = R.id.new_mail_button;
      FloatingActionButton newMailButton = ViewBindings.findChildViewById(rootView, id);
      if (newMailButton == null) {
        break missingId;
      }

      id = R.id.newsletter_progress_bar;
      ProgressBar newsletterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (newsletterProgressBar == null) {
        break missingId;
      }

      id = R.id.newsletter_progress_bar_container;
      RelativeLayout newsletterProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsletterProgressBarContainer == null) {
        break missingId;
      }

      // No lookup happens here; the root itself fills this field. A root of another type fails
      // with a ClassCastException instead of the missing-id error.
      CoordinatorLayout newsletterRootView = (CoordinatorLayout) rootView;

      id = R.id.nl_web_view;
      WebView nlWebView = ViewBindings.findChildViewById(rootView, id);
      if (nlWebView == null) {
        break missingId;
      }

      return new FragmentNewsletterWebViewBinding((CoordinatorLayout) rootView, newMailButton,
          newsletterProgressBar, newsletterProgressBarContainer, newsletterRootView, nlWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
