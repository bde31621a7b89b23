/*
 * Finds the five views of the product message dialog in a given source and stores them in the
 * dialog fragment's fields, and clears those fields again on unbind. bind resolves each id with
 * findRequiredView, then casts the result to the widget type of its field. unbind nulls the same
 * five fields, so the fragment keeps no view references after it.
 */
package com.meltarix.portal.pcl.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melletix.k9.R;

public class PCLDialogFragment$$ViewBinder<T extends PCLDialogFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
		View view;
		// The quoted text names the field being bound and is passed with the id to both the lookup
		// and the cast; the same two-step pattern repeats for all five ids.
		view = (View) finder.findRequiredView(source, R.id.imageLogo, "field 'imageLogo'");
		target.imageLogo = (ImageView) finder.castView(view, R.id.imageLogo, "field 'imageLogo'");
		view = (View) finder.findRequiredView(source, R.id.textTop, "field 'textTop'");
		target.textTop = (TextView) finder.castView(view, R.id.textTop, "field 'textTop'");
		view = (View) finder.findRequiredView(source, R.id.textBottom, "field 'textBottom'");
		target.textBottom = (TextView) finder.castView(view, R.id.textBottom, "field 'textBottom'");
		view = (View) finder.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel'");
		target.buttonCancel = (Button) finder.castView(view, R.id.buttonCancel, "field 'buttonCancel'");
		view = (View) finder.findRequiredView(source, R.id.buttonAccept, "field 'buttonAccept'");
		target.buttonAccept = (Button) finder.castView(view, R.id.buttonAccept, "field 'buttonAccept'");
	}

	@Override
	public void unbind(final T target) {
		// Only the view fields are cleared, because bind attached no listeners and so there is
		// nothing else to undo.
		target.imageLogo = null;
		target.textTop = null;
		target.textBottom = null;
		target.buttonCancel = null;
		target.buttonAccept = null;
	}
}
