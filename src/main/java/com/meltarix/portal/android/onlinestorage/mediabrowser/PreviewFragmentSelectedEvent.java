/*
 * Event carrying the Resource of the preview fragment that became selected; it is set once in the
 * constructor and may be null.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

public class PreviewFragmentSelectedEvent {

    private final Resource selectedResource;

    public PreviewFragmentSelectedEvent(Resource selectedResource) {
        this.selectedResource = selectedResource;
    }

    public Resource getSelectedResource() {
        return selectedResource;
    }
}
