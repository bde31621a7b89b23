/*
 * Maps the attributes of the remote config named PhotoReminders to a PhotoRemindersFeatureConfig
 * and back. Parsing looks each attribute up in a map by a name constant and runs its value through
 * the matching parser object. Serializing writes the three fields under those same names, so the
 * constants tie both directions together.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.PhotoRemindersFeatureConfig

internal class PhotoRemindersFeatureConfigResolver :
    BaseConfigResolver<PhotoRemindersFeatureConfig>(Constants.CONFIG_NAME) {

    /**
     * The fallback config takes the model's own constructor defaults, and parseAttributes receives
     * it as default.
     */
    override suspend fun default() = PhotoRemindersFeatureConfig()

    override fun parseAttributes(
        attributes: List<ConfigAttributeDto>,
        default: PhotoRemindersFeatureConfig,
    ): PhotoRemindersFeatureConfig {
        val attributeParser = AttributeParser<PhotoRemindersFeatureConfig>(attributes)
        // a missing attribute, a missing value or an unparsable value keeps the default
        return PhotoRemindersFeatureConfig(
            isReminderAlbumsEnabled = attributeParser.attributeMap[Constants.IS_REMINDER_ALBUMS_ENABLED]?.value
                ?.let(ReminderAlbumsEnabledParser) ?: default.isReminderAlbumsEnabled,
            isOptInEnabled = attributeParser.attributeMap[Constants.IS_OPT_IN_ENABLED]?.value
                ?.let(OptInEnabledParser) ?: default.isOptInEnabled,
            optInIntervalSeconds = attributeParser.attributeMap[Constants.OPT_IN_INTERVAL]?.value
                ?.let(OptInIntervalParser) ?: default.optInIntervalSeconds,
        )
    }

    /**
     * Each field is written under the same key that parseAttributes reads, so renaming a constant
     * changes both the stored name and the parsed name.
     */
    override fun serializeAttributes(config: PhotoRemindersFeatureConfig) = listOf(
        attribute(
            Constants.IS_REMINDER_ALBUMS_ENABLED,
            config.isReminderAlbumsEnabled
        ),
        attribute(
            Constants.IS_OPT_IN_ENABLED,
            config.isOptInEnabled
        ),
        attribute(
            Constants.OPT_IN_INTERVAL,
            config.optInIntervalSeconds
        )
    )

    private object Constants {
        const val CONFIG_NAME = "PhotoReminders"
        const val IS_REMINDER_ALBUMS_ENABLED = "isReminderAlbumsEnabled"
        const val IS_OPT_IN_ENABLED = "isOptInEnabled"
        // The remote key is optInInterval while the model field is optInIntervalSeconds; the
        // attribute must match the key string, not the field name.
        const val OPT_IN_INTERVAL = "optInInterval"
    }
}
