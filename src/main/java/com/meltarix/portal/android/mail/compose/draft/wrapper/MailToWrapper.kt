package com.meltarix.portal.android.mail.compose.draft.wrapper

import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import javax.inject.Inject

/**
 * Instance access to [MailToHelper], so that the view model can be tested with a replacement.
 */
class MailToWrapper @Inject constructor() {

    fun isMailTo(uri: String?): Boolean = MailToHelper.isMailTo(uri)

    fun parse(uri: String?): MailToHelper = MailToHelper.parse(uri)
}
