/*
 * Callback that starts the fragment view model's MFA flow with the email field text and the
 * account brand string, which must not be null.
 */
package com.meltarix.portal.android.mail.login.login.ui

internal class LoginFragmentInitViewModelObserversClosure4x1(
    private val fragment: LoginFragment
) : () -> Unit {
    override fun invoke() {

        fragment.viewModel.startMfaFlow(
            fragment.binding.loginEmailEditText.text.toString(),
            fragment.currentAccountBrandString!!
        )
    }
}
