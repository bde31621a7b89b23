/*
 * A closed set of side-menu states: no entry, or one of two variants holding a title string
 * resource id.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.annotation.StringRes

internal sealed class EsimSideMenuData {

    /**
     * Has no title, so callers show nothing for this case.
     */
    object None : EsimSideMenuData()
    data class Esim(@StringRes val titleStrId: Int) : EsimSideMenuData()
    data class Freephone(@StringRes val titleStrId: Int) : EsimSideMenuData()
}
