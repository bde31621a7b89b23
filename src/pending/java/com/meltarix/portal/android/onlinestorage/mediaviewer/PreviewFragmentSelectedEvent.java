package com.meltarix.portal.android.onlinestorage.mediaviewer;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

/**
 * Preview fragment Event to inform whenever a user has navigated to a item.
 */
public class PreviewFragmentSelectedEvent {

    /**
     * The resource the user navigated to; null is passed through as given.
     */
    private Resource selectedResource;

    public PreviewFragmentSelectedEvent(Resource selectedResource) {
        this.selectedResource = selectedResource;
    }

    public Resource getSelectedResource() {
        return selectedResource;
    }

}
