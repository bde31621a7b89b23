/*
 * Wraps a CocosClient as the only property of a JSON object, under the key "client"; the setter
 * lets the wrapped client be replaced after construction.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.onlinestorage.config.cocos.client.CocosClient;

public class CocosRequestBody {

    /**
     * The annotation fixes the JSON key to "client", so renaming the field does not change the
     * serialized name.
     */
    @JsonProperty("client")
    private CocosClient cocosClient;

    public CocosRequestBody(CocosClient cocosClient) {
        this.cocosClient = cocosClient;
    }

    public CocosClient getClient() {
        return cocosClient;
    }

    public void setClient(CocosClient cocosClient) {
        this.cocosClient = cocosClient;
    }
}
