package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

/** The selected cloud account, with its userinfo (aliases, the osServiceId of its links) fetched as the module does. */
fun selectedAccountWithUserinfo(): OnlineStorageAccount {
    val account = ComponentProvider.getApplicationComponent().onlineStorageAccountManager.selectedAccount!!
    account.smartDriveCommunicator.downloadUserInfosAndSystemFolders()
    return account
}

/**
 * The resource named [name] in the account's root folder, found as the file list finds it: the root folder is synced
 * from the server and its stored children are looked up by name.
 */
fun OnlineStorageAccount.rootFile(name: String): Resource {
    val root = SmartDriveCommunicator.aliases.root
    restFsClient.performContainerSync(root, "")
    val children = ComponentProvider.getApplicationComponent().resourceHelper.getChildrenResources(root, accountId, null)
    return checkNotNull(children.firstOrNull { it.name == name }) { "no $name in the root folder: ${children.map { it.name }}" }
}
