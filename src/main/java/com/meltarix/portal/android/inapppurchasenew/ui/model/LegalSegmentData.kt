/*
 * One piece of legal text, where isLink defaults to false for plain text.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

import com.meltarix.portal.android.lib.string.StringValue

data class LegalSegmentData(val text: StringValue, val isLink: Boolean = false)
