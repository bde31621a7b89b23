/*
 * Binds a repository and mail ids so a later suspend call deletes those mails' attachments and
 * returns the DAO's Int result.
 */
package com.meltarix.portal.database.repositories

import kotlinx.coroutines.CoroutineScope

internal class AttachmentRepositoryDeleteAttachmentsByMailIdsClosure1x1(
        private val attachmentRepository: AttachmentRepository,
        private val mailIds: List<Long>
) {
    suspend operator fun invoke(scope: CoroutineScope): Int =
            attachmentRepository.attachmentDao.deleteAttachmentsByMailIds(mailIds)
}
