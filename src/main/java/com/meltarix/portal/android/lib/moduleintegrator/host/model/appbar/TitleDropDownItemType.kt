/*
 * The two kinds of title dropdown entry; TitleDropDownItem defaults to ONEINBOX.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

enum class TitleDropDownItemType {
    CLASSIC,
    ONEINBOX
}
