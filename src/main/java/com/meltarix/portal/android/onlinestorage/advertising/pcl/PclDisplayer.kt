/*
 * Shows one PCL message in the view that its type calls for. It first passes the message and the
 * OTT jump setup to the action executor. It then wraps the executor and the PCL provider in a
 * PCLActionDelegate, which the small item view uses for its actions. It can mark the message as
 * shown before it is displayed. Type 3 goes to the given PCLItemView, and type 1 goes to a big
 * teaser fragment that is shown only if none is attached already.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import androidx.fragment.app.FragmentManager
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.PCLBigTeaserFragment
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.android.pcl.ui.UriBuilderWrapper
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.module.R

class PclDisplayer(private val pclProvider: PCLProvider, private val hostApi: HostApi) {
    fun displayPcl(
        pclMessage: PCLMessage,
        onlineStoragePclActionExecutor: OnlineStoragePclActionExecutor,
        childFragmentManager: FragmentManager,
        pclItemView: PCLItemView,
        updateDisplayCount: Boolean,
        chromeTabColor: Int
    ) {
        // Both setup calls come before any display, so actions taken from the shown message have
        // its id and campaign and the current account for OTT jumps.
        onlineStoragePclActionExecutor.setAssociatedPclMessage(pclMessage)
        onlineStoragePclActionExecutor.setupOttJump(
            hostApi.currentSelectedAccount,
            childFragmentManager,
            chromeTabColor
        )

        val pclActionDelegate = PCLActionDelegate(
            pclProvider,
            onlineStoragePclActionExecutor,
            UriBuilderWrapper()
        )

        // Counts the message as shown only when the caller asks for it, and does so even if its
        // type ends up showing nothing.
        updateDisplayCount(updateDisplayCount, pclActionDelegate, pclMessage)

        // Types other than 3 and 1 display nothing, but the executor setup and any display count
        // update above have already happened.
        when (pclMessage.type) {
            3 -> {
                setSmallPclMessage(pclMessage, pclActionDelegate, pclItemView)
            }

            1 -> {
                setBigPclMessage(pclMessage, childFragmentManager)
            }

            else -> {}
        }
    }

    private fun updateDisplayCount(autoConsumePcl: Boolean, pclActionDelegate: PCLActionDelegate, pclMessage: PCLMessage) {
        if (autoConsumePcl) {
            pclActionDelegate.setShown(pclMessage)
        }
    }

    private fun setBigPclMessage(pclMessage: PCLMessage, fragmentManager: FragmentManager) {
        val pclBigTeaserFragment =
            fragmentManager.findFragmentByTag("PCLBigTeaserFragment")
        if (pclBigTeaserFragment == null) {
            PCLBigTeaserFragment.newInstance(
                pclMessage,
                "OnlineStoragePcl.db",
                R.drawable.cloud_default_bg_teaser_big,
                android.R.color.black,
                android.R.color.white,
                android.R.color.black
            ).show(fragmentManager, "PCLBigTeaserFragment")
        }
    }

    /**
     * The small view gets the delegate, so its actions reach the executor through
     * PCLActionDelegate.
     */
    private fun setSmallPclMessage(pclMessage: PCLMessage, pclActionDelegate: PCLActionDelegate, smallView: PCLItemView) {
        smallView.setPCLMessage(pclActionDelegate, pclMessage)
    }
}
