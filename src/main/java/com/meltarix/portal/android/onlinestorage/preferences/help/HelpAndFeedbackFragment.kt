/*
 * Builds a help-and-feedback screen in code rather than from XML. After the view is created, it
 * adds an optional chatbot section, a list of FAQ rows followed by a "show more" button, and a
 * feedback-mail section unless the host is all-in-one. Each row and category is an anonymous
 * Preference subclass. These are themed through contextWrapper and indented by startPadding each
 * time they are bound. Clicks either open a URL with a source parameter added through the custom
 * tab launcher, or start a chooser for a send intent built from the composed feedback mail.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.preferences.feedback.FeedbackMail
import com.meltarix.portal.android.onlinestorage.preferences.feedback.FeedbackMailComposer
import com.meltarix.portal.android.onlinestorage.utils.addSourceParameterToUrl
import javax.inject.Inject

/**
 * onCreatePreferences declares nothing, so the whole screen exists only in memory and is built
 * from injected configuration by setPreferences.
 */
class HelpAndFeedbackFragment : PreferenceFragmentCompat() {

    @Inject
    internal lateinit var faqConfig: FaqConfig

    @Inject
    internal lateinit var hostApi: HostApi

    @Inject
    internal lateinit var feedbackMailComposer: FeedbackMailComposer

    @Inject
    internal lateinit var customTabsLauncher: CustomTabsLauncher

