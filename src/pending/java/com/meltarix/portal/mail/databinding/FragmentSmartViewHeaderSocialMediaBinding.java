/*
 * Binds the fragment_smart_view_header_social_media layout, whose root view is itself a
 * SmartInboxHeaderView. The binding exposes that view twice: as the private rootView returned by
 * getRoot and getRootView, and as the public smartInboxHeaderView field, and both refer to the
 * same object. inflate always goes through bind, so the layout's root must remain a
 * SmartInboxHeaderView or binding fails with ClassCastException.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderView;

public final class FragmentSmartViewHeaderSocialMediaBinding {
    @NonNull
    private final SmartInboxHeaderView rootView;

    /**
     * Set from the root view itself, not from a child lookup, so it is the same object getRootView
     * returns.
     */
    @NonNull
    public final SmartInboxHeaderView smartInboxHeaderView;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    private FragmentSmartViewHeaderSocialMediaBinding(@NonNull SmartInboxHeaderView rootView,
                                                      @NonNull SmartInboxHeaderView smartInboxHeaderView) {
        this.rootView = rootView;
        this.smartInboxHeaderView = smartInboxHeaderView;
    }

    @NonNull
    public SmartInboxHeaderView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSmartViewHeaderSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmartViewHeaderSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_smart_view_header_social_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSmartViewHeaderSocialMediaBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        SmartInboxHeaderView smartInboxHeaderView = (SmartInboxHeaderView) rootView;

        return new FragmentSmartViewHeaderSocialMediaBinding((SmartInboxHeaderView) rootView, smartInboxHeaderView);
    }
}
