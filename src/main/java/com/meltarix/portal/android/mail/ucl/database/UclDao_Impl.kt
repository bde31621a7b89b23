/*
 * Implements UclDao against a RoomDatabase by flattening a nested UclEntity (use case, body,
 * optional image, primary and secondary actions, tracking info and measure-point URL lists) into
 * one `ucl` row, and rebuilding that shape when the row is read back. Writes go through an insert
 * adapter whose bind order must match its column list, and reads map each column by name into the
 * same nested objects. A second table, ucl_display_information, holds per-account display state
 * through its own insert, update, read and delete calls. insertUcl, deleteUclData and
 * update(accountUuid, userAction) run the interface's own implementations inside
 * performInTransactionSuspending, so whatever those bodies do shares one transaction.
 */
package com.meltarix.portal.android.mail.ucl.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.ucl.database.entities.ActionEntity
import com.meltarix.portal.android.mail.ucl.database.entities.AdditionTrackingEntity
import com.meltarix.portal.android.mail.ucl.database.entities.BodyEntity
import com.meltarix.portal.android.mail.ucl.database.entities.DisplayInformationEntity
import com.meltarix.portal.android.mail.ucl.database.entities.ImageEntity
import com.meltarix.portal.android.mail.ucl.database.entities.PclEntity
import com.meltarix.portal.android.mail.ucl.database.entities.TrackingInfoEntity
import com.meltarix.portal.android.mail.ucl.database.entities.UclEntity
import com.meltarix.portal.android.mail.ucl.domain.PclUseCase
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UclDao_Impl public constructor(
    __db: RoomDatabase,
) : UclDao {
    /**
     * Database that every query, adapter call and transaction in this class runs against; it is
     * set from the constructor parameter of the same name in init.
     */
    private val __db: RoomDatabase

    /**
     * Writes a whole UclEntity as one `ucl` row and is used only by insert(UclEntity).
     */
    private val __insertAdapterOfUclEntity: EntityInsertAdapter<UclEntity>

    /**
     * Used only by insert(DisplayInformationEntity); its SQL and binding come from the class
     * assigned in init.
     */
    private val __insertAdapterOfDisplayInformationEntity: EntityInsertAdapter<DisplayInformationEntity>

    /**
     * Used only by update(DisplayInformationEntity); which row it matches is defined by the class
     * assigned in init.
     */
    private val __updateAdapterOfDisplayInformationEntity: EntityDeleteOrUpdateAdapter<DisplayInformationEntity>
    /**
     * Every field is assigned here before any DAO method can run, so each adapter is ready on
     * first use.
     */
    init {
        this.__db = __db
        // Adapter that turns one UclEntity into the 23 bound values of the INSERT statement below.
        this.__insertAdapterOfUclEntity = object : EntityInsertAdapter<UclEntity>() {
            // OR REPLACE makes a conflicting row be replaced instead of failing the insert. The 23
            // backticked columns and the 23 placeholders are positional, so adding a column means
            // changing the list, the placeholder count and bind together.
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `ucl` (`content_type`,`campaign_id`,`account_uuid`,`use_case`,`title`,`single_view`,`single_action`,`metadata`,`new_badge`,`subtitle`,`bullet_points`,`dark_image_url`,`light_image_url`,`adjust_in_landscape`,`action_text`,`action_target_uri`,`action_secondary_text`,`action_secondary_target_uri`,`campaign`,`mediaCode`,`delete_urls`,`display_urls`,`click_urls`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Indexes are 1-based and follow the column list exactly. For example, index 4 is
            // use_case, 12 to 14 are the image columns and 21 to 23 are the three URL lists.
            protected override fun bind(statement: SQLiteStatement, entity: UclEntity) {
                statement.bindText(1, entity.contentType)
                statement.bindText(2, entity.campaignId)
                statement.bindText(3, entity.accountUuid)
                val _tmpPclEntity: PclEntity = entity.pclEntity
                // The enum is stored by its constant name and must round-trip through
                // __PclUseCase_stringToEnum when currentUclFlow reads it back.
                statement.bindText(4, __PclUseCase_enumToString(_tmpPclEntity.useCase))
                statement.bindText(5, _tmpPclEntity.title)
                // Booleans are stored as integers, true as 1 and false as 0. The read side treats
                // any nonzero value as true.
                val _tmp: Int = if (_tmpPclEntity.singleView) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                val _tmp_1: Int = if (_tmpPclEntity.singleAction) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmpMetadata: String? = _tmpPclEntity.metadata
                // A null metadata becomes SQL NULL, which currentUclFlow reads back as null.
                if (_tmpMetadata == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpMetadata)
                }
                val _tmp_2: Int = if (_tmpPclEntity.newBadge) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                val _tmpBodyEntity: BodyEntity = _tmpPclEntity.bodyEntity
                val _tmpSubtitle: String? = _tmpBodyEntity.subtitle
                if (_tmpSubtitle == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpSubtitle)
                }
                // The bullet list is stored as the single string ListTypeConverter.listToString
                // returns. A null result is bound as NULL, and currentUclFlow then throws for this
                // non-null field unless stringToList turns that NULL into a list.
                val _tmp_3: String? = ListTypeConverter.listToString(_tmpBodyEntity.bulletPoints)
                if (_tmp_3 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_3)
                }
                val _tmpImageEntity: ImageEntity? = _tmpPclEntity.imageEntity
                // A missing image writes NULL into all three image columns. currentUclFlow treats
                // exactly that all-NULL case as "no image".
                if (_tmpImageEntity != null) {
                    statement.bindText(12, _tmpImageEntity.darkImageURL)
                    statement.bindText(13, _tmpImageEntity.lightImageURL)
                    val _tmp_4: Int = if (_tmpImageEntity.adjustInLandscape) 1 else 0
                    statement.bindLong(14, _tmp_4.toLong())
                } else {
                    statement.bindNull(12)
                    statement.bindNull(13)
                    statement.bindNull(14)
                }
                val _tmpActionEntity: ActionEntity = _tmpPclEntity.actionEntity
                statement.bindText(15, _tmpActionEntity.text)
                statement.bindText(16, _tmpActionEntity.targetURI)
                val _tmpSecondaryActionEntity: ActionEntity? = _tmpPclEntity.secondaryActionEntity
                // Without a secondary action, both of its columns are NULL. That is the signal the
                // read side uses to rebuild a null secondaryActionEntity.
                if (_tmpSecondaryActionEntity != null) {
                    statement.bindText(17, _tmpSecondaryActionEntity.text)
                    statement.bindText(18, _tmpSecondaryActionEntity.targetURI)
                } else {
                    statement.bindNull(17)
                    statement.bindNull(18)
                }
                val _tmpTrackingInfoEntity: TrackingInfoEntity? = _tmpPclEntity.trackingInfoEntity
                // Campaign and mediaCode are each nullable inside the tracking info. A
                // TrackingInfoEntity whose two fields are both null is stored the same way as a
                // missing one, so it reads back as a null trackingInfoEntity.
                if (_tmpTrackingInfoEntity != null) {
                    val _tmpCampaign: String? = _tmpTrackingInfoEntity.campaign
                    if (_tmpCampaign == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpCampaign)
                    }
                    val _tmpMediaCode: String? = _tmpTrackingInfoEntity.mediaCode
                    if (_tmpMediaCode == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpMediaCode)
                    }
                } else {
                    statement.bindNull(19)
                    statement.bindNull(20)
                }
                // Each of the three measure-point lists is stored in its own column through
                // ListTypeConverter, with a null conversion result stored as NULL.
                val _tmpMeasurePoints: AdditionTrackingEntity = entity.measurePoints
                val _tmp_5: String? = ListTypeConverter.listToString(_tmpMeasurePoints.deleteUrls)
                if (_tmp_5 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmp_5)
                }
                val _tmp_6: String? = ListTypeConverter.listToString(_tmpMeasurePoints.displayUrls)
                if (_tmp_6 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmp_6)
                }
                val _tmp_7: String? = ListTypeConverter.listToString(_tmpMeasurePoints.clickUrls)
                if (_tmp_7 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmp_7)
                }
            }
        }
        this.__insertAdapterOfDisplayInformationEntity = UclDaoImplClosure2()
        this.__updateAdapterOfDisplayInformationEntity = UclDaoImplClosure3()
    }

    /**
     * Runs the interface's insertUcl body inside one suspending transaction, so DAO calls made
     * from that body commit or roll back together.
     */
    public override suspend fun insertUcl(uclEntity: UclEntity): Unit = performInTransactionSuspending(__db) {
        super@UclDao_Impl.insertUcl(uclEntity)
    }

    /**
     * Emits the account's UCL as a Flow that re-runs the query whenever the `ucl` table is
     * invalidated. It emits null when no row matches, and LIMIT 1 means at most one row is ever
     * mapped.
     */
    public override fun currentUclFlow(accountUuid: String): Flow<UclEntity?> {
        val _sql: String = "SELECT * FROM ucl WHERE account_uuid = ? LIMIT 1"
        // The false argument runs the query outside a transaction, and the table array lists only
        // `ucl`, so writes to ucl_display_information do not trigger a new emission.
        return createFlow(__db, false, arrayOf("ucl")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (accountUuid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountUuid)
                }
                // Column positions are resolved by name against the result, and a missing column
                // throws. A renamed column therefore fails here at query time instead of reading
                // the wrong data.
                val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
                val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaign_id")
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "account_uuid")
                val _columnIndexOfUseCase: Int = getColumnIndexOrThrow(_stmt, "use_case")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSingleView: Int = getColumnIndexOrThrow(_stmt, "single_view")
                val _columnIndexOfSingleAction: Int = getColumnIndexOrThrow(_stmt, "single_action")
                val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
                val _columnIndexOfNewBadge: Int = getColumnIndexOrThrow(_stmt, "new_badge")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfBulletPoints: Int = getColumnIndexOrThrow(_stmt, "bullet_points")
                val _columnIndexOfDarkImageURL: Int = getColumnIndexOrThrow(_stmt, "dark_image_url")
                val _columnIndexOfLightImageURL: Int = getColumnIndexOrThrow(_stmt, "light_image_url")
                val _columnIndexOfAdjustInLandscape: Int = getColumnIndexOrThrow(_stmt,
                        "adjust_in_landscape")
                val _columnIndexOfActionText: Int = getColumnIndexOrThrow(_stmt, "action_text")
                val _columnIndexOfTargetURI: Int = getColumnIndexOrThrow(_stmt, "action_target_uri")
                val _columnIndexOfActionSecondaryText: Int = getColumnIndexOrThrow(_stmt,
                        "action_secondary_text")
                val _columnIndexOfActionSecondaryTargetURI: Int = getColumnIndexOrThrow(_stmt,
                        "action_secondary_target_uri")
                val _columnIndexOfCampaign: Int = getColumnIndexOrThrow(_stmt, "campaign")
                val _columnIndexOfMediaCode: Int = getColumnIndexOrThrow(_stmt, "mediaCode")
                val _columnIndexOfDeleteUrls: Int = getColumnIndexOrThrow(_stmt, "delete_urls")
                val _columnIndexOfDisplayUrls: Int = getColumnIndexOrThrow(_stmt, "display_urls")
                val _columnIndexOfClickUrls: Int = getColumnIndexOrThrow(_stmt, "click_urls")
                val _result: UclEntity?
                if (_stmt.step()) {
                    val _tmpContentType: String
                    _tmpContentType = _stmt.getText(_columnIndexOfContentType)
                    val _tmpCampaignId: String
                    _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpPclEntity: PclEntity
                    val _tmpUseCase: PclUseCase
                    // A stored use_case that matches no enum name throws IllegalArgumentException,
                    // which fails this run of the Flow.
                    _tmpUseCase = __PclUseCase_stringToEnum(_stmt.getText(_columnIndexOfUseCase))
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSingleView: Boolean
                    val _tmp: Int
                    // Stored integers map back to Booleans by comparing with zero, so 1 becomes
                    // true and 0 becomes false.
                    _tmp = _stmt.getLong(_columnIndexOfSingleView).toInt()
                    _tmpSingleView = _tmp != 0
                    val _tmpSingleAction: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfSingleAction).toInt()
                    _tmpSingleAction = _tmp_1 != 0
                    val _tmpMetadata: String?
                    if (_stmt.isNull(_columnIndexOfMetadata)) {
                        _tmpMetadata = null
                    } else {
                        _tmpMetadata = _stmt.getText(_columnIndexOfMetadata)
                    }
                    val _tmpNewBadge: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfNewBadge).toInt()
                    _tmpNewBadge = _tmp_2 != 0
                    val _tmpBodyEntity: BodyEntity
                    val _tmpSubtitle: String?
                    if (_stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null
                    } else {
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                    }
                    val _tmpBulletPoints: List<String>
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfBulletPoints)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfBulletPoints)
                    }
                    // bullet_points is non-null in BodyEntity. If stringToList returns null,
                    // error() throws IllegalStateException and no entity is built.
                    val _tmp_4: List<String>? = ListTypeConverter.stringToList(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpBulletPoints = _tmp_4
                    }
                    _tmpBodyEntity = BodyEntity(_tmpSubtitle, _tmpBulletPoints)
                    val _tmpImageEntity: ImageEntity?
                    if (
                            _stmt.isNull(_columnIndexOfDarkImageURL) &&
                                    _stmt.isNull(_columnIndexOfLightImageURL) &&
                                    _stmt.isNull(_columnIndexOfAdjustInLandscape)
                    ) {
                        _tmpImageEntity = null
                    } else {
                        val _tmpDarkImageURL: String
                        _tmpDarkImageURL = _stmt.getText(_columnIndexOfDarkImageURL)
                        val _tmpLightImageURL: String
                        _tmpLightImageURL = _stmt.getText(_columnIndexOfLightImageURL)
                        val _tmpAdjustInLandscape: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfAdjustInLandscape).toInt()
                        _tmpAdjustInLandscape = _tmp_5 != 0
                        _tmpImageEntity = ImageEntity(
                                darkImageURL = _tmpDarkImageURL,
                                lightImageURL = _tmpLightImageURL,
                                adjustInLandscape = _tmpAdjustInLandscape,
                                )
                    }
                    // The primary action is always built, because action_text and
                    // action_target_uri are read with getText without a null check.
                    val _tmpActionEntity: ActionEntity
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfActionText)
                    val _tmpTargetURI: String
                    _tmpTargetURI = _stmt.getText(_columnIndexOfTargetURI)
                    _tmpActionEntity = ActionEntity(
                            text = _tmpText,
                            targetURI = _tmpTargetURI,
                            )
                    val _tmpSecondaryActionEntity: ActionEntity?
                    if (_stmt.isNull(_columnIndexOfActionSecondaryText) &&
                            _stmt.isNull(_columnIndexOfActionSecondaryTargetURI)) {
                        _tmpSecondaryActionEntity = null
                    } else {
                        val _tmpText_1: String
                        _tmpText_1 = _stmt.getText(_columnIndexOfActionSecondaryText)
                        val _tmpTargetURI_1: String
                        _tmpTargetURI_1 = _stmt.getText(_columnIndexOfActionSecondaryTargetURI)
                        _tmpSecondaryActionEntity = ActionEntity(
                                text = _tmpText_1,
                                targetURI = _tmpTargetURI_1,
                                )
                    }
                    val _tmpTrackingInfoEntity: TrackingInfoEntity?
                    if (_stmt.isNull(_columnIndexOfCampaign) && _stmt.isNull(_columnIndexOfMediaCode)) {
                        _tmpTrackingInfoEntity = null
                    } else {
                        val _tmpCampaign: String?
                        if (_stmt.isNull(_columnIndexOfCampaign)) {
                            _tmpCampaign = null
                        } else {
                            _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
                        }
                        val _tmpMediaCode: String?
                        if (_stmt.isNull(_columnIndexOfMediaCode)) {
                            _tmpMediaCode = null
                        } else {
                            _tmpMediaCode = _stmt.getText(_columnIndexOfMediaCode)
                        }
                        _tmpTrackingInfoEntity = TrackingInfoEntity(
                                campaign = _tmpCampaign,
                                mediaCode = _tmpMediaCode,
                                )
                    }
                    // The nested parts built above are combined into one PclEntity, which is the
                    // same object graph that bind flattened.
                    _tmpPclEntity = PclEntity(
                            useCase = _tmpUseCase,
                            title = _tmpTitle,
                            bodyEntity = _tmpBodyEntity,
                            imageEntity = _tmpImageEntity,
                            singleView = _tmpSingleView,
                            singleAction = _tmpSingleAction,
                            actionEntity = _tmpActionEntity,
                            secondaryActionEntity = _tmpSecondaryActionEntity,
                            trackingInfoEntity = _tmpTrackingInfoEntity,
                            metadata = _tmpMetadata,
                            newBadge = _tmpNewBadge,
                            )
                    val _tmpMeasurePoints: AdditionTrackingEntity
                    // Unlike bullet points, the measure-point lists are nullable, so whatever
                    // stringToList returns, null included, is passed straight into
                    // AdditionTrackingEntity.
                    val _tmpDeleteUrls: List<String>?
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfDeleteUrls)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfDeleteUrls)
                    }
                    _tmpDeleteUrls = ListTypeConverter.stringToList(_tmp_6)
                    val _tmpDisplayUrls: List<String>?
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfDisplayUrls)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfDisplayUrls)
                    }
                    _tmpDisplayUrls = ListTypeConverter.stringToList(_tmp_7)
                    val _tmpClickUrls: List<String>?
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfClickUrls)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfClickUrls)
                    }
                    _tmpClickUrls = ListTypeConverter.stringToList(_tmp_8)
                    _tmpMeasurePoints = AdditionTrackingEntity(
                            deleteUrls = _tmpDeleteUrls,
                            displayUrls = _tmpDisplayUrls,
                            clickUrls = _tmpClickUrls,
                            )
                    // The top-level entity combines the three plain columns with the nested
                    // PclEntity and the measure points.
                    _result = UclEntity(
                            contentType = _tmpContentType,
                            pclEntity = _tmpPclEntity,
                            measurePoints = _tmpMeasurePoints,
                            campaignId = _tmpCampaignId,
                            accountUuid = _tmpAccountUuid,
                            )
                } else {
                    _result = null
                }
                // This value is the lambda's result and becomes the Flow's next emission.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the interface's deleteUclData body in one transaction, so its steps are applied
     * together or not at all.
     */
    public override suspend fun deleteUclData(accountUuid: String): Unit = performInTransactionSuspending(__db) {
        super@UclDao_Impl.deleteUclData(accountUuid)
    }

    /**
     * The arguments mark this call as a write that runs in its own transaction. Every `ucl` row
     * for the account is removed, and when no row matches, nothing happens and nothing is thrown.
     */
    public override suspend fun deleteUcl(accountUuid: String): Unit = performSuspending(__db, false, true) { _connection
            ->
        val _sql: String = "DELETE FROM ucl WHERE account_uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, accountUuid)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Delegates to the UclEntity insert adapter, so OR REPLACE and the full column binding from
     * init apply here.
     */
    public override suspend fun insert(uclEntity: UclEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUclEntity.insert(_connection, uclEntity)
    }

    /**
     * A writable call in its own transaction that inserts through the display-information adapter.
     */
    public override suspend fun insert(displayInformationEntity: DisplayInformationEntity): Unit =
            performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDisplayInformationEntity.insert(_connection, displayInformationEntity)
    }

    /**
     * handle returns the number of rows it changed, and that count is discarded here, so a call
     * that matches no row completes silently.
     */
    public override suspend fun update(displayInformationEntity: DisplayInformationEntity): Unit =
            performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfDisplayInformationEntity.handle(_connection, displayInformationEntity)
    }

    /**
     * Runs the interface's update(accountUuid, userAction) body in one transaction, so DAO calls
     * made from that body commit or roll back together.
     */
    public override suspend fun update(accountUuid: String, userAction: String): Unit =
            performInTransactionSuspending(__db) {
        super@UclDao_Impl.update(accountUuid, userAction)
    }

    /**
     * A one-shot read that runs read-only and outside a transaction. It returns the first matching
     * display-information row, or null when the account has none.
     */
    public override suspend fun uclDisplayInfo(accountUuid: String): DisplayInformationEntity? {
        val _sql: String = "SELECT * FROM ucl_display_information WHERE account_uuid = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The account id is bound as text to the single placeholder at index 1.
                _stmt.bindText(_argIndex, accountUuid)
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "account_uuid")
                // is_shown is read as an integer and treated as true when nonzero. user_action may
                // be NULL, and then it maps to a null userAction.
                val _columnIndexOfShown: Int = getColumnIndexOrThrow(_stmt, "is_shown")
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "user_action")
                val _result: DisplayInformationEntity?
                if (_stmt.step()) {
                    val _tmpAccountUuid: String
                    _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
                    val _tmpShown: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfShown).toInt()
                    _tmpShown = _tmp != 0
                    val _tmpAction: String?
                    if (_stmt.isNull(_columnIndexOfAction)) {
                        _tmpAction = null
                    } else {
                        _tmpAction = _stmt.getText(_columnIndexOfAction)
                    }
                    _result = DisplayInformationEntity(
                            accountUuid = _tmpAccountUuid,
                            isShown = _tmpShown,
                            userAction = _tmpAction,
                            )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A writable call in its own transaction that removes the account's display-information rows.
     * It does nothing when no row matches.
     */
    public override suspend fun deleteUclDisplayInfo(accountUuid: String): Unit =
            performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM ucl_display_information WHERE account_uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, accountUuid)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Maps each enum constant to its stored name. Because the when is exhaustive over PclUseCase,
     * adding a constant will not compile until a branch is added here, and
     * __PclUseCase_stringToEnum needs the matching string.
     */
    private fun __PclUseCase_enumToString(_value: PclUseCase): String = when (_value) {
        PclUseCase.DEFAULT -> "DEFAULT"
        PclUseCase.QUOTA -> "QUOTA"
        PclUseCase.POST_AVISE -> "POST_AVISE"
        PclUseCase.UPSELL -> "UPSELL"
    }

    /**
     * The reverse of __PclUseCase_enumToString, with case-sensitive exact matches. For example,
     * "quota" hits the else branch and throws IllegalArgumentException, and that error surfaces
     * from currentUclFlow.
     */
    private fun __PclUseCase_stringToEnum(_value: String): PclUseCase = when (_value) {
        "DEFAULT" -> PclUseCase.DEFAULT
        "UPSELL" -> PclUseCase.UPSELL
        "POST_AVISE" -> PclUseCase.POST_AVISE
        "QUOTA" -> PclUseCase.QUOTA
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    public companion object {
        /**
         * Reports no converter classes that the database must be given for this DAO, because
         * ListTypeConverter is called here directly by name.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
