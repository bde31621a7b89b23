package com.meltarix.portal.android.mail.knownreceivers.room

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Data access object for the known receivers database.
 */
@Dao interface KnownReceiversDao {

    /**
     * This method should be used to get all the 10 most contacted contacts with no constraints.
     * @param limit The limit is set to just 10 but can be modifiable.
     * @return Returns a Cursor to be processed by the CursorAdapter used in the AutoComplete
     *         Dropdown List.
     */
    @Query("SELECT known_receivers_id as _id, known_receivers_contacted_count, known_receivers_email_address, " +
            "known_receivers_show_images, known_receivers_display_name FROM known_receivers ORDER BY " +
            "known_receivers_contacted_count DESC LIMIT :limit")
    /**
     * Aliases the id as _id because CursorAdapter requires that column; results are ordered by
     * contacted count, most contacted first.
     */
    fun getAll(limit: Int = 10): Cursor

    /**
     * This method should be used to get all the 10 most contacted contacts with an applied
     * constraint.
     * @param constraint The constrained String will be used as string similarity for each
     *                   contact in the database.
     * @param limit The limit is set to just 10 but can be modifiable.
     * @return Returns a Cursor to be processed by the CursorAdapter used in the AutoComplete
     *         Dropdown List.
     */
    @Query("SELECT known_receivers_id as _id, known_receivers_contacted_count, known_receivers_email_address, " +
            "known_receivers_show_images, known_receivers_display_name FROM known_receivers " +
            "WHERE known_receivers_email_address LIKE '%'|| :constraint || '%' OR " +
            "known_receivers_display_name LIKE '%' || :constraint || '%' ORDER BY " +
            "known_receivers_contacted_count DESC LIMIT :limit")
    /**
     * Substring match on address or display name; an empty constraint matches every row whose
     * compared column is non-null, and '%' or '_' inside the constraint act as LIKE wildcards.
     */
    fun getByConstraint(constraint: String, limit: Int = 10): Cursor

    @Insert
    fun insert(knownReceiver: KnownReceiverEntity): Long

    /**
     * Declared non-null; when no row has this address the return type cannot hold the absence, so
     * callers should be sure the address exists. With duplicate addresses, an arbitrary one is
     * returned.
     */
    @Query("SELECT * FROM known_receivers WHERE known_receivers_email_address = :email LIMIT 1")
    fun get(email: String): KnownReceiverEntity

    /**
     * Matches rows by primary key, so entities need a non-null id to update anything.
     */
    @Update
    fun update(vararg knownReceiver: KnownReceiverEntity)

    @Query("DELETE FROM known_receivers")
    fun deleteAllContacts()
}
