/*
 * Enumerates two sides, LEFT and RIGHT, without any extra data.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

enum class SpotLightGravity { LEFT, RIGHT }
