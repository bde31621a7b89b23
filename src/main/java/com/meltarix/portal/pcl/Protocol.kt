/*
 * Lists two protocol kinds, REST and IMAP, as enum constants.
 */
package com.meltarix.portal.pcl

enum class Protocol {
    REST,
    IMAP
}
