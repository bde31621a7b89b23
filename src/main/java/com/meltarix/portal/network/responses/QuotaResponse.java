/*
 * Jackson maps a quota reply onto immutable objects through the @JsonCreator constructors. The top
 * level holds a MailBox and a Send. The MailBox splits into a Mail of message counts and a Size of
 * byte totals, and the Send holds the largest mail size allowed for sending. Each nested object is
 * built first and passed into its parent's constructor, and nothing changes afterwards.
 */
package com.meltarix.portal.network.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class QuotaResponse {
    private final MailBox mailBox;
    private final Send send;

    @JsonCreator
    public QuotaResponse(@JsonProperty("mailBox") MailBox mailBox, @JsonProperty("send") Send send) {
        this.mailBox = mailBox;
        this.send = send;
    }

    public MailBox getMailBox() {
        return this.mailBox;
    }

    public Send getSend() {
        return this.send;
    }

    public static class MailBox {
        private final Mail mail;
        private final Size size;

        @JsonCreator
        public MailBox(@JsonProperty("mail") Mail mail, @JsonProperty("size") Size size) {
            this.mail = mail;
            this.size = size;
        }

        public Mail getMail() {
            return this.mail;
        }

        public Size getSize() {
            return this.size;
        }

        public static class Mail {
            private final long currentMailCount;
            private final long maxMailCount;

            /**
             * Primitive longs cannot hold null, so under Jackson's default settings an absent
             * count arrives as 0 instead of failing.
             */
            @JsonCreator
            public Mail(@JsonProperty("currentMailCount") long currentMailCount, @JsonProperty("maxMailCount") long maxMailCount) {
                this.currentMailCount = currentMailCount;
                this.maxMailCount = maxMailCount;
            }

            public long getCurrentMailCount() {
                return this.currentMailCount;
            }

            public long getMaxMailCount() {
                return this.maxMailCount;
            }
        }

        public static class Size {
            private final long currentSizeBytes;
            private final long maxSizeBytes;

            @JsonCreator
            public Size(@JsonProperty("currentSizeBytes") long currentSizeBytes, @JsonProperty("maxSizeBytes") long maxSizeBytes) {
                this.currentSizeBytes = currentSizeBytes;
                this.maxSizeBytes = maxSizeBytes;
            }

            public long getCurrentSizeBytes() {
                return this.currentSizeBytes;
            }

            public long getMaxSizeBytes() {
                return this.maxSizeBytes;
            }
        }

    }

    public static class Send {
        private final long maxMailSizeBytes;

        @JsonCreator
        public Send(@JsonProperty("maxMailSizeBytes") long maxMailSizeBytes) {
            this.maxMailSizeBytes = maxMailSizeBytes;
        }

        public long getMaxMailSizeBytes() {
            return this.maxMailSizeBytes;
        }
    }

}
