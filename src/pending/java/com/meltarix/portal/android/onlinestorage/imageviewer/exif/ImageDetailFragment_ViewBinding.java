/*
 * Connects ImageDetailFragment's view fields to the views in its inflated layout and disconnects
 * them again. The constructor looks up each view by ID and casts it to the field's type; the
 * ButterKnife lookup fails if a view is absent or of another type. unbind sets those fields back
 * to null, so the fragment keeps no view references once its view is gone.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class ImageDetailFragment_ViewBinding implements Unbinder {
  private ImageDetailFragment target;

  public ImageDetailFragment_ViewBinding(ImageDetailFragment target, View source) {
    this.target = target;

    target.exifDetailViewDate = Utils.findRequiredViewAsType(source, R.id.exif_view_date, "field 'exifDetailViewDate'", ExifDetailView.class);
    target.exifDetailViewFileGeneral = Utils.findRequiredViewAsType(source, R.id.exif_view_file_general, "field 'exifDetailViewFileGeneral'", ExifDetailView.class);
    target.exifDetailViewDevice = Utils.findRequiredViewAsType(source, R.id.exif_view_device, "field 'exifDetailViewDevice'", ExifDetailView.class);
    target.exifDetailViewLocation = Utils.findRequiredViewAsType(source, R.id.exif_view_location, "field 'exifDetailViewLocation'", ExifDetailView.class);
    target.squareFrameLayout = Utils.findRequiredViewAsType(source, R.id.map_fragment, "field 'squareFrameLayout'", SquareFrameLayout.class);
  }

  @Override
  public void unbind() {
    ImageDetailFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exifDetailViewDate = null;
    target.exifDetailViewFileGeneral = null;
    target.exifDetailViewDevice = null;
    target.exifDetailViewLocation = null;
    target.squareFrameLayout = null;
  }
}
