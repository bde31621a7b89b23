/*
 * Mutable holder of client screen size, location and visitor details; every field starts at zero
 * or an empty string.
 */
package com.meltarix.portal.marktjagd

class ClientInfo {
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var clientInfo: String = ""
    var referrer: String = ""
    var region: String = ""
    var site: String = ""
    var visitorId: String = ""
    var latitude: String = ""
    var longitude: String = ""

}
