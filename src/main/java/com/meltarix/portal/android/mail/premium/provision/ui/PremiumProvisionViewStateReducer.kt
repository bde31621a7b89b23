/*
 * Maps an activation snapshot to the next view state: a completion percentage, full once
 * activated, sets how many leading benefits are checked, and the button is enabled only when
 * activated.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import com.meltarix.portal.android.mail.premium.provision.domain.ActivationState
import kotlin.math.floor

internal class PremiumProvisionViewStateReducer {

    fun calcNextState(
        blockingTime: Int,
        state: PremiumProvisionViewState,
        activationState: ActivationState
    ): PremiumProvisionViewState {
        val maxPercent = 100
        val (isActivated, remainingTime) = activationState
        val percent = if (isActivated) {
            maxPercent
        } else {
            // share of the blocking time that has already passed
            maxPercent - remainingTime * maxPercent / blockingTime
        }
        // Four benefits at 25 percent give floor(1.0) - 1 = 0, which checks only the first; 0
        // percent gives -1, which checks none.
        val latestIndex = floor(state.benefitsCheckedList.size * (percent.toDouble() / 100)).toInt() - 1
        return state.copy(
            remainingSec = remainingTime,
            buttonEnabled = isActivated,
            latestCheckedIndex = latestIndex,
            benefitsCheckedList = state.benefitsCheckedList.mapIndexed { index, checkMark ->
                if (index <= latestIndex) {
                    checkMark.copy(isChecked = true)
                } else {
                    checkMark
                }
            }
        )
    }
}
