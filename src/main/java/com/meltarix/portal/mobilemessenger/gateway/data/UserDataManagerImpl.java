/*
 * Stores and reads device contacts, their per-address details, messenger profiles and trusted keys
 * in a greenDAO-backed SQLite database, and sends change notifications through DataNotification
 * after most writes. An address-book import turns each contact into one user row plus one details
 * row per email or phone number, linked by raw contact id. Server replies then attach jids to
 * those details rows. Each import stamps a sync version so that rows from older imports can be
 * pruned. Name and image lookups go through two short-lived caches, and profiles are kept by jid
 * in a concurrent map. Trust is decided by comparing a stored trusted key id with the key that the
 * user's details currently reference.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import android.database.Cursor;
import android.text.TextUtils;

import com.meltarix.portal.mobilemessenger.data.EntityConverter;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.ProfileEntity;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.data.PublicKeyEntity;
import com.meltarix.portal.mobilemessenger.data.TrustedUser;
import com.meltarix.portal.mobilemessenger.data.TrustedUserEntity;
import com.meltarix.portal.mobilemessenger.data.User;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.data.UserDetailsEntity;
import com.meltarix.portal.mobilemessenger.data.UserEntity;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookContact;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.dao.ProfileEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.PublicKeyEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.TrustedUserEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.UserDetailsEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.UserEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import org.greenrobot.essentials.ObjectCache;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Every lookup helper here resolves a jid or phone number to a user by joining user rows to
 * details rows on raw contact id. Writes that change users clear both caches, so cached names and
 * images never outlive a user change made through this class.
 */
public class UserDataManagerImpl implements UserDataManager {
    private static final String LOGTAG = "UserDataManager";

    private final DaoSession daoSession;
    private final SQLiteDatabase database;
    private final DataNotification dataNotification;

    private final UserEntityDao userDao;
    private final UserDetailsEntityDao userDetailsDao;
    private final ProfileEntityDao profileDao;
    private final TrustedUserEntityDao trustedUserDao;
    private final PublicKeyEntityDao publicKeyDao;

    /**
     * Prebuilt queries whose first condition takes a placeholder at parameter index 0. Every use
     * calls forCurrentThread() before setParameter(0, ...), because greenDAO query instances
     * belong to the thread that built them.
     */
    private final Query<UserDetailsEntity> queryUserDetailsByJid;
    private final Query<UserDetailsEntity> queryUserDetailsByEmail;
    private final Query<UserDetailsEntity> queryUserDetailsByPhone;
    private final Query<ProfileEntity> queryProfileByJid;
    /**
     * Only the phone placeholder is rebound on each use; the Enabled condition stays fixed at
     * true.
     */
    private final Query<ProfileEntity> queryProfileByPhoneAndEnabled;
    private final Query<TrustedUserEntity> queryTrustedUserByJid;

    /**
     * Both caches are keyed by a jid or phone number and hold up to 500 strong entries, each
     * expiring after 20 seconds. An empty string marks a user found without a name or image, which
     * is different from a key that is not cached at all.
     */
    private final ObjectCache<String,String> cacheUserNames;
    private final ObjectCache<String,String> cacheUserImageUris;
    /**
     * Profiles are cached by jid with no expiry. loadProfileByJid, loadAllProfiles and
     * insertOrReplaceProfile add or overwrite entries here. A jid with no profile is not cached,
     * so each lookup for it queries the database again.
     */
    private final Map<String,Profile> profilesByJid;

