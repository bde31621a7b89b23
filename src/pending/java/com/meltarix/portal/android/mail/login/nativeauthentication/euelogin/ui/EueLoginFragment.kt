package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import android.text.method.PasswordTransformationMethod
import com.google.android.material.textfield.TextInputLayout
import com.meltarix.portal.android.mail.login.R

/**
 * JvmOverloads lets Java callers omit either trailing description resource.
 */
@JvmOverloads
fun TextInputLayout.setPasswordToggleDescription(
    passwordHiddenDescription: Int = R.string.password_hidden_content_desc,
    passwordShownDescription: Int = R.string.password_visible_content_desc,
) {
    endIconContentDescription = context.getString(passwordHiddenDescription)
    setEndIconOnClickListener {
        // A null transformation means the password is currently shown, so this click hides it
        // again.
        if (editText?.transformationMethod == null) {
            endIconContentDescription = context.getString(passwordHiddenDescription)
            editText?.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            endIconContentDescription = context.getString(passwordShownDescription)
            editText?.transformationMethod = null
        }
        // Swapping the transformation resets the cursor; this moves it to the end, or 0 when the
        // text is absent.
        editText?.setSelection(editText?.text?.length ?: 0)
    }
}
