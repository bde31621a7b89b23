package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.sun.net.httpserver.HttpServer

/**
 * The account's mobile context also names the link-share service (its "Sharing" entry, a URI template with the
 * account's <osServiceId> and the share <token>), as the real context does; share links are built from it.
 * Returns the link prefix of the account's shares.
 */
fun CloudTransferTestHost.serveSharingUri(): String {
    val contextServer = CloudTransferTestHost::class.java.getDeclaredField("contextServer")
        .apply { isAccessible = true }.get(this) as HttpServer
    val sharingBase = "http://127.0.0.1:${contextServer.address.port}/"
    contextServer.removeContext("/http-service-proxy1/service/pacs/")
    contextServer.createContext("/http-service-proxy1/service/pacs/") { exchange ->
        val body = """{"RestFS":{"serviceURI":"${restFs.baseUrl}","at-hint":"restfs"},
            |"Sharing":{"sharingURI":"$sharingBase<osServiceId>/<token>"},
            |"at-scopes":{"restfs":"${CloudTransferTestHost.RESTFS_SCOPE}","context":"context"}}""".trimMargin().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    return sharingBase
}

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
