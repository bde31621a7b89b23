/*
 * Connects the inline message fragment to its layout. It resolves four views into the fragment's
 * fields and sets click listeners: the action button calls startLayerAction and the close button
 * calls closeLayer. The close button is looked up only so its listener can be set, and it is never
 * stored in a field. unbind nulls the four view fields but leaves both listeners on their views.
 */
package com.meltarix.portal.pcl.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melletix.k9.R;

public class PCLInlineFragment$$ViewBinder<T extends PCLInlineFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.infoTitleText, "field 'infoTitleText'");
		target.infoTitleText = (TextView) finder.castView(view, R.id.infoTitleText, "field 'infoTitleText'");
		view = (View) finder.findRequiredView(source, R.id.infoText, "field 'infoText'");
		target.infoText = (TextView) finder.castView(view, R.id.infoText, "field 'infoText'");
		view = (View) finder.findRequiredView(source, R.id.buttonLayerAction, "field 'buttonLayerAction' and method 'startLayerAction'");
		target.buttonLayerAction = (Button) finder.castView(view, R.id.buttonLayerAction, "field 'buttonLayerAction'");
		// DebouncingOnClickListener ignores a click that comes right after another one, so a quick
		// double tap on the action button runs startLayerAction only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View p0) {
				// The listener captures the final target parameter, so the button keeps a
				// reference to the fragment for as long as the listener is set.
				target.startLayerAction();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.infoImageView, "field 'infoImageView'");
		target.infoImageView = (ImageView) finder.castView(view, R.id.infoImageView, "field 'infoImageView'");
		// The description names only the method, because this view has no field to fill.
		view = (View) finder.findRequiredView(source, R.id.buttonLayerClose, "method 'closeLayer'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View p0) {
				target.closeLayer();
			}
		});
	}

	@Override
	public void unbind(final T target) {
		// Only the fields are cleared; the two click listeners stay attached to their views.
		target.infoTitleText = null;
		target.infoText = null;
		target.buttonLayerAction = null;
		target.infoImageView = null;
	}
}
