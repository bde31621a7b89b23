/*
 * Fills the dependency fields of an existing ComposeViewModelFactory object. create stores
 * twenty-eight providers without calling any of them. injectMembers later asks each provider for a
 * value in a fixed order and hands the value to the matching static inject method, which assigns
 * one field of the target. The static inject methods can also be called on their own to set a
 * single field. The fields they write are assigned from this class, so none of them can be private
 * in ComposeViewModelFactory. Two of the values are plain Strings, told apart only by the
 * MediaCode qualifier and by their position in the parameter lists.
 */
package com.meltarix.portal.android.mail.compose;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper;
import com.meltarix.portal.android.mail.compose.di.qualifier.MediaCode;
import com.meltarix.portal.android.mail.compose.draft.ContactLoader;
import com.meltarix.portal.android.mail.compose.draft.DraftHandler;
import com.meltarix.portal.android.mail.compose.draft.DraftLoader;
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter;
import com.meltarix.portal.android.mail.compose.draft.MailLoader;
import com.meltarix.portal.android.mail.compose.draft.MailSender;
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader;
import com.meltarix.portal.android.mail.compose.draft.wrapper.ResourceWrapper;
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator;
import com.meltarix.portal.android.mail.compose.helper.FileWrapper;
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ComposeViewModelFactory_MembersInjector implements
        MembersInjector<ComposeViewModelFactory> {
    /**
     * Each field holds a provider rather than a value, so nothing is resolved until injectMembers
     * runs, and every injectMembers call asks every provider again.
     */
    private final Provider<Context> applicationContextProvider;

    private final Provider<MailSender> mailSenderProvider;

    private final Provider<AddressParser> addressParserProvider;

    private final Provider<EmailAddressValidator> emailAddressValidatorProvider;

    private final Provider<QuoteMailLoader> quoteMailLoaderProvider;

    private final Provider<MailDatabase> mailDatabaseProvider;

    private final Provider<ResourceWrapper> resourceWrapperProvider;

    private final Provider<ContactLoader> contactLoaderProvider;

    private final Provider<AttachmentHandler> attachmentHandlerProvider;

    private final Provider<AttachmentIntentHelper> attachmentIntentHelperProvider;

    /**
     * Typed by an interface nested in ComposeModule; the object injected is whatever this
     * provider's get returns.
     */
    private final Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider;

    private final Provider<ComposeModule.InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider;

    private final Provider<DraftHandler> draftHandlerProvider;

    private final Provider<IdentityFilter> identityFilterProvider;

    private final Provider<DraftLoader> draftLoaderProvider;

    private final Provider<ComposeRepo> composeRepoProvider;

    private final Provider<FileWrapper> fileWrapperProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<IdentityRepo> identityRepoProvider;

    private final Provider<ValidationTimeOutWrapper> validationTimeOutWrapperProvider;

    /**
     * Holds the provider of a ComposeCommunicatorProvider object, so get yields that object itself
     * and not what it in turn supplies.
     */
    private final Provider<ComposeCommunicatorProvider> composeCommunicatorProvider;

    private final Provider<MailLoader> mailLoaderProvider;

    private final Provider<MailEntityToDraftConverter> mailEntityToDraftConverterProvider;

    /**
     * Has the same Provider<String> type as the next field. Only their positions in the
     * constructor and in create keep the MailStorageToLarge code apart from the
     * MailAttachmentToLarge code.
     */
    private final Provider<String> mailStorageToLargeMediaCodeProvider;

    private final Provider<String> mailAttachmentToLargeMediaCodeProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<MailDropEligibilityRepo> mailDropEligibilityRepoProvider;

    /**
     * Named timeProvider although it is a Provider of TimeProvider; injectTimeProvider receives
     * the TimeProvider that its get returns.
     */
    private final Provider<TimeProvider> timeProvider;

    /**
     * The constructor is private, so create is the only way to obtain an instance. Its
     * twenty-eight parameters are positional, and each must line up with the field it is stored
     * in.
     */
    private ComposeViewModelFactory_MembersInjector(
            Provider<Context> applicationContextProvider,
            Provider<MailSender> mailSenderProvider,
            Provider<AddressParser> addressParserProvider,
            Provider<EmailAddressValidator> emailAddressValidatorProvider,
            Provider<QuoteMailLoader> quoteMailLoaderProvider,
            Provider<MailDatabase> mailDatabaseProvider,
            Provider<ResourceWrapper> resourceWrapperProvider,
            Provider<ContactLoader> contactLoaderProvider,
            Provider<AttachmentHandler> attachmentHandlerProvider,
            Provider<AttachmentIntentHelper> attachmentIntentHelperProvider,
            Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
            Provider<ComposeModule.InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider,
            Provider<DraftHandler> draftHandlerProvider,
            Provider<IdentityFilter> identityFilterProvider,
            Provider<DraftLoader> draftLoaderProvider,
            Provider<ComposeRepo> composeRepoProvider,
            Provider<FileWrapper> fileWrapperProvider,
            Provider<Tracker> trackerProvider,
            Provider<IdentityRepo> identityRepoProvider,
            Provider<ValidationTimeOutWrapper> validationTimeOutWrapperProvider,
            Provider<ComposeCommunicatorProvider> composeCommunicatorProvider,
            Provider<MailLoader> mailLoaderProvider,
            Provider<MailEntityToDraftConverter> mailEntityToDraftConverterProvider,
            Provider<String> mailStorageToLargeMediaCodeProvider,
            Provider<String> mailAttachmentToLargeMediaCodeProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<MailDropEligibilityRepo> mailDropEligibilityRepoProvider,
            Provider<TimeProvider> timeProvider) {

        // These lines only store the providers and call none of them, so building the injector
        // does not touch any dependency.
        this.applicationContextProvider = applicationContextProvider;
        this.mailSenderProvider = mailSenderProvider;
        this.addressParserProvider = addressParserProvider;
        this.emailAddressValidatorProvider = emailAddressValidatorProvider;
        this.quoteMailLoaderProvider = quoteMailLoaderProvider;
        this.mailDatabaseProvider = mailDatabaseProvider;
        this.resourceWrapperProvider = resourceWrapperProvider;
        this.contactLoaderProvider = contactLoaderProvider;
        this.attachmentHandlerProvider = attachmentHandlerProvider;
        this.attachmentIntentHelperProvider = attachmentIntentHelperProvider;
        this.composeModulePluginProvider = composeModulePluginProvider;
        this.inAppPurchaseModulePluginProvider = inAppPurchaseModulePluginProvider;
        this.draftHandlerProvider = draftHandlerProvider;
        this.identityFilterProvider = identityFilterProvider;
        this.draftLoaderProvider = draftLoaderProvider;
        this.composeRepoProvider = composeRepoProvider;
        this.fileWrapperProvider = fileWrapperProvider;
        this.trackerProvider = trackerProvider;
        this.identityRepoProvider = identityRepoProvider;
        this.validationTimeOutWrapperProvider = validationTimeOutWrapperProvider;
        this.composeCommunicatorProvider = composeCommunicatorProvider;
        this.mailLoaderProvider = mailLoaderProvider;
        this.mailEntityToDraftConverterProvider = mailEntityToDraftConverterProvider;
        // Like create, these two lines are where the two String providers could be crossed. A swap
        // still compiles because both have the same type, and each code would then land in the
        // other's field.
        this.mailStorageToLargeMediaCodeProvider = mailStorageToLargeMediaCodeProvider;
        this.mailAttachmentToLargeMediaCodeProvider = mailAttachmentToLargeMediaCodeProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.mailDropEligibilityRepoProvider = mailDropEligibilityRepoProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * Asks each provider once and assigns the result, in the order the fields are declared. If a
     * provider throws, the fields set before it keep their new values and the later ones keep
     * whatever they held before. A null instance throws NullPointerException inside
     * injectApplicationContext, after applicationContextProvider has already been asked once.
     */
    @Override
    public void injectMembers(ComposeViewModelFactory instance) {
        injectApplicationContext(instance, applicationContextProvider.get());
        injectMailSender(instance, mailSenderProvider.get());
        injectAddressParser(instance, addressParserProvider.get());
        injectEmailAddressValidator(instance, emailAddressValidatorProvider.get());
        injectQuoteMailLoader(instance, quoteMailLoaderProvider.get());
        // The MailDatabase is assigned as given. Whether the same database object reaches other
        // classes depends on how mailDatabaseProvider is bound, not on this class.
        injectMailDatabase(instance, mailDatabaseProvider.get());
        injectResourceWrapper(instance, resourceWrapperProvider.get());
        injectContactLoader(instance, contactLoaderProvider.get());
        injectAttachmentHandler(instance, attachmentHandlerProvider.get());
        injectAttachmentIntentHelper(instance, attachmentIntentHelperProvider.get());
        injectComposeModulePlugin(instance, composeModulePluginProvider.get());
        injectInAppPurchaseModulePlugin(instance, inAppPurchaseModulePluginProvider.get());
        injectDraftHandler(instance, draftHandlerProvider.get());
        injectIdentityFilter(instance, identityFilterProvider.get());
        injectDraftLoader(instance, draftLoaderProvider.get());
        // If ComposeRepo_Factory backs composeRepoProvider, this line gets a freshly built
        // ComposeRepo each time injectMembers runs.
        injectComposeRepo(instance, composeRepoProvider.get());
        injectFileWrapper(instance, fileWrapperProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectIdentityRepo(instance, identityRepoProvider.get());
        injectValidationTimeOutWrapper(instance, validationTimeOutWrapperProvider.get());
        injectComposeCommunicatorProvider(instance, composeCommunicatorProvider.get());
        injectMailLoader(instance, mailLoaderProvider.get());
        injectMailEntityToDraftConverter(instance, mailEntityToDraftConverterProvider.get());
        // mailStorageToLargeMediaCode and mailAttachmentToLargeMediaCode both arrive as Strings;
        // the qualifier on their two inject methods marks which value is which.
        injectMailStorageToLargeMediaCode(instance, mailStorageToLargeMediaCodeProvider.get());
        injectMailAttachmentToLargeMediaCode(instance, mailAttachmentToLargeMediaCodeProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectMailDropEligibilityRepo(instance, mailDropEligibilityRepoProvider.get());
        // Last assignment. After it returns, this call has written each of the twenty-eight fields
        // exactly once.
        injectTimeProvider(instance, timeProvider.get());
    }

    /**
     * Public entry point. The arguments go to the private constructor in the same order,
     * unchanged, so callers must keep the two Provider<String> arguments in the right order.
     */
    public static MembersInjector<ComposeViewModelFactory> create(
            Provider<Context> applicationContextProvider,
            Provider<MailSender> mailSenderProvider,
            Provider<AddressParser> addressParserProvider,
            Provider<EmailAddressValidator> emailAddressValidatorProvider,
            Provider<QuoteMailLoader> quoteMailLoaderProvider,
            Provider<MailDatabase> mailDatabaseProvider,
            Provider<ResourceWrapper> resourceWrapperProvider,
            Provider<ContactLoader> contactLoaderProvider,
            Provider<AttachmentHandler> attachmentHandlerProvider,
            Provider<AttachmentIntentHelper> attachmentIntentHelperProvider,
            Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
            Provider<ComposeModule.InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider,
            Provider<DraftHandler> draftHandlerProvider,
            Provider<IdentityFilter> identityFilterProvider,
            Provider<DraftLoader> draftLoaderProvider,
            Provider<ComposeRepo> composeRepoProvider,
            Provider<FileWrapper> fileWrapperProvider,
            Provider<Tracker> trackerProvider,
            Provider<IdentityRepo> identityRepoProvider,
            Provider<ValidationTimeOutWrapper> validationTimeOutWrapperProvider,
            Provider<ComposeCommunicatorProvider> composeCommunicatorProvider,
            Provider<MailLoader> mailLoaderProvider,
            Provider<MailEntityToDraftConverter> mailEntityToDraftConverterProvider,
            Provider<String> mailStorageToLargeMediaCodeProvider,
            Provider<String> mailAttachmentToLargeMediaCodeProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<MailDropEligibilityRepo> mailDropEligibilityRepoProvider,
            Provider<TimeProvider> timeProvider) {

        // The result is typed as the MembersInjector interface, so callers reach the static inject
        // methods only through the class name.
        return new ComposeViewModelFactory_MembersInjector(
                applicationContextProvider,
                mailSenderProvider,
                addressParserProvider,
                emailAddressValidatorProvider,
                quoteMailLoaderProvider,
                mailDatabaseProvider,
                resourceWrapperProvider,
                contactLoaderProvider,
                attachmentHandlerProvider,
                attachmentIntentHelperProvider,
                composeModulePluginProvider,
                inAppPurchaseModulePluginProvider,
                draftHandlerProvider,
                identityFilterProvider,
                draftLoaderProvider,
                composeRepoProvider,
                fileWrapperProvider,
                trackerProvider,
                identityRepoProvider,
                validationTimeOutWrapperProvider,
                composeCommunicatorProvider,
                mailLoaderProvider,
                mailEntityToDraftConverterProvider,
                mailStorageToLargeMediaCodeProvider,
                mailAttachmentToLargeMediaCodeProvider,
                accountManagerProvider,
                mailDropEligibilityRepoProvider,
                timeProvider);
    }

    /**
     * Each static inject method overwrites one field with no null check and no check for an
     * earlier value, so calling one after injectMembers replaces what injection set.
     */
    public static void injectApplicationContext(ComposeViewModelFactory instance,
            Context applicationContext) {
        instance.applicationContext = applicationContext;
    }

    /**
     * Can be used alone to give an existing factory a different MailSender without building the
     * whole injector.
     */
    public static void injectMailSender(ComposeViewModelFactory instance, MailSender mailSender) {
        instance.mailSender = mailSender;
    }

    public static void injectAddressParser(ComposeViewModelFactory instance,
            AddressParser addressParser) {
        instance.addressParser = addressParser;
    }

    public static void injectEmailAddressValidator(ComposeViewModelFactory instance,
            EmailAddressValidator emailAddressValidator) {
        instance.emailAddressValidator = emailAddressValidator;
    }

    public static void injectQuoteMailLoader(ComposeViewModelFactory instance,
            QuoteMailLoader quoteMailLoader) {
        instance.quoteMailLoader = quoteMailLoader;
    }

    public static void injectMailDatabase(ComposeViewModelFactory instance,
            MailDatabase mailDatabase) {
        instance.mailDatabase = mailDatabase;
    }

    public static void injectResourceWrapper(ComposeViewModelFactory instance,
            ResourceWrapper resourceWrapper) {
        instance.resourceWrapper = resourceWrapper;
    }

    public static void injectContactLoader(ComposeViewModelFactory instance,
            ContactLoader contactLoader) {
        instance.contactLoader = contactLoader;
    }

    public static void injectAttachmentHandler(ComposeViewModelFactory instance,
            AttachmentHandler attachmentHandler) {
        instance.attachmentHandler = attachmentHandler;
    }

    public static void injectAttachmentIntentHelper(ComposeViewModelFactory instance,
            AttachmentIntentHelper attachmentIntentHelper) {
        instance.attachmentIntentHelper = attachmentIntentHelper;
    }

    /**
     * Accepts any ComposeModule.ComposeModulePlugin implementation; the choice comes entirely from
     * the provider or from the direct caller.
     */
    public static void injectComposeModulePlugin(ComposeViewModelFactory instance,
            ComposeModule.ComposeModulePlugin composeModulePlugin) {
        instance.composeModulePlugin = composeModulePlugin;
    }

    public static void injectInAppPurchaseModulePlugin(ComposeViewModelFactory instance,
            ComposeModule.InAppPurchaseModulePlugin inAppPurchaseModulePlugin) {
        instance.inAppPurchaseModulePlugin = inAppPurchaseModulePlugin;
    }

    public static void injectDraftHandler(ComposeViewModelFactory instance,
            DraftHandler draftHandler) {
        instance.draftHandler = draftHandler;
    }

    public static void injectIdentityFilter(ComposeViewModelFactory instance,
            IdentityFilter identityFilter) {
        instance.identityFilter = identityFilter;
    }

    public static void injectDraftLoader(ComposeViewModelFactory instance,
            DraftLoader draftLoader) {
        instance.draftLoader = draftLoader;
    }

    /**
     * Stores the ComposeRepo reference directly, so a repo passed here is shared with whoever else
     * holds it.
     */
    public static void injectComposeRepo(ComposeViewModelFactory instance, ComposeRepo composeRepo) {
        instance.composeRepo = composeRepo;
    }

    public static void injectFileWrapper(ComposeViewModelFactory instance, FileWrapper fileWrapper) {
        instance.fileWrapper = fileWrapper;
    }

    /**
     * Like the other inject methods, this only assigns the field and does not call the Tracker.
     */
    public static void injectTracker(ComposeViewModelFactory instance, Tracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectIdentityRepo(ComposeViewModelFactory instance,
            IdentityRepo identityRepo) {
        instance.identityRepo = identityRepo;
    }

    public static void injectValidationTimeOutWrapper(ComposeViewModelFactory instance,
            ValidationTimeOutWrapper validationTimeOutWrapper) {
        instance.validationTimeOutWrapper = validationTimeOutWrapper;
    }

    public static void injectComposeCommunicatorProvider(ComposeViewModelFactory instance,
            ComposeCommunicatorProvider composeCommunicatorProvider) {
        instance.composeCommunicatorProvider = composeCommunicatorProvider;
    }

    public static void injectMailLoader(ComposeViewModelFactory instance, MailLoader mailLoader) {
        instance.mailLoader = mailLoader;
    }

    public static void injectMailEntityToDraftConverter(ComposeViewModelFactory instance,
            MailEntityToDraftConverter mailEntityToDraftConverter) {
        instance.mailEntityToDraftConverter = mailEntityToDraftConverter;
    }

    /**
     * The body accepts any String; only the MailStorageToLarge qualifier marks which value belongs
     * here.
     */
    @MediaCode(type = MediaCode.Type.MailStorageToLarge)
    public static void injectMailStorageToLargeMediaCode(ComposeViewModelFactory instance,
            String mailStorageToLargeMediaCode) {
        instance.mailStorageToLargeMediaCode = mailStorageToLargeMediaCode;
    }

    /**
     * Twin of the method above, with the MailAttachmentToLarge qualifier. Calling one in place of
     * the other compiles because both take a String.
     */
    @MediaCode(type = MediaCode.Type.MailAttachmentToLarge)
    public static void injectMailAttachmentToLargeMediaCode(ComposeViewModelFactory instance,
            String mailAttachmentToLargeMediaCode) {
        instance.mailAttachmentToLargeMediaCode = mailAttachmentToLargeMediaCode;
    }

    public static void injectAccountManager(ComposeViewModelFactory instance,
            AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectMailDropEligibilityRepo(ComposeViewModelFactory instance,
            MailDropEligibilityRepo mailDropEligibilityRepo) {
        instance.mailDropEligibilityRepo = mailDropEligibilityRepo;
    }

    /**
     * Called last by injectMembers. It stores the TimeProvider value, not the provider field of
     * the same name.
     */
    public static void injectTimeProvider(ComposeViewModelFactory instance,
            TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }
}
