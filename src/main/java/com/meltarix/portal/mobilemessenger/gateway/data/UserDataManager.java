package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.TrustedUser;
import com.meltarix.portal.mobilemessenger.data.User;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookContact;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Persistence contract for profiles, users, trusted keys and address book contacts; only the
 * method signatures and their javadoc are given here, so callers rely on those.
 */
public interface UserDataManager {

	// profiles
    // ordering is not guaranteed
	List<Profile> loadAllProfiles();

	/**
	 * Stores the given profile into the database.
	 *
	 * @param profile the profile
	 */
	void insertOrReplaceProfile(Profile profile);
	Profile loadProfileByJid(String jid);
	/**
	 * Looks up the active profile by phone number; no nullability is declared, unlike the
	 * enabled-profile lookup below.
	 */
	Profile loadActiveUserProfile(String phoneNumber);
    /**
     * May return null when no enabled profile matches the number, so callers must check before
     * use.
     */
    @Nullable Profile loadEnabledProfileForPhoneNumber(String phoneNumber);

	/**
	 * Checks whether any user was persisted.
	 *
	 * @return true if at least one user was persisted
	 */
	boolean hasUsers();

	// users
    // ordering is not guaranteed
	List<User> loadAllUsers();

	/**
	 * Updates user or inserts if not found.
	 *
	 * @param user the user
	 * @throws NullPointerException if user is null
	 * @throws IllegalArgumentException if user does not have an id
	 */
	void insertOrUpdateUser(User user);
	/**
	 * Nullability of the result is not declared; treat a missing user as possible.
	 */
	User loadUserForJid(String jid);

	// trusted keys
	boolean isUserKnown(String jid);
	/**
	 * Trust is tracked per jid; isUserKnown and isUserTrusted are separate queries, so a jid can
	 * be known without being trusted.
	 */
	boolean isUserTrusted(String jid);
	TrustedUser getTrustedUser(String jid);
	/**
	 * Records the key announced by the user together with the trust flag for that jid.
	 */
	void setUserTrusted(String jid, byte[] announcedKey);
	void setUserNotTrusted(String jid);

	// addressbook contacts

	/**
	 * Marks contacts as synced.
	 *
	 * @param userDetails synced UserDetails
	 */
	void markContactsSynced(Collection<UserDetails> userDetails);

	/**
	 * Marks all contacts as unsynced.
	 */
	void markAllContactsUnsynced();

	/**
	 * Remove all contacts from older syncs since last sync.
	 * Does not remove the contacts from newer syncs.
	 *
	 * @param lastSyncVersion sync version
	 */
	void removeAllContactsFromOlderSyncs(long lastSyncVersion);

	/**
	 * Updates the phone number of a remote contact.
	 *
	 * @param jid            jid of sender
	 * @param newPhoneNumber new phone number of sender
	 */
	void updateRemoteContactPhone(String jid, String newPhoneNumber);

	/**
	 * Updates the email of a remote contact.
	 *
	 * @param jid      jid of sender
	 * @param newEmail new email of sender
	 */
	void updateRemoteContactEmail(String jid, String newEmail);
	
	/**
	 * Updates the phonenumber of a Contact.
	 *
	 * @param oldPhoneNumber old phonenumber of the sender
	 * @param newPhoneNumber new phonenumber of the sender
	 */
	void updateContactPhoneNumber(String oldPhoneNumber, String newPhoneNumber);
	
	/**
	 * Updates all information related to the jid of a Contact.
	 *
	 * @param oldJid old jid of the sender
	 * @param newJid new jid of the sender
	 */
	void updateContactJid(String oldJid, String newJid);

	/**
	 * Loads all contacts which have not been synched yet.
	 *
	 * @return List of UserDetails
	 */
	List<UserDetails> loadUnSyncedContacts();

	/**
	 * Syncs UserDetails with database.
	 *
	 * Either inserts UserDetails or refreshes latest activity.
	 *
	 * @param userDetailsList List of UserDetails
	 */
	void syncUserDetails(List<UserDetails> userDetailsList);

	/**
	 * Updates/Inserts the current version of local contacts.
	 *
	 * @param localContacts new version of local contacts
	 * @param newVersion new sync version
	 */
	void updateLocalContacts(Collection<AddressBookContact> localContacts, long newVersion);

	/**
	 * Gets the last sync version.
	 *
	 * @return last sync version
	 */
	long getSyncVersion();

	/**
	 * Queries the database for UserDetails of the given jids.
	 *
	 * @param userDetails jids of contacts
	 * @return list of UserDetails
	 */
	List<UserDetails> loadUserDetailsForJids(List<String> userDetails);

	/**
	 * Loads UserDetail using the jid.
	 *
	 * @param jid jid contact
	 * @return the found userDetails, or null
	 */
	UserDetails loadUserDetailsForJid(String jid);

	/**
	 * Loads UserDetail using the phoneNumber.
	 *
	 * @param phoneNumber phoneNumber of contact
	 * @return the found userDetails, or null
	 */
	UserDetails loadUserDetailsForPhone(String phoneNumber);

	/**
	 * The number must not be null, per the annotation; the result is a list because several
	 * details can match.
	 */
	List<UserDetails> loadUserDetailsWithPhoneNumbers(@Nonnull String number);

	/**
	 * Loads all used {@link UserDetails}.
	 *
	 * @return sorted list of UserDetails or empty list
	 */
	List<UserDetails> loadAllUserDetails();

	/**
	 * Counts the contacts among the given phone numbers which have messenger activated.
	 * A contact may be counted several times.
	 *
	 * @return number of contact numbers which have messenger activated
	 */
	int getMessengerUsersCount(@Nonnull String phoneNumbers);

	/**
	 * Gets the userDetails with a jid set.
	 *
	 * @return userDetails with a jid set ordered by creation time always returning descending
	 */
	List<UserDetails> loadUserDetailsWithJids();

	/**
	 * Despite the parameter name, this takes a single UserDetails instance.
	 */
	void insertOrUpdateUserDetails(UserDetails userDetailsList);

    String getUserImage(@Nonnull String jid);

    /**
     * Returns null when no name is available for the jid.
     */
    @Nullable String getUserName(@Nonnull String jid);

    /**
     * Returns null when no nickname is available for the jid.
     */
    @Nullable String getNickname(@Nonnull String jid);

	boolean isUserInAddressBook(String jid);
}
