package com.meltarix.portal.personalizedentrypoints.config

import kotlinx.coroutines.flow.Flow

/**
 * This toggle will let us enable/disable the Personalized Entry Points widgets.
 */
interface PersonalizedEntryPointsToggle {

    /**
     * Tells if the feature toggle is enabled or not.
     * It emits only when it changes.
     */
    fun isEnabled(): Flow<Boolean>
}
