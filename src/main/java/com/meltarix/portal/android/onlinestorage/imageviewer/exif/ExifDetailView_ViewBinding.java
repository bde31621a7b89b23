/*
 * Connects ExifDetailView's six view fields to the children of a source view and clears them again
 * later. The constructor looks each id up in the source and assigns the cast view to the target's
 * field; unbind reverses this and can succeed only once.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class ExifDetailView_ViewBinding implements Unbinder {
  private ExifDetailView target;

  @UiThread
  public ExifDetailView_ViewBinding(ExifDetailView target) {
    // Searches the target itself, which works for ExifDetailView because initialize inflates the
    // layout into the view before binding.
    this(target, target);
  }

  @UiThread
  public ExifDetailView_ViewBinding(ExifDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'iconImageView'", ImageView.class);
    target.headlineTextView = Utils.findRequiredViewAsType(source, R.id.headline_text, "field 'headlineTextView'", TextView.class);
    target.firstDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.first_description_text, "field 'firstDescriptionTextView'", TextView.class);
    target.secondDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.second_description_text, "field 'secondDescriptionTextView'", TextView.class);
    target.thirdDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.third_description_text, "field 'thirdDescriptionTextView'", TextView.class);
    target.fourthDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.fourth_description_text, "field 'fourthDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExifDetailView target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.headlineTextView = null;
    target.firstDescriptionTextView = null;
    target.secondDescriptionTextView = null;
    target.thirdDescriptionTextView = null;
    target.fourthDescriptionTextView = null;
  }
}
