/*
 * Converts between database entity classes and the app's model classes, with one pair of top-level
 * extension functions per type and Iterable helpers for some of them. Every entity-to-model
 * function takes a nullable receiver and returns null for null, so a lookup that found nothing can
 * be converted without a check. Model-to-entity functions take non-null receivers and never return
 * null. Most functions copy field by field, but a few put defaults in place of null entity fields,
 * and the file converter turns a -1 id into null. The JvmName annotation lets Java call these
 * functions as static methods of a class named EntityConverter.
 */
@file:JvmName("EntityConverter")

package com.meltarix.portal.mobilemessenger.data

/**
 * Besides the type default, a null id becomes -1L and a null name becomes an empty string. For
 * example, an entity with null id, name and type yields a Chat with id -1, name "" and type
 * "UNKNOWN_USER".
 */
fun ChatEntity?.toChat(): Chat? =
        if (this == null) null else Chat(
            id = id ?: -1L,
            title = title,
            image = image,
            name = name ?: "",
            type = type ?: "UNKNOWN_USER", // Instead of passing the nullable the type is set to UNKNOWN_USER if null.
            syncOldestTime = syncOldestTime,
            syncOldestArchiveId = syncOldestArchiveId,
            syncNewestTime = syncNewestTime,
            syncNewestArchiveId = syncNewestArchiveId,
            syncOldestComplete = syncOldestComplete,
            numOfParticipants = numOfParticipants,
            currentKeyblockId = currentKeyblockId,
            dirty = dirty,
            lastSeenMessageTimestamp = lastSeenMessageTimestamp,
            muteUntilTime = muteUntilTime,
            isDeleted = isDeleted,
            lastMessageTimestamp = lastMessageTimestamp
    )

/**
 * Arguments are passed by position, so they must stay in the order of the ChatEntity constructor
 * parameters. If that order changed, two neighbouring fields of the same type would swap without a
 * compile error. The defaults set by toChat are not undone here, so a chat read with a null id is
 * written back with id -1, and a null name is written back as an empty string.
 */
fun Chat.toChatEntity(): ChatEntity =
        ChatEntity(
            id,
            title,
            image,
            name,
            type,
            syncOldestTime,
            syncOldestArchiveId,
            syncNewestTime,
            syncNewestArchiveId,
            syncOldestComplete,
            numOfParticipants,
            currentKeyblockId,
            dirty,
            lastSeenMessageTimestamp,
            muteUntilTime,
            isDeleted,
            lastMessageTimestamp
    )

/**
 * State and type fall back to the UNKNOWN constants when the stored value is null, so model code
 * can branch on them without null checks. All other fields are copied as they are.
 */
fun ChatMessageEntity?.toChatMessage(): ChatMessage? =
        if (this == null) null else ChatMessage(
            id = id,
            time = time,
            serverTime = serverTime,
            properTime = properTime,
            from = from,
            message = message,
            state = state ?: ChatMessage.State.UNKNOWN, // TODO: should we think about setting as UNKNOWN when null?
            type = type ?: ChatMessage.Type.UNKNOWN, // TODO: should we think about setting as UNKNOWN when null?
            failureReason = failureReason,
            archiveId = archiveId,
            chatId = chatId,
            messageId = messageId,
            encryptedDataId = encryptedDataId,
            fileMediaType = fileMediaType,
            fileMediaTypeEncryptedDataId = fileMediaTypeEncryptedDataId,
            isDeleted = isDeleted,
            realEmotionElementId = realEmotionElementId,
            encryptedRealEmotionDataId = encryptedRealEmotionDataId,
            mimeType = mimeType,
            mimeTypeEncryptedDataId = mimeTypeEncryptedDataId
    )

/**
 * The positional arguments tie this call to the exact parameter order of ChatMessageEntity. A
 * message read with a null state or type is stored back with UNKNOWN, not null.
 */
fun ChatMessage.toChatMessageEntity(): ChatMessageEntity =
        ChatMessageEntity(
            id,
            time,
            serverTime,
            properTime,
            from,
            message,
            state,
            type,
            failureReason,
            archiveId,
            chatId,
            messageId,
            encryptedDataId,
            fileMediaType,
            fileMediaTypeEncryptedDataId,
            isDeleted,
            realEmotionElementId,
            encryptedRealEmotionDataId,
            mimeType,
            mimeTypeEncryptedDataId
    )

/**
 * This is a plain field copy with no defaults, so any null in the entity reaches the Keyblock
 * unchanged, and reading then writing a keyblock leaves its fields as they were.
 */
