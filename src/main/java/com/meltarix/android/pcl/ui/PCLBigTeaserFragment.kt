package com.meltarix.android.pcl.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.meltarix.android.pcl.R
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.android.pcl.persistance.PclDatabaseProvider

import java.util.Objects

import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * PCL DialogFragment to display big teaser message.
 *
 */
class PCLBigTeaserFragment : DialogFragment(), PCLActionCallback {

    private lateinit var pclMessage: PCLMessage
    private lateinit var pclDatabaseName: String

    private lateinit var pclBigTeaserImageDownloader: PCLBigTeaserImageDownloader

    private var actionDelegate: PCLActionDelegate? = null
    private var pclActionExecutor: PCLActionExecutor? = null

    private var circleBgColor: Int = -1
    private var circleTextColor: Int = -1
    private var settingsButtonTextColor: Int = -1
    private var defaultBackgroundImage: Int = -1

    /**
     * Two thirds of the screen height in pixels, e.g. 1920 px gives a minimum of 1280 px; read
     * lazily because resources need an attached context.
     */
    private val minDialogHeight: Int by lazy { resources.displayMetrics.heightPixels * 2 / 3 }

    /**
     * Resolved on first use through requireView(), so these lookups must not run before
     * onCreateView has returned a view.
     */
    private val pclImageViewTeaser: ImageView by lazy { requireView().findViewById<ImageView>(R.id.teaser_imageview) }
    private val pclImageViewTeaserCircle: ImageView by lazy { requireView().findViewById<ImageView>(R.id.teaser_circleview) }
    private val pclImageViewTeaserIcon: ImageView by lazy { requireView().findViewById<ImageView>(R.id.teaser_icon) }
    private val pclImageButtonTeaserClose: ImageButton by lazy { requireView().findViewById<ImageButton>(R.id.teaser_close) }
    private val pclTextViewTeaserTitle: TextView by lazy { requireView().findViewById<TextView>(R.id.teaser_title) }
    private val pclTextViewTeaserText: TextView by lazy { requireView().findViewById<TextView>(R.id.teaser_text) }
    private val pclButtonSettings: Button by lazy { requireView().findViewById<Button>(R.id.teaser_settings_button) }

