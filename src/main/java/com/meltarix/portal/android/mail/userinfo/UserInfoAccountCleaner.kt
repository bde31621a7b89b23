/*
 * Implements CleanAccountData for user info. When invoked with an account id, it suspends while
 * UserInfoRepository deletes that account's stored user info.
 */
package com.meltarix.portal.android.mail.userinfo

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.mail.userinfo.di.UserInfoScope
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository

@UserInfoScope
class UserInfoAccountCleaner(private val userInfoRepository: UserInfoRepository) :
    CleanAccountData {
    override suspend fun invoke(accountId: AccountId) {
        userInfoRepository.removeUserInfo(accountId)
    }
}
