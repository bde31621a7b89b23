/*
 * Places where a message may be shown, each with its string locationName.
 */
package com.meltarix.portal.pcl

enum class PclLocation(val locationName: String) {
    MAIL_LIST("mail_list"),

    MY_ORDERS("my_orders")
}
