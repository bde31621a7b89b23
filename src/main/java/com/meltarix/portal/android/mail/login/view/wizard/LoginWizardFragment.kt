/*
 * Shows one page of the login wizard, built from an XmlStep. newInstance copies the step's
 * animation, headline, subline, disclaimer and custom layout into the argument bundle.
 * onViewCreated reads each value back and makes its view visible only when that value is present.
 * Integer resources are stored with -1 meaning absent, so a step without an animation or layout
 * leaves those views as the layout file declares them.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.onlinestorage.utils.applyColorFilters

class LoginWizardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_wizard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getIntArgumentOrNull(ARG_LOTTIE_ANIM_RES)?.let { animationResId ->
            view.findViewById<LottieAnimationView>(R.id.loginWizardFragmentImageView).apply {
                visibility = View.VISIBLE

                // A tap restarts the animation only once it has stopped; a tap while it is still
                // playing does nothing, so it never restarts midway.
                setOnClickListener { view -> (view as LottieAnimationView).takeUnless { it.isAnimating }?.playAnimation() }
                setAnimation(animationResId)

                applyColorFilters()
            }
        }

        getStringArgumentOrNull(ARG_HEADLINE)?.let { headline ->
            view.findViewById<TextView>(R.id.loginWizardFragmentHeadlineTextView).apply {
                text = headline
                visibility = View.VISIBLE
            }
        }
        getStringArgumentOrNull(ARG_HEADLINE)?.let { headline ->
            view.findViewById<TextView>(R.id.loginWizardFragmentHeadlineTextView).apply {
                text = headline
                visibility = View.VISIBLE
            }
        }
        getStringArgumentOrNull(ARG_MESSAGE)?.let { message ->
            view.findViewById<TextView>(R.id.loginWizardFragmentMessageTextView).apply {
                text = message
                visibility = View.VISIBLE
            }
        }

        getStringArgumentOrNull(ARG_LEGAL_TEXT)?.let { message ->
            view.findViewById<TextView>(R.id.loginWizardFragmentLegalTextTextView).apply {
                text = message
                visibility = View.VISIBLE
            }
        }

        getIntArgumentOrNull(ARG_LAYOUT)?.let { layoutResId ->
            view.findViewById<FrameLayout>(R.id.loginWizardCustomLayoutContainer).apply {
                visibility = View.VISIBLE
                // Inflating against the container with attachToRoot false lets the custom layout's
                // root get FrameLayout layout params, and addView then attaches it.
                addView(layoutInflater.inflate(layoutResId, this, false))
            }
        }
    }

    /**
     * Gives null when the fragment has no arguments, when the key was never stored and when it was
     * stored as -1, because getInt returns NOT_SET in the last two cases. For example, a step with
     * no animation puts -1, which comes back as null.
     */
    private fun getIntArgumentOrNull(key: String): Int? = arguments?.getInt(key, NOT_SET).takeUnless { it == NOT_SET }

    /**
     * Null when there are no arguments or the key is absent; a stored null also comes back as
     * null.
     */
    private fun getStringArgumentOrNull(key: String): String? = arguments?.getString(key, null)

    companion object {
        private const val ARG_HEADLINE = "ARG_HEADLINE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_LEGAL_TEXT = "ARG_LEGAL_TEXT"
        private const val ARG_LOTTIE_ANIM_RES = "ARG_LOTTIE_ANIM_RES"
        private const val ARG_LAYOUT = "ARG_LAYOUT"
        private const val NOT_SET = -1

        /**
         * Create a new instance of [LoginWizardFragment] based on given [XmlStep]
         */
        @JvmStatic
        fun newInstance(loginWizardStep: XmlStep): LoginWizardFragment {
            val fragment = LoginWizardFragment()
            val arguments = Bundle().apply {
                // A null resource is written as NOT_SET so the bundle always holds an int, which
                // getIntArgumentOrNull turns back into null.
                putInt(ARG_LOTTIE_ANIM_RES, loginWizardStep.getAnimationResource() ?: NOT_SET)
                putString(ARG_HEADLINE, loginWizardStep.headline)
                putString(ARG_MESSAGE, loginWizardStep.subline)
                putString(ARG_LEGAL_TEXT, loginWizardStep.getDisclaimer())
                putInt(ARG_LAYOUT, loginWizardStep.getLayoutResource() ?: NOT_SET)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