fun KeyblockEntity?.toKeyblock(): Keyblock? =
        if (this == null) null else Keyblock(
            id = id,
            keyblockId = keyblockId,
            myPublicKeyId = myPublicKeyId,
            peerPublicKeyId = peerPublicKeyId,
            peerJid = peerJid,
            key = key,
            mac = mac,
            usageCount = usageCount,
            sentToPeer = sentToPeer,
            sentByMe = sentByMe,
            createdTimestamp = createdTimestamp,
            encryptedDataId = encryptedDataId,
            receiversHash = receiversHash,
            receiverCount = receiverCount,
            receiverPublicKeyIdsHash = receiverPublicKeyIdsHash
    )

/**
 * Like the other positional builders, this relies on KeyblockEntity declaring its parameters in
 * this order. Two neighbouring fields of the same type could be swapped without a compile error if
 * that order changed.
 */
fun Keyblock.toKeyblockEntity(): KeyblockEntity =
        KeyblockEntity(
            id,
            keyblockId,
            myPublicKeyId,
            peerPublicKeyId,
            peerJid,
            key,
            mac,
            usageCount,
            sentToPeer,
            sentByMe,
            createdTimestamp,
            encryptedDataId,
            receiversHash,
            receiverCount,
            receiverPublicKeyIdsHash
    )

/**
 * Copies the id, keyblock reference, ciphertext, iv and mac one to one. The named arguments keep
 * the mapping right even if the constructor order changes, unlike the positional calls elsewhere
 * in this file.
 */
fun EncryptedDataEntity?.toEncryptedData(): EncryptedData? =
        if (this == null) null else EncryptedData(
            id = id,
            keyblockId = keyblockId,
            ciphertext = ciphertext,
            iv = iv,
            mac = mac
    )

/**
 * Inverse of toEncryptedData, matching the same five fields by name.
 */
fun EncryptedData.toEncryptedDataEntity(): EncryptedDataEntity =
        EncryptedDataEntity(
            id = id,
            keyblockId = keyblockId,
            ciphertext = ciphertext,
            iv = iv,
            mac = mac
    )

/**
 * Positional copy of the seven history log fields, so the argument order must follow the
 * HistoryLogEntryEntity constructor.
 */
fun HistoryLogEntry.toHistoryLogEntryEntity(): HistoryLogEntryEntity =
        HistoryLogEntryEntity(
            id,
            syncNumber,
            lastArchiveId,
            clientTimestamp,
            serverTimestamp,
            duration,
            messagesStored
    )

fun HistoryLogEntryEntity?.toHistoryLogEntry(): HistoryLogEntry? =
        if (this == null) null else HistoryLogEntry(
            id = id,
            syncNumber = syncNumber,
            lastArchiveId = lastArchiveId,
            clientTimestamp = clientTimestamp,
            serverTimestamp = serverTimestamp,
            duration = duration,
            messagesStored = messagesStored
    )

/**
 * Send and receive keys and MACs are kept in separate fields, and no defaults are filled in.
 */
fun KeyblockKeyEntity?.toKeyBlockKey(): KeyblockKey? =
        if (this == null) null else KeyblockKey(
            id = id,
            myPublicKeyId = myPublicKeyId,
            peerPublicKeyId = peerPublicKeyId,
            keySend = keySend,
            keyReceive = keyReceive,
            macSend = macSend,
            macReceive = macReceive
    )

/**
 * The positional order must match the KeyblockKeyEntity constructor. Swapping keySend with
 * keyReceive, or macSend with macReceive, would likely still compile.
 */
fun KeyblockKey.toKeyblockKeyEntity(): KeyblockKeyEntity =
        KeyblockKeyEntity(
            id,
            myPublicKeyId,
            peerPublicKeyId,
            keySend,
            keyReceive,
            macSend,
            macReceive
    )

/**
 * Stores the draft text as it is. Because toMessageDraft turns a null text into an empty string, a
 * draft that went through the model is never written back with null text.
 */
fun MessageDraft.toMessageDraftEntity(): MessageDraftEntity =
        MessageDraftEntity(
            id = id,
            chatId = chatId,
            text = text
    )

/**
 * A null stored text becomes an empty string. For example, a row with chatId 7 and text null
 * yields a draft for chat 7 with text "".
 */
fun MessageDraftEntity?.toMessageDraft(): MessageDraft? =
        if (this == null) null else MessageDraft(
            id = id,
            chatId = chatId,
            text = text ?: ""
    )

/**
 * Writes the pending state unchanged, so a state that became UNKNOWN on read is stored as UNKNOWN
 * rather than null.
 */
fun PendingMessageInfo.toPendingMessageInfoEntity(): PendingMessageInfoEntity =
        PendingMessageInfoEntity(
            id = id,
            messageId = messageId,
            state = state
    )

/**
 * Uses the same UNKNOWN fallback as toChatMessage when the row's state is null.
 */
