/*
 * Turns the FAQ questions of a remote config document into FAQ entities and hands them to the DAO.
 * Questions with an empty title are dropped, and each remaining question becomes an entity with id
 * 0, its title and its action.
 */
package com.meltarix.portal.manager

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.cocosconfig.faq.FAQConfigDocument
import com.meltarix.portal.helpandfeedback.dao.FAQDao
import com.meltarix.portal.helpandfeedback.entities.FAQEntity
import dagger.Reusable

@Reusable
@StabilityInferred(parameters = 0)
class FAQConfigBlock(val context: Context, private val faqDao: FAQDao) :
    ConfigBlock<FAQConfigDocument> {

    override fun persistConfiguration(configDocument: FAQConfigDocument) {
        // A null question list is treated as empty.
        val questions = configDocument.questions ?: emptyList()

        val faqEntities = questions.filterNot { question ->
            StringUtils.isEmpty(question.title)
        }.map { question ->
            FAQEntity(0, question.title!!, question.action)
        }

        // With no titled questions the DAO is not called, so such a document changes nothing here.
        if (faqEntities.isNotEmpty()) {
            faqDao.updateFaqEntities(faqEntities)
        }
    }

    override fun postConfigHook() {
        // Ignore
    }
}
