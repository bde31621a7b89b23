/*
 * Looks up the required privacy_webview view in the given source, casts it to the field's type,
 * and assigns it. unbind clears the field again. The description string names the field when the
 * view is missing.
 */
package com.meltarix.portal.preferences;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melletix.k9.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.privacy_webview, "field 'privacyWebview'");
    target.privacyWebview = finder.castView(view, R.id.privacy_webview, "field 'privacyWebview'");
  }

  @Override public void unbind(T target) {
    target.privacyWebview = null;
  }
}
