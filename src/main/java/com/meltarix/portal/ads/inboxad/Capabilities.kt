/*
 * Pairs each inbox ad capability with the string value sent in ad requests.
 */
package com.meltarix.portal.ads.inboxad

enum class Capabilities(val value: String) {
    GOOGLE_PIBA("google_piba"),
    CRITEO_PIBA("criteo_piba"),
    CRITEO_PREBIDDING_PIBA("criteo_piba_prebidding"),
    LEADGEN("upp_iba"),
    PGA("pga_iba");
}
