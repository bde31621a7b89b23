/*
 * Collects identifiers, consent strings and profile targeting values through chained setters, then
 * flattens them into one query-parameter map in build(). The optout value is read from the profile
 * map rather than set directly. build() also writes fixed parameters and copies every profile
 * entry under a prf[...] key.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.lib.string.StringUtils

class InboxAdQueryBuilder {
    private val data = HashMap<String, String>()
    private val profileParameter = HashMap<String, String>()
    /**
     * wi, externalUid and tcString are read in build(), so their setters must be called first or
     * reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var wi: String
    fun setWi(wi: String): InboxAdQueryBuilder {
        this.wi = wi
        return this
    }

    private lateinit var externalUid: String
    fun setExternalUid(externalUid: String): InboxAdQueryBuilder {
        this.externalUid = externalUid
        return this
    }

    private lateinit var tcString: String
    fun setTcString(tcString: String): InboxAdQueryBuilder {
        this.tcString = tcString
        return this
    }

    private lateinit var acString: String
    fun setAcString(acString: String): InboxAdQueryBuilder {
        this.acString = acString
        return this
    }

    fun putAllProfileParameters(targetingMap: Map<String, String>): InboxAdQueryBuilder {
        profileParameter.putAll(targetingMap)
        return this
    }

    /**
     * Validation runs before anything is written. An empty wi or external uid fails check() with
     * IllegalStateException. The returned map is the builder's own data map, so a second build()
     * writes into the same instance.
     */
    fun build(): HashMap<String, String> {
        // With no optout entry in the profile map this yields "0", so the optout check below only
        // fails when the profile explicitly carries an empty value.
        val optOutValue = extractOptOut(profileParameter)
        assertNotEmptyValue("wi", wi)
        assertNotEmptyValue("external_uid", externalUid)
        assertNotEmptyValue("optout", optOutValue)

        data["nw"] = "42"

        //only text ads
        data["wpt"] = "x"

        //standard OS
        data["os"] = "12"

        //device type
        data["co"] = "1"

        data["wi"] = wi

        // target group
        data["lt"] = (
                "portal(gmx)" +
                        "category(mail)" +
                        "section(" + profileParameter["section"] + ")" +
                        "tagid(inline)" +
                        "layoutclass(s)"
                )

        // GDPR values
        // If the ONLY consent string is not empty (PLEASE NOTE by design AC and TC are filled with
        // the same values and treated was a single value hence we check only one)
        // optout value should not be sent at all
        if (tcString.isEmpty()) {
            // optout is sent as a top-level parameter only when the TC string is empty. It still
            // goes out as prf[optout] whenever it came from the profile map.
            data["optout"] = optOutValue
        }
        // Only an optout of exactly "0" exposes the external uid. For example, profile {optout=1}
        // gives uid_stable=0 and no external_uid entry.
        if (optOutValue == "0") {
            data["external_uid"] = externalUid
            data["uid_stable"] = "1"
        } else {
            data["uid_stable"] = "0"
        }

        //meta parameter
        profileParameter["vers"] = "nma2"
        // "vers" is added to the profile map before this copy, so it is sent as prf[vers]=nma2,
        // and the entry stays in the builder's map afterwards.
        for ((key, value) in profileParameter) {
            data["prf[$key]"] = value
        }

        return data
    }

    private fun assertNotEmptyValue(variableName: String, variableValue: String) {
        check(!StringUtils.isEmpty(variableValue)) {
            "Value $variableName needs to be set before building"
        }
    }

    /**
     * The map has non-null String values, so the elvis fallback only applies if a null value slips
     * in through a platform type.
     */
    private fun extractOptOut(targetingMap: Map<String, String>): String {
        val optOutValueDefault = "0"
        return if (targetingMap.containsKey("optout")) {
            targetingMap["optout"] ?: optOutValueDefault
        } else {
            optOutValueDefault
        }
    }
}
