/*
 * Labels which candidate supplied a resolved config value.
 */
package com.meltarix.portal.android.remoteconfig.debug

enum class ConfigValueSource { DEBUG_OVERRIDE, SYNCED_REMOTE, BRAND_DEFAULT }
