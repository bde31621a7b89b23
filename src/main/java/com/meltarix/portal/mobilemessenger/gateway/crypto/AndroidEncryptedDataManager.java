package com.meltarix.portal.mobilemessenger.gateway.crypto;

import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.data.ChatEntity;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.ChatMessageEntity;
import com.meltarix.portal.mobilemessenger.data.EncryptedData;
import com.meltarix.portal.mobilemessenger.data.EncryptedDataEntity;
import com.meltarix.portal.mobilemessenger.data.EntityConverter;
import com.meltarix.portal.mobilemessenger.data.Keyblock;
import com.meltarix.portal.mobilemessenger.data.KeyblockEntity;
import com.meltarix.portal.mobilemessenger.data.KeyblockKey;
import com.meltarix.portal.mobilemessenger.data.KeyblockKeyEntity;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.data.PublicKeyEntity;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.data.UserDetailsEntity;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.data.XFileEntity;
import com.meltarix.portal.mobilemessenger.gateway.dao.ChatEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.dao.UserDetailsEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Stores public keys, keyblocks, keyblock keys and encrypted payloads in the messenger database.
 * Byte-array ids are matched in memory, as the query builder binds its values as strings.
 */
public class AndroidEncryptedDataManager implements EncryptedDataManager {
    private static final String LOGTAG = "AndroidEncryptedDataManager";

    private final DaoSession daoSession;

