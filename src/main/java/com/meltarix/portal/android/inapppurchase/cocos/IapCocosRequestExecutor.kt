/*
 * Extends DefaultCocosRequestExecutor with a moduleType property and passes every other argument
 * to it unchanged. By default it uses the non-draft configuration and AppConfigurationType, so
 * callers only need the configuration, type, client and module name.
 */
package com.meltarix.portal.android.inapppurchase.cocos

import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.CocosType
import com.meltarix.portal.android.cocos.DefaultCocosRequestExecutor
import com.meltarix.portal.android.cocos.configurationtypes.AppConfigurationType
import com.meltarix.portal.android.cocos.configurationtypes.ConfigurationType
import okhttp3.OkHttpClient

class IapCocosRequestExecutor<DOCUMENT>(
    val moduleType: String,
    cocosConfiguration: CocosConfiguration,
    cocosType: CocosType,
    useDraftCocos: Boolean = false,
    configType: ConfigurationType = AppConfigurationType(),
    okHttpClient: OkHttpClient,
) : DefaultCocosRequestExecutor<DOCUMENT>(
    cocosConfiguration,
    cocosType,
    useDraftCocos,
    configType,
    okHttpClient,
)
