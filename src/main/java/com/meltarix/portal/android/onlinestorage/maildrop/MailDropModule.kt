/*
 * Dagger bindings that expose four internal MailDrop implementations under their interfaces: the
 * uploader repository, the file size helper, the HTML content parser and the file import adapter.
 * With @Binds, Dagger builds each implementation itself and hands it out as the interface type, so
 * each implementation needs its own way to be built.
 */
package com.meltarix.portal.android.onlinestorage.maildrop

import com.meltarix.portal.android.maildrop.MailDropHtmlContentParser
import com.meltarix.portal.android.maildrop.MailDropUploaderRepository
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileImportAdapter
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileImportAdapterImpl
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileSizeHelper
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileSizeHelperImpl

import dagger.Binds
import dagger.Module

@Module
abstract class MailDropModule {

    @Binds
    internal abstract fun bindMailDropUploaderRepository(impl: MailDropUploaderRepositoryImpl): MailDropUploaderRepository

    @Binds
    internal abstract fun bindFileSizeHelper(impl: FileSizeHelperImpl): FileSizeHelper

    @Binds
    internal abstract fun bindMailDropHtmlContentParser(impl: MailDropHtmlContentParserImpl): MailDropHtmlContentParser

    @Binds
    internal abstract fun bindFileImportAdapter(impl: FileImportAdapterImpl): FileImportAdapter
}