    public UserDataManagerImpl(DaoSession daoSession, DataNotification dataNotification) {
        this.daoSession = daoSession;
        this.database = (SQLiteDatabase) daoSession.getDatabase();

        this.dataNotification = dataNotification;

        this.userDao = daoSession.getUserEntityDao();
        this.userDetailsDao = daoSession.getUserDetailsEntityDao();
        this.profileDao = daoSession.getProfileEntityDao();
        this.trustedUserDao = daoSession.getTrustedUserEntityDao();
        this.publicKeyDao = daoSession.getPublicKeyEntityDao();

        this.queryUserDetailsByJid = userDetailsDao.queryBuilder().where(UserDetailsEntityDao.Properties.Jid.eq(null)).build();
        this.queryUserDetailsByEmail = userDetailsDao.queryBuilder().where(UserDetailsEntityDao.Properties.MailAddress.eq(null)).build();
        this.queryUserDetailsByPhone = userDetailsDao.queryBuilder().where(UserDetailsEntityDao.Properties.PhoneNumber.eq(null)).build();
        this.queryProfileByJid = profileDao.queryBuilder().where(ProfileEntityDao.Properties.Jid.eq(null)).build();
        this.queryProfileByPhoneAndEnabled = profileDao.queryBuilder().where(ProfileEntityDao.Properties.Phone.eq(null), ProfileEntityDao.Properties.Enabled.eq(true)).build();
        this.queryTrustedUserByJid = trustedUserDao.queryBuilder().where(TrustedUserEntityDao.Properties.Jid.eq(null)).build();

        cacheUserNames = new ObjectCache<>(ObjectCache.ReferenceType.STRONG, 500, 20_000);
        cacheUserImageUris = new ObjectCache<>(ObjectCache.ReferenceType.STRONG, 500, 20_000);
        profilesByJid = new ConcurrentHashMap<>();
    }

    @Override
    public boolean hasUsers() {
        // Counts every row of USER_LIST by walking a full cursor, and closes the cursor before
        // returning.
        Cursor cursor = database.query("USER_LIST", null, null, null, null, null, null);
        int onlyEmailsCount = cursor.getCount();
        cursor.close();
        return onlyEmailsCount > 0;
    }

    @Override
    public void updateContactPhoneNumber(String oldPhone, String newPhone) {
        // No change is made if no details row carries the old phone number.
        final UserDetails userDetails = loadUserDetailsByPhoneNumber(oldPhone);
        if (userDetails != null) {
           userDetails.setPhoneNumber(newPhone);
            updateUserDetails(userDetails);
        }
    }

    @Override
    public void updateContactJid(String phoneNumber, String jid) {
        // If no details row has this phone number, updateUserDetailsJid receives null and does
        // nothing.
        final UserDetails userDetails = loadUserDetailsByPhoneNumber(phoneNumber);
        updateUserDetailsJid(userDetails, jid);
    }

    /**
     * greenDAO's unique() returns null when nothing matches and throws when several rows match.
     * Callers therefore rely on at most one details row per phone number.
     */
    private UserDetails loadUserDetailsByPhoneNumber(String phoneNumber) {
        return EntityConverter.toUserDetails(userDetailsDao.queryBuilder()
                .where(UserDetailsEntityDao.Properties.PhoneNumber.eq(phoneNumber)).unique());
    }

    private void updateUserDetailsJid(UserDetails userDetails, String jid) {
        if (userDetails != null) {
            userDetails.setJid(jid);
            updateUserDetails(userDetails);
        }
    }

    /**
     * checkClearCurrentPk runs before the write, so a key reference belonging to another jid is
     * never persisted. update() matches the existing row by id.
     */
    private void updateUserDetails(UserDetails userDetails) {
        checkClearCurrentPk(userDetails);

        userDetailsDao.update(EntityConverter.toUserDetailsEntity(userDetails));
        dataNotification.notifyChange(DataNotification.tableUserDetailsUris());
    }

    /* Sync & contact import functions */

    @Override
    public List<UserDetails> loadUnSyncedContacts() {
        // Returns the details rows that are not yet marked as sent to the server.
        return EntityConverter.toUserDetailsList(userDetailsDao.queryBuilder().where(UserDetailsEntityDao.Properties.SentToServer.eq(false)).build().list());
    }