    public AndroidEncryptedDataManager(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public PublicKey loadPublicKey(byte[] publicKeyId) {
        for (PublicKeyEntity entity : daoSession.getPublicKeyEntityDao().loadAll()) {
            if (Arrays.equals(publicKeyId, entity.getPublicKeyId())) {
                return EntityConverter.toPublicKey(entity);
            }
        }
        return null;
    }

    @Override
    public List<PublicKey> loadCurrentPublicKeys(List<String> userIds) {
        List<PublicKey> keys = new ArrayList<>();
        for (String userId : userIds) {
            PublicKey key = loadCurrentPublicKey(userId);
            if (key != null) {
                keys.add(key);
            }
        }
        return keys;
    }

    @Override
    public PublicKey loadCurrentPublicKey(String userId) {
        UserDetailsEntity details = loadUserDetails(userId);
        if (details == null || details.getCurrentPublicKeyId() == null) {
            return null;
        }
        return EntityConverter.toPublicKey(daoSession.getPublicKeyEntityDao().load(details.getCurrentPublicKeyId()));
    }

    @Override
    public List<UserDetails> loadUserDetailsWithoutValidPublicKey() {
        return EntityConverter.toUserDetailsList(daoSession.getUserDetailsEntityDao().queryBuilder()
                .where(UserDetailsEntityDao.Properties.Jid.isNotNull(),
                        UserDetailsEntityDao.Properties.CurrentPublicKeyId.isNull()).list());
    }

    @Override
    public void insertOrReplace(PublicKey publicKey) {
        PublicKeyEntity entity = EntityConverter.toPublicKeyEntity(publicKey);
        publicKey.setId(daoSession.getPublicKeyEntityDao().insertOrReplace(entity));
    }

    @Override
    public void update(PublicKey publicKey) {
        daoSession.getPublicKeyEntityDao().update(EntityConverter.toPublicKeyEntity(publicKey));
    }

    @Override
    public KeyblockKey loadKeyblockKey(long userDetailsId) {
        return EntityConverter.toKeyBlockKey(daoSession.getKeyblockKeyEntityDao().load(userDetailsId));
    }

    @Override
    public KeyblockKey loadCurrentKeyblockKey(String userId) {
        UserDetailsEntity details = loadUserDetails(userId);
        if (details == null || details.getCurrentKeyblockKeyId() == null) {
            return null;
        }
        return loadKeyblockKey(details.getCurrentKeyblockKeyId());
    }

    @Override
    public KeyblockKey loadKeyblockKey(byte[] myPublicKeyId, byte[] peerPublicKeyId) {
        for (KeyblockKeyEntity entity : daoSession.getKeyblockKeyEntityDao().loadAll()) {
            if (Arrays.equals(myPublicKeyId, entity.getMyPublicKeyId())
                    && Arrays.equals(peerPublicKeyId, entity.getPeerPublicKeyId())) {
                return EntityConverter.toKeyBlockKey(entity);
            }
        }
        return null;
    }

    @Override
    public void insertOrReplace(KeyblockKey keyblockKey) {
        keyblockKey.setId(daoSession.getKeyblockKeyEntityDao().insertOrReplace(EntityConverter.toKeyblockKeyEntity(keyblockKey)));
    }

    @Override
    public Keyblock loadKeyblock(byte[] keyblockId) {
        for (KeyblockEntity entity : daoSession.getKeyblockEntityDao().loadAll()) {
            if (Arrays.equals(keyblockId, entity.getKeyblockId())) {
                return EntityConverter.toKeyblock(entity);
            }
        }
        return null;
    }

    @Override
    public Keyblock loadCurrentKeyblock(String userId) {
        ChatEntity chat = daoSession.getChatEntityDao().queryBuilder()
                .where(ChatEntityDao.Properties.Name.eq(userId)).unique();
        if (chat == null || chat.getCurrentKeyblockId() == null) {
            return null;
        }
        return EntityConverter.toKeyblock(daoSession.getKeyblockEntityDao().load(chat.getCurrentKeyblockId()));
    }

    @Override
    public List<Keyblock> loadKeyblocksWithPendingEncryptedData() {
        List<Keyblock> keyblocks = new ArrayList<>();
        for (KeyblockEntity entity : daoSession.getKeyblockEntityDao().loadAll()) {
            if (entity.getKey() != null && (!loadMessagesToDecryptForKeyblock(entity.getKeyblockId()).isEmpty()
                    || !loadFilesToDecryptForKeyblock(entity.getKeyblockId()).isEmpty())) {
                keyblocks.add(EntityConverter.toKeyblock(entity));
            }
        }
        return keyblocks;
    }

    @Override
    public List<Keyblock> loadKeyblocksToDecrypt(byte[] myPublicKeyId, byte[] peerPublicKeyId) {
        List<Keyblock> keyblocks = new ArrayList<>();
        for (KeyblockEntity entity : daoSession.getKeyblockEntityDao().loadAll()) {
            if (entity.getKey() == null && Arrays.equals(myPublicKeyId, entity.getMyPublicKeyId())
                    && Arrays.equals(peerPublicKeyId, entity.getPeerPublicKeyId())) {
                keyblocks.add(EntityConverter.toKeyblock(entity));
            }
        }
        return keyblocks;
    }

    @Override
    public void insertOrReplace(Keyblock keyblock) {
        keyblock.setId(daoSession.getKeyblockEntityDao().insertOrReplace(EntityConverter.toKeyblockEntity(keyblock)));
    }

    @Override
    public void update(Keyblock keyblock) {
        daoSession.getKeyblockEntityDao().update(EntityConverter.toKeyblockEntity(keyblock));
    }

    @Override
    public EncryptedData loadEncryptedData(long encryptedDataId) {
        return EntityConverter.toEncryptedData(daoSession.getEncryptedDataEntityDao().load(encryptedDataId));
    }

    @Override
    public List<ChatMessage> loadMessagesToDecryptForKeyblock(byte[] keyblockId) {
        Set<Long> dataIds = new HashSet<>();
        for (EncryptedDataEntity data : daoSession.getEncryptedDataEntityDao().loadAll()) {
            if (Arrays.equals(keyblockId, data.getKeyblockId())) {
                dataIds.add(data.getId());
            }
        }
        List<ChatMessage> messages = new ArrayList<>();
        if (dataIds.isEmpty()) {
            return messages;
        }
        for (ChatMessageEntity entity : daoSession.getChatMessageEntityDao().loadAll()) {
            if (dataIds.contains(entity.getEncryptedDataId()) || dataIds.contains(entity.getFileMediaTypeEncryptedDataId())
                    || dataIds.contains(entity.getEncryptedRealEmotionDataId()) || dataIds.contains(entity.getMimeTypeEncryptedDataId())) {
                messages.add(EntityConverter.toChatMessage(entity));
            }
        }
        return messages;
    }

    @Override
    public List<XFile> loadFilesToDecryptForKeyblock(byte[] keyblockId) {
        List<XFile> files = new ArrayList<>();
        for (XFileEntity entity : daoSession.getXFileEntityDao().loadAll()) {
            if ((entity.getTypeEncryptedDataId() != null || entity.getMimeTypeEncryptedDataId() != null)
                    && Arrays.equals(keyblockId, entity.getKeyblockId())) {
                files.add(EntityConverter.toXFile(entity));
            }
        }
        return files;
    }

    @Override
    public void deleteEncryptedData(@Nonnull List<Long> ids) {
        daoSession.getEncryptedDataEntityDao().deleteByKeyInTx(ids);
    }

    @Override
    public void deleteEncryptedData(long id) {
        daoSession.getEncryptedDataEntityDao().deleteByKey(id);
    }

    @Override
    public void insertOrReplace(EncryptedData encryptedData) {
        encryptedData.setId(daoSession.getEncryptedDataEntityDao().insertOrReplace(EntityConverter.toEncryptedDataEntity(encryptedData)));
    }

    @Override
    public void debugDump() {
        LogUtils.d(LOGTAG, "public keys: " + daoSession.getPublicKeyEntityDao().count()
                + ", keyblock keys: " + daoSession.getKeyblockKeyEntityDao().count()
                + ", keyblocks: " + daoSession.getKeyblockEntityDao().count()
                + ", encrypted data: " + daoSession.getEncryptedDataEntityDao().count());
    }

    private UserDetailsEntity loadUserDetails(String userId) {
        return daoSession.getUserDetailsEntityDao().queryBuilder()
                .where(UserDetailsEntityDao.Properties.Jid.eq(userId)).limit(1).unique();
    }
}
