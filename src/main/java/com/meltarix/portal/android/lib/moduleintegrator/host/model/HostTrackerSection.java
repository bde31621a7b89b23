/*
 * A tracking section offered in two tracking forms; equals and hashCode are redeclared as part of
 * the contract.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model;

import com.meltarix.portal.android.mail.tracking2.model.EventData;

public interface HostTrackerSection {

    @Override
    boolean equals(Object other);

    String getTropPixelSection();

    EventData getTracking2EventData();

    @Override
    int hashCode();

}