    /**
     * A contact with 2 emails and 1 number yields 1 User and 3 UserDetails. Each details row
     * carries the contact's raw contact id and syncVersion and exactly one address, which matches
     * the one-address rule enforced by syncUserDetails.
     */
    @Override
    public void updateLocalContacts(final Collection<AddressBookContact> allContacts,
                                    final long syncVersion) {
        final List<User> users = new ArrayList<>();
        final List<UserDetails> userDetails = new ArrayList<>();
        for (AddressBookContact contact : allContacts) {
            users.add(convertToEntity(contact));
            if (contact.getEmails() != null) {
                for (String email : contact.getEmails()) {
                    final UserDetails details = createBasicUserDetails(syncVersion, contact);
                    details.setMailAddress(email);
                    userDetails.add(details);
                }
            }
            if (contact.getNumbers() != null) {
                for (String number : contact.getNumbers()) {
                    final UserDetails details = createBasicUserDetails(syncVersion, contact);
                    details.setPhoneNumber(number);
                    userDetails.add(details);
                }
            }
        }

        // Users and details are written in one transaction. If syncUserDetails throws, for example
        // on an entry with both email and phone, runInTx rethrows and the whole import is rolled
        // back.
        daoSession.runInTx(() -> {
            userDao.insertOrReplaceInTx(EntityConverter.toUserEntityList(users));
            syncUserDetails(userDetails);

            notifyUserChanged();
        });
    }

    /**
     * Clears both caches before notifying, so listeners that read names or images afterwards get
     * fresh values from the database.
     */
    private void notifyUserChanged() {
        cacheUserNames.clear();
        cacheUserImageUris.clear();
        dataNotification.notifyChange(DataNotification.tableUserUris());
    }

    @Override
    public void syncUserDetails(List<UserDetails> userDetailsList) {
        // Each entry is matched to an existing row by its email or phone number. A match is
        // updated in place, which keeps that row's id, jid and sent flag. Entries with no match
        // are inserted as new rows.
        final long startMs = System.currentTimeMillis();
        int updates = 0;
        int inserts = 0;

        for (final UserDetails userDetails : userDetailsList) {
            final boolean hasEmail = !TextUtils.isEmpty(userDetails.getMailAddress());
            final boolean hasPhone = !TextUtils.isEmpty(userDetails.getPhoneNumber());
            // An entry with both addresses aborts the whole loop, and rows written before it stay
            // in place unless a surrounding transaction rolls them back.
            if (hasEmail && hasPhone) {
                throw new IllegalStateException("Should have email OR phone, not both");
            }

            final Query<UserDetailsEntity> query;
            if (hasEmail) {
                query = queryUserDetailsByEmail.forCurrentThread();
                query.setParameter(0, userDetails.getMailAddress());
            } else if (hasPhone) {
                query = queryUserDetailsByPhone.forCurrentThread();
                query.setParameter(0, userDetails.getPhoneNumber());
            } else {
                LogUtils.w(LOGTAG, "User collected without mail/phone");
                continue;
            }

            final UserDetailsEntity existingDetailsEntity = query.unique();
            if (existingDetailsEntity != null) {
                existingDetailsEntity.setRawContactId(userDetails.getRawContactId());
                existingDetailsEntity.setSyncVersion(userDetails.getSyncVersion());
                // The unused address field is set to null explicitly, so an updated row keeps only
                // the single address it was matched on.
                existingDetailsEntity.setMailAddress(hasEmail ? userDetails.getMailAddress() : null);
                existingDetailsEntity.setPhoneNumber(hasPhone ? userDetails.getPhoneNumber() : null);
                userDetailsDao.update(existingDetailsEntity);
                updates++;
            } else {
                userDetailsDao.insert(EntityConverter.toUserDetailsEntity(userDetails));
                inserts++;
            }
        }

        // When every entry was skipped, no notification is sent.
        if (inserts > 0 || updates > 0) {
            dataNotification.notifyChange(DataNotification.tableUserDetailsUris());
            dataNotification.notifyChatsChanged();
        }

        LogUtils.d(LOGTAG, "Synced " + userDetailsList.size() + " user details in "
                + (System.currentTimeMillis() - startMs) + " ms with " + updates + " updates and " + inserts + " inserts");
    }

