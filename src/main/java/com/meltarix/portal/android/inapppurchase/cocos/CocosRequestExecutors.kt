/*
 * Groups CocosRequestExecutor instances, all typed to IapCocosConfigDocument, into one internal
 * data class holding an ordered list.
 */
package com.meltarix.portal.android.inapppurchase.cocos

import com.meltarix.portal.android.cocos.CocosRequestExecutor
import com.meltarix.portal.android.inapppurchase.cocos.entities.IapCocosConfigDocument

internal data class CocosRequestExecutors(
    val cocosRequestExecutorList: List<CocosRequestExecutor<IapCocosConfigDocument>>
)
