/*
 * Provides several plain String values, each read from a string resource. They are told apart only
 * by the type of the MediaCode qualifier. A consumer injects a String annotated with the matching
 * @MediaCode type. Without the qualifier, Dagger would see duplicate String bindings and fail.
 * Each call reads the resource from the injected Context, so the text follows that Context's
 * current configuration.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import com.meltarix.portal.injection.qualifiers.MediaCode
import dagger.Module
import dagger.Provides

@Module
class MediaCodeDaggerModule {

    /**
     * The resources come from the com.meltarix.portal.mail R class rather than from an R class in
     * this package.
     */
    @MediaCode(type = MediaCode.Type.StaticIapLandingPage)
    @Provides
    fun provideStaticIapLandingPageMediaCode(appContext: Context): String = appContext.getString(
        com.meltarix.portal.mail.R.string.static_iap_media_code
    )

    @MediaCode(type = MediaCode.Type.FolderQuota)
    @Provides
    fun provideFolderQuotaMediaCode(appContext: Context): String = appContext.getString(
        com.meltarix.portal.mail.R.string.mc_mail_foldermanagement_folderlimit
    )

    @MediaCode(type = MediaCode.Type.MailStorageToLarge)
    @Provides
    fun provideMailStorageToLargeMediaCode(appContext: Context): String = appContext.getString(
        com.meltarix.portal.mail.R.string.mc_premium_mailstorage_newmailcompose
    )

    @MediaCode(type = MediaCode.Type.MailAttachmentToLarge)
    @Provides
    fun provideMailAttachmentToLargeMediaCode(appContext: Context): String = appContext.getString(
        com.meltarix.portal.mail.R.string.mc_mail_composeAttachmentSize
    )

    @MediaCode(type = MediaCode.Type.NavDrawer)
    @Provides
    fun provideNavDrawerMediaCode(appContext: Context): String = appContext.getString(
        com.meltarix.portal.mail.R.string.mc_mail_navdrawer
    )
}
