/*
 * Turns a click on one of a message's two action buttons into either an emitted ANA action or a
 * delegate call. The button's link is read from the message, and if it parses as a target URI,
 * anaResolver resolves it and the result is emitted on pclActions for a collector to handle. Any
 * other link, or no link, goes to actionDelegate instead. Both lateinit fields must be assigned
 * before the first click, or reading them throws.
 */
package com.meltarix.android.pcl.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PclActionType.FIRST_ACTION
import com.meltarix.android.pcl.ui.PclActionType.SECOND_ACTION
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PCLItemViewModel() : ViewModel() {

    /**
     * Exposed read-only and cast back to mutable to emit. One extra buffer slot with DROP_OLDEST
     * means emit never suspends, and a slow collector sees only the newest pending action; with no
     * collector, emitted actions are lost.
     */
    internal val pclActions: SharedFlow<PCLViewModelAction> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    lateinit var anaResolver: AnaGeneralResolver
    lateinit var actionDelegate: PCLActionDelegate

    fun actionButtonClick(pclMessage: PCLMessage, pclActionType: PclActionType) {
        viewModelScope.launch {
            val actionLink = pclMessage.getActionLink(pclActionType)
            // A null link yields false, so a button without a link also takes the fallback path.
            val isAnaAction = actionLink?.let { TargetUri.isTargetUri(Uri.parse(it)) } ?: false
            if (!isAnaAction) {
                // No ANA link on this button, so the delegate handles the action
                executeFallbackAction(pclMessage, pclActionType)
                return@launch
            }
            // At this stage, we're sure we have an ANA action on PCL
            val resolution = anaResolver.resolve(actionLink!!.toTargetUri())

            (pclActions as MutableSharedFlow).emit(PCLViewModelAction.AnaAction(resolution, pclMessage, pclActionType))
        }
    }

    /**
     * Maps the button type to the matching delegate method, so each button keeps its own non-ANA
     * behaviour.
     */
    fun executeFallbackAction(pclMessage: PCLMessage, pclActionType: PclActionType) {
        when (pclActionType) {
            FIRST_ACTION -> actionDelegate.executeFirstAction(pclMessage)
            SECOND_ACTION -> actionDelegate.executeSecondAction(pclMessage)
        }
    }

    /**
     * Reads firstAction or secondAction from the message; the result is null when that button has
     * no link.
     */
    fun PCLMessage.getActionLink(pclActionType: PclActionType): String? {
        return when (pclActionType) {
            FIRST_ACTION -> firstAction
            SECOND_ACTION -> secondAction
        }
    }
}
