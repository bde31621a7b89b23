/*
 * Bundles a button's label, premium look flag and click callback.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import com.meltarix.portal.android.lib.string.StringValue

data class ButtonData(val text: StringValue, val applyPremiumLookAndFeel: Boolean, val onClick: () -> Unit)
