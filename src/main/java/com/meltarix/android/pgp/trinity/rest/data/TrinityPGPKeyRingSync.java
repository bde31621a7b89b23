/*
 * Jackson-mapped model of a keyring sync document holding two JSON maps keyed by strings. In
 * insertedKeys, each entry carries an armored key block and a time; in deletedKeys, each entry
 * carries only a time. Equality and hash codes are value-based at every level, so two parsed
 * documents compare equal exactly when both maps hold equal entries under equal keys.
 */
package com.meltarix.android.pgp.trinity.rest.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;
import java.util.Objects;

@SuppressWarnings("UnusedDeclaration")
public class TrinityPGPKeyRingSync {

    /**
     * Entry of insertedKeys: the JSON property armored fills armoredKeyBlock and time fills
     * timeStamp. A missing time leaves the field at its default of 0.
     */
    public static class InsertedKey {

        @JsonProperty("armored")
        private String armoredKeyBlock;

        @JsonProperty("time")
        private long timeStamp;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o instanceof InsertedKey) {
                InsertedKey that = (InsertedKey) o;
                // The primitive timestamp is compared first. The key blocks are then compared
                // null-safely, so two entries with null blocks and equal times are equal.
                if (timeStamp != that.timeStamp) {
                    return false;
                }
                return Objects.equals(armoredKeyBlock, that.armoredKeyBlock);
            } else {
                return false;
            }
        }

        public String getArmoredKeyBlock() {
            return armoredKeyBlock;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        @Override
        public int hashCode() {
            int result = armoredKeyBlock != null ? armoredKeyBlock.hashCode() : 0;
            // Folds the long into an int by xoring its high and low halves. For example, time
            // 0x1_00000005 gives 1 ^ 5 = 4, which is added to 31 times the block's hash, the same
            // two fields that equals compares.
            result = 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
            return result;
        }

        public void setArmoredKeyBlock(String armoredKeyBlock) {
            this.armoredKeyBlock = armoredKeyBlock;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("InsertedKey{");
            sb.append("armoredKeyBlock='").append(armoredKeyBlock).append('\'');
            sb.append(", timeStamp=").append(timeStamp);
            sb.append('}');
            return sb.toString();
        }
    }


    /**
     * Entry of deletedKeys carrying only a time, so equality and hashing depend on that single
     * value.
     */
    public static class DeletedKey {

        @JsonProperty("time")
        private long timeStamp;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o instanceof DeletedKey) {
                DeletedKey that = (DeletedKey) o;
                return (timeStamp == that.timeStamp);
            } else {
                return false;
            }
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        @Override
        public int hashCode() {
            return (int) (timeStamp ^ (timeStamp >>> 32));
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("DeletedKey{");
            sb.append("timeStamp=").append(timeStamp);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Jackson fills these from the JSON objects of the same names and leaves a map null when its
     * property is absent.
     */
    @JsonProperty("insertedKeys")
    private Map<String, InsertedKey> insertedKeys;

    @JsonProperty("deletedKeys")
    private Map<String, DeletedKey> deletedKeys;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof TrinityPGPKeyRingSync) {
            TrinityPGPKeyRingSync that = (TrinityPGPKeyRingSync) o;
            // Map.equals compares contents regardless of map implementation, but a null map and an
            // empty map are not equal here.
            if (!Objects.equals(insertedKeys, that.insertedKeys)) {
                return false;
            }
            return Objects.equals(deletedKeys, that.deletedKeys);
        } else {
            return false;
        }
    }

    public Map<String, DeletedKey> getDeletedKeys() {
        return deletedKeys;
    }

    public Map<String, InsertedKey> getInsertedKeys() {
        return insertedKeys;
    }

    @Override
    public int hashCode() {
        // Null maps hash to 0, and any two maps that are equal under Map.equals share a hash, so
        // this stays consistent with equals.
        int result = (insertedKeys != null ? insertedKeys.hashCode() : 0);
        result = 31 * result + (deletedKeys != null ? deletedKeys.hashCode() : 0);
        return result;
    }

    public void setDeletedKeys(Map<String, DeletedKey> deletedKeys) {
        this.deletedKeys = deletedKeys;
    }

    public void setInsertedKeys(Map<String, InsertedKey> insertedKeys) {
        this.insertedKeys = insertedKeys;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrinityPGPKeyRingSync{");
        sb.append("insertedKeys=").append(insertedKeys);
        sb.append(", deletedKeys=").append(deletedKeys);
        sb.append('}');
        return sb.toString();
    }
}
