/*
 * Builds the profile Dagger component from an activity, using its application context and the
 * account UUID from its launch intent.
 */
@file:JvmName("ProfileComponentKt")

package com.meltarix.portal.android.profile.di

import com.meltarix.portal.android.profile.ui.ProfileActivity

fun ProfileComponent(activity: ProfileActivity): ProfileComponent {
    return DaggerProfileComponent
        .builder()
        .context(activity.applicationContext)
        .accountUuid(with(ProfileActivity) { activity.accountUuid })
        .build()
}
