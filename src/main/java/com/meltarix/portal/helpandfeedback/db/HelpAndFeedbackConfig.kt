package com.meltarix.portal.helpandfeedback.db

import kotlinx.coroutines.flow.Flow

/**
 * All configurations regarding Help and Feedback section.
 *
 */
@SuppressWarnings("TooManyFunctions", "UNUSED")
interface HelpAndFeedbackConfig {

    /**
     * A flow to signal the user's choice to enable and disable collection of logs on the device.
     */
    val isFileLoggingAllowed: Flow<Boolean>

    /**
     * A flag that represents if hotline is enabled
     */
    val isHotlineEnabled: Boolean

    /**
     * Update the file logging setting.
     */
    suspend fun setFileLoggingAllowed(value: Boolean)

    /**
     * Update whether the hotline is enabled
     */
    suspend fun setHotlineEnabled(enabled: Boolean)

    /**
     * Stores the hotline phone number
     */
    suspend fun storeHotlineNumber(number: String)

    /**
     * Returns the stored hotline phone number
     */
    suspend fun getHotlineNumber(): String?
}
