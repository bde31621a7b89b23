/*
 * Binds app_widget_list_item_mail_subject_line, a LinearLayout row with a subject TextView and
 * five ImageViews named for answered, attachment, forwarded, starred and priority. inflate
 * produces the row and hands it to bind, which resolves each icon and the subject by id and throws
 * naming the first one absent. Unlike the other fields, containerSecondLine is not looked up: it
 * is the root cast again, so it and getRoot return the same object.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

/**
 * A view binding for the subject line of the mail list item of the widget.
 */
public final class AppWidgetListItemMailSubjectLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, so changes made through it, such as visibility or padding, apply to
     * the whole inflated row.
     */
    @NonNull
    public final LinearLayout containerSecondLine;

    @NonNull
    public final ImageView imgAnsweredIcon;

    @NonNull
    public final ImageView imgAttachmentIcon;

    @NonNull
    public final ImageView imgForwardedIcon;

    @NonNull
    public final ImageView imgStarredIcon;

    @NonNull
    public final ImageView priorityIcon;

    @NonNull
    public final TextView txtSubject;

    private AppWidgetListItemMailSubjectLineBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout containerSecondLine,
            @NonNull ImageView imgAnsweredIcon,
            @NonNull ImageView imgAttachmentIcon,
            @NonNull ImageView imgForwardedIcon,
            @NonNull ImageView imgStarredIcon,
            @NonNull ImageView priorityIcon,
            @NonNull TextView txtSubject
    ) {
        this.rootView = rootView;
        this.containerSecondLine = containerSecondLine;
        this.imgAnsweredIcon = imgAnsweredIcon;
        this.imgAttachmentIcon = imgAttachmentIcon;
        this.imgForwardedIcon = imgForwardedIcon;
        this.imgStarredIcon = imgStarredIcon;
        this.priorityIcon = priorityIcon;
        this.txtSubject = txtSubject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppWidgetListItemMailSubjectLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppWidgetListItemMailSubjectLineBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent supplies layout parameters only. The view is attached just below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.app_widget_list_item_mail_subject_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppWidgetListItemMailSubjectLineBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Because the root itself serves as containerSecondLine, this needs no id check. If
            // the root is not a LinearLayout, it throws ClassCastException instead of the
            // missing-id exception.
            LinearLayout containerSecondLine = (LinearLayout) rootView;

            // id is reassigned before each lookup, so on a break it holds exactly the id that was
            // not found.
            id = R.id.imgAnsweredIcon;
            ImageView imgAnsweredIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgAnsweredIcon == null) {
                break missingId;
            }

            id = R.id.imgAttachmentIcon;
            ImageView imgAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgAttachmentIcon == null) {
                break missingId;
            }

            id = R.id.imgForwardedIcon;
            ImageView imgForwardedIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgForwardedIcon == null) {
                break missingId;
            }

            id = R.id.imgStarredIcon;
            ImageView imgStarredIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgStarredIcon == null) {
                break missingId;
            }

            // priorityIcon is checked after the four state icons, so it is named in the error only
            // when those four are all present.
            id = R.id.priorityIcon;
            ImageView priorityIcon = ViewBindings.findChildViewById(rootView, id);
            if (priorityIcon == null) {
                break missingId;
            }

            id = R.id.txtSubject;
            TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
            if (txtSubject == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as containerSecondLine, which keeps the
            // two fields identical.
            return new AppWidgetListItemMailSubjectLineBinding((LinearLayout) rootView, containerSecondLine,
                    imgAnsweredIcon, imgAttachmentIcon, imgForwardedIcon, imgStarredIcon, priorityIcon, txtSubject);
        }
        // Reached only via break; the full resource name tells which of the six looked-up children
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