fun PendingMessageInfoEntity?.toPendingMessageInfo(): PendingMessageInfo? =
        if (this == null) null else PendingMessageInfo(
            id = id,
            messageId = messageId,
            state = state ?: ChatMessage.State.UNKNOWN
    )

/**
 * The model property is timezone and the entity property is timeZone. The named argument bridges
 * the two spellings, and toProfile maps it back the same way.
 */
fun Profile.toProfileEntity(): ProfileEntity =
        ProfileEntity(
            id = id,
            jid = jid,
            nickname = nickname,
            status = status,
            phone = phone,
            pictureLocalFile = pictureLocalFile,
            timestampLastOnline = timestampLastOnline,
            timestampLastSynchronization = timestampLastSynchronization,
            enabled = enabled,
            version = version,
            timeZone = timezone
    )

fun ProfileEntity?.toProfile(): Profile? =
        if (this == null) null else Profile(
            id = id,
            jid = jid,
            nickname = nickname,
            status = status,
            phone = phone,
            pictureLocalFile = pictureLocalFile,
            timestampLastOnline = timestampLastOnline,
            timestampLastSynchronization = timestampLastSynchronization,
            enabled = enabled,
            version = version,
            timezone = timeZone
    )

/**
 * Positional copy, so the order must match the PublicKeyEntity constructor. The
 * lastCheckedIsCurrent flag is carried over unchanged.
 */
fun PublicKey.toPublicKeyEntity(): PublicKeyEntity =
        PublicKeyEntity(
            id,
            publicKeyId,
            publicKey,
            publicKeyHash,
            jid,
            lastCheckedIsCurrent
    )

fun PublicKeyEntity?.toPublicKey(): PublicKey? =
        if (this == null) null else PublicKey(
            id = id,
            publicKeyId = publicKeyId,
            publicKey = publicKey,
            publicKeyHash = publicKeyHash,
            jid = jid,
            lastCheckedIsCurrent = lastCheckedIsCurrent
    )

/**
 * Eleven positional arguments, including the colour, opacity and file fields, must follow the
 * RealEmotionEntity constructor order. A swap between two fields of the same type would compile
 * and put values into the wrong fields.
 */
fun RealEmotion.toRealEmotionEntity(): RealEmotionEntity =
        RealEmotionEntity(
            id,
            realEmotionId,
            version,
            previewUrl,
            bgUrl,
            fgUrl,
            textColor,
            shadowColor,
            fgOpacity,
            previewFile,
            backgroundColor
    )

fun RealEmotionEntity?.toRealEmotion(): RealEmotion? =
        if (this == null) null else RealEmotion(
            id = id,
            realEmotionId = realEmotionId,
            version = version,
            previewUrl = previewUrl,
            bgUrl = bgUrl,
            fgUrl = fgUrl,
            textColor = textColor,
            shadowColor = shadowColor,
            fgOpacity = fgOpacity,
            previewFile = previewFile,
            backgroundColor = backgroundColor
    )

/**
 * Named copy of the three trusted user fields, with no defaults in either direction.
 */
fun TrustedUser.toTrustedUserEntity(): TrustedUserEntity =
        TrustedUserEntity(
            id = id,
            jid = jid,
            trustedKeyId = trustedKeyId
    )

fun TrustedUserEntity?.toTrustedUser(): TrustedUser? =
        if (this == null) null else TrustedUser(
            id = id,
            jid = jid,
            trustedKeyId = trustedKeyId
    )

/**
 * Positional copy of the seven contact fields, in UserEntity constructor order.
 */
fun User.toUserEntity(): UserEntity =
        UserEntity(
            id,
            rawContactId,
            name,
            contactImageUri,
            starred,
            timesContacted,
            numPhoneNumbers
    )

fun UserEntity?.toUser(): User? =
        if (this == null) null else User(
            id = id,
            rawContactId = rawContactId,
            name = name,
            contactImageUri = contactImageUri,
            starred = starred,
            timesContacted = timesContacted,
            numPhoneNumbers = numPhoneNumbers
    )

/**
 * Positional copy. currentPublicKeyId and currentKeyblockKeyId are carried over as they are, with
 * no lookup or check.
 */
fun UserDetails.toUserDetailsEntity(): UserDetailsEntity =
        UserDetailsEntity(
            id,
            rawContactId,
            phoneNumber,
            mailAddress,
            jid,
            profileImageUri,
            sentToServer,
            syncVersion,
            currentPublicKeyId,
            currentKeyblockKeyId
    )

