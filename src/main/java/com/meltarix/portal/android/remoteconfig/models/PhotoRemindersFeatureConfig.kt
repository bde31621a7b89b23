/*
 * Holds the photo reminders settings that Jackson binds under root name PhotoReminders, where the
 * JSON key optInInterval fills optInIntervalSeconds.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Configures the photo reminders feature.
 */
@JsonRootName(value = "PhotoReminders")
data class PhotoRemindersFeatureConfig(
    val isReminderAlbumsEnabled: Boolean = false,
    val isOptInEnabled: Boolean = false,
    @JsonProperty("optInInterval") val optInIntervalSeconds: Long = -1L
) : UserConfig {
    /**
     * The companion serves as this config's factory, and default() gives both flags false and an
     * interval of -1.
     */
    companion object : AccountBrandConfigFactory<PhotoRemindersFeatureConfig> {
        override fun default(): PhotoRemindersFeatureConfig = PhotoRemindersFeatureConfig()
    }
}
