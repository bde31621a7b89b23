/*
 * One lookup result whose "document" key is bound to a CocosConfig through a public field.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.onlinestorage.config.cocos.CocosConfig;

public class CocosPayload {
    @JsonProperty("document")
    public CocosConfig document;
}
