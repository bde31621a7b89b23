/*
 * Attaches the four BaseStatusIndicatorItem steps and the three connecting line views of a
 * BaseStatusIndicatorView by id, and releases them on unbind through Butterknife's Unbinder. The
 * item steps are looked up with a type check, while the lines are taken as plain View objects.
 * After unbind the view's seven bound fields are null and this binding cannot be used again.
 */
package com.meltarix.portal.trackandtrace.views.status;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

/**
 * Provides view binding for {@link BaseStatusIndicatorView}.
 */
public class BaseStatusIndicatorView_ViewBinding implements Unbinder {
    private BaseStatusIndicatorView target;

    public BaseStatusIndicatorView_ViewBinding(BaseStatusIndicatorView target) {
        // The view searches its own children for the ids.
        this(target, target);
    }

    public BaseStatusIndicatorView_ViewBinding(BaseStatusIndicatorView target, View source) {
        this.target = target;

        target.statusOrderedView = Utils.findRequiredViewAsType(source, R.id.status_ordered, "field 'statusOrderedView'", BaseStatusIndicatorItem.class);
        // Lines need no cast, so the untyped lookup is used; it still fails when the id is absent
        // from the source.
        target.statusOnRoadLineView = Utils.findRequiredView(source, R.id.status_on_road_line, "field 'statusOnRoadLineView'");
        target.statusOnRoadView = Utils.findRequiredViewAsType(source, R.id.status_on_road, "field 'statusOnRoadView'", BaseStatusIndicatorItem.class);
        target.statusDeliverLineView = Utils.findRequiredView(source, R.id.status_deliver_line, "field 'statusDeliverLineView'");
        target.statusDeliverView = Utils.findRequiredViewAsType(source, R.id.status_deliver, "field 'statusDeliverView'", BaseStatusIndicatorItem.class);
        target.statusSubmittedLineView = Utils.findRequiredView(source, R.id.status_submitted_line, "field 'statusSubmittedLineView'");
        target.statusSubmittedView = Utils.findRequiredViewAsType(source, R.id.status_submitted, "field 'statusSubmittedView'", BaseStatusIndicatorItem.class);
    }

    @Override
    public void unbind() {
        BaseStatusIndicatorView target = this.target;
        if (target == null) {
            // Guards against a second unbind, since the target reference has already been dropped.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusOrderedView = null;
        target.statusOnRoadLineView = null;
        target.statusOnRoadView = null;
        target.statusDeliverLineView = null;
        target.statusDeliverView = null;
        target.statusSubmittedLineView = null;
        target.statusSubmittedView = null;
    }
}
