/*
 * Shows one PCL message, either as a big teaser dialog or inside a given item view. Dependencies
 * are field-injected from the application component during construction, so hostApi and
 * pclProvider are set before displayPcl runs. displayPcl first hands the executor the message and
 * an OTTJumpHandler built from the currently selected account and the child fragment manager. It
 * then builds a PCLActionDelegate around the executor, optionally records the message as shown,
 * and branches on the message type.
 */
package com.meltarix.portal.android.onlinestorage.pcl

import androidx.fragment.app.FragmentManager
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.PCLBigTeaserFragment
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.android.pcl.ui.UriBuilderWrapper
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import javax.inject.Inject

class PclDisplayer @Inject constructor() {

    @Inject
    internal lateinit var hostApi: HostApi
    @Inject
    internal lateinit var pclProvider: PCLProvider

    init {
        // Fills the lateinit fields from the application component; reading either field before
        // this runs throws.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    fun displayPcl(
        pclMessage: PCLMessage,
        onlineStoragePclActionExecutor: OnlineStoragePclActionExecutor,
        childFragmentManager: FragmentManager,
        pclItemView: PCLItemView,
        updateDisplayCount: Boolean
    ) {
        onlineStoragePclActionExecutor.setAssociatedPclMessage(pclMessage)
        onlineStoragePclActionExecutor.setOttJumpHandler(
            OTTJumpHandler(
                hostApi.currentSelectedAccount,
                childFragmentManager
            )
        )

        val actionDelegate = PCLActionDelegate(pclProvider, onlineStoragePclActionExecutor, UriBuilderWrapper())
        // Runs before the type check, so a message of an unhandled type is still marked shown when
        // updateDisplayCount is true.
        updateDisplayCount(updateDisplayCount, actionDelegate, pclMessage)

        // 1 = big teaser, 3 = small inline item
        when (pclMessage.type) {
            1 -> setBigPclMessage(pclMessage, childFragmentManager)
            3 -> setSmallPclMessage(pclMessage, actionDelegate, pclItemView)
        }
    }

    private fun updateDisplayCount(updateDisplayCount: Boolean, actionDelegate: PCLActionDelegate, pclMessage: PCLMessage) {
        if (updateDisplayCount) {
            actionDelegate.setShown(pclMessage)
        }
    }

    private fun setBigPclMessage(pclMessage: PCLMessage, childFragmentManager: FragmentManager) {
        val fragmentTag = "PCLBigTeaserFragment"
        // Skips showing when a fragment with this tag already exists, so repeated calls don't
        // stack teasers.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val pclBigTeaserFragment = PCLBigTeaserFragment.newInstance(
                pclMessage, "OnlineStoragePcl.db",
                R.drawable.default_bg_teaser_big,
                R.color.pcl_teaser_circle_background,
                R.color.pcl_teaser_circle_text,
                R.color.pcl_teaser_settings_button_text
            )
            pclBigTeaserFragment.show(childFragmentManager, fragmentTag)
        }
    }

    private fun setSmallPclMessage(pclMessage: PCLMessage, actionDelegate: PCLActionDelegate, pclItemView: PCLItemView) {
        pclItemView.setPCLMessage(actionDelegate, pclMessage)
    }
}
