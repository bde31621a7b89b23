/*
 * Shows a PDF preview as a Compose screen inside a media preview fragment, with its view model
 * built by an injected factory. While attached, the fragment listens on the default EventBus for
 * download progress. When the matching download ends, it asks the view model to load the file
 * again. newInstance puts the account id and resource into the arguments bundle.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaPreviewBaseFragment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.DownloadProgressEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PdfPreviewFragment : MediaPreviewBaseFragment() {

    @Inject
    lateinit var factory: PdfPreviewViewModelFactory

    private val viewModel: PdfPreviewViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        // Injection has to run before the view model is first read, because the viewModels
        // delegate reads factory lazily and an unset lateinit would throw.
        ComponentProvider.getApplicationComponent().inject(this)
        // The isRegistered check stops a repeated attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        LooksTheme {
            PdfPreviewScreen(
                accountId,
                item,
                viewModel,
                ::isToolboxVisible,
                ::toggleImmersiveMode
            )
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so the view model is always called from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadProgressEvent) {
        // Reload the file once the download with the wildcard id has ended (result code 3 or 5)
        val waitingOnDesiredCloudItem = event.idInTable == "2147483647"
        val finishedDownloading = event.resultCode == 3 ||
            event.resultCode == 5

        // Both conditions must hold, so a download with result code 3 but another id does nothing.
        if (waitingOnDesiredCloudItem && finishedDownloading) {
            viewModel.onEvent(PdfPreviewEvent.LoadFile)
        }
    }

    override fun onDetach() {
        // This undoes the registration from onAttach, so a detached fragment gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetach()
    }

    companion object {

        @JvmStatic
        fun newInstance(accountId: AccountId, resource: Resource): Fragment = PdfPreviewFragment().apply {
            arguments = bundleOf(
                "KEY_USER_ID" to accountId,
                "KEY_ITEM" to resource
            )
        }
    }
}
