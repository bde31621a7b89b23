/*
 * Pairs a benefit label with whether it shows as checked.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import com.meltarix.portal.android.lib.string.StringValue

data class BenefitCheckmark(
    val title: StringValue,
    val isChecked: Boolean = false,
)
