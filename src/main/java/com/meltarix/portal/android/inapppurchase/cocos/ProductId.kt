package com.meltarix.portal.android.inapppurchase.cocos

/**
 * Id of a product in the cocos config (its cocosId).
 */
typealias ProductId = String