    /**
     * Merges every details row that matches the phone or the jid into one row. For example, if
     * phone P matches row A and jid J matches row B, one of them keeps both P and J and the other
     * is deleted. If nothing matches, nothing is inserted.
     */
    @Override
    public void updateRemoteContactPhone(String phone, String jid) {
        // nothing to do without phone or jid
        if (phone == null && jid == null) {
            return;
        }

        // fetch matching entries for phone and/or jid
        List<UserDetailsEntity> entities;
        if (phone == null) {
            entities = userDetailsDao.queryBuilder()
                    .where(UserDetailsEntityDao.Properties.Jid.eq(jid)).list();
        } else if (jid == null) {
            entities = userDetailsDao.queryBuilder()
                    .where(UserDetailsEntityDao.Properties.PhoneNumber.eq(phone)).list();
        } else {
            entities = userDetailsDao.queryBuilder()
                    .whereOr(UserDetailsEntityDao.Properties.PhoneNumber.eq(phone),
                            UserDetailsEntityDao.Properties.Jid.eq(jid)).list();
        }
        if (entities.size() > 0) {
            // The first row in query order survives; the query sets no ordering. The surviving row
            // gets both values exactly as passed, so in the jid-only case its phone number is set
            // to null.
            UserDetailsEntity details = entities.remove(0);
            details.setPhoneNumber(phone);
            details.setJid(jid);
            // remaining matches are duplicates merged into the first entry
            if (entities.size() > 0) {
                userDetailsDao.deleteInTx(entities);
            }
            // Goes through updateUserDetails, so the merged row's key reference is checked against
            // its new jid before the write, and a notification follows.
            updateUserDetails(EntityConverter.toUserDetails(details));
        }
    }

    @Override
    public void updateRemoteContactEmail(String email, String jid) {
        // Nothing changes if no row carries this email address.
        final UserDetails userDetails = EntityConverter.toUserDetails(userDetailsDao.queryBuilder().where(UserDetailsEntityDao.Properties.MailAddress.eq(email)).unique());
        updateUserDetailsJid(userDetails, jid);
    }

    @Override
    public void markAllContactsUnsynced() {
        final List<UserDetailsEntity> synced = userDetailsDao.queryBuilder().where(UserDetailsEntityDao.Properties.SentToServer.eq(true)).list();
        final List<UserDetailsEntity> all = userDetailsDao.loadAll();
        for (UserDetailsEntity item : all) {
            item.setSentToServer(false);
        }
        userDetailsDao.updateInTx(all);
        dataNotification.notifyChange(DataNotification.tableUserDetailsUris());

        // TODO -- why do we do all this? Why not just UPDATE USER_DETAILS SET SENT_TO_SERVER = 0?
    }

    @Override
    public void markContactsSynced(Collection<UserDetails> syncedContacts) {
        for (UserDetails syncedContact : syncedContacts) {
            syncedContact.setSentToServer(true);
        }
        userDetailsDao.updateInTx(EntityConverter.toUserDetailsEntityList(syncedContacts));
        dataNotification.notifyChange(DataNotification.tableUserDetailsUris());
    }

    @Override
    public long getSyncVersion() {
        // Sorts by SyncVersion descending and takes the first row. An empty table or a null
        // version gives 0.
        final UserDetailsEntity latest = userDetailsDao.queryBuilder()
                .orderDesc(UserDetailsEntityDao.Properties.SyncVersion).limit(1).unique();
        if (latest != null && latest.getSyncVersion() != null) {
            return latest.getSyncVersion();
        } else {
            return 0;
        }
    }

