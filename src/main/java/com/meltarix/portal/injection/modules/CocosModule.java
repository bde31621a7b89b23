/*
 * Implements CocosModuleInterface by opening one app-private SharedPreferences file and by handing
 * each concrete configuration block back typed as ConfigBlock<ConfigDocument>. The block methods
 * do nothing beyond that widening, so each returns the very instance it receives.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.FeaturesConfigBlock;
import com.meltarix.portal.manager.HotlineAccessConfigBlock;
import com.meltarix.portal.manager.MailCategoryNotificationConfigBlock;
import com.meltarix.portal.manager.MailDropConfigBlock;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;

/**
 * Describes a module, which creates everything needed for the Cocos configuration fetch.
 */
public class CocosModule implements CocosModuleInterface {

    /**
     * Context.MODE_PRIVATE limits the file to this app, and Android returns the same
     * SharedPreferences object for the same name within a process, so repeated calls share one
     * store.
     */
    @Override
    public SharedPreferences provideConfigHandlerSharedPreferences(
        Context context) {
        return context.getSharedPreferences("ForceUpdateLibTools.AppSpecificConfig", Context.MODE_PRIVATE);
    }

    /**
     * Returns its argument as is; a null argument would come back null, which
     * checkNotNullFromProvides in the feature block factory turns into a NullPointerException.
     */
    @Override
    public ConfigBlock<ConfigDocument> provideFeatureConfigBlock(FeaturesConfigBlock featuresConfigBlock) {
        return featuresConfigBlock;
    }

    @Override
    public ConfigBlock<ConfigDocument> provideHotlineAccessConfigBlock(
            HotlineAccessConfigBlock hotlineAccessConfigBlock) {
        return hotlineAccessConfigBlock;
    }

    @Override
    public ConfigBlock<ConfigDocument> provideSwipe2UpsellConfigBlock(Swipe2UpsellConfigBlock swipe2UpsellConfigBlock) {
        return swipe2UpsellConfigBlock;
    }

    @Override
    public ConfigBlock<ConfigDocument> provideMailCategoryNotificationConfigBlock(
            MailCategoryNotificationConfigBlock mailCategoryNotificationConfigBlock) {
        return mailCategoryNotificationConfigBlock;
    }

    @Override
    public ConfigBlock<ConfigDocument> provideMailDropConfigBlock(MailDropConfigBlock block) {
        return block;
    }
}
