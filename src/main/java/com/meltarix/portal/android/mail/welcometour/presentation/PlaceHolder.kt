/*
 * Declares an empty interface; implementing it adds no members or behaviour.
 */
package com.meltarix.portal.android.mail.welcometour.presentation

interface PlaceHolder
