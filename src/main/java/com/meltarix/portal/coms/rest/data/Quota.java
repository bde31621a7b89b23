/*
 * Quota is a serializable bean of twenty int limits with a getter and setter for each, and no
 * other logic. Two of the limits are account-wide, maxContacts and maxGroups. The other eighteen
 * come in nine pairs, one per classifier and one per contact, for addresses, DEmails, emails,
 * Faximiles, messengers, mobile phones, phones, URLs and Voips. Nothing here checks the limits
 * against data. Values pass through unchanged, so zero, negative and very large ints are all
 * stored as given.
 */
package com.meltarix.portal.coms.rest.data;

import java.io.Serializable;

public class Quota  implements Serializable {

    /**
     * Each field is a primitive int, so a limit that was never set reads as 0 rather than null. A
     * caller cannot tell "unset" apart from "explicitly zero".
     */
    private int maxAddressesPerClassifier;
    private int maxAddressesPerContact;
    /**
     * maxContacts and maxGroups have no per-classifier or per-contact split, unlike every other
     * field in this class.
     */
    private int maxContacts;
    /**
     * The DEmail pair sits beside the Email pair as separate limits, matching the separate DEmail
     * and Email types in this package.
     */
    private int maxDEmailsPerClassifier;
    private int maxDEmailsPerContact;
    private int maxEmailsPerClassifier;
    private int maxEmailsPerContact;
    /**
     * Faximiles is spelled this way in the field, getter and setter names. Any name-based mapping
     * such as JSON property names must use the same spelling.
     */
    private int maxFaximilesPerClassifier;
    private int maxFaximilesPerContact;
    private int maxGroups;
    private int maxMessengersPerClassifier;
    private int maxMessengersPerContact;
    private int maxMobilePhonesPerClassifier;
    private int maxMobilePhonesPerContact;
    private int maxPhonesPerClassifier;
    private int maxPhonesPerContact;
    private int maxUrlsPerClassifier;
    private int maxUrlsPerContact;
    private int maxVoipsPerClassifier;
    private int maxVoipsPerContact;

    /**
     * Each getter returns its stored value with no default substitution or clamping. A value of 0
     * may come from the setter or from the field never being assigned.
     */
    public int getMaxAddressesPerClassifier() {
        return maxAddressesPerClassifier;
    }

    public int getMaxAddressesPerContact() {
        return maxAddressesPerContact;
    }

    public int getMaxContacts() {
        return maxContacts;
    }

    public int getMaxDEmailsPerClassifier() {
        return maxDEmailsPerClassifier;
    }

    public int getMaxDEmailsPerContact() {
        return maxDEmailsPerContact;
    }

    public int getMaxEmailsPerClassifier() {
        return maxEmailsPerClassifier;
    }

    public int getMaxEmailsPerContact() {
        return maxEmailsPerContact;
    }

    public int getMaxFaximilesPerClassifier() {
        return maxFaximilesPerClassifier;
    }

    public int getMaxFaximilesPerContact() {
        return maxFaximilesPerContact;
    }

    public int getMaxGroups() {
        return maxGroups;
    }

    public int getMaxMessengersPerClassifier() {
        return maxMessengersPerClassifier;
    }

    public int getMaxMessengersPerContact() {
        return maxMessengersPerContact;
    }

    public int getMaxMobilePhonesPerClassifier() {
        return maxMobilePhonesPerClassifier;
    }

    public int getMaxMobilePhonesPerContact() {
        return maxMobilePhonesPerContact;
    }

    public int getMaxPhonesPerClassifier() {
        return maxPhonesPerClassifier;
    }

    public int getMaxPhonesPerContact() {
        return maxPhonesPerContact;
    }

    public int getMaxUrlsPerClassifier() {
        return maxUrlsPerClassifier;
    }

    public int getMaxUrlsPerContact() {
        return maxUrlsPerContact;
    }

    public int getMaxVoipsPerClassifier() {
        return maxVoipsPerClassifier;
    }

    public int getMaxVoipsPerContact() {
        return maxVoipsPerContact;
    }

    /**
     * Each setter stores its argument unchanged, with no lower or upper bound check. Any ordering
     * between a per-classifier limit and its per-contact twin must be kept by the caller.
     */
    public void setMaxAddressesPerClassifier(final int maxAddressesPerClassifier) {
        this.maxAddressesPerClassifier = maxAddressesPerClassifier;
    }

    public void setMaxAddressesPerContact(final int maxAddressesPerContact) {
        this.maxAddressesPerContact = maxAddressesPerContact;
    }

    /**
     * setMaxContacts accepts any int, including negatives.
     */
    public void setMaxContacts(final int maxContacts) {
        this.maxContacts = maxContacts;
    }

    public void setMaxDEmailsPerClassifier(final int maxDEmailsPerClassifier) {
        this.maxDEmailsPerClassifier = maxDEmailsPerClassifier;
    }

    public void setMaxDEmailsPerContact(final int maxDEmailsPerContact) {
        this.maxDEmailsPerContact = maxDEmailsPerContact;
    }

    public void setMaxEmailsPerClassifier(final int maxEmailsPerClassifier) {
        this.maxEmailsPerClassifier = maxEmailsPerClassifier;
    }

    public void setMaxEmailsPerContact(final int maxEmailsPerContact) {
        this.maxEmailsPerContact = maxEmailsPerContact;
    }

    public void setMaxFaximilesPerClassifier(final int maxFaximilesPerClassifier) {
        this.maxFaximilesPerClassifier = maxFaximilesPerClassifier;
    }

    public void setMaxFaximilesPerContact(final int maxFaximilesPerContact) {
        this.maxFaximilesPerContact = maxFaximilesPerContact;
    }

    /**
     * setMaxGroups, like the other setters, has no validation and no side effects on related
     * fields.
     */
    public void setMaxGroups(final int maxGroups) {
        this.maxGroups = maxGroups;
    }

    public void setMaxMessengersPerClassifier(final int maxMessengersPerClassifier) {
        this.maxMessengersPerClassifier = maxMessengersPerClassifier;
    }

    public void setMaxMessengersPerContact(final int maxMessengersPerContact) {
        this.maxMessengersPerContact = maxMessengersPerContact;
    }

    public void setMaxMobilePhonesPerClassifier(final int maxMobilePhonesPerClassifier) {
        this.maxMobilePhonesPerClassifier = maxMobilePhonesPerClassifier;
    }

    public void setMaxMobilePhonesPerContact(final int maxMobilePhonesPerContact) {
        this.maxMobilePhonesPerContact = maxMobilePhonesPerContact;
    }

    public void setMaxPhonesPerClassifier(final int maxPhonesPerClassifier) {
        this.maxPhonesPerClassifier = maxPhonesPerClassifier;
    }

    public void setMaxPhonesPerContact(final int maxPhonesPerContact) {
        this.maxPhonesPerContact = maxPhonesPerContact;
    }

    public void setMaxUrlsPerClassifier(final int maxUrlsPerClassifier) {
        this.maxUrlsPerClassifier = maxUrlsPerClassifier;
    }

    public void setMaxUrlsPerContact(final int maxUrlsPerContact) {
        this.maxUrlsPerContact = maxUrlsPerContact;
    }

    public void setMaxVoipsPerClassifier(final int maxVoipsPerClassifier) {
        this.maxVoipsPerClassifier = maxVoipsPerClassifier;
    }

    /**
     * This is the last of the twenty setters, and the class has no constructor beyond the implicit
     * no-argument one.
     */
    public void setMaxVoipsPerContact(final int maxVoipsPerContact) {
        this.maxVoipsPerContact = maxVoipsPerContact;
    }

}
