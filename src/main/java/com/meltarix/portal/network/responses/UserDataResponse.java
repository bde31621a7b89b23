/*
 * A read-only JSON model of a user data reply. Jackson fills the private fields by name through
 * @JsonProperty, and the getters expose them. Every class here ignores unknown properties, so
 * fields the server adds don't fail parsing. The four sections are nested static classes, and a
 * section missing from the reply stays null, so callers must check each getter before using it.
 */
package com.meltarix.portal.network.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The MobSI user data of an account: details, address, contact and permissions, each optional.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDataResponse {
    @JsonProperty("details")
    private Details details;
    @JsonProperty("address")
    private Address address;
    @JsonProperty("contact")
    private Contact contact;
    @JsonProperty("permissions")
    private Permissions permissions;

    public Details getDetails() {
        return details;
    }

    public Address getAddress() {
        return address;
    }

    public Contact getContact() {
        return contact;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    @Override
    public String toString() {
        // Concatenation calls each section's toString, which the nested classes don't override, so
        // a present section prints as its class name and hash and a missing one prints as null.
        return "UserDataResponse{details=" + details + ", address=" + address + ", contact=" + contact
                + ", permissions=" + permissions + "}";
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Details {
        /**
         * Age is a primitive, so a missing age reads as 0 and can't be told apart from a real 0.
         */
        @JsonProperty("age")
        private int age;
        /**
         * Dates stay the server's strings, and nothing here parses or checks their format.
         */
        @JsonProperty("birthDate")
        private String birthDate;
        @JsonProperty("hashedUasAccountId")
        private String hashedUasAccountId;
        @JsonProperty("registeredSince")
        private String registeredSince;

        public int getAge() {
            return age;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getHashedUasAccountId() {
            return hashedUasAccountId;
        }

        public String getRegisteredSince() {
            return registeredSince;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Address {
        @JsonProperty("zipCode")
        private String zipCode;
        @JsonProperty("countryIso")
        private String countryIso;

        public String getZipCode() {
            return zipCode;
        }

        public String getCountryIso() {
            return countryIso;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Contact {
        @JsonProperty("gender")
        private String gender;
        @JsonProperty("firstName")
        private String firstName;
        @JsonProperty("lastName")
        private String lastName;
        @JsonProperty("countryIso")
        private String countryIso;

        public String getGender() {
            return gender;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getCountryIso() {
            return countryIso;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Permissions {
        /**
         * As with age, a missing optout field reads as 0.
         */
        @JsonProperty("optout")
        private int optout;

        public int getOptout() {
            return optout;
        }
    }
}
