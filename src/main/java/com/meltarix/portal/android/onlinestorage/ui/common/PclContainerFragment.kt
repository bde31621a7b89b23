/*
 * Shows one PCL message for a location in a PCLItemView, which stays hidden until a message is
 * found. Dependencies are injected in onAttach, before any lifecycle callback reads the lateinit
 * fields. On every start, the fragment reads its location argument and fetches the message on the
 * IO dispatcher. It then either hands the message to pclDisplayer or keeps the view hidden. The
 * screen orientation is recorded at pause and in saved state, so the displayer can be told whether
 * the fragment resumed without rotating. Through PCLActionExecutorProvider, the fragment also
 * supplies the injected action executor.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.meltarix.android.pcl.ui.PCLActionExecutor
import com.meltarix.android.pcl.ui.PCLActionExecutorProvider
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilterValidator
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.resolveColorAttribute

import java.util.concurrent.CancellationException
import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PclContainerFragment : Fragment(), PCLActionExecutorProvider {

    @Inject
    internal lateinit var onlineStoragePclActionExecutor: OnlineStoragePclActionExecutor

    @Inject
    lateinit var pclProvider: CloudPclProvider

    @Inject
    internal lateinit var pclDisplayer: PclDisplayer

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    /**
     * Compared with the current orientation on each start.
     */
    private var lastKnownOrientation = Configuration.ORIENTATION_UNDEFINED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first creation there is no saved bundle, so the current orientation is used and the
        // first start counts as unrotated. After recreation, the saved value is restored: saved
        // portrait with landscape now gives false.
        lastKnownOrientation = savedInstanceState?.getInt(KEY_LAST_KNOWN_ORIENTATION, Configuration.ORIENTATION_UNDEFINED)
            ?: resources.configuration.orientation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = PCLItemView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as PCLItemView).hide()
    }

    override fun getPCLActionExecutor(): PCLActionExecutor = onlineStoragePclActionExecutor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onStart reads the injected fields, or the lateinit access throws.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // With no arguments or no location string, nothing is fetched and the view stays hidden.
        arguments?.let {
            it.toPclLocation()?.let { pclLocation ->
                viewLifecycleOwner.lifecycleScope.launch {
                    val pclToDisplay = try {
                        withContext(ioDispatcher) {
                            pclProvider.getMessageToDisplay(PCLDisplayFilterValidator(pclLocation))
                        }
                    } catch (cancellationException: TimeoutCancellationException) {
                        CrashInfo.submitHandledCrash(cancellationException, "Failed to fetch the pcl to display")
                    Optional.empty()
                    } catch (cancellationException: CancellationException) {
                        // Any other cancellation is rethrown so that coroutine cancellation still
                        // propagates.
                        throw cancellationException
                    } catch (throwable: Throwable) {
                        // Any other failure is reported and handled like an empty result.
                        CrashInfo.submitHandledCrash(throwable, "Failed to fetch the pcl to display")
                        Optional.empty()
                    }
                    if (pclToDisplay.isPresent) {
                        pclDisplayer.displayPcl(
                            pclToDisplay.value,
                            onlineStoragePclActionExecutor,
                            childFragmentManager,
                            (view as PCLItemView),
                            isResumedWithoutOrientationChange(),
                            requireActivity().resolveColorAttribute(R.attr.colorToolbar),
                        )
                    } else {
                        (view as? PCLItemView)?.hide()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lastKnownOrientation = resources.configuration.orientation
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAST_KNOWN_ORIENTATION, resources.configuration.orientation)
    }

    /**
     * For example, paused in portrait and started again in portrait gives true, while started in
     * landscape gives false.
     */
    private fun isResumedWithoutOrientationChange(): Boolean = lastKnownOrientation == resources.configuration.orientation

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no PclLocation constant.
     */
    private fun Bundle.toPclLocation(): PclLocation? = this.getString(ARG_PCL_LOCATION)?.let { PclLocation.valueOf(it) }

    companion object {

        private const val KEY_LAST_KNOWN_ORIENTATION = "key_last_known_orientation"
        /**
         * Public because PclContainerComposable writes the location under this key.
         */
        const val ARG_PCL_LOCATION = "pcl_location"
    }
}
