/*
 * Contract for the FAQ Dagger module. The config provider returns ConfigBlock<*>, so an
 * implementation may narrow the return type to a specific document type.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.helpandfeedback.dao.FAQDao
import com.meltarix.portal.manager.FAQConfigBlock

interface FAQCocosModuleInterface {
    fun provideFAQConfigBlock(faqConfigBlock: FAQConfigBlock): ConfigBlock<*>
    fun provideFAQDao(context: Context): FAQDao
}
