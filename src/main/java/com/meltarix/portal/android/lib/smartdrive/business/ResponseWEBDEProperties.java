/*
 * Jackson binding for a JSON object with index, devicename, type and backupfolder fields; any
 * other fields in the input are ignored instead of failing.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseWEBDEProperties {

    @JsonProperty("index")
    public String index;

    @JsonProperty("devicename")
    public String devicename;

    @JsonProperty("type")
    public String type;

    @JsonProperty("backupfolder")
    public String backupFolder;
}
