/*
 * Fragment that shows a small teaser for one PCLMessage. newInstance packs the message, database
 * name and resource ids into the arguments, and onCreate unpacks them and builds the image
 * downloader. onCreateView inflates the data-binding layout with this fragment as the binding
 * component, so binding adapters reach the downloader through its getters. onActivityCreated finds
 * the action executor in the host, builds the action delegate and binds a view model. Because the
 * lateinit fields are filled in that order, onActivityCreated must follow onCreate and
 * onCreateView. close removes the fragment and passes the close on to an optional listener.
 */
package com.meltarix.android.pcl.ui

import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.meltarix.android.pcl.BR
import com.meltarix.android.pcl.R
import com.meltarix.android.pcl.databinding.FragmentTeaserSmallBinding
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.android.pcl.persistance.PclDatabaseProvider

class PCLSmallTeaserFragment : Fragment(), DataBindingComponent, PCLActionCallback {
    private lateinit var pclDatabaseName: String

    private lateinit var actionDelegate: PCLActionDelegate

    /**
     * These four Ints hold resource ids, not resolved colors or drawables; -1 only marks a value
     * not yet read from the arguments.
     */
    private var circleBgColor: Int = -1

    private var circleTextColor: Int = -1

    private var settingsButtonTextColor: Int = -1

    private var defaultBackgroundImage: Int = -1

    private lateinit var binding: FragmentTeaserSmallBinding

    private lateinit var pclSmallTeaserImageDownloader: PCLSmallTeaserImageDownloader

    private lateinit var pclMessage: PCLMessage

    private lateinit var pclActionExecutor: PCLActionExecutor

    /**
     * Notified after this fragment schedules its own removal in close; null means nobody is told.
     */
    private var onCloseListener: PCLActionCallback? = null

    fun setOnCloseListener(onCloseListener: PCLActionCallback?) {
        this.onCloseListener = onCloseListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment created without arguments fails here with IllegalArgumentException rather
        // than later on an uninitialized lateinit field.
        arguments?.let {
            pclMessage = it.getParcelable(KEY_PCL_SMALL_TEASER_MESSAGE)
            pclDatabaseName = it.getString(KEY_PCL_SMALL_TEASER_DATABASE_NAME)

            // Bundle.getInt gives 0 for a missing key, so an absent id reaches the downloader or
            // ContextCompat as 0.
            circleBgColor = it.getInt(KEY_PCL_SMALL_TEASER_CIRCLE_BG_COLOR_RES)
            circleTextColor = it.getInt(KEY_PCL_SMALL_TEASER_CIRCLE_TEXT_COLOR_RES)
            defaultBackgroundImage = it.getInt(KEY_PCL_SMALL_TEASER_DEFAULT_BACKGROUND_IMAGE_RES)
            settingsButtonTextColor = it.getInt(KEY_PCL_SMALL_TEASER_SETTINGS_BUTTON_TEXT_COLOR_RES)

            // Requires an attached activity at onCreate time; the !! throws otherwise.
            pclSmallTeaserImageDownloader = PCLSmallTeaserImageDownloader(activity!!, defaultBackgroundImage, circleBgColor = circleBgColor, circleTextColor = circleTextColor)
        } ?: throw IllegalArgumentException("Arguments are missing!")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing this as the DataBindingComponent is what routes the layout's binding adapters to
        // the downloader getters below.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teaser_small, container, false, this)

        return binding.root
    }

    override fun getPCLSmallTeaserImageDownloader(): PCLSmallTeaserImageDownloader = pclSmallTeaserImageDownloader

    /**
     * This fragment has no big teaser downloader, so adapters asking for one get null.
     */
    override fun getPCLBigTeaserImageDownloader(): Nothing? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The executor must be resolved before the delegate that wraps it is built.
        pclActionExecutor = extractActionExecutorInterface()

