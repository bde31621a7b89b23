/*
 * Wraps the mail_view_activity layout, a ViewPager and a MaterialToolbar under a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind requires the pager first and
 * then the toolbar, and returns the binding only when both are present.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.meltarix.portal.mail.R;

public final class MailViewActivityBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ViewPager mailFragmentPager;

    public final MaterialToolbar toolbar;

    private MailViewActivityBinding(LinearLayout rootView,
                                    ViewPager mailFragmentPager,
                                    MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.mailFragmentPager = mailFragmentPager;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root comes back detached; the caller places getRoot() in a window or parent itself.
     */
    public static MailViewActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MailViewActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the returned view is the LinearLayout root, which bind
        // then casts; attaching afterwards needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.mail_view_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static MailViewActivityBinding bind(View rootView) {
        // Holds the ID currently looked up so the error can name the missing view.
        int missingId = R.id.mail_fragment_pager;
        // If the pager is missing, the toolbar lookup never runs and the error names
        // mail_fragment_pager even when the toolbar is missing too.
        ViewPager mailFragmentPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.mail_fragment_pager);
        if (mailFragmentPager != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                return new MailViewActivityBinding((LinearLayout) rootView, mailFragmentPager, toolbar);
            }
        }
        // Reports the full resource name held in missingId at the moment the chain stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
