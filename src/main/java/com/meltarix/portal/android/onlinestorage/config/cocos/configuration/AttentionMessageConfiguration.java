/*
 * Carries the IDs of enabled attention messages from the settings JSON. The list is null when the
 * key is absent.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.Nullable;

public class AttentionMessageConfiguration {

    @Nullable
    @JsonProperty("enabledMessageIds")
    public List<Integer> enabledMessageIds;
}