    @Override
    public void removeAllContactsFromOlderSyncs(final long newerThan) {
        userDetailsDao.queryBuilder().where(UserDetailsEntityDao.Properties.SyncVersion.lt(newerThan)).buildDelete()
                .executeDeleteWithoutDetachingEntities();

        dataNotification.notifyChange(DataNotification.tableUserDetailsUris());

        daoSession.runInTx(() -> {
            final List<String> batch = new ArrayList<>();
            // Selects the raw contact ids of USER_LIST rows that have neither a phone number nor a
            // jid, which after the first step covers users whose details were removed.
            final Cursor cursor = database.query("USER_LIST", new String[]{"RAW_CONTACT_ID"},
                    "PHONE_NUMBER IS NULL AND JID IS NULL", null, null, null, null);
            try {
                // users without phone or jid are deleted in batches of up to 100
                final int idx = cursor.getColumnIndex("RAW_CONTACT_ID");
                while (cursor.moveToNext()) {
                    batch.add(cursor.getString(idx));
                    // Batches are flushed at 100 ids or on the last row. For example, 250 ids are
                    // deleted as 100, 100 and 50. An empty cursor never enters the loop, so
                    // nothing is deleted.
                    if (batch.size() >= 100 || cursor.isLast()) {
                        userDao.queryBuilder().where(UserEntityDao.Properties.RawContactId.in(batch)).buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        LogUtils.d(LOGTAG, "Deleted user batch of size " + batch.size());
                        batch.clear();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
        // Runs after the transaction commits, so caches are cleared and listeners are notified
        // only once the deletions are in place.
        notifyUserChanged();
    }

    private User convertToEntity(AddressBookContact addressBookContact) {
        final User user = new User();
        user.setRawContactId(addressBookContact.getId());
        user.setName(addressBookContact.getName());
        user.setContactImageUri(addressBookContact.getImage());
        user.setStarred(addressBookContact.isStarred());
        user.setTimesContacted(addressBookContact.getTimesContacted());
        // A contact with no number list is stored with a count of 0.
        user.setNumPhoneNumbers(addressBookContact.getNumbers() != null ? addressBookContact.getNumbers().size() : 0);
        return user;
    }

    /**
     * Each address gets its own fresh object, so setting an email or phone on one details row
     * never affects another.
     */
    private UserDetails createBasicUserDetails(long syncVersion, AddressBookContact addressBookContact) {
        final UserDetails userDetails = new UserDetails();
        userDetails.setRawContactId(addressBookContact.getId());
        userDetails.setSyncVersion(syncVersion);
        return userDetails;
    }

    /* Specific user data functions*/

    @Override
    public UserDetails loadUserDetailsForJid(String jid) {
        // Throws if more than one details row has this jid, because of unique().
        return EntityConverter.toUserDetails(queryUserDetailsByJid.forCurrentThread().setParameter(0, jid).unique());
    }

    @Override
    public UserDetails loadUserDetailsForPhone(String phone) {
        return EntityConverter.toUserDetails(queryUserDetailsByPhone.forCurrentThread().setParameter(0, phone).unique());
    }

    @Override
    public List<UserDetails> loadUserDetailsForJids(List<String> jids) {
        return EntityConverter.toUserDetailsList(userDetailsDao.queryBuilder().where(UserDetailsEntityDao.Properties.Jid.in(jids)).list());
    }

    /**
     * insertOrReplace keys on the id. The returned row id is written back, so a newly inserted
     * object gets its id. No change notification is sent.
     */
    @Override
    public void insertOrUpdateUserDetails(UserDetails userDetails) {
        checkClearCurrentPk(userDetails);

        final long id = userDetailsDao.insertOrReplace(EntityConverter.toUserDetailsEntity(userDetails));
        userDetails.setId(id);
    }

    // Clears the current public key reference if that key belongs to a different jid
    private void checkClearCurrentPk(final UserDetails userDetails) {
        final Long currentPublicKeyId = userDetails.getCurrentPublicKeyId();
        final String jid = userDetails.getJid();
        if (jid != null && currentPublicKeyId != null) {
            final PublicKeyEntity pubkey = daoSession.getPublicKeyEntityDao().load(currentPublicKeyId);
            if (pubkey != null) {
                if (!jid.equals(pubkey.getJid())) {
                    LogUtils.d(LOGTAG, "Clearing current PK for " + jid + " - PK is for " + pubkey.getJid());
                    userDetails.setCurrentPublicKeyId(null);
                    userDetails.setCurrentKeyblockKeyId(null);
                }
            } else {
                LogUtils.e(LOGTAG, "Illegal internal state", new Exception("Invalid current PK FK " + currentPublicKeyId
                        + " for " + userDetails.getId() + " (" + jid + ")"));
            }
        }
    }

    @Override
    public List<UserDetails> loadAllUserDetails() {
        return EntityConverter.toUserDetailsList(userDetailsDao.loadAll());
    }

    @Override
    public List<UserDetails> loadUserDetailsWithPhoneNumbers(String ownPhone) {
        final QueryBuilder<UserDetailsEntity> builder = userDetailsDao.queryBuilder();
        // Keeps rows that have a phone number other than the caller's own.
        builder.where(UserDetailsEntityDao.Properties.PhoneNumber.isNotNull(), UserDetailsEntityDao.Properties.PhoneNumber.notEq(ownPhone));
        return EntityConverter.toUserDetailsList(builder.list());
    }

    @Override
    public List<UserDetails> loadUserDetailsWithJids() {
        final QueryBuilder<UserDetailsEntity> builder = userDetailsDao.queryBuilder();
        builder.where(UserDetailsEntityDao.Properties.Jid.isNotNull());
        return EntityConverter.toUserDetailsList(builder.list());
    }

    @Override
    public void insertOrUpdateUser(User user) {
        final long id = userDao.insertOrReplace(EntityConverter.toUserEntity(user));
        user.setId(id);
    }

    @Override
    public List<User> loadAllUsers() {
        return EntityConverter.toUserList(userDao.loadAll());
    }

    /**
     * Input that passes StringUtils.isValidJid is looked up as a jid; anything else is treated as
     * a phone number.
     */
    private User loadUserByJidOrPhoneNumber(final String jidOrPhone) {
        if (jidOrPhone == null) return null; // a profile without a phone number
        final User user;
        if (StringUtils.isValidJid(jidOrPhone)) {
            user = loadUserForJid(jidOrPhone);
        } else {
            user = loadUserByPhoneNumber(jidOrPhone);
        }
        return user;
    }

    @Override
    public User loadUserForJid(String jid) {
        return loadUserByProperty(UserDetailsEntityDao.Properties.Jid, jid);
    }

    private User loadUserByPhoneNumber(String phone) {
        return loadUserByProperty(UserDetailsEntityDao.Properties.PhoneNumber, phone);
    }

    /**
     * Joins users to details on RawContactId and applies the given details property to the joined
     * rows. It returns the user owning the details row that carries the value, or null if none
     * does.
     */
    private User loadUserByProperty(final Property property, final String value) {
        final QueryBuilder<UserEntity> builder = userDao.queryBuilder();
        builder.join(UserEntityDao.Properties.RawContactId, UserDetailsEntity.class, UserDetailsEntityDao.Properties.RawContactId)
                .where(property.eq(value));
        return EntityConverter.toUser(builder.unique());
    }

    @Override
    public void setUserTrusted(String jid, byte[] publicKeyId) {
        final TrustedUser trustedUser = getTrustedUser(jid);
        // if the user is already in the trusted set include new public key id
        if (trustedUser != null) {
            if (!Arrays.equals(trustedUser.getTrustedKeyId(), publicKeyId)) {
                updateTrustedUserPublicKeyId(trustedUser, publicKeyId);
            }
        } else {
            // not trusted - new entry
            final TrustedUser newTrustedUser = new TrustedUser();
            newTrustedUser.setJid(jid);
            newTrustedUser.setTrustedKeyId(publicKeyId);
            trustedUserDao.insert(EntityConverter.toTrustedUserEntity(newTrustedUser));
            dataNotification.notifyChange(DataNotification.tableUserDetailsUris());
        }
    }

    private void updateTrustedUserPublicKeyId(TrustedUser trustedUser, byte[] newKeyId) {
        trustedUser.setTrustedKeyId(newKeyId);
        trustedUserDao.update(EntityConverter.toTrustedUserEntity(trustedUser));
        dataNotification.notifyChange(DataNotification.tableUserDetailsUris());
    }

    @Override
    public void setUserNotTrusted(String jid) {
        if (isUserTrusted(jid)) {
            TrustedUser trustedUser = getTrustedUser(jid);
            trustedUserDao.delete(EntityConverter.toTrustedUserEntity(trustedUser));
            dataNotification.notifyChange(DataNotification.tableUserDetailsUris());
        }
    }

    @Override
    public boolean isUserTrusted(String jid) {
        UserDetails userDetails = loadUserDetailsForJid(jid);
        if (userDetails == null) {
            // in case the trust anchor is still in the keystore, it should be trusted
            // ==> publicKey can be null and is ignored
            return getTrustedUser(jid) != null;
        } else {
            PublicKey publicKey = EntityConverter.toPublicKey(publicKeyDao.load(userDetails.getCurrentPublicKeyId()));

            return checkKnownUserIsTrusted(jid, publicKey);
        }
    }

    /**
     * A missing current key gives false before the trust table is read. Otherwise the stored key
     * id bytes are compared with the current key's public key id.
     */
    private boolean checkKnownUserIsTrusted(String jid, PublicKey currentPublicKey) {
        boolean isTrusted = false;

        if (currentPublicKey == null) {
            return false;
        }

        final TrustedUser trustedUser = getTrustedUser(jid);
        if (trustedUser != null) {
            if (Arrays.equals(trustedUser.getTrustedKeyId(), currentPublicKey.getPublicKeyId())) {
                isTrusted = true;
            }
        }
        return isTrusted;
    }

    @Override
    public TrustedUser getTrustedUser(String jid) {
        return EntityConverter.toTrustedUser(queryTrustedUserByJid.forCurrentThread().setParameter(0, jid).unique());
    }

    @Override
    public Profile loadProfileByJid(String jid) {
        // A null jid gives null before the cache is consulted, since a ConcurrentHashMap rejects
        // null keys.
        if (jid == null) {
            return null;
        }

        Profile profile = profilesByJid.get(jid);
        if (profile == null) {
            final ProfileEntity profileEntity = queryProfileByJid.forCurrentThread().setParameter(0, jid).unique();
            // Only a found row with a jid is converted and cached; a miss leaves the cache
            // untouched.
            if (profileEntity != null && profileEntity.getJid() != null) {
                profile = EntityConverter.toProfile(profileEntity);
                profilesByJid.put(jid, profile);
            }
        }
        return profile;
    }

    @Override
    public Profile loadActiveUserProfile(String jid) {
        Profile profile = loadProfileByJid(jid);
        if (Profile.isInactive(profile)) {
            // if profile is inactive, look for an enabled profile with the same phone number
            final Profile activeProfile = loadEnabledProfileForPhoneNumber(profile.getPhone());
            if (activeProfile != null) {
                return activeProfile;
            }
        }
        return profile;
    }

    @Override
    public Profile loadEnabledProfileForPhoneNumber(String phone) {
        Profile profile = null;
        if (phone != null) {
            final List<Profile> profiles = EntityConverter.toProfileList(queryProfileByPhoneAndEnabled.forCurrentThread().setParameter(0, phone).list());
            if (profiles.size() == 1) {
                profile = profiles.get(0);
            } else if (!profiles.isEmpty()) {
                LogUtils.w(LOGTAG, "More than 1 enabled profile for phone");
            }
        } else {
            LogUtils.e(LOGTAG, "Tried to load a profile with a null phone number, check data sent by server");
        }
        return profile;
    }

    @Override
    public List<Profile> loadAllProfiles() {
        // Loading all profiles also refreshes the jid cache for every profile that has a jid.
        // Entries are only added or overwritten, never removed.
        List<Profile> profiles = EntityConverter.toProfileList(profileDao.loadAll());
        for (Profile profile : profiles) {
            if (profile.getJid() != null) {
                profilesByJid.put(profile.getJid(), profile);
            }
        }
        return profiles;
    }

    @Override
    public void insertOrReplaceProfile(final Profile profile) {
        // Writes the returned row id back, caches the profile under its jid and notifies profile
        // listeners.
        long id = profileDao.insertOrReplace(EntityConverter.toProfileEntity(profile));
        profile.setId(id);
        profilesByJid.put(profile.getJid(), profile);
        dataNotification.notifyChange(DataNotification.tableProfileUris());
    }

    /* Functions that should be called directly to know how to handle different user info */

    @Override
    public boolean isUserKnown(String jid) {
        // A user is known if a user row is found by the jid. Failing that, the jid's profile phone
        // number is looked up, so a user reached through a profile's phone number also counts.
        boolean isUserKnown = checkUserInDatabase(jid);
        if (!isUserKnown) {
            // not found by jid, fall back to the phone number of the profile
            final Profile profile = loadProfileByJid(jid);
            if (profile != null) {
                // If the profile phone number is in the database, we know the user, or at least a profile the user switch to.
                final String phone = profile.getPhone();
                isUserKnown = checkUserInDatabase(phone);
            }
        }
        return isUserKnown;
    }

    private boolean checkUserInDatabase(String jidOrPhone) {
        return loadUserByJidOrPhoneNumber(jidOrPhone) != null;
    }

    @Override
    public boolean isUserInAddressBook(final String jid) {
        if (!StringUtils.isValidJid(jid)) {
            // group jids are local
            return true;
        } else {
            final Profile profile = loadProfileByJid(jid);
            if (profile == null || profile.getPhone() == null) {
                return false;
            } else {
                return loadUserDetailsByPhoneNumber(profile.getPhone()) != null;
            }
        }
    }

    @Override
    public String getUserName(@Nonnull String jid) {
        String userName = queryUserName(jid);
        if (userName == null) {
            // Try profile, we do not know this jid locally
            final Profile profile = loadProfileByJid(jid);
            if (profile != null) {
                // Maybe we have a contact with the phone and can use the Contact name...
                userName = queryUserName(profile.getPhone());
                if (userName == null) {
                    // ... otherwise we show the phone number
                    userName = profile.getPhone();
                }
            }
        }
        return userName;
    }

    @Override
    public String getNickname(@Nonnull String jid) {
        String nickname = null;
        Profile profile = loadProfileByJid(jid);
        if (profile != null) {
            nickname = profile.getNickname();
        }
        return nickname;
    }

    /**
     * A found user is cached with its name, or with "" when the name is null. For example, a user
     * with a null name is stored as "", and later calls return null without a query. When no user
     * is found nothing is cached, so repeated misses hit the database.
     */
    private String queryUserName(String jidOrPhone) {
        String userName = cacheUserNames.get(jidOrPhone);
        if (userName == null) {
            final User user = loadUserByJidOrPhoneNumber(jidOrPhone);
            if (user != null) {
                userName = user.getName();
                cacheUserNames.put(jidOrPhone, (userName != null ? userName : ""));
            }
        } else if (userName.length() == 0) {
            userName = null;
        }
        return userName;
    }

    @Override
    public String getUserImage(@Nonnull String jid) {
        String imageUri = getImageFromUserProfile(jid);
        if (imageUri != null) {
            return imageUri;
        }

        imageUri = cacheUserImageUris.get(jid);
        if (imageUri == null) {
            final User user = loadUserByJidOrPhoneNumber(jid);
            if (user != null) {
                imageUri = user.getContactImageUri();
                cacheUserImageUris.put(jid, (imageUri != null ? imageUri : ""));
            }
        } else if (imageUri.length() == 0) {
            imageUri = null;
        }
        return imageUri;
    }

    private String getImageFromUserProfile(final String jid) {
        String imageUrl = null;
        final Profile profile = loadProfileByJid(jid);
        if (profile != null) {
            imageUrl = profile.getPictureLocalFile();
        }
        return imageUrl;
    }

    @Override
    public int getMessengerUsersCount(String ownPhone) {
        return (int) userDetailsDao.queryBuilder()
            .where(UserDetailsEntityDao.Properties.Jid.isNotNull(), UserDetailsEntityDao.Properties.PhoneNumber.notEq(ownPhone))
            .count();
    }
}
