/*
 * Dagger module that supplies the FAQ remote-config block and a Room-backed FAQ DAO. It implements
 * FAQCocosModuleInterface, so its provider signatures must keep matching that contract.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.cocosconfig.faq.FAQConfigDocument
import com.meltarix.portal.helpandfeedback.dao.FAQDao
import com.meltarix.portal.helpandfeedback.db.FAQDatabase
import com.meltarix.portal.manager.FAQConfigBlock
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FAQCocosModule : FAQCocosModuleInterface {

    companion object {
        private const val FAQ_DB = "faq.db"
    }

    /**
     * Binds the concrete FAQConfigBlock under the generic ConfigBlock<FAQConfigDocument> type, so
     * consumers can depend on the generic type alone.
     */
    @Provides
    override fun provideFAQConfigBlock(faqConfigBlock: FAQConfigBlock): ConfigBlock<FAQConfigDocument> {
        return faqConfigBlock
    }

    /**
     * Scoped, so every injection shares the DAO of one Room database on faq.db.
     */
    @Provides
    @Singleton
    override fun provideFAQDao(context: Context): FAQDao {
        // The application context is used so the database does not keep an Activity or other
        // short-lived context alive.
        return Room.databaseBuilder(
            context.applicationContext,
            FAQDatabase::class.java,
            FAQ_DB
        ).build().faqDao()
    }
}
