package com.meltarix.portal.android.designsystem.theme.color.token

/**
 * inheritance for Nova Colors.
 * used for Color mapping from the Nova Color Roles.
 */
public sealed interface NovaColorToken
