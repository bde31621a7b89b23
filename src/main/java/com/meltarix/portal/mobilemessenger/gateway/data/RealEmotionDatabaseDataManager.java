/*
 * Stores real emotions in a greenDAO table and keeps their set version as an int in private
 * SharedPreferences. Each insert, update and delete, single or batched, ends by calling
 * DataNotification.notifyRealEmotionsChanged. Inserts that hit a SQLite constraint are logged and
 * skipped. List operations with exactly one item are routed through the single-item method.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.data.EntityConverter;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.data.RealEmotionEntity;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.dao.RealEmotionEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.greenrobot.greendao.query.Query;

/**
 * Access to stored real emotions.
 */
public class RealEmotionDatabaseDataManager implements RealEmotionDataManager {

    private static final String LOG_TAG = "RealEmotionDatabaseDataManager";

    private static final String PREFS_REAL_EMOTIONS = "real-emotions";
    private static final String KEY_REAL_EMOTIONS_VERSION = "version";

    private final RealEmotionEntityDao realEmotionDao;
    private final SharedPreferences realEmotionsPrefs;
    private final DataNotification dataNotification;

    /**
     * Built once with a placeholder parameter. getRealEmotionById binds the real id on a
     * per-thread copy, because a greenDAO query instance may only be used by the thread that owns
     * it.
     */
    private final Query<RealEmotionEntity> queryRealEmotionById;


    public RealEmotionDatabaseDataManager(final Context context,
            final DaoSession daoSession,
            final DataNotification dataNotification) {
        realEmotionsPrefs = context.getSharedPreferences(PREFS_REAL_EMOTIONS, Context.MODE_PRIVATE);
        realEmotionDao = daoSession.getRealEmotionEntityDao();
        this.dataNotification = dataNotification;

        queryRealEmotionById = realEmotionDao.queryBuilder()
                .where(RealEmotionEntityDao.Properties.RealEmotionId.eq(null)).build();
    }

    @Override
    public int getRealEmotionsVersion() {
        // Returns DEFAULT_REAL_EMOTIONS_VERSION, which is 0, until a version has been set.
        return realEmotionsPrefs.getInt(KEY_REAL_EMOTIONS_VERSION, DEFAULT_REAL_EMOTIONS_VERSION);
    }

    @Override
    public void setRealEmotionsVersion(final int version) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getRealEmotionsVersion already sees the new value.
        realEmotionsPrefs.edit().putInt(KEY_REAL_EMOTIONS_VERSION, version).apply();
    }

    @Override
    public void storeRealEmotion(@Nonnull final RealEmotion realEmotion) {
        insertOrIgnore(realEmotion, true);
    }

    private void insertOrIgnore(@Nonnull final RealEmotion realEmotion, final boolean notify) {
        try {
            // The row id returned by the insert is written back into the caller's object. Later
            // update and delete calls convert that object to an entity again and so carry the key.
            final Long id = realEmotionDao.insert(EntityConverter.toRealEmotionEntity(realEmotion));
            realEmotion.setId(id);
            if (notify) {
                dataNotification.notifyRealEmotionsChanged();
            }
        } catch (RuntimeException e) {
            // SQLite error code 19 is a constraint violation, treated here as a duplicate and only
            // logged. Every other failure is logged and rethrown.
            if (e.getMessage() != null && e.getMessage().contains("code 19")) {
                // For a duplicate, storeRealEmotion sends no notification, because the notify call
                // above is never reached.
                LogUtils.w(LOG_TAG, "Trying to insert duplicate entity, ignoring: " + realEmotion);
            } else {
                LogUtils.e(LOG_TAG, e.getMessage(), e);
                throw e;
            }
        }
    }

    @Override
    public void storeRealEmotions(@Nonnull final List<RealEmotion> realEmotionList) {
        for (final RealEmotion realEmotion : realEmotionList) {
            // One notification after the loop instead of one per item; it is sent even when the
            // list is empty or every insert was a duplicate. Any other failure throws before it.
            insertOrIgnore(realEmotion, false);
        }
        dataNotification.notifyRealEmotionsChanged();
    }

    @Nonnull
    @Override
    public List<RealEmotion> getAllRealEmotions() {
        return EntityConverter.toRealEmotionList(realEmotionDao.loadAll());
    }

    @Nullable
    @Override
    public RealEmotion getRealEmotionById(@Nonnull final String realEmotionId) {
        // unique yields at most one row, and greenDAO throws if several rows share this id.
        return EntityConverter.toRealEmotion(queryRealEmotionById.forCurrentThread()
                .setParameter(0, realEmotionId)
                .unique());
    }

    @Override
    public void updateRealEmotion(@Nonnull final RealEmotion realEmotion) {
        realEmotionDao.update(EntityConverter.toRealEmotionEntity(realEmotion));
        dataNotification.notifyRealEmotionsChanged();
    }

    @Override
    public void updateRealEmotions(@Nonnull final List<RealEmotion> realEmotionList) {
        // A one-item list goes through updateRealEmotion, which notifies once. Any other size, an
        // empty list included, runs updateInTx in one transaction and then notifies.
        if (realEmotionList.size() == 1) {
            updateRealEmotion(realEmotionList.get(0));
        } else {
            realEmotionDao.updateInTx(EntityConverter.toRealEmotionEntityList(realEmotionList));
            dataNotification.notifyRealEmotionsChanged();
        }
    }

    @Override
    public void deleteRealEmotion(@Nonnull final RealEmotion realEmotion) {
        realEmotionDao.delete(EntityConverter.toRealEmotionEntity(realEmotion));
        dataNotification.notifyRealEmotionsChanged();
    }

    @Override
    public void deleteRealEmotions(@Nonnull final List<RealEmotion> realEmotionList) {
        // Same split as updateRealEmotions: one item uses deleteRealEmotion, and other sizes use
        // deleteInTx and notify once afterwards.
        if (realEmotionList.size() == 1) {
            deleteRealEmotion(realEmotionList.get(0));
        } else {
            realEmotionDao.deleteInTx(EntityConverter.toRealEmotionEntityList(realEmotionList));
            dataNotification.notifyRealEmotionsChanged();
        }
    }
}
