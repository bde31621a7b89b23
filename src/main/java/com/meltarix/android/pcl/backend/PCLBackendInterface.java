package com.meltarix.android.pcl.backend;

import com.meltarix.android.pcl.model.PCLResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Interface for fetching product communication layer messages from the backend which provides the hint messages.
 */
public interface PCLBackendInterface {

    /**
     * Gets product communication layer json.
     *
     * @return the production communication layer json
     */
    @GET("pcl.json")
    Call<List<PCLResponse>> getProductCommunicationLayer();
}
