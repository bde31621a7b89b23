/*
 * Builds one page of the login wizard from its fragment arguments. newInstance copies an XmlStep's
 * animation, headline, subline, disclaimer, layout id and page position into a Bundle, and
 * onViewCreated reads them back to fill the inflated page. Each optional piece is shown only when
 * its argument is present: -1 marks an absent integer and null marks an absent string. When a
 * custom layout id is present, the inflated view is handed to the host through StepCallback
 * together with the page position, so the host can pass it on to the matching step.
 */
package com.meltarix.portal.android.mail.login.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep
import com.meltarix.portal.android.mail.commons.ui.applyLooksTint
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.onboarding.steps.StepCallback

import kotlin.jvm.JvmStatic

internal class XmlStepFragment : Fragment() {
    /**
     * Set in onAttach from the host context. It stays null when the host does not implement
     * StepCallback; custom layouts are then still inflated but never reported.
     */
    private var customLayoutViewCallback: StepCallback? = null

    /**
     * Maps the NOT_SET sentinel to null, so a stored -1, a missing key and missing arguments all
     * read the same. For example, an animation id saved as -1 yields null and the animation view
     * is left alone.
     */
    private fun getIntArgumentOrNull(key: String): Int? {
        val value = arguments?.getInt(key, NOT_SET)

        return if (value == NOT_SET) null else value
    }

    private fun getStringArgumentOrNull(key: String): String? {
        // Bundle.getString with a default returns that default both for a missing key and for a
        // key stored as null, so a step without a headline leaves its view untouched.
        return arguments?.getString(key, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        customLayoutViewCallback = context as? StepCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_xml_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getIntArgumentOrNull(ARG_LOTTIE_ANIM_RES)?.let { resourceId ->
            view.findViewById<LottieAnimationView>(R.id.loginWizardFragmentImageView).apply {
                visibility = View.VISIBLE
                // A tap restarts the animation only after it has stopped; taps during playback do
                // nothing.
                setOnClickListener {
                    (it as LottieAnimationView).let { view ->
                        if (!view.isAnimating) {
                            view
                        } else {
                            null
                        }
                    }?.playAnimation()
                }
                setAnimation(resourceId)
                // Tinted after the animation is set, so the tint is applied to the loaded
                // composition.
                applyLooksTint()
            }
        }

        getStringArgumentOrNull(ARG_HEADLINE)?.let { headLine ->
            view.findViewById<TextView>(R.id.loginWizardFragmentHeadlineTextView).apply {
                text = headLine
                visibility = View.VISIBLE
            }
        }

        getStringArgumentOrNull(ARG_HEADLINE)?.let { headLine ->
            view.findViewById<TextView>(R.id.loginWizardFragmentHeadlineTextView).apply {
                text = headLine
                visibility = View.VISIBLE
            }
        }

        getStringArgumentOrNull(ARG_MESSAGE)?.let { message ->
            view.findViewById<TextView>(R.id.loginWizardFragmentMessageTextView).apply {
                text = message
                visibility = View.VISIBLE
            }
        }

        getStringArgumentOrNull(ARG_LEGAL_TEXT)?.let { legalText ->
            view.findViewById<TextView>(R.id.loginWizardFragmentLegalTextTextView).apply {
                text = legalText
                visibility = View.VISIBLE
            }
        }

        // The custom container is made visible only when a layout id was stored; otherwise it
        // keeps its state from fragment_xml_step.
        getIntArgumentOrNull(ARG_LAYOUT)?.let {
            val frameLayout = view.findViewById<FrameLayout>(
                R.id.loginWizardCustomLayoutContainer
            ).apply {
                visibility = View.VISIBLE
            }

            // Inflated without attaching so the container's layout params are applied, then added
            // explicitly, giving exactly one child per page.
            val customView = layoutInflater.inflate(it, frameLayout, false)
            frameLayout.addView(customView)

            // A missing position falls back to -1, the same value reported when -1 was stored.
            val position = getIntArgumentOrNull(ARG_POSITION) ?: -1
            customLayoutViewCallback?.customLayoutViewCallback(customView, position)
        }
    }

    companion object {
        private const val NOT_SET = -1
        private const val ARG_LOTTIE_ANIM_RES = "ARG_LOTTIE_ANIM_RES"
        private const val ARG_HEADLINE = "ARG_HEADLINE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_LEGAL_TEXT = "ARG_LEGAL_TEXT"
        private const val ARG_LAYOUT = "ARG_LAYOUT"
        private const val ARG_POSITION = "ARG_POSITION"

        @JvmStatic
        fun newInstance(xmlStep: XmlStep, position: Int): XmlStepFragment {
            return XmlStepFragment().apply {
                arguments = Bundle().apply {
                    // Nullable resource ids are stored as NOT_SET because Bundle.putInt cannot
                    // hold null.
                    putInt(ARG_LOTTIE_ANIM_RES, xmlStep.getAnimationResource() ?: NOT_SET)
                    putString(ARG_HEADLINE, xmlStep.headline)
                    putString(ARG_MESSAGE, xmlStep.subline)
                    putString(ARG_LEGAL_TEXT, xmlStep.getDisclaimer())
                    putInt(ARG_LAYOUT, xmlStep.getLayoutResource() ?: NOT_SET)
                    // Kept so the fragment can tell the host which step in the list its custom
                    // view belongs to.
                    putInt(ARG_POSITION, position)
                }
            }
        }
    }
}
