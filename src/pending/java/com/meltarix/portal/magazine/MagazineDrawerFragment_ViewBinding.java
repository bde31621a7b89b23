/*
 * Binds the drawer fragment's toolbar, list and header container from the given root view into the
 * fragment's fields on construction, and clears those fields again on unbind.
 */
package com.meltarix.portal.magazine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MagazineDrawerFragment_ViewBinding implements Unbinder {
    private MagazineDrawerFragment target;

    public MagazineDrawerFragment_ViewBinding(MagazineDrawerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type, so
        // construction fails early instead of leaving a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.drawer_toolbar, "field 'toolbar'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.magazine_drawer_list, "field 'listView'", ListView.class);
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'headerContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MagazineDrawerFragment target = this.target;
        // A second unbind call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.listView = null;
        target.headerContainer = null;
    }
}
