/*
 * Holds the provisioning screen's display state and derives its texts from it. Each nullable
 * override falls back to a brand-based default. The countdown fields drive the animation flag and
 * the next button's label. The default benefits are a fixed list that differs between the
 * isMailcom and non-isMailcom cases.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.lib.string.StringValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class ViewState(
    val brandName: String,
    val isMailcom: Boolean,
    val hasPremiumLookAndFeel: Boolean,
    val initialDelayMillis: Long,
    val remainingMillis: Long = initialDelayMillis,
    val buttonEnabled: Boolean = false,
    private val title: StringValue? = null,
    private val subtitle: StringValue? = null,
    private val content: List<BenefitCheckmark>? = null
) {
    /**
     * Recomputed on each access. The non-isMailcom list inserts brandName into the newsletter
     * entry.
     */
    private val fallbackBenefits
        get() = if (isMailcom) {
            listOf(
                StringValue.of(R.string.provisioning_telephone_support_7_days_week),
                StringValue.of(R.string.provisioning_mailcom_pop_imap),
                StringValue.of(R.string.provisioning_mailcom_e_mail_forwarding),
                StringValue.of(R.string.provisioning_mailcom_online_office_templates),
                StringValue.of(R.string.provisioning_mailcom_thematic_calendars),
            )
        } else {
            listOf(
                StringValue.of(R.string.provisioning_mail_category_notification),
                StringValue.of(R.string.provisioning_telephone_support_7_days_week),
                StringValue.of(R.string.provisioning_unsubscribe_from_brand_newsletter, brandName),
                StringValue.of(R.string.provisioning_additional_e_mail_addresses),
                StringValue.of(R.string.provisioning_personal_e_mail_domain),
                StringValue.of(R.string.provisioning_cashback_with_web_cent),
                StringValue.of(R.string.provisioning_discounts)
            )
        }

    val titleText: StringValue
        get() = title ?: StringValue.of(R.string.provisioning_welcome_to, brandName)

    val subtitleText: StringValue
        get() = subtitle ?: StringValue.of(R.string.provisioning_benefits_title)

    /**
     * Explicit content is returned as given. Otherwise each fallback string becomes a
     * BenefitCheckmark with only its title set.
     */
    val benefits: List<BenefitCheckmark>
        get() = content ?: fallbackBenefits.map { content ->
            BenefitCheckmark(title = content)
        }

    /**
     * True only while more than ANIMATION_DURATION_MILLIS remain: 5000 ms plays the animation,
     * exactly 2000 ms does not.
     */
    val shouldPlayAnimation: Boolean
        get() = remainingMillis > ANIMATION_DURATION_MILLIS

    /**
     * While the button is disabled, the label embeds the remaining whole seconds, truncated, with
     * the plain next text as a nested argument, so 4500 ms shows 4.
     */
    val nextButtonText: StringValue
        get() = when (buttonEnabled) {
            true -> StringValue.of(R.string.provisioning_next)
            else -> StringValue.of(R.string.provisioning_next_with_timer,
                remainingMillis
                    .toDuration(DurationUnit.MILLISECONDS)
                    .inWholeSeconds
                    .toString(), StringValue.of(R.string.provisioning_next))
        }

    private companion object {
        @Deprecated("OLD, only used for dev/mock usage")
        const val ANIMATION_DURATION_MILLIS = 2000
    }
}
