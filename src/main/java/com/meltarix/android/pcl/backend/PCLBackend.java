package com.meltarix.android.pcl.backend;

import com.meltarix.android.pcl.model.Response;

import java.util.List;

/**
 * Source of the product communication layers delivered by the server.
 */
public interface PCLBackend {

    /**
     * Requests the current layers; blocks until they are delivered.
     */
    List<Response> requestLayers();
}
