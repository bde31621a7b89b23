/*
 * Holds CocosConfiguration objects keyed by string in one internal data class.
 */
package com.meltarix.portal.android.inapppurchase.cocos

import com.meltarix.portal.android.cocos.CocosConfiguration

internal data class CocosConfigurations(val cocosConfigMap: Map<String, CocosConfiguration>)
