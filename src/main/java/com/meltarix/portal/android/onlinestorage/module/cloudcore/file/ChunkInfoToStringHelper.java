/*
 * Builds a record-style string such as ChunkInfo[size=2, offset=8, sha256=...] by pairing
 * semicolon-separated names with values by position.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.file;

public final class ChunkInfoToStringHelper {
    public static java.lang.String build(Object[] fields, java.lang.Class<?> recordType, java.lang.String fieldNames) {
        // An empty name string yields no pairs, giving just Name[]; fields needs at least as many
        // entries as there are names.
        var fieldNameList = fieldNames.length() == 0 ? new String[0] : fieldNames.split(";");
        var ret = new StringBuilder(recordType.getSimpleName());
        ret.append("[");
        for (int i = 0; i < fieldNameList.length; i++) {
            ret.append(fieldNameList[i]);
            ret.append("=");
            ret.append(fields[i]);
            if (i != fieldNameList.length - 1) {
                ret.append(", ");
            }
        }
        ret.append("]");
        return ret.toString();
    }
}
