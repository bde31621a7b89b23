/*
 * Looks up the required terms_and_conditions_webview view in the given source, casts it to the
 * field's type, and assigns it. unbind clears the field. The description string names the field
 * when the view is missing.
 */
package com.meltarix.portal.preferences;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melletix.k9.R;

public class TermsAndConditionsActivity$$ViewBinder<T extends TermsAndConditionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terms_and_conditions_webview, "field 'termsWebview'");
    target.termsWebview = finder.castView(view, R.id.terms_and_conditions_webview, "field 'termsWebview'");
  }

  @Override public void unbind(T target) {
    target.termsWebview = null;
  }
}
