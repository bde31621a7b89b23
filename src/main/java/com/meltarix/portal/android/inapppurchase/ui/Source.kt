/*
 * Sealed set of source choices, where only RawJson and Facade carry data and Cocos carries none.
 */
package com.meltarix.portal.android.inapppurchase.ui

sealed interface Source {

    data class RawJson(val rawJson: String) : Source

    data class Facade(val accountUuid: String) : Source

    data object Cocos : Source
}
