/*
 * Supplies the fixed type value "APP_CONFIGURATION" through the ConfigurationType interface.
 */
package com.meltarix.portal.android.cocos.configurationtypes

class AppConfigurationType : ConfigurationType {

    override val typeValue: String
        get() = "APP_CONFIGURATION"
}
