/*
 * Builds the ordered list of rows for the help and feedback screen: an optional chat and hotline
 * section, the FAQ links with a "more questions" button, and a technical issue report entry.
 * getFeedbackItems first resets section1Info and then generateFeedbackRowInfoList appends the
 * sections in a fixed order. addChatAndHotlineOption collects its rows in a separate list so that
 * the section title is added only when at least one row exists. addHotlineOption picks between an
 * entry-point driven button, a direct call button and an in-app purchase button. All strings are
 * read from the context once at construction, while feature flags, the stored hotline number and
 * remote config are queried on every request.
 */
package com.meltarix.portal.helpandfeedback.db

import android.content.Context

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction.FaqTap
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction.HelpChatTap
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction.HotlineCallTap
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction.LaunchHotlineIapTap
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction.ReportTechnicalIssueTap
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction.ShowMoreQuestionsTap
import com.meltarix.portal.helpandfeedback.ui.ButtonConfig
import com.meltarix.portal.helpandfeedback.ui.FeedbackItem
import com.meltarix.portal.helper.addSourceParameterToUrl
import com.meltarix.portal.mail.R
import com.meltarix.portal.manager.PayMailManager

import kotlinx.coroutines.flow.firstOrNull

/**
 * Generates the feedback content to populate the feedback and help section.
 *
 */
