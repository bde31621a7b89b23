package com.meltarix.portal.authentication.util

import androidx.annotation.StringRes

/**
 * Class to fetch string resources from.
 */
fun interface StringResourceProvider {

    /**
     * Gets corresponding string for given id.
     */
    fun getString(@StringRes res: Int): String

}