fun UserDetailsEntity?.toUserDetails(): UserDetails? =
        if (this == null) null else UserDetails(
            id = id,
            rawContactId = rawContactId,
            phoneNumber = phoneNumber,
            mailAddress = mailAddress,
            jid = jid,
            profileImageUri = profileImageUri,
            sentToServer = sentToServer,
            syncVersion = syncVersion,
            currentPublicKeyId = currentPublicKeyId,
            currentKeyblockKeyId = currentKeyblockKeyId
    )

/**
 * Every other field is copied by name. For example, id 42 gives an entity id of 42, and id -1
 * gives an entity with no id.
 */
fun XFile.toXFileEntity(): XFileEntity {
        // An id of -1 marks a file that is not stored yet
        val xfile = XFileEntity(
                id = if (id != -1L) id else null,
                messageId = messageId,
                fileId = fileId,
                uploadUrl = uploadUrl,

                localFile = localFile,
                encryptedUploadFile = encryptedUploadFile,
                encryptedUploadFileIv = encryptedUploadFileIv,
                encryptedUploadFileMac = encryptedUploadFileMac,

                totalSizeEncrypted = totalSizeEncrypted,
                totalSizeDecrypted = totalSizeDecrypted,

                referenceId = referenceId,
                storeId = storeId,
                type = type,
                typeEncryptedDataId = typeEncryptedDataId,

                chunkSize = chunkSize,
                uploadedChunks = uploadedChunks,
                keyblockId = keyblockId,

                dateStored = dateStored,
                mimeType = mimeType,
                mimeTypeEncryptedDataId = mimeTypeEncryptedDataId
        )

        return xfile
    }

/**
 * Only type gets a default, UNKNOWN when null. The id is copied as it is, so a null entity id is
 * not turned back into -1 here.
 */
fun XFileEntity?.toXFile(): XFile? =
        if (this == null) null else XFile(
            id = id,
            messageId = messageId,
            fileId = fileId,
            uploadUrl = uploadUrl,

            localFile = localFile,
            encryptedUploadFile = encryptedUploadFile,
            encryptedUploadFileIv = encryptedUploadFileIv,
            encryptedUploadFileMac = encryptedUploadFileMac,

            totalSizeEncrypted = totalSizeEncrypted,
            totalSizeDecrypted = totalSizeDecrypted,

            referenceId = referenceId,
            storeId = storeId,
            type = type ?: XFile.FileType.UNKNOWN,
            typeEncryptedDataId = typeEncryptedDataId,

            chunkSize = chunkSize,
            uploadedChunks = uploadedChunks,
            keyblockId = keyblockId,

            dateStored = dateStored,
            mimeType = mimeType,
            mimeTypeEncryptedDataId = mimeTypeEncryptedDataId
    )

/**
 * Each list helper maps the elements in order and returns a list of the same size. Because the
 * single converters have nullable return types, the results are typed as lists of nullable models,
 * even though a non-null element never converts to null.
 */
fun Iterable<ChatEntity>.toChatList() = map { it.toChat() }

fun Iterable<Chat>.toChatEntityList() = map { it.toChatEntity() }

fun Iterable<ChatMessageEntity>.toChatMessageList() = map { it.toChatMessage() }

fun Iterable<ChatMessage>.toChatMessageEntityList() = map { it.toChatMessageEntity() }

fun Iterable<KeyblockEntity>.toKeyblockList() = map { it.toKeyblock() }

fun Iterable<Keyblock>.toKeyblockEntityList() = map { it.toKeyblockEntity() }

fun Iterable<UserDetails>.toUserDetailsEntityList() = map { it.toUserDetailsEntity() }

fun Iterable<UserDetailsEntity>.toUserDetailsList() = map { it.toUserDetails() }

fun Iterable<XFileEntity>.toXFileList() = map { it.toXFile() }

/**
 * Each file goes through toXFileEntity, so any file in the list with id -1 becomes an entity with
 * a null id.
 */
fun Iterable<XFile>.toXFileEntityList() = map { it.toXFileEntity() }

fun Iterable<PublicKeyEntity>.toPublicKeyList() = map { it.toPublicKey() }

fun Iterable<PublicKey>.toPublicKeyEntityList() = map { it.toPublicKeyEntity() }

fun Iterable<RealEmotionEntity>.toRealEmotionList() = map { it.toRealEmotion() }

fun Iterable<RealEmotion>.toRealEmotionEntityList() = map { it.toRealEmotionEntity() }

/**
 * Each element goes through toProfile, so the timeZone to timezone mapping applies to every
 * profile in the list.
 */
fun Iterable<ProfileEntity>.toProfileList() = map { it.toProfile() }

fun Iterable<Profile>.toProfileEntityList() = map { it.toProfileEntity() }

fun Iterable<UserEntity>.toUserList() = map { it.toUser() }

fun Iterable<User>.toUserEntityList() = map { it.toUserEntity() }
