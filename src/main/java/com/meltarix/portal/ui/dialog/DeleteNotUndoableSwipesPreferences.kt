/*
 * Stores one boolean flag in a private shared preferences file, through a property whose getter
 * returns false when nothing is saved and whose setter saves in the background with apply.
 */
package com.meltarix.portal.ui.dialog

import android.content.Context
import android.content.SharedPreferences

private const val EUE_MAILER_SHARED_PREFERENCES = "1und1MailerPreferences"
private const val PREFERENCES_DIRECTLY_DELETE_NOT_UNDOABLE_SWIPES = "directly_delete_not_undoable_swipes"

class DeleteNotUndoableSwipesPreferences(context: Context) {
    /**
     * The file is looked up only on first use of the property, not when the object is built.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(EUE_MAILER_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    var directlyDeleteNotUndoableSwipes: Boolean
        get() = prefs.getBoolean(PREFERENCES_DIRECTLY_DELETE_NOT_UNDOABLE_SWIPES, false)
        set(value) {
            with(prefs.edit()) {
                putBoolean(PREFERENCES_DIRECTLY_DELETE_NOT_UNDOABLE_SWIPES, value)
                apply()
            }
        }
}
