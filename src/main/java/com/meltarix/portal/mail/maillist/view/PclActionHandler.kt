/*
 * Runs PCL view model actions; an ANA action is dispatched through the fragment's ANA dispatcher,
 * and the PCL item's fallback runs when dispatch fails.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.android.pcl.ui.PCLViewModelAction
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher

/**
 * Executes the actions supported by PCL. Currently only ANA.
 */
internal class PclActionHandler(val fragment: MailListFragment) {
    suspend fun emit(pclViewModelAction: PCLViewModelAction) {
        when (pclViewModelAction) {
            is PCLViewModelAction.AnaAction -> {
                val didDispatch = fragment.anaDispatcher.dispatch(pclViewModelAction.resolution, fragment.requireActivity())
                // When dispatch returns false, the PCL item runs its fallback with the message and
                // action type; a null binding skips this.
                if (didDispatch) {
                    fragment.onPclActionExecuted()
                } else {
                    fragment.binding?.pclItem?.executeFallbackAction(
                        pclViewModelAction.pclMessage,
                        pclViewModelAction.pclActionType
                    )
                }
            }
        }
    }
}
