/*
 * Binds the folder_empty_layout tree, a ConstraintLayout root with a barrier, an animation view, a
 * title and optional body texts, a nested empty-folder item and an expire-days info view. bind
 * resolves the required children in a fixed order and stops at the first one missing, while the
 * two body text views are looked up without that check and may stay null. The nested item is
 * wrapped by its own binding class, so its children are reached through mailListEmptyFolderLayout
 * rather than through this class.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.maillist.view.MailListExpireDaysInfoView;

public final class FolderEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier emptyLayoutHeaderBarrier;

    @NonNull
    public final LottieAnimationView folderEmptyLayoutImageView;

    /**
     * Holds the same object as rootView, since bind assigns it from the cast root; both names
     * reach one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout folderEmptyLayoutRoot;

    /**
     * Nullable because bind does not require this view; callers must check it before use.
     */
    @Nullable
    public final MaterialTextView folderEmptyLayoutTextTextView;

    @Nullable
    public final MaterialTextView folderEmptyLayoutTextTextView1;

    @NonNull
    public final MaterialTextView folderEmptyLayoutTitleTextView;

    /**
     * A binding for the included layout rather than a plain view, built from the child found under
     * mail_list_empty_folder_layout.
     */
    @NonNull
    public final MailListEmptyFolderItemBinding mailListEmptyFolderLayout;

    @NonNull
    public final MailListExpireDaysInfoView mailListExpireDaysView;

    private FolderEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier emptyLayoutHeaderBarrier,
            @NonNull LottieAnimationView folderEmptyLayoutImageView,
            @NonNull ConstraintLayout folderEmptyLayoutRoot,
            @Nullable MaterialTextView folderEmptyLayoutTextTextView,
            @Nullable MaterialTextView folderEmptyLayoutTextTextView1,
            @NonNull MaterialTextView folderEmptyLayoutTitleTextView,
            @NonNull MailListEmptyFolderItemBinding mailListEmptyFolderLayout,
            @NonNull MailListExpireDaysInfoView mailListExpireDaysView) {
        this.rootView = rootView;
        this.emptyLayoutHeaderBarrier = emptyLayoutHeaderBarrier;
        this.folderEmptyLayoutImageView = folderEmptyLayoutImageView;
        this.folderEmptyLayoutRoot = folderEmptyLayoutRoot;
        this.folderEmptyLayoutTextTextView = folderEmptyLayoutTextTextView;
        this.folderEmptyLayoutTextTextView1 = folderEmptyLayoutTextTextView1;
        this.folderEmptyLayoutTitleTextView = folderEmptyLayoutTitleTextView;
        this.mailListEmptyFolderLayout = mailListEmptyFolderLayout;
        this.mailListExpireDaysView = mailListExpireDaysView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params; addView below attaches the root,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.folder_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderEmptyLayoutBinding bind(@NonNull View rootView) {
        // id is set before each required lookup so that after a break it still names the missing
        // view; the optional text lookups pass their ids directly and never change id.
        int id;
        missingId: {
            id = R.id.empty_layout_header_barrier;
            Barrier emptyLayoutHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutHeaderBarrier == null) {
                break missingId;
            }

            id = R.id.folderEmptyLayoutImageView;
            LottieAnimationView folderEmptyLayoutImageView = ViewBindings.findChildViewById(rootView, id);
            if (folderEmptyLayoutImageView == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is this view; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout folderEmptyLayoutRoot = (ConstraintLayout) rootView;

            // Both text views are optional, each under its own id
            MaterialTextView folderEmptyLayoutTextTextView = ViewBindings.findChildViewById(rootView,
                    R.id.folderEmptyLayoutTextTextView);

            // Null when the layout has no such view; neither lookup makes bind() fail.
            MaterialTextView folderEmptyLayoutTextTextView1 = ViewBindings.findChildViewById(rootView,
                    R.id.folder_empty_layout_text_text_view);

            id = R.id.folderEmptyLayoutTitleTextView;
            MaterialTextView folderEmptyLayoutTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (folderEmptyLayoutTitleTextView == null) {
                break missingId;
            }

            id = R.id.mail_list_empty_folder_layout;
            // Found as a plain View and then handed to the nested binding's bind, whose result is
            // stored in place of the view.
            View mailListEmptyFolderLayout = ViewBindings.findChildViewById(rootView, id);
            if (mailListEmptyFolderLayout == null) {
                break missingId;
            }
            MailListEmptyFolderItemBinding binding_mailListEmptyFolderLayout = MailListEmptyFolderItemBinding.bind(mailListEmptyFolderLayout);

            id = R.id.mail_list_expire_days_view;
            MailListExpireDaysInfoView mailListExpireDaysView = ViewBindings.findChildViewById(rootView, id);
            if (mailListExpireDaysView == null) {
                break missingId;
            }

            return new FolderEmptyLayoutBinding((ConstraintLayout) rootView, emptyLayoutHeaderBarrier,
                    folderEmptyLayoutImageView, folderEmptyLayoutRoot, folderEmptyLayoutTextTextView, folderEmptyLayoutTextTextView1,
                    folderEmptyLayoutTitleTextView, binding_mailListEmptyFolderLayout, mailListExpireDaysView);
        }
        // Reached only through a break; for example, if the title view exists but
        // mail_list_expire_days_view does not, id holds that last id and the message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
