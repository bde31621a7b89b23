/*
 * Map key annotation that lets Dagger map entries be keyed by a ScreenId value.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import dagger.MapKey

@MapKey
annotation class ScreenIdKey(val value: ScreenId)
