/*
 * Adds a dialog fragment in a new transaction, committing even after the host's state was saved.
 */
@file:JvmName("FragmentUtils")

package com.meltarix.portal.mobilemessenger.library.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.showDialogAllowingStateLoss(dialog: DialogFragment, tag: String?) {
    with(beginTransaction()) {
        add(dialog, tag)
        commitAllowingStateLoss()
    }
}
