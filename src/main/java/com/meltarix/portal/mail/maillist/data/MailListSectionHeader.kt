/*
 * Mail-list item carrying a section header; every instance passes -55L and false.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.mailutils.SectionHeader

class MailListSectionHeader(val sectionHeader: SectionHeader) : MailListItem(-55L, false)