@Suppress("LongParameterList", "MaxLineLength")
class FeedbackDataRepository(
    context: Context,
    private val payMailManager: PayMailManager,
    private val helpAndFeedbackConfig: HelpAndFeedbackConfig,
    private val featureManager: FeatureManager,
    private val entryPointManager: EntryPointManager,
    private val remoteConfigsRepository: RemoteConfigsRepository
) {
    /**
     * Resolved once in the constructor, so these texts keep the values the context returned when
     * this instance was created.
     */
    private val sectionChatTitle: String = context.getString(R.string.feedback_feature_section_0_title)
    private val sectionChatText: String = context.getString(R.string.feedback_feature_section_0_text)
    private val sectionHotlineText: String = context.getString(R.string.feedback_feature_section_0_text_hotline)
    private val sectionChatButtonLabel = context.getString(R.string.feedback_feature_section_0_help_chat_button_label)
    private val sectionHotlineButtonLabel = context.getString(R.string.feedback_feature_section_0_hotline_button_label)

    /**
     * The chat row is added only when this resolved URL is non-empty.
     */
    internal val chatBotUrl: String = context.getString(R.string.feedback_link_chatbot).addSourceParameterToUrl()

    private val section1Title = context.getString(R.string.feedback_feature_section_1_title)
    private val section1Footer = context.getString(R.string.feedback_feature_section_1_footer)
    private val section1Action = context.getString(R.string.feedback_link_faq)

    private val section2Title = context.getString(R.string.feedback_feature_section_2_title)
    private val section2Text = context.getString(R.string.feedback_feature_section_2_text)
    private val section2ButtonLabel = context.getString(R.string.feedback_feature_section_2_report_button_label)

    /**
     * Each pair is a text and a link resource id, and each pair becomes an FAQ row that opens the
     * link in a Chrome tab and is tracked as FaqTap with the same text and link. The filter drops
     * rows whose text or link is empty, so an empty resource hides that row. Its cast holds
     * because every element is built with OpenChromeTab just above.
     */
    private val fallbackElements = listOf(
        R.string.feedback_feature_fallback_1_text to R.string.feedback_feature_fallback_1_action,
        R.string.feedback_feature_fallback_2_text to R.string.feedback_feature_fallback_2_action,
        R.string.feedback_feature_fallback_3_text to R.string.feedback_feature_fallback_3_action,
        R.string.feedback_feature_fallback_4_text to R.string.feedback_feature_fallback_4_action,
        R.string.feedback_feature_fallback_5_text to R.string.feedback_feature_fallback_5_action,
        R.string.feedback_feature_fallback_6_text to R.string.feedback_feature_fallback_6_action
    ).map {
        val description = context.getString(it.first)
        val link = context.getString(it.second).addSourceParameterToUrl()
        FeedbackItem.ClickableText(description, FeedBackAction.OpenChromeTab(link), FaqTap(description, link), R.drawable.mail_ic_help_item)
    }.filter { it.description.isNotEmpty() && (it.feedbackAction as FeedBackAction.OpenChromeTab).url.isNotEmpty() }

    /**
     * The FAQ rows shown under the section 1 title; getFeedbackItems reassigns this before each
     * build, and in this class it is only ever set to fallbackElements.
     */
    private var section1Info: List<FeedbackItem.ClickableText> = emptyList()

    /**
     * This value and mediaCode are used only in the LaunchHotlineIapTap tracking action for users
     * who are not paying customers.
     */
    private val funnelEntryPoint = "mail_feedback_hotline_upsell"
    private val mediaCode = context.getString(R.string.premium_feedback_hotline_media_code)

    /**
     * section1Info must be assigned before generation because generateFeedbackRowInfoList reads
     * it. Either flag being true enables the chat and hotline section. A null accountId turns off
     * premium styling.
     */
    suspend fun getFeedbackItems(isAccountCountryDach: Boolean, isMailComAccount: Boolean, accountId: AccountId?): List<FeedbackItem> {
        section1Info = fallbackElements
        return generateFeedbackRowInfoList(isAccountCountryDach, isMailComAccount, accountId)
    }

    @SuppressWarnings("LongMethod")
    private suspend fun generateFeedbackRowInfoList(isAccountCountryDach: Boolean, isMailComAccount: Boolean, accountId: AccountId?): List<FeedbackItem> {
        // The order of appends sets the display order: the optional chat and hotline block, the
        // FAQ title, the FAQ rows, the more-questions button, the report title and the report row.
        val list = mutableListOf<FeedbackItem>()
        addChatAndHotlineOption(list, isAccountCountryDach, isMailComAccount, accountId)

        list.add(FeedbackItem.Title(section1Title))
        list.addAll(section1Info)
        // The source parameter is appended to the FAQ link on every build rather than once at
        // construction, unlike chatBotUrl.
        list.add(
            FeedbackItem.Button(
                FeedBackAction.OpenChromeTab(section1Action.addSourceParameterToUrl()), ShowMoreQuestionsTap, ButtonConfig(
                    isPrimaryAction = false,
                    label = section1Footer
                )
            )
        )

        list.add(FeedbackItem.Title(section2Title))
            list.add(FeedbackItem.TextWithButton(
                description = section2Text,
                feedbackAction = FeedBackAction.OpenFeedBackEmail,
                trackingAction = ReportTechnicalIssueTap,
                buttonConfig = ButtonConfig(
                    isPrimaryAction = false,
                    label = section2ButtonLabel
                ),
                icon = R.drawable.mail_ic_help_feedback
            ))

        // toList returns a new read-only list, so callers cannot change the working list.
        return list.toList()
    }

    private suspend fun addChatAndHotlineOption(items: MutableList<FeedbackItem>, isAccountCountryDach: Boolean, isMailComAccount: Boolean, accountId: AccountId?) {
        val chatAndHotlineList = mutableListOf<FeedbackItem>()
        if (isAccountCountryDach || isMailComAccount) {
            // A null accountId falls back to ACCOUNT_ID_INVALID for the feature check.
            val isHotlineActive = featureManager.isFeatureActivatedForAccount(accountId?.databaseId ?: AccountTypes.ACCOUNT_ID_INVALID, FeatureEnum.HOTLINE_ACCESS)

            if (chatBotUrl.isNotEmpty()) {
                // With the hotline active, the description is the chat text, a newline, then the
                // hotline text in one string; otherwise it is the chat text alone.
                val chatText = if (isHotlineActive) listOf(sectionChatText, sectionHotlineText).joinToString("\n") else sectionChatText
                chatAndHotlineList.add(
                    FeedbackItem.TextWithButton(
                        description = chatText,
                        feedbackAction = FeedBackAction.OpenChromeTab(chatBotUrl),
                        trackingAction = HelpChatTap,
                        buttonConfig = ButtonConfig(
                            isPrimaryAction = true,
                            label = sectionChatButtonLabel
                        ),
                        icon = R.drawable.mail_ic_help_chat
                    )
                )
            }

            // This check is independent of the chat URL, so the section can hold only a hotline
            // button when chatBotUrl is empty.
            if (isHotlineActive) {
                val hotlineNumber = helpAndFeedbackConfig.getHotlineNumber()
                // The && short-circuits, so remote config is queried only when an accountId
                // exists.
                val isPremium = accountId != null && remoteConfigsRepository.isPremiumLookAndFeelEnabled(accountId.uuid)
                addHotlineOption(chatAndHotlineList, hotlineNumber, isPremium, accountId?.uuid)
            }
        }

        // For example, an account that is neither DACH nor mail.com leaves the list empty, so no
        // chat title or rows are added.
        if (chatAndHotlineList.isNotEmpty()) {
            items.add(FeedbackItem.Title(sectionChatTitle))
            items.addAll(chatAndHotlineList)
        }
    }

    private suspend fun addHotlineOption(items: MutableList<FeedbackItem>, hotlineNumber: String?, isPremium: Boolean, accountUuid: String?) {
        val featureFlagEnabled = featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS)
        val entryPoint = EntryPoint.MAIL_HELP_AND_FEEDBACK_HOTLINE
        // The entry-point path needs both the flag and entry point support; otherwise the branch
        // based on the customer's pay status is used.
        if (featureFlagEnabled && EntryPoint.isEntryPointSupported(entryPoint)) {
            // firstOrNull suspends until the flow's first value; an empty flow gives null and no
            // button. A null uuid is passed as an empty string.
            val entryPointInfo = entryPointManager.infoForEntryPoint(entryPoint, accountUuid.orEmpty()).firstOrNull()
            val configuration = entryPointInfo?.configuration

            // When the info is missing, not marked for display, or has no configuration, no
            // hotline button is added, and the other branch is not tried.
            if (entryPointInfo != null && entryPointInfo.display && configuration != null) {
                val telUri = configuration.telUri
                val anaUri = configuration.anaUri
                // telUri wins over anaUri; for a URI like tel:+4912345 the schemeSpecificPart
                // passed on is +4912345.
                val feedbackAction = when {
                    telUri != null -> FeedBackAction.CallHotline(telUri.schemeSpecificPart)
                    anaUri != null -> FeedBackAction.LaunchAnaTargetUri(anaUri.toTargetUri())
                    else -> FeedBackAction.EmptyAction
                }

                items.add(
                    FeedbackItem.Button(
                        feedbackAction,
                        HelpAndFeedbackTrackingAction.None,
                        ButtonConfig(
                            isPrimaryAction = true,
                            label = configuration.buttonText,
                            applyPremiumLookAndFeel = isPremium && configuration.premiumColors
                        )
                    )
                )
            }
        } else {
            // Paying customers get a direct call button, but only when a hotline number is stored;
            // a null number adds nothing.
            if (payMailManager.isPayMailCustomer()) {
                hotlineNumber?.let {
                    items.add(
                        FeedbackItem.Button(
                            FeedBackAction.CallHotline(it), HotlineCallTap, ButtonConfig(
                                isPrimaryAction = true,
                                label = sectionHotlineButtonLabel,
                                applyPremiumLookAndFeel = isPremium
                            )
                        )
                    )
                }
            } else {
                // Other users get a button that launches the hotline in-app purchase, which does
                // not depend on the stored number.
                items.add(
                    FeedbackItem.Button(
                        FeedBackAction.LaunchFeedbackHotlineIAP,
                        LaunchHotlineIapTap(funnelEntryPoint, mediaCode),
                        ButtonConfig(
                            isPrimaryAction = true, label = sectionHotlineButtonLabel, applyPremiumLookAndFeel = isPremium
                        )
                    )
                )
            }
        }
    }
}
