/*
 * Looks up each view that MarktJagdActivity uses by its resource id and assigns it to the
 * activity's matching field, then clears those fields again in unbind. Either constructor must run
 * before the activity reads any of these fields. Because ButterKnife's required lookups are used,
 * a missing view or one of the wrong type fails at bind time, with the quoted field description in
 * the message, instead of surfacing later as a null field.
 */
package com.meltarix.portal.ui.marktjagd;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MarktJagdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared and makes a second
   * unbind throw.
   */
  private MarktJagdActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or the lookups fail.
   */
  public MarktJagdActivity_ViewBinding(MarktJagdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root that all lookups search under, which lets a caller bind against a view
   * other than the window decor.
   */
  public MarktJagdActivity_ViewBinding(MarktJagdActivity target, View source) {
    this.target = target;

    target.tileView = Utils.findRequiredViewAsType(source, R.id.marktjagdImage, "field 'tileView'", MarktJagdTileView.class);
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
    target.brochureTitle = Utils.findRequiredViewAsType(source, R.id.brochure_name, "field 'brochureTitle'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    // Slider is looked up without a type check, so the field gets whatever view the layout
    // declares for this id.
    target.slider = Utils.findRequiredView(source, R.id.contend_marktjagd, "field 'slider'");
    target.monday = Utils.findRequiredViewAsType(source, R.id.monday, "field 'monday'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.brochure_error, "field 'errorText'", TextView.class);
    target.tuesday = Utils.findRequiredViewAsType(source, R.id.tuesday, "field 'tuesday'", TextView.class);
    target.wednesday = Utils.findRequiredViewAsType(source, R.id.wednesday, "field 'wednesday'", TextView.class);
    target.thursday = Utils.findRequiredViewAsType(source, R.id.thursday, "field 'thursday'", TextView.class);
    target.friday = Utils.findRequiredViewAsType(source, R.id.friday, "field 'friday'", TextView.class);
    target.saturday = Utils.findRequiredViewAsType(source, R.id.saturday, "field 'saturday'", TextView.class);
    target.sunday = Utils.findRequiredViewAsType(source, R.id.sunday, "field 'sunday'", TextView.class);
    target.openHours = Utils.findRequiredViewAsType(source, R.id.open_hours, "field 'openHours'", TextView.class);
    target.navigate = Utils.findRequiredViewAsType(source, R.id.navigate, "field 'navigate'", ImageButton.class);
    // Like slider, bound as a plain View with no cast.
    target.bottomSheetView = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheetView'");
    target.openHoursContainer = Utils.findRequiredViewAsType(source, R.id.open_hours_container, "field 'openHoursContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_marktjagd, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the fields below can still be
    // cleared after the binding itself is marked as released.
    MarktJagdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileView = null;
    target.storeLogo = null;
    target.brochureTitle = null;
    target.companyName = null;
    target.street = null;
    target.city = null;
    target.slider = null;
    target.monday = null;
    target.errorText = null;
    target.tuesday = null;
    target.wednesday = null;
    target.thursday = null;
    target.friday = null;
    target.saturday = null;
    target.sunday = null;
    target.openHours = null;
    target.navigate = null;
    target.bottomSheetView = null;
    target.openHoursContainer = null;
    target.progressBar = null;
  }
}
