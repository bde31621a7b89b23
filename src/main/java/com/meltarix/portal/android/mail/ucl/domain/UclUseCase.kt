/*
 * Turns an account's repository stream of Ucl values into PCLMessage values. Each Ucl is checked
 * against the account's stored display info, then turned into a message by a factory chosen from
 * the type of its pcl. Display info and user actions written through this class are read by later
 * validations.
 */
package com.meltarix.portal.android.mail.ucl.domain

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.mail.ucl.data.UclRepository
import com.meltarix.portal.android.mail.ucl.factory.PclFactory
import com.meltarix.portal.android.mail.ucl.validator.ValidatorManager
import com.meltarix.portal.trackingcrashes.CrashManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

import timber.log.Timber

class UclUseCase(
    private val uclRepository: UclRepository,
    private val validatorManager: ValidatorManager,
    private val pclFactory: PclFactory,
    private val crashManager: CrashManager
) {

    /**
     * Checks if a Ucl object is valid and creates a [PCLMessage] based on that UCL object,
     * otherwise skips it
     */
    fun currentUclFlow(accountUuid: String): Flow<PCLMessage> {
        // mapNotNull drops every null result, so a null Ucl, a failed validation or a failed
        // creation emits nothing and the flow keeps running.
        return uclRepository.getCurrentUclFlow(accountUuid).mapNotNull { ucl ->
            Timber.tag("UCL").d("Validation: $ucl")

            return@mapNotNull ucl?.run {
                if (isUclValid(this)) {
                    createPcl(this)
                } else {
                    null
                }
            }
        }
    }

    suspend fun createUclDisplayInfo(accountUuid: String, isShown: Boolean) {
        uclRepository.insertDisplayInfo(accountUuid, isShown)
    }

    suspend fun updateUserAction(accountUuid: String, userAction: String) {
        uclRepository.updateUserAction(accountUuid, userAction)
    }

    /**
     * Display info is fetched again on each call, so each emission is validated against the latest
     * stored state.
     */
    private suspend fun isUclValid(ucl: Ucl): Boolean = validatorManager.validateUcl(
        ucl = ucl,
        displayInfo = uclRepository.getDisplayInfo(ucl.accountUuid)
    )

    private suspend fun createPcl(ucl: Ucl): PCLMessage? {
        return try {
            // The factory is looked up by the concrete runtime class of pcl, not by its declared
            // type.
            pclFactory.create(
                modelClass = ucl.pcl::class.java
            ).createPclMessage(ucl)
        } catch (exception: IllegalStateException) {
            // Only IllegalStateException is caught and reported here; any other exception
            // propagates into the flow.
            crashManager.submitHandledCrash(exception, "Failed to create PCL message for UCL: $ucl")
            null
        }
    }
}
