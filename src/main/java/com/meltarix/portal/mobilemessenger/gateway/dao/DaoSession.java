/*
 * Holds one DAO per entity table for a single unit of work, each built from its own copy of the
 * DaoMaster's config so entity caches are not shared between sessions. The constructor clones and
 * scopes the fifteen configs, creates each DAO around its config and this session, then registers
 * each DAO under its entity class so the generic session methods can find it by the entity's type.
 * Callers reach a table either through the typed getters or through those generic methods, and
 * clear empties every cache at once.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao;

import com.meltarix.portal.mobilemessenger.data.ChatEntity;
import com.meltarix.portal.mobilemessenger.data.ChatMessageEntity;
import com.meltarix.portal.mobilemessenger.data.EncryptedDataEntity;
import com.meltarix.portal.mobilemessenger.data.HistoryLogEntryEntity;
import com.meltarix.portal.mobilemessenger.data.KeyblockEntity;
import com.meltarix.portal.mobilemessenger.data.KeyblockKeyEntity;
import com.meltarix.portal.mobilemessenger.data.MessageDraftEntity;
import com.meltarix.portal.mobilemessenger.data.PendingMessageInfoEntity;
import com.meltarix.portal.mobilemessenger.data.ProfileEntity;
import com.meltarix.portal.mobilemessenger.data.PublicKeyEntity;
import com.meltarix.portal.mobilemessenger.data.RealEmotionEntity;
import com.meltarix.portal.mobilemessenger.data.TrustedUserEntity;
import com.meltarix.portal.mobilemessenger.data.UserDetailsEntity;
import com.meltarix.portal.mobilemessenger.data.UserEntity;
import com.meltarix.portal.mobilemessenger.data.XFileEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * AbstractDaoSession supplies the entity-typed insert, update, delete, load and query methods,
 * which depend on the registerDao calls in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries this session's identity scope,
     * which clear later empties.
     */
    private final DaoConfig chatMessageEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig userDetailsEntityDaoConfig;
    private final DaoConfig chatEntityDaoConfig;
    private final DaoConfig historyLogEntryEntityDaoConfig;
    private final DaoConfig xFileEntityDaoConfig;
    private final DaoConfig publicKeyEntityDaoConfig;
    private final DaoConfig keyblockKeyEntityDaoConfig;
    private final DaoConfig keyblockEntityDaoConfig;
    private final DaoConfig encryptedDataEntityDaoConfig;
    private final DaoConfig pendingMessageInfoEntityDaoConfig;
    private final DaoConfig profileEntityDaoConfig;
    private final DaoConfig trustedUserEntityDaoConfig;
    private final DaoConfig messageDraftEntityDaoConfig;
    private final DaoConfig realEmotionEntityDaoConfig;


    /**
     * daoConfigMap must hold an entry for every DAO class below, as DaoMaster's constructor
     * registers them; a missing one makes get return null and clone throw. The same scope type
     * applies to all fifteen tables.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config object, so the identity scope set on the next
        // line belongs to this session only; without the clone, every session from the same
        // DaoMaster would share one cache. Example: with Session scope, loading the ChatEntity
        // with key 7 twice here returns the same object, while a second session loading key 7 gets
        // a different object.
        chatMessageEntityDaoConfig = daoConfigMap.get(ChatMessageEntityDao.class).clone();
        // Creates the cache for the chosen scope type; with IdentityScopeType.None, no cache is
        // created and entities are not reused.
        chatMessageEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        userDetailsEntityDaoConfig = daoConfigMap.get(UserDetailsEntityDao.class).clone();
        userDetailsEntityDaoConfig.initIdentityScope(type);

        chatEntityDaoConfig = daoConfigMap.get(ChatEntityDao.class).clone();
        chatEntityDaoConfig.initIdentityScope(type);

        historyLogEntryEntityDaoConfig = daoConfigMap.get(HistoryLogEntryEntityDao.class).clone();
        historyLogEntryEntityDaoConfig.initIdentityScope(type);

        xFileEntityDaoConfig = daoConfigMap.get(XFileEntityDao.class).clone();
        xFileEntityDaoConfig.initIdentityScope(type);

        publicKeyEntityDaoConfig = daoConfigMap.get(PublicKeyEntityDao.class).clone();
        publicKeyEntityDaoConfig.initIdentityScope(type);

        keyblockKeyEntityDaoConfig = daoConfigMap.get(KeyblockKeyEntityDao.class).clone();
        keyblockKeyEntityDaoConfig.initIdentityScope(type);

        keyblockEntityDaoConfig = daoConfigMap.get(KeyblockEntityDao.class).clone();
        keyblockEntityDaoConfig.initIdentityScope(type);

        encryptedDataEntityDaoConfig = daoConfigMap.get(EncryptedDataEntityDao.class).clone();
        encryptedDataEntityDaoConfig.initIdentityScope(type);

        pendingMessageInfoEntityDaoConfig = daoConfigMap.get(PendingMessageInfoEntityDao.class).clone();
        pendingMessageInfoEntityDaoConfig.initIdentityScope(type);

        profileEntityDaoConfig = daoConfigMap.get(ProfileEntityDao.class).clone();
        profileEntityDaoConfig.initIdentityScope(type);

        trustedUserEntityDaoConfig = daoConfigMap.get(TrustedUserEntityDao.class).clone();
        trustedUserEntityDaoConfig.initIdentityScope(type);

        messageDraftEntityDaoConfig = daoConfigMap.get(MessageDraftEntityDao.class).clone();
        messageDraftEntityDaoConfig.initIdentityScope(type);

        realEmotionEntityDaoConfig = daoConfigMap.get(RealEmotionEntityDao.class).clone();
        realEmotionEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // identity scope from the config when it is constructed; building one earlier would leave
        // that table uncached.
        chatMessageEntityDao = new ChatMessageEntityDao(chatMessageEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        userDetailsEntityDao = new UserDetailsEntityDao(userDetailsEntityDaoConfig, this);
        chatEntityDao = new ChatEntityDao(chatEntityDaoConfig, this);
        historyLogEntryEntityDao = new HistoryLogEntryEntityDao(historyLogEntryEntityDaoConfig, this);
        xFileEntityDao = new XFileEntityDao(xFileEntityDaoConfig, this);
        publicKeyEntityDao = new PublicKeyEntityDao(publicKeyEntityDaoConfig, this);
        keyblockKeyEntityDao = new KeyblockKeyEntityDao(keyblockKeyEntityDaoConfig, this);
        keyblockEntityDao = new KeyblockEntityDao(keyblockEntityDaoConfig, this);
        encryptedDataEntityDao = new EncryptedDataEntityDao(encryptedDataEntityDaoConfig, this);
        pendingMessageInfoEntityDao = new PendingMessageInfoEntityDao(pendingMessageInfoEntityDaoConfig, this);
        profileEntityDao = new ProfileEntityDao(profileEntityDaoConfig, this);
        trustedUserEntityDao = new TrustedUserEntityDao(trustedUserEntityDaoConfig, this);
        messageDraftEntityDao = new MessageDraftEntityDao(messageDraftEntityDaoConfig, this);
        realEmotionEntityDao = new RealEmotionEntityDao(realEmotionEntityDaoConfig, this);

        // Keys each DAO by its entity class, so session-level insert, update, delete and load
        // calls dispatch on the entity's class to the matching DAO; an entity class not listed
        // here cannot go through those calls.
        registerDao(ChatMessageEntity.class, chatMessageEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(UserDetailsEntity.class, userDetailsEntityDao);
        registerDao(ChatEntity.class, chatEntityDao);
        registerDao(HistoryLogEntryEntity.class, historyLogEntryEntityDao);
        registerDao(XFileEntity.class, xFileEntityDao);
        registerDao(PublicKeyEntity.class, publicKeyEntityDao);
        registerDao(KeyblockKeyEntity.class, keyblockKeyEntityDao);
        registerDao(KeyblockEntity.class, keyblockEntityDao);
        registerDao(EncryptedDataEntity.class, encryptedDataEntityDao);
        registerDao(PendingMessageInfoEntity.class, pendingMessageInfoEntityDao);
        registerDao(ProfileEntity.class, profileEntityDao);
        registerDao(TrustedUserEntity.class, trustedUserEntityDao);
        registerDao(MessageDraftEntity.class, messageDraftEntityDao);
        registerDao(RealEmotionEntity.class, realEmotionEntityDao);
    }
    
    /**
     * Empties the identity scope of every table in this session, so later loads read fresh rows
     * and build new entity objects; objects already handed out are left as they are and are not
     * reloaded.
     */
    public void clear() {
        chatMessageEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
        userDetailsEntityDaoConfig.clearIdentityScope();
        chatEntityDaoConfig.clearIdentityScope();
        historyLogEntryEntityDaoConfig.clearIdentityScope();
        xFileEntityDaoConfig.clearIdentityScope();
        publicKeyEntityDaoConfig.clearIdentityScope();
        keyblockKeyEntityDaoConfig.clearIdentityScope();
        keyblockEntityDaoConfig.clearIdentityScope();
        encryptedDataEntityDaoConfig.clearIdentityScope();
        pendingMessageInfoEntityDaoConfig.clearIdentityScope();
        profileEntityDaoConfig.clearIdentityScope();
        trustedUserEntityDaoConfig.clearIdentityScope();
        messageDraftEntityDaoConfig.clearIdentityScope();
        realEmotionEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Assigned once in the constructor, so each getter returns the same DAO instance for the whole
     * life of the session.
     */
    private final ChatMessageEntityDao chatMessageEntityDao;
    private final UserEntityDao userEntityDao;
    private final UserDetailsEntityDao userDetailsEntityDao;
    private final ChatEntityDao chatEntityDao;
    private final HistoryLogEntryEntityDao historyLogEntryEntityDao;
    private final XFileEntityDao xFileEntityDao;
    private final PublicKeyEntityDao publicKeyEntityDao;
    private final KeyblockKeyEntityDao keyblockKeyEntityDao;
    private final KeyblockEntityDao keyblockEntityDao;
    private final EncryptedDataEntityDao encryptedDataEntityDao;
    private final PendingMessageInfoEntityDao pendingMessageInfoEntityDao;
    private final ProfileEntityDao profileEntityDao;
    private final TrustedUserEntityDao trustedUserEntityDao;
    private final MessageDraftEntityDao messageDraftEntityDao;
    private final RealEmotionEntityDao realEmotionEntityDao;

    /**
     * Entities loaded through this DAO share the session's ChatMessageEntity cache; with Session
     * scope, the same key yields the same object until clear is called.
     */
    public ChatMessageEntityDao getChatMessageEntityDao() {
        return chatMessageEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public UserDetailsEntityDao getUserDetailsEntityDao() {
        return userDetailsEntityDao;
    }

    public ChatEntityDao getChatEntityDao() {
        return chatEntityDao;
    }

    public HistoryLogEntryEntityDao getHistoryLogEntryEntityDao() {
        return historyLogEntryEntityDao;
    }

    public XFileEntityDao getXFileEntityDao() {
        return xFileEntityDao;
    }

    public PublicKeyEntityDao getPublicKeyEntityDao() {
        return publicKeyEntityDao;
    }

    public KeyblockKeyEntityDao getKeyblockKeyEntityDao() {
        return keyblockKeyEntityDao;
    }

    public KeyblockEntityDao getKeyblockEntityDao() {
        return keyblockEntityDao;
    }

    public EncryptedDataEntityDao getEncryptedDataEntityDao() {
        return encryptedDataEntityDao;
    }

    public PendingMessageInfoEntityDao getPendingMessageInfoEntityDao() {
        return pendingMessageInfoEntityDao;
    }

    public ProfileEntityDao getProfileEntityDao() {
        return profileEntityDao;
    }

    public TrustedUserEntityDao getTrustedUserEntityDao() {
        return trustedUserEntityDao;
    }

    public MessageDraftEntityDao getMessageDraftEntityDao() {
        return messageDraftEntityDao;
    }

    /**
     * Adding a table means adding a config field, a clone-and-scope step, a DAO construction, a
     * registerDao call and a getter here, together with the matching registration in DaoMaster.
     */
    public RealEmotionEntityDao getRealEmotionEntityDao() {
        return realEmotionEntityDao;
    }

}
