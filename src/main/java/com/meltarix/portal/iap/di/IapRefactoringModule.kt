/*
 * Dagger module that serves IapRefactoringConfig requests with IapRefactoringDataStore, which the
 * including graph must be able to supply.
 */
package com.meltarix.portal.iap.di

import com.meltarix.portal.iap.featureconfig.IapRefactoringConfig
import com.meltarix.portal.iap.featureconfig.IapRefactoringDataStore
import dagger.Binds
import dagger.Module

@Module
abstract class IapRefactoringModule {

    @Binds
    abstract fun bindIapRefactoringConfig(impl: IapRefactoringDataStore): IapRefactoringConfig
}
