package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys

import kotlinx.coroutines.flow.Flow

private class MailCategoryNotificationArrayFactory(
    private val flowArray: Array<Flow<Pair<MailCategoryNotificationKeys, Boolean>>>,
) : () -> Array<Pair<MailCategoryNotificationKeys, Boolean>?> {
    override fun invoke(): Array<Pair<MailCategoryNotificationKeys, Boolean>?> = arrayOfNulls(this.flowArray.size)
}
