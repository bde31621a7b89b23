/*
 * Dagger module with no provider methods; including it adds no bindings.
 */
package com.meltarix.portal.injection.modules

import dagger.Module

@Module
class DatabaseDaggerModule