    /**
     * Resolved on first use, which happens while rows are bound, and kept as a whole pixel size
     * for every later row.
     */
    private val startPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.cloud_faq_row_entry_margin)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so all four lateinit fields are set before any
        // later callback reads them; reading one earlier would throw
        // UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is built whenever this fragment has none yet; a programmatic preference screen
        // is not restored after recreation, so it is rebuilt here.
        if (preferenceScreen == null) {
            setPreferences()
        }
        // The two inset type masks are joined with a bitwise or, so the list reacts to both system
        // bars and the display cutout.
        listView.setPaddingInsetUpdateListener(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // nothing to do, the preference screen is built in setPreferences()
    }

    private fun setPreferences() {
        val screen = preferenceManager.createPreferenceScreen(contextWrapper)
        // The account comes from the application component's hostApi, while the all-in-one check
        // below uses the injected field.
        val account = ComponentProvider.getApplicationComponent().hostApi.currentSelectedAccount
        // The order of the additions is the order on screen: chatbot first, then the FAQ, then
        // feedback last.
        if (ChatBotFeature.supportsChatBot(account)) {
            addChatBotLink(screen)
        }
        addFrequentlyAskedQuestions(faqConfig.getFaqElements(), screen)
        if (!hostApi.isAllInOne) {
            addFeedbackEmail(screen)
        }
        // Assigning the screen only after it is complete also makes the null check in
        // onViewCreated false for later calls on this instance.
        preferenceScreen = screen
    }

    /**
     * For n FAQ elements the category holds n + 1 rows, with the "show more" button last; an empty
     * list still yields a category containing only that button.
     */
    private fun addFrequentlyAskedQuestions(faqs: List<FaqElement>, screen: PreferenceScreen) {
        val category = createPreferenceCategory(R.string.cloud_faq_category)
        screen.addPreference(category)
        for (faqElement in faqs) {
            category.addPreference(
                createClickableTextPreference(
                    faqElement.title,
                    faqElement.subtitle,
                    R.drawable.cloud_ic_chat_notes
                ) {
                    // Each FAQ link gets the source parameter appended before it is opened in a
                    // custom tab; an entry without an action opens nothing.
                    faqElement.action?.let { action ->
                        val url = addSourceParameterToUrl(action)
                        customTabsLauncher.launch(url, requireActivity())
                    }
                    true
                },
            )
        }

        // With no TextAndIcon the row has no summary and no icon, only the secondary-style button.
        category.addPreference(
            createButtonPreference(null, getString(R.string.cloud_faq_show_more_button_label), isPrimaryAction = false) {
                val url = addSourceParameterToUrl(getString(R.string.cloud_faq_other_questions_action))
                customTabsLauncher.launch(url, requireActivity())
                true
            },
        )
    }

    private fun trackerLabelForIndex(index: Int) = "position=${index + 1}"

    private fun addFeedbackEmail(screen: PreferenceScreen) {
        val category = createPreferenceCategory(R.string.cloud_faq_report_problem_title)
        screen.addPreference(category)
        val desc = TextAndIcon(getString(R.string.cloud_faq_report_problem_summary), R.drawable.cloud_ic_feedback)
        category.addPreference(createButtonPreference(desc, getString(R.string.cloud_faq_report_problem_button_label), false) {
            // compose() runs on every click, so each mail reflects the state at that moment; the
            // chooser lets the user pick the sending app.
            startActivity(Intent.createChooser(createEmailFeedbackIntent(feedbackMailComposer.compose()), getString(R.string.cloud_feedback_send_email)))
            true
        })
    }

    /**
     * Only the start padding changes; top, end and bottom are kept. The start side is the left
     * edge in left-to-right layouts and the right edge in right-to-left layouts.
     */
    fun setStartPadding(view: View) {
        view.setPaddingRelative(startPadding, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }

    private fun createClickableTextPreference(title: String?, summary: String?, icon: Int, clickListener: Preference.OnPreferenceClickListener): Preference {
        // The padding is set in onBindViewHolder, so a recycled view gets it again on every
        // rebind.
        return object : Preference(contextWrapper) {
            override fun onBindViewHolder(holder: PreferenceViewHolder) {
                super.onBindViewHolder(holder)
                setStartPadding(holder.itemView)
            }
        }.apply {
            setTitle(title)
            setSummary(summary)
            onPreferenceClickListener = clickListener
            // The icon is a drawable resource id, loaded through AppCompatResources so vector
            // drawables also resolve.
            setIcon(AppCompatResources.getDrawable(requireContext(), icon))
        }
    }

    private fun createButtonPreference(
        textAndIcon: TextAndIcon?,
        buttonLabel: String,
        isPrimaryAction: Boolean,
        clickListener: Preference.OnPreferenceClickListener
    ) =
        object : Preference(contextWrapper) {
            override fun onBindViewHolder(holder: PreferenceViewHolder) {
                super.onBindViewHolder(holder)

                // only the button reacts to clicks, not the whole row
                val holderView = holder.itemView
                holderView.setOnClickListener(null)
                holderView.isClickable = false

                // Both button layouts must contain a MaterialButton with the id
                // android.R.id.title, because the listener is attached to it without a null check.
                val button = holderView.findViewById<MaterialButton>(android.R.id.title)
                // The button forwards to the same listener with this preference, so handlers
                // behave as for a normal preference click.
                button.setOnClickListener { clickListener.onPreferenceClick(this) }

                textAndIcon?.let {
                    val summaryText = holderView.findViewById<MaterialTextView>(android.R.id.summary)
                    // The icon is placed to the left of the summary text; the zeros leave the top,
                    // right and bottom without drawables.
                    summaryText.setCompoundDrawablesWithIntrinsicBounds(textAndIcon.icon, 0, 0, 0)
                    setStartPadding(summaryText)
                }
            }
        }.apply {
            // uppercase() does not depend on the locale, so a label such as "show more" becomes
            // "SHOW MORE".
            title = buttonLabel.uppercase()
            summary = textAndIcon?.summary
            onPreferenceClickListener = clickListener
            // Only the chatbot link passes true; the FAQ "show more" button and the feedback
            // button use the secondary layout.
            layoutResource = if (isPrimaryAction) {
                R.layout.cloud_helpandfeedback_text_with_primary_button
            } else {
                R.layout.cloud_helpandfeedback_text_with_secondary_button
            }
        }

    private fun createPreferenceCategory(categoryTitle: Int): PreferenceCategory {
        return object : PreferenceCategory(contextWrapper) {
            override fun onBindViewHolder(holder: PreferenceViewHolder) {
                super.onBindViewHolder(holder)
                setStartPadding(holder.itemView)
            }
        }.apply {
            // No icon space is reserved, so category titles line up through startPadding alone.
            isIconSpaceReserved = false
            setTitle(categoryTitle)
        }
    }

    /**
     * The getter runs on every access and returns a new wrapper each time, themed with the style
     * that the activity theme's preferenceTheme attribute resolves to, following references.
     */
    private val contextWrapper: ContextThemeWrapper
        get() {
            val tv = TypedValue()
            requireActivity().theme.resolveAttribute(R.attr.preferenceTheme, tv, true)
            return ContextThemeWrapper(activity, tv.resourceId)
        }

    private fun addChatBotLink(screen: PreferenceScreen) {
        val category = createPreferenceCategory(R.string.cloud_faq_chatbot_category)

        screen.addPreference(category)

        val desc = TextAndIcon(getString(R.string.cloud_faq_chatbot_description), R.drawable.cloud_ic_help_chat)
        category.addPreference(
            createButtonPreference(desc, getString(R.string.cloud_faq_chatbot_button_label), true) {
                val url = addSourceParameterToUrl(getString(R.string.cloud_faq_chatbot_action))
                customTabsLauncher.launch(url, requireActivity())
                true
            },
        )
    }

    private fun createEmailFeedbackIntent(feedbackMail: FeedbackMail): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"

        // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped in a
        // one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackMail.toAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, feedbackMail.subject)
        intent.putExtra(Intent.EXTRA_TEXT, feedbackMail.body)
        return intent
    }

    /**
     * Holds the summary text and the drawable resource id that createButtonPreference shows to the
     * left of that summary.
     */
    data class TextAndIcon(val summary: String, val icon: Int)

    companion object {
        @JvmStatic
        fun newInstance(): HelpAndFeedbackFragment {
            return HelpAndFeedbackFragment()
        }
    }
}
