/*
 * Immutable value passed from the profile interactor to the profile screen: the user's active
 * profile plus bot, known and address-book flags. Instances compare by value across all four
 * fields, so two loads of the same data are equal.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.meltarix.portal.mobilemessenger.data.Profile;

public class OtherUserProfileRenderData {
    private final boolean isBot;
    private final boolean isUserKnown;
    /**
     * May be null; equals and hashCode treat a null profile as matching only another null one.
     */
    private final Profile userActiveProfile;
    private final boolean isUserInAddressBook;

    /**
     * Parameter order differs from field order: the profile, then isBot, isUserInAddressBook and
     * isUserKnown, so positional boolean arguments must follow it.
     */
    public OtherUserProfileRenderData(Profile userActiveProfile, boolean isBot, boolean isUserInAddressBook, boolean isUserKnown) {
        this.userActiveProfile = userActiveProfile;
        this.isBot = isBot;
        this.isUserInAddressBook = isUserInAddressBook;
        this.isUserKnown = isUserKnown;
    }

    public boolean isBot() {
        return isBot;
    }

    public boolean isUserInAddressBook() {
        return isUserInAddressBook;
    }

    public boolean isUserKnown() {
        return isUserKnown;
    }

    public Profile getUserActiveProfile() {
        return userActiveProfile;
    }

    /**
     * Equality compares userActiveProfile as well as all flags.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OtherUserProfileRenderData that = (OtherUserProfileRenderData) o;
        return isBot == that.isBot &&
                isUserKnown == that.isUserKnown &&
                isUserInAddressBook == that.isUserInAddressBook &&
                (userActiveProfile != null ? userActiveProfile.equals(that.userActiveProfile) : that.userActiveProfile == null);
    }

    @Override
    public int hashCode() {

        // hashCode includes the profile, as equals does, so equal objects have equal hashes.
        int result = userActiveProfile != null ? userActiveProfile.hashCode() : 0;
        result = 31 * result + (isBot ? 1 : 0);
        result = 31 * result + (isUserKnown ? 1 : 0);
        result = 31 * result + (isUserInAddressBook ? 1 : 0);
        return result;
    }
}
