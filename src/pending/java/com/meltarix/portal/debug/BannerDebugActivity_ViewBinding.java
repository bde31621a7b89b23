/*
 * Fills BannerDebugActivity's five view fields from its layout and clears them again on unbind. No
 * listeners are set here, since the activity attaches its own in onCreate.
 */
package com.meltarix.portal.debug;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class BannerDebugActivity_ViewBinding implements Unbinder {
  private BannerDebugActivity target;

  public BannerDebugActivity_ViewBinding(BannerDebugActivity target) {
    // Activities bind against the window's decor view, so the lookups cover all the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BannerDebugActivity_ViewBinding(BannerDebugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the type check, and fails with the field
    // description if either does not hold.
    target.editAdId = Utils.findRequiredViewAsType(source, R.id.edit_ad_id, "field 'editAdId'", EditText.class);
    target.buttonAdId = Utils.findRequiredViewAsType(source, R.id.button_ad_id, "field 'buttonAdId'", Button.class);
    target.buttonCycleAds = Utils.findRequiredViewAsType(source, R.id.button_ad_cycle, "field 'buttonCycleAds'", Button.class);
    target.labelAdId = Utils.findRequiredViewAsType(source, R.id.label_ad_id, "field 'labelAdId'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerDebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the click listeners set by the activity stay on the views.
    target.editAdId = null;
    target.buttonAdId = null;
    target.buttonCycleAds = null;
    target.labelAdId = null;
    target.webView = null;
  }
}
