/*
 * Loads the mail entity for a fixed mail id through the view model's mail database DAO.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.database.room.entities.MailEntity

class MailEntityLoader(private val model: MailComposeViewModel, private val mailId: Long) {

    suspend fun load(): MailEntity = model.mailDatabase.mailDao().getMail(mailId)
}
