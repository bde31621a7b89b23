/*
 * Retrofit turns this interface into a client whose one blocking call fetches pcl.json relative to
 * the adapter's endpoint.
 */
package com.meltarix.portal.pcl.controller;

import com.meltarix.portal.network.RequestException;
import com.meltarix.portal.network.responses.PCLResponse;

import java.util.List;

import retrofit.http.GET;

public interface PCLBackendInterface {
    @GET("/pcl.json")
    List<PCLResponse> getProductCommunicationLayer() throws RequestException;
}
