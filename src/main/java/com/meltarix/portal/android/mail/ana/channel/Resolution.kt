package com.meltarix.portal.android.mail.ana.channel

/**
 * Resolution describes the result of a match.
 */
@Suppress("KDocMissingDocumentation")
public sealed interface Resolution
