/*
 * Declares the single string value that each configuration type reports as its typeValue.
 */
package com.meltarix.portal.android.cocos.configurationtypes

interface ConfigurationType {
    val typeValue: String
}
