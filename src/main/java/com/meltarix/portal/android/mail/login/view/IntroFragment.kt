/*
 * Shows the login intro screen, which types out the intro text through a TypingAnimationTextView
 * and reports the end of that animation to the hosting context when the context implements the
 * callback. It also exposes the intro logo and its transition name as the shared element for a
 * transition to the next screen.
 */
package com.meltarix.portal.android.mail.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.mail.login.R
import kotlin.Pair

internal class IntroFragment : Fragment(), SharedElementTransitionFragment {

    private lateinit var introTextView: TypingAnimationTextView
    private var onTypingAnimationEnded: TypingAnimationTextView.OnAnimationEnded? = null

    companion object {
        const val TAG = "IntroFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null when the host does not implement the callback, in which case the end of the
        // animation goes unreported.
        onTypingAnimationEnded = context as? TypingAnimationTextView.OnAnimationEnded
        val view = inflater.inflate(R.layout.fragment_intro, container, false)
        introTextView = view.findViewById(R.id.intro_text)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        introTextView.animationCallback = onTypingAnimationEnded

        // Only started on first creation; after recreation the text view restores its saved
        // progress and resumes typing by itself.
        if (savedInstanceState == null) {
            introTextView.animateText(getString(R.string.login_intro_text))
        }
    }

    override fun onDestroyView() {
        // Drops the reference to the host.
        onTypingAnimationEnded = null

        super.onDestroyView()
    }

    /**
     * Null when the view is not created yet or has no logo.
     */
    override fun getSharedElementInfo(): Pair<View, String>? {
        return view?.findViewById<View>(R.id.intro_logo)?.let { view ->
            val transitionName = requireContext().getString(R.string.login_intro_transition_name)
            view to transitionName
        }
    }
}
