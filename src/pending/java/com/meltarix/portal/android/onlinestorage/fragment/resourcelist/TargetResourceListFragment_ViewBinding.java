/*
 * Binds TargetResourceListFragment's folder controls on top of the base bindings. It binds the
 * create-folder button field and click handler, the current path label, and the folder-up view,
 * which is used only for its click handler. Clicks go through DebouncingOnClickListener, which
 * filters rapid repeated clicks. unbind removes both listeners before clearing the fields and
 * handing over to the base unbind.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class TargetResourceListFragment_ViewBinding extends BaseResourceListFragment_ViewBinding {
    private TargetResourceListFragment target;

    /**
     * Both views are kept only so unbind can detach their click listeners.
     */
    private View btnCreateFolderView;
    private View btnFolderUpView;

    public TargetResourceListFragment_ViewBinding(final TargetResourceListFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler, and the message names both
        // for errors.
        view = Utils.findRequiredView(source, R.id.btnCreateFolder, "field 'btnCreateFolder' and method 'onCreateFolder'");
        target.btnCreateFolder = Utils.castView(view, R.id.btnCreateFolder, "field 'btnCreateFolder'", ImageView.class);
        btnCreateFolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateFolder();
            }
        });
        target.currentPath = Utils.findRequiredViewAsType(source, R.id.currentPathTextView, "field 'currentPath'", TextView.class);
        // Folder-up gets a click handler but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btnFolderUp, "method 'onUpPressed'");
        btnFolderUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpPressed();
            }
        });
    }

    @Override
    public void unbind() {
        TargetResourceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCreateFolder = null;
        target.currentPath = null;

        // With the listeners removed, clicks arriving after unbind no longer reach the fragment.
        btnCreateFolderView.setOnClickListener(null);
        btnCreateFolderView = null;
        btnFolderUpView.setOnClickListener(null);
        btnFolderUpView = null;

        // The base fields and the base target are cleared last.
        super.unbind();
    }
}
