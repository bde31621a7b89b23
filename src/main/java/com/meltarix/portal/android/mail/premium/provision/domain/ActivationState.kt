/*
 * Pairs an activation flag with a seconds count before activation is reached.
 */
package com.meltarix.portal.android.mail.premium.provision.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
internal data class ActivationState(val isActive: Boolean, val maxSecondsRemainingUntilActivation: Int)
