package com.meltarix.portal.navigationDrawer.data

import android.content.res.Resources

/**
 * The count a drawer row shows next to the folder name: unread mails, new mails of a category, the new mails of all
 * categories together (the one inbox row), or none.
 */
sealed class CountType {
    data class Unread(val count: Int) : CountType()
    data class New(val count: Int) : CountType()
    data class NewSum(val count: Int) : CountType()
    object None : CountType()

    @Suppress("UNUSED_PARAMETER")
    fun getLabel(resources: Resources): String = when (this) {
        is Unread -> count.toString()
        is New -> count.toString()
        is NewSum -> count.toString()
        None -> ""
    }
}
