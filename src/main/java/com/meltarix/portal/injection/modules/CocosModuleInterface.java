/*
 * Declares what a Cocos module must provide: one SharedPreferences built from a Context, and five
 * methods that each take a specific config block and return it as ConfigBlock<ConfigDocument>.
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

public interface CocosModuleInterface {
    /**
     * The Context comes from the caller; CocosModule uses it to open a named private preferences
     * file.
     */
    SharedPreferences provideConfigHandlerSharedPreferences(Context context);

    /**
     * All five block methods share this return type, so callers tell the blocks apart by method,
     * not by type.
     */
    ConfigBlock<ConfigDocument> provideFeatureConfigBlock(FeaturesConfigBlock featuresConfigBlock);

    ConfigBlock<ConfigDocument> provideHotlineAccessConfigBlock(HotlineAccessConfigBlock hotlineAccessConfigBlock);

    ConfigBlock<ConfigDocument> provideSwipe2UpsellConfigBlock(Swipe2UpsellConfigBlock swipe2UpsellConfigBlock);

    ConfigBlock<ConfigDocument> provideMailCategoryNotificationConfigBlock(MailCategoryNotificationConfigBlock
                                                                                   mailCategoryNotificationConfigBlock);

    ConfigBlock<ConfigDocument> provideMailDropConfigBlock(MailDropConfigBlock block);
}
