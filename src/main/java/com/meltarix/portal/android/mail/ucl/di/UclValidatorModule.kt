/*
 * Contributes three validators to a Dagger Set<Validator>, letting a consumer run every registered
 * check without naming them; a new check needs only another @IntoSet binding.
 */
package com.meltarix.portal.android.mail.ucl.di

import com.meltarix.portal.android.mail.ucl.validator.QuotaUseCaseValidator
import com.meltarix.portal.android.mail.ucl.validator.SingleActionValidator
import com.meltarix.portal.android.mail.ucl.validator.SingleViewValidator
import com.meltarix.portal.android.mail.ucl.validator.Validator
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal interface UclValidatorModule {

    @Binds
    @IntoSet
    fun bindSingleActionValidator(singleActionValidator: SingleActionValidator): Validator

    @Binds
    @IntoSet
    fun bindQuotaUseCaseValidator(quotaUseCaseValidator: QuotaUseCaseValidator): Validator

    @Binds
    @IntoSet
    fun bindSingleViewValidator(singleViewValidator: SingleViewValidator): Validator

}
