/*
 * Attaches the pager, tab strip and toolbar found in an inflated layout to a
 * TransferQueueFragment, and detaches them on unbind. Unbind works only once, since it nulls
 * this.target and throws if it finds it already null.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class TransferQueueFragment_ViewBinding implements Unbinder {
    private TransferQueueFragment target;

    public TransferQueueFragment_ViewBinding(TransferQueueFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so all
        // three views must exist in source with these types.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tab_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TransferQueueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.toolbar = null;
    }
}