        val pclDatabase = PclDatabaseProvider.getInstance().getPclDatabase(activity, pclDatabaseName)
        val pclProvider = PCLProvider(pclDatabase)
        actionDelegate = PCLActionDelegate(pclProvider, pclActionExecutor)
        // setShown runs each time the activity is created for this fragment, including after
        // recreation.
        actionDelegate.setShown(pclMessage)

        // The id from the arguments is resolved to a color only here, because a Context is needed;
        // an id of 0 makes getColor throw.
        val settingsButtonTextColorResolved = ContextCompat.getColor(context!!, settingsButtonTextColor)
        val viewModel = PCLTeaserViewModel(actionDelegate, pclMessage, settingsButtonTextColorResolved)
        viewModel.setPclActionCallbackListener(this)

        binding.setVariable(BR.data, viewModel)
    }

    /**
     * The host activity is checked first, so if both the activity and the parent fragment provide
     * an executor, the activity's is used.
     */
    private fun extractActionExecutorInterface(): PCLActionExecutor =
            if (activity is PCLActionExecutorProvider) {
                (activity as PCLActionExecutorProvider).pclActionExecutor
            } else if (parentFragment is PCLActionExecutorProvider) {
                (parentFragment as PCLActionExecutorProvider).pclActionExecutor
            } else {
                throw IllegalArgumentException("Parent activity or fragment has to implement PCLActionExecutorInterface")
            }

    /**
     * The listener is called right away, while the removal is only committed, so the transaction
     * may not have run yet when the listener is called; without a fragment manager only the
     * listener runs.
     */
    override fun close() {
        fragmentManager?.let { fragmentManager ->
            fragmentManager
                    .beginTransaction()
                    ?.remove(this)
                    ?.commit()
        }
        onCloseListener?.close()
    }

    companion object {
        private const val KEY_PCL_SMALL_TEASER_MESSAGE = "KEY_PCL_SMALL_TEASER_MESSAGE"
        private const val KEY_PCL_SMALL_TEASER_DATABASE_NAME = "KEY_PCL_SMALL_TEASER_DATABASE_NAME"
        private const val KEY_PCL_SMALL_TEASER_CIRCLE_BG_COLOR_RES = "KEY_PCL_SMALL_TEASER_CIRCLE_BG_COLOR_RES"
        private const val KEY_PCL_SMALL_TEASER_CIRCLE_TEXT_COLOR_RES = "KEY_PCL_SMALL_TEASER_CIRCLE_TEXT_COLOR_RES"
        private const val KEY_PCL_SMALL_TEASER_SETTINGS_BUTTON_TEXT_COLOR_RES = "KEY_PCL_SMALL_TEASER_SETTINGS_BUTTON_TEXT_COLOR_RES"
        private const val KEY_PCL_SMALL_TEASER_DEFAULT_BACKGROUND_IMAGE_RES = "KEY_PCL_SMALL_TEASER_DEFAULT_BACKGROUND_IMAGE_RES"

        /**
         * The arguments bundle is kept when the fragment is recreated, so onCreate can rebuild
         * every field from it.
         */
        @JvmStatic
        fun newInstance(pclMessage: PCLMessage, pclDatabaseName: String, defaultBackgroundImage: Int, circleBgColor: Int, circleTextColor: Int, settingsButtonTextColor: Int): PCLSmallTeaserFragment {
            return PCLSmallTeaserFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PCL_SMALL_TEASER_MESSAGE, pclMessage)
                    putString(KEY_PCL_SMALL_TEASER_DATABASE_NAME, pclDatabaseName)
                    putInt(KEY_PCL_SMALL_TEASER_CIRCLE_BG_COLOR_RES, circleBgColor)
                    putInt(KEY_PCL_SMALL_TEASER_CIRCLE_TEXT_COLOR_RES, circleTextColor)
                    putInt(KEY_PCL_SMALL_TEASER_SETTINGS_BUTTON_TEXT_COLOR_RES, settingsButtonTextColor)
                    putInt(KEY_PCL_SMALL_TEASER_DEFAULT_BACKGROUND_IMAGE_RES, defaultBackgroundImage)
                }
            }
        }
    }
}
