/*
 * Holds four composable lambdas as static fields of one object. Three give text content: an email
 * label, a continue action and a close action. The fourth draws a full-size BrandDetectionForm at
 * the email input stage with a sample address.
 */
package com.meltarix.portal.android.mail.login.webauthentication.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsBrandDetectionFormComposableKt {
    @JvmField
    internal var `lambda-1`: @Composable (TextFieldLabelScope.() -> Unit) = { Text(text = stringResource(R.string.label_email)) }

    @JvmField
    internal var `lambda-2`: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.action_continue)) }

    @JvmField
    internal var `lambda-3`: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.action_close)) }

    /**
     * This is the only lambda here with no receiver scope.
     */
    @JvmField
    internal var `lambda-4`: @Composable (() -> Unit) = {
        BrandDetectionForm(Modifier.fillMaxSize(), LoginStage.EmailInputForm("myemail@mail.example"))
    }
}
