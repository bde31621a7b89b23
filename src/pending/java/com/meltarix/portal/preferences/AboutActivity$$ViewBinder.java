package com.meltarix.portal.preferences;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melletix.k9.R;

/**
 * A view binder which is used by butterknife to bind views.
 * @param <T> AboutActivity.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    /** {@inheritDoc} */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Throws if the layout has no fragment_container view.
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'container'");
        target.container = finder.castView(view, R.id.fragment_container, "field 'container'");
    }

    /** {@inheritDoc} */
    @Override
    public void unbind(T target) {
        // Clears the reference so the view is not held after unbind.
        target.container = null;
    }
}
