/*
 * Declares an empty marker interface with no members for ad types.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.inboxad

interface Ad
