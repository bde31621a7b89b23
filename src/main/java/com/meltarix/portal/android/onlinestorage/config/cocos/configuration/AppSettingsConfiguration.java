/*
 * Jackson maps the app settings JSON onto this object, binding each public field to the top-level
 * key named in its @JsonProperty.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nullable;

/**
 * The current app settings.
 */
public class AppSettingsConfiguration {

    @JsonProperty("crashTracking")
    public CrashTrackingConfiguration crashTrackingConfig;

    @JsonProperty("autobackupNotificationAd")
    public AutoBackupNotificationAdConfiguration autoBackupNotificationAdConfig;

    @JsonProperty("featureFlags")
    public FeatureFlagsConfiguration featureFlagsConfiguration;

    @JsonProperty("registration")
    public RegistrationConfiguration registrationConfiguration;

    /**
     * When the attentionMessage key is absent or null, this field stays null, so readers must
     * check it before use.
     */
    @Nullable
    @JsonProperty("attentionMessage")
    public AttentionMessageConfiguration attentionMessageConfiguration;

    @JsonProperty("upselling")
    public UpsellingConfiguration upsellingConfiguration;
}