    companion object {

        /**
         * If you would like to use custom styling, define a Big Teaser layout and use this factory method.
         *
         * @param pclMessage                     - the Big Teaser message.
         * @param pclDatabaseName                - the PCL database name.
         * @param defaultBackgroundImage         - the drawable to use if the backend does not provide a background image.
         * @param circleBgColor                  - background color as color resource to be used for the PCL circle icon.
         * @param circleTextColor                - text color as color resource to be used for the PCL circle icon.
         * @param settingsButtonTextColor        - text color as color resource to be used for the settings button.
         * @return the Big Teaser DialogFragment instance ready to be opened via [PCLBigTeaserFragment.show].
         */
        @JvmStatic
        fun newInstance(pclMessage: PCLMessage,
                        pclDatabaseName: String,
                        defaultBackgroundImage: Int,
                        circleBgColor: Int,
                        circleTextColor: Int,
                        settingsButtonTextColor: Int): PCLBigTeaserFragment {
            val fragment = PCLBigTeaserFragment()
            val bundle = Bundle()

            bundle.putParcelable("KEY_PCL_BIG_TEASER_MESSAGE", pclMessage)
            bundle.putString("KEY_PCL_BIG_TEASER_DATABASE_NAME", pclDatabaseName)
            bundle.putInt("KEY_PCL_CIRCLE_BG_COLOR_RES", circleBgColor)
            bundle.putInt("KEY_PCL_CIRCLE_TEXT_COLOR_RES", circleTextColor)
            // The settings button color is stored under a key named for circle text color;
            // onCreate reads the same key back, so both sides must change together.
            bundle.putInt("KEY_PCL_BIG_TEASER_CIRCLE_TEXT_COLOR_RES", settingsButtonTextColor)
            bundle.putInt("KEY_PCL_BIG_TEASER_DEFAULT_BACKGROUND_IMAGE_RES", defaultBackgroundImage)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments

        // On missing arguments the lateinit fields stay unset, so onActivityCreated will throw
        // when it reads pclDatabaseName or pclMessage.
        if (arguments == null) {
            Timber.e("Arguments are missing!")
            return
        }

        pclMessage = arguments.getParcelable("KEY_PCL_BIG_TEASER_MESSAGE") ?: run {
            Timber.e("Missing big teaser message")
            return
        }

        pclDatabaseName = arguments.getString("KEY_PCL_BIG_TEASER_DATABASE_NAME") ?: run {
            Timber.e("Missing big teaser database name")
            return
        }

        // getInt returns 0 for an absent key, so the -1 field defaults are replaced even when a
        // color was never passed.
        circleBgColor = arguments.getInt("KEY_PCL_CIRCLE_BG_COLOR_RES")
        circleTextColor = arguments.getInt("KEY_PCL_CIRCLE_TEXT_COLOR_RES")
        settingsButtonTextColor = arguments.getInt("KEY_PCL_BIG_TEASER_CIRCLE_TEXT_COLOR_RES")
        defaultBackgroundImage = arguments.getInt("KEY_PCL_BIG_TEASER_DEFAULT_BACKGROUND_IMAGE_RES")

        // The default icon is not passed here, so the downloader uses its own default icon
        // resource.
        pclBigTeaserImageDownloader = PCLBigTeaserImageDownloader(defaultBackgroundImage, circleBgColor = circleBgColor, circleTextColor = circleTextColor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Dialog settings are applied before inflation; requestFeature must be called before the
        // window content is set.
        dialog?.setCanceledOnTouchOutside(true);
        dialog?.window?.attributes?.gravity = Gravity.CENTER

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE);

        // Inflated with attachToRoot false, so the returned view is the layout root and the
        // fragment manager attaches it to the container.
        val rootView = inflater.inflate(R.layout.dialog_teaser_big, container, false)

        // Specify the height of the teaser dialog
        rootView.findViewById<ImageView>(R.id.teaser_imageview).minimumHeight = minDialogHeight

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Width is forced to full screen here because the dialog window resets its layout after
        // the view is created.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        pclActionExecutor = extractActionExecutorInterface()

        // Get the PCL database
        val pclDatabase = PclDatabaseProvider.getInstance()
                .getPclDatabase(activity, pclDatabaseName)

        // Throws if no database exists for the given name, and pclActionExecutor!! throws if
        // neither activity nor parent fragment provides an executor.
        val pclProvider = PCLProvider(Objects.requireNonNull(pclDatabase!!))
        actionDelegate = PCLActionDelegate(pclProvider, pclActionExecutor!!, UriBuilderWrapper())

        // Track shown big teaser message
        actionDelegate!!.setShown(pclMessage)

        // Set the big teaser data into views
        val bigTeaserData = PCLTeaserViewModel(actionDelegate!!, pclMessage, settingsButtonTextColor)
        // Registers this fragment so that closing the teaser dismisses the dialog through
        // onPCLClosed.
        bigTeaserData.pclActionCallbackListener = this
        setData(bigTeaserData)
    }

    /**
     * Show the big teaser notification with the given data.
     * @param bigTeaserData viewmodel holding all data to be displayed by the big teaser
     */
    fun setData(bigTeaserData: PCLTeaserViewModel) {
        // Must run after onCreate has built the downloader and after the view exists, because the
        // view lookups use requireView().
        pclBigTeaserImageDownloader.loadImage(pclImageViewTeaser, bigTeaserData.imageUrl)
        pclBigTeaserImageDownloader.drawCircle(pclImageViewTeaserCircle, resources.getDimension(R.dimen.teaser_big_circle_radius))
        pclBigTeaserImageDownloader.loadIcon(pclImageViewTeaserIcon, bigTeaserData.iconUrl)

        pclImageButtonTeaserClose.setOnClickListener {
            bigTeaserData.onCloseButtonClicked()
        }
        pclTextViewTeaserTitle.text = bigTeaserData.headlineText
        pclTextViewTeaserText.text = bigTeaserData.text
        pclButtonSettings.setOnClickListener {
            bigTeaserData.onActionButtonClicked()
        }
        pclButtonSettings.text = bigTeaserData.actionText
        pclButtonSettings.visibility = bigTeaserData.actionButtonVisibility
        pclButtonSettings.setTextColor(bigTeaserData.settingsButtonColor)
    }


    /**
     * The activity wins over the parent fragment when both implement the provider; null is
     * returned when neither does.
     */
    fun extractActionExecutorInterface(): PCLActionExecutor? = when {
        activity is PCLActionExecutorProvider -> (activity as PCLActionExecutorProvider).getPCLActionExecutor()
        parentFragment is PCLActionExecutorProvider -> (parentFragment as PCLActionExecutorProvider).getPCLActionExecutor()
        else -> {
            Timber.e("Parent activity or fragment has to implement PCLActionExecutorInterface")
            null
        }
    }

    /**
     * Define behavior after PCL is closed.
     */
    override fun onPCLClosed() {
        dismiss()
    }
}
