/*
 * Connects LoginActivity's five view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind. Each lookup fails with an error naming the field if the id is
 * missing. castView converts the found View to the field's declared type.
 */
package com.meltarix.portal.k9ui.login;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melletix.k9.R;
import com.meltarix.portal.ui.mail.NonSwipeViewPager;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.background_image, "field 'backgroundImageView'");
    target.backgroundImageView = finder.castView(view, R.id.background_image, "field 'backgroundImageView'");
    view = finder.findRequiredView(source, R.id.background_image_placeholder, "field 'backgroundImageViewPlaceholder'");
    target.backgroundImageViewPlaceholder = finder.castView(view, R.id.background_image_placeholder, "field 'backgroundImageViewPlaceholder'");
    view = finder.findRequiredView(source, R.id.background_gradient_layer, "field 'backgroundGradientView'");
    target.backgroundGradientView = finder.castView(view, R.id.background_gradient_layer, "field 'backgroundGradientView'");
	}

	/**
	 * Dropping every reference lets the views be garbage collected once the activity is gone; the
	 * fields read as null afterwards.
	 */
	@Override public void unbind(T target) {
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.backgroundImageView = null;
    target.backgroundImageViewPlaceholder = null;
    target.backgroundGradientView = null;
	}
}
