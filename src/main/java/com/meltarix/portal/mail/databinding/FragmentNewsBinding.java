/*
 * Ties the fragment_news layout to typed references: inflate builds the view tree from that layout
 * and hands its root to bind, which finds the loading screen, progress bar, swipe-refresh layout
 * and WebView by id and keeps them in final fields. The loading screen is not kept as a bare View
 * but wrapped by NewsLoadingBinding.bind, so its inner views are reached through that nested
 * binding. bind either returns a binding with every field set or throws naming the first id it
 * could not find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.ui.ThemedSwipeRefreshLayout;
import com.meltarix.portal.mail.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NewsLoadingBinding loadingScreen;

  @NonNull
  public final ProgressBar newsProgressBar;

  @NonNull
  public final ThemedSwipeRefreshLayout newsPullToRefresh;

  @NonNull
  public final WebView newsWebview;

  private FragmentNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull NewsLoadingBinding loadingScreen, @NonNull ProgressBar newsProgressBar,
      @NonNull ThemedSwipeRefreshLayout newsPullToRefresh, @NonNull WebView newsWebview) {
    this.rootView = rootView;
    this.loadingScreen = loadingScreen;
    this.newsProgressBar = newsProgressBar;
    this.newsPullToRefresh = newsPullToRefresh;
    this.newsWebview = newsWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent
    // without attaching the view; attachment, when asked for, is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw, with
    // id still holding the lookup that failed; for example, if news_progress_bar is absent, the
    // message names that id and the last two are never searched.
    missingId: {
      id = R.id.loading_screen;
      View loadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }
      NewsLoadingBinding binding_loadingScreen = NewsLoadingBinding.bind(loadingScreen);

      id = R.id.news_progress_bar;
      ProgressBar newsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (newsProgressBar == null) {
        break missingId;
      }

      id = R.id.news_pull_to_refresh;
      ThemedSwipeRefreshLayout newsPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (newsPullToRefresh == null) {
        break missingId;
      }

      id = R.id.news_webview;
      WebView newsWebview = ViewBindings.findChildViewById(rootView, id);
      if (newsWebview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new FragmentNewsBinding((RelativeLayout) rootView, binding_loadingScreen,
          newsProgressBar, newsPullToRefresh, newsWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
