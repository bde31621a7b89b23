// Stand-in for the mail service (REST) and its service document (the mobile context, PAC), which can't be had: a
// loopback HTTP server holding one account's folders (with their counts) and mails (headers, bodies, attachments). It
// answers the document at /http-service-proxy1/service/pacs/<context> (its "mailInfo" names this server as the mail
// service and the mail submission), the folder list, a folder's mail list (JSON or a URI list, filtered by the
// internal-date conditions, with ETag/If-None-Match), a mail, its body, its RFC headers and attachments, draft upload and replace,
// the batch move and flag/read update of mails, their deletion (MailBatchDelete), marking as spam (into SPAM), emptying a
// folder (by id or type), the search ("Mail/Query": header, full-text and id conditions; excluded folders; its mails'
// URIs relative to Mail/, a folder list's as ../../Mail/<id>, as the service answers them), mails set
// as refused answered 403, user folders created, renamed, moved (into the trash) and deleted (an empty or taken name
// refused with 400), and sending ("Mailsubmission", answered as an event stream): a sent mail lands in SENT and,
// addressed to the account itself, in INBOX; a refused recipient, an over-size mail or a send while the service is
// told to be unavailable is answered with the error the service gives. Requests without a bearer token or with one of
// [refusedTokens] get 401, unknown routes 404. Its document's "contactInfo" names it as the suggestion service too: the receivers that sends add
// (/suggest/addEvent) are kept with their count, and /suggest/search answers those containing the searched text, most
// used first. Its "PermissionPlayoutPlatform" names the consent layer's landing page (under getBaseUrl(), not served: the
// layer's WebView loads nothing here) and its token scope (PPP_SCOPE). Its "mailAccountInfo" names it as the account-info
// service: /accountinfo/Quota answers the mailbox's size quota (mailboxUsedBytes of mailboxMaxBytes); its "AccountDeletion"
// names the account deletion page (under getBaseUrl(), not served). The account-info service also answers the account's
// sender addresses (/accountinfo/emailaddresses: the account's own address, the default sender, with the display name
// that a PUT to /accountinfo/EmailAddress/<address> set, [senderName]) and validates
// recipients (/accountinfo/emailaddressvalidations: the addresses of invalidRecipients answered as unknown). Point a
// brand's "context-endpoint" (OAuth2 config) at getBaseUrl(). Its "AlertCenter" names it as the alert center (with the mail
// token scope): /alertitems lists [alerts] (GET) and sets the state of the one a PATCH names (by name and target),
// /metainfo counts the unread and all of them. A mail's reclassification (Mail/<id>/reclassification: its smart-folder
// category from "sourceGroup" to "targetGroup") is kept in [reclassifications] (mail id, source, target). Its "NetId"
// names it as the partner sign-on service: /netid/client/<client id>/info answers the name of a partner of
// [netIdPartners], /netid/sharedlogin/ (POST: access token, login hint, follow URL) the follow URL with a login token.
// Its "RemoteConfigAndroid" names it as the account's config service: /confix/userconfig2 answers the [userConfigs].
// Its "UserIdObfuscation" names it as the service of the account's Play id: /google-play/obfuscated-user-ids (POST).
// Its "Magazine" names the news service (under getBaseUrl(), not served) and the news tab's token scope (MAGAZINE_SCOPE).
// Its "Newsletter" tells whether the newsletter category is on ([newsletterCategory]); a mail names the virtual folders
// (smart categories) whose filter it matches, and its unsubscribe address.
// With [packageTracking], its "PermissionCenter" names it as the permission service: /permissions/accounts/accountId/permissions lists the held
// [permissions] of the asked types (GET, q.permissionType.in) and keeps the ones a POST sets. Its "TrackAndTraceV3" names
// it as the package tracking service (active): /tnt/genericorders lists the account's [orders] (newest first, paged by
// offset and amount; or those of the mail that q.mailId.eq names), /tnt/shipments/<id>/trackinghistories a shipment's
// [Shipment.steps]. Its "Orders" tells whether the orders category is on
// ([ordersCategory]).
// Its "SmAdiV2x" names it as the inbox-ad server (with the mail token scope): /ads and /adplacement (POST) answer the
// [inboxAds] (in-house ads: sender, subject, preview, content page, list position); no ad network is reached.
// Its "PostAnnouncement" names the post-avise (postal notice) web page (under getBaseUrl(), not served).
// Its "PGP" names it as the account's PGP service (with the mail token scope): /pgp/settings tells whether a private key
// safe is held, /pgp/safes/privatekey answers the [privateKeySafe] (the secret key ring encrypted with the recovery code).
// Its "RestFS" names the cloud storage service at [restFs] (the RestFS stand-in), when set.
// The mail service keeps the account's settings: settings/oneinbox-active answers [oneInboxActive] as text (404 while
// never set), a POST sets it.
package com.meltarix.portal.mailservice.stub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64

class MailServiceStandIn(val accountAddress: String) {

    class Attachment(val filename: String, val contentType: String, val data: ByteArray)

    class Mail(
        val id: String, var folder: String, val from: String, val to: List<String>, val cc: List<String>,
        val bcc: List<String>, val subject: String, val body: String, val attachments: List<Attachment>, val date: Long,
        var read: Boolean = false, var flagged: Boolean = false,
    ) {
        /** The unsubscribe address a newsletter names (its List-Unsubscribe). */
        var unsubscribeUri: String? = null
    }

    /** A folder; a virtual one lists the mails of all folders that match its filter. */
    class Folder(val id: String, var name: String, val type: String, val filter: ((Mail) -> Boolean)? = null, var parent: String? = null)

    private val mapper = ObjectMapper()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val folders = linkedMapOf<String, Folder>()
    val mails = linkedMapOf<String, Mail>()
    /** Recipients whose mails the service refuses. */
    val refusedRecipients = mutableSetOf<String>()
    var maxMailSize = 20L * 1024 * 1024
    /** Mails whose deletion, move or change the service refuses (answered 403). */
    val refusedMails = mutableSetOf<String>()
    /** How many coming sends are answered "service unavailable". */
    var unavailableSends = 0
    /** Whether the account's smart inbox sorts newsletters into their category (the document's "Newsletter"). */
    var newsletterCategory = false
    /** The mailbox's size quota that /accountinfo/Quota reports. */
    var mailboxUsedBytes = 0L
    var mailboxMaxBytes = 1024L * 1024 * 1024
    /** The display name of the account's sender address, as the last sender-name update set it. */
    var senderName = ""
    private var nextId = 1
    /** Recipients the account-info service's validation answers as unknown. */
    val invalidRecipients = mutableSetOf<String>()
    /** The suggestion service's receivers ("ceps") with how often a send added them. */
    val suggestions = linkedMapOf<String, Int>()
    /** An alert of the alert center; [state] is "unread", "read" or "archived". */
    class Alert(val name: String, val title: String, val text: String, val target: String = "app", var state: String = "unread",
                val lastUpdated: Long = System.currentTimeMillis())
    val alerts = mutableListOf<Alert>()
    val reclassifications = mutableListOf<Triple<String, String, String>>()
    /** Access tokens the service no longer accepts (answered 401), as after the account's password was changed elsewhere. */
    val refusedTokens = mutableSetOf<String>()
    /** The partner sign-on's partners: client id to service name. */
    val netIdPartners = mutableMapOf<String, String>()
    /** The account's remote configuration (the config service's "userconfig2"): config set name (e.g. Upsell) to its attributes. */
    val userConfigs = linkedMapOf<String, Map<String, Any>>()
    /** The account's permissions (permission service): type (e.g. SI_SMART_INBOX) to status (VALID/INVALID) and version. */
    val permissions = linkedMapOf<String, Pair<String, String>>()
    /** Whether its document names the package tracking service and the permission service (smart inbox) it rests on. */
    var packageTracking = false
    /** An order the package tracking service found in the account's [mails] (their ids), with its [shipments]. */
    class Order(val id: String, val description: String, val source: String = "shop.example", val created: Long = System.currentTimeMillis(),
                val mails: List<String> = emptyList(), val shipments: List<Shipment> = emptyList())
    /** A shipment of an order, as its carrier tracks it, with the carrier's [steps] (its tracking history). */
    class Shipment(val id: String, val description: String, val carrier: String = "DHL", val trackingState: String = "SHIPPING",
                   val steps: List<Step> = emptyList())
    /** A step of a shipment's tracking history: the carrier's message at [time]. */
    class Step(val message: String, val time: Long, val trackingState: String = "SHIPPING")
    /** Whether the account's smart inbox sorts order mails into their category (the document's "Orders"). */
    var ordersCategory = false
    val orders = mutableListOf<Order>()
    /** An in-house inbox ad the ad server plays out at [position] of the mail list. */
    class InboxAd(val sender: String, val subject: String, val preview: String, val contentUrl: String, val position: Int)
    val inboxAds = mutableListOf<InboxAd>()
    /** The account's private key safe at the PGP service (armored, encrypted with the recovery code); null: none. */
    var privateKeySafe: ByteArray? = null
    /** The cloud storage service (RestFS) its document names, with the mail token scope; null: none. */
    var restFs: String? = null
    /** The account's one-inbox setting (settings/oneinbox-active); null: never set. */
    var oneInboxActive: Boolean? = null

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"
    private val mailBase: String get() = baseUrl + "mail/"

    init {
        listOf("INBOX", "SENT", "DRAFTS", "TRASH", "SPAM", "OUTBOX").forEach { addFolder(it, it.lowercase().replaceFirstChar(Char::uppercase), it) }
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", e.toString().toByteArray())
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    fun addFolder(id: String, name: String, type: String = "USER", filter: ((Mail) -> Boolean)? = null) =
        Folder(id, name, type, filter).also { folders[id] = it }

    fun addMail(folder: String, from: String, subject: String, body: String, to: List<String> = listOf(accountAddress),
                attachments: List<Attachment> = emptyList(), date: Long = System.currentTimeMillis()): Mail =
        Mail("m${nextId++}", folder, from, to, emptyList(), emptyList(), subject, body, attachments, date).also { mails[it.id] = it }

    fun mailsIn(folder: String): List<Mail> = folders[folder]?.filter?.let { f -> mails.values.filter(f) }
        ?: mails.values.filter { it.folder == folder }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .map { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val accept = exchange.requestHeaders.getFirst("Accept") ?: ""
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        if (authorization.isNullOrBlank() || authorization.substringAfter(" ") in refusedTokens) return send(exchange, 401, "text/plain", ByteArray(0))
        if (path.startsWith("/http-service-proxy1/service/pacs/")) return json(exchange, 200, document())
        if (path == "/suggest/addEvent" && exchange.requestMethod == "POST") {
            mapper.readTree(exchange.requestBody).path("ceps").forEach { suggestions.merge(it.asText().trim(), 1, Int::plus) }
            return send(exchange, 200, "text/plain", null)
        }
        if (path == "/alertitems" && exchange.requestMethod == "PATCH") return mapper.readTree(exchange.requestBody).let { patch ->
            alerts.filter { it.name == patch.path("name").asText() && it.target == patch.path("target").asText() }
                .forEach { it.state = patch.path("state").asText() }
            send(exchange, 204, "text/plain", null)
        }
        if (path == "/alertitems") return json(exchange, 200, mapper.createObjectNode().apply {
            putArray("content").addAll(alerts.map { a -> mapper.createObjectNode().put("lastUpdated", a.lastUpdated).put("name", a.name)
                .put("title", a.title).put("text", a.text).put("ctaText", "").put("target", a.target).put("priority", 1)
                .put("state", a.state).put("category", "ACCOUNT") })
        })
        if (path.startsWith("/netid/client/") && path.endsWith("/info")) return netIdPartners[path.removePrefix("/netid/client/").removeSuffix("/info")]
            ?.let { json(exchange, 200, mapper.createObjectNode().put("service_name", it)) } ?: send(exchange, 404, "text/plain", null)
        if (path == "/netid/sharedlogin/" && exchange.requestMethod == "POST") return mapper.readTree(exchange.requestBody).let {
            json(exchange, 200, mapper.createObjectNode().put("value", it.path("follow_url").asText() + "&login_token=lt-" + it.path("login_hint").asText()))
        }
        if ((path == "/ads" || path == "/adplacement") && exchange.requestMethod == "POST") return json(exchange, 200, mapper.createObjectNode().apply {
            putArray("ads").addAll(inboxAds.map { ad -> mapper.createObjectNode().put("type", "inboxad").put("subtype", "emailAd").put("position", ad.position)
                .apply { putObject("details").put("bannerid", "b-${ad.position}").put("campaignid", "c-${ad.position}").put("contentUrl", ad.contentUrl)
                    .put("preview", ad.preview).put("promotext", "Ad").put("sender", ad.sender).put("subject", ad.subject) } })
        })
        if (path == "/permissions/accounts/accountId/permissions" && exchange.requestMethod == "POST") {
            mapper.readTree(exchange.requestBody).path("content").forEach {
                permissions[it.path("permissionType").asText()] = it.path("status").asText() to it.path("version").asText()
            }
            return send(exchange, 200, "application/json", "{}".toByteArray())
        }
        if (path == "/permissions/accounts/accountId/permissions") return json(exchange, 200, mapper.createObjectNode().apply {
            val asked = query.firstOrNull { it.first == "q.permissionType.in" }?.second?.split(",").orEmpty()
            putArray("content").addAll(permissions.filterKeys { it in asked }.map { (type, held) ->
                mapper.createObjectNode().put("permissionType", type).put("status", held.first).put("version", held.second) })
        })
        if (path == "/tnt/genericorders") return json(exchange, 200, mapper.createObjectNode().apply {
            val time = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            val offset = query.firstOrNull { it.first == "offset" }?.second?.toInt() ?: 0
            val amount = query.firstOrNull { it.first == "amount" }?.second?.toInt() ?: 50
            val mail = query.firstOrNull { it.first == "q.mailId.eq" }?.second
            val page = orders.filter { mail == null || mail in it.mails }.sortedByDescending { it.created }.drop(offset).take(amount)
            putArray("content").addAll(page.map { o ->
                mapper.createObjectNode().put("id", o.id).put("type", "order").put("source", o.source)
                    .put("creationTime", time.format(o.created)).put("modificationTime", time.format(o.created))
                    .put("description", o.description).put("unreadMailsCount", 0).putNull("brandAvatarUri").putNull("groupSealUri")
                    .put("trustedSender", false).apply {
                        putArray("shipments").addAll(o.shipments.map { s ->
                            mapper.createObjectNode().put("id", s.id).put("carrier", s.carrier).put("trackingState", s.trackingState)
                                .put("description", s.description).put("manualStateChange", false).put("carrierSupported", true)
                                .put("modificationTime", time.format(o.created))
                        })
                        putArray("mails").addAll(o.mails.map { mapper.createObjectNode().put("mailId", it).put("subject", o.description) })
                    }
            })
            put("sizeOfFilteredList", orders.size).put("size", page.size).put("unreadMailsCount", 0)
        })
        if (path.startsWith("/tnt/shipments/") && path.endsWith("/trackinghistories")) {
            val shipment = orders.flatMap { it.shipments }.firstOrNull { it.id == path.removePrefix("/tnt/shipments/").removeSuffix("/trackinghistories") }
                ?: return send(exchange, 404, "text/plain", null)
            val time = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            return json(exchange, 200, mapper.createObjectNode().apply {
                putArray("content").addAll(shipment.steps.mapIndexed { i, step ->
                    mapper.createObjectNode().put("id", "${shipment.id}-$i").put("carrier", shipment.carrier).put("timestamp", time.format(step.time))
                        .put("carrierMessage", step.message).put("trackingState", step.trackingState)
                })
            })
        }
        if (path == "/pgp/settings") return json(exchange, 200, mapper.createObjectNode().put("privateKeySafeActive", privateKeySafe != null))
        if (path == "/pgp/safes/privatekey") return privateKeySafe?.let { send(exchange, 200, "application/octet-stream", it) }
            ?: send(exchange, 404, "text/plain", null)
        if (path == "/google-play/obfuscated-user-ids" && exchange.requestMethod == "POST") return json(exchange, 200,
            mapper.createObjectNode().put("obfuscatedUserId", "play-" + Integer.toHexString(accountAddress.hashCode())))
        if (path == "/confix/userconfig2") return json(exchange, 200, mapper.createObjectNode().apply {
            putArray("configCollection").addObject().put("definitionName", "android").putArray("configSets").addAll(userConfigs.map { (name, attributes) ->
                mapper.createObjectNode().put("name", name).apply {
                    putArray("configAttributes").addAll(attributes.map { (key, value) -> mapper.createObjectNode().put("name", key).set<JsonNode>("value", mapper.valueToTree(value)) })
                }
            })
        })
        if (path == "/metainfo") return json(exchange, 200, mapper.createObjectNode()
            .put("unreadCounter", alerts.count { it.state == "unread" }).put("totalCounter", alerts.size))
        if (path == "/suggest/search") return json(exchange, 200, mapper.createArrayNode().addAll(suggestions.entries
            .filter { it.key.contains(query.firstOrNull { q -> q.first == "searchString" }?.second ?: "", ignoreCase = true) }
            .sortedByDescending { it.value }
            .map { mapper.createObjectNode().put("cep", it.key).put("cepType", "EMAIL").put("rank", it.value).put("cid", 0).put("pic", false) }))
        if (path == "/accountinfo/Quota") return json(exchange, 200, mapper.createObjectNode().apply {
            putObject("mailBox").apply {
                putObject("mail").put("currentMailCount", mails.size).put("maxMailCount", 100_000)
                putObject("size").put("currentSizeBytes", mailboxUsedBytes).put("maxSizeBytes", mailboxMaxBytes)
            }
            putObject("send").put("maxMailSizeBytes", maxMailSize)
        })
        if (path == "/accountinfo/emailaddresses") return json(exchange, 200, mapper.createObjectNode().apply {
            putArray("mailaddresslist").addObject().put("displayName", senderName).put("type", "SENDER").put("entryDate", "2020-01-01")
                .put("address", accountAddress).put("defaultSenderAddress", true).put("defaultReceiverAddress", true)
                .put("deletable", false).put("state", "ACTIVE")
                .putObject("_links").putObject("self").put("href", "emailaddresses/$accountAddress")
        })
        if (URLDecoder.decode(path, "UTF-8") == "/accountinfo/EmailAddress/$accountAddress" && exchange.requestMethod == "PUT") {
            senderName = mapper.readTree(exchange.requestBody).path("displayName").asText()
            return send(exchange, 200, "text/plain", ByteArray(0))
        }
        if (path == "/accountinfo/emailaddressvalidations" && exchange.requestMethod == "POST") return json(exchange, 200,
            mapper.createObjectNode().apply {
                mapper.readTree(exchange.requestBody).map { it.asText() }.filter { address -> invalidRecipients.any { it.equals(address, true) } }
                    .forEach { put(it, "UNKNOWN") }
            })
        if (!path.startsWith("/mail/")) return send(exchange, 404, "text/plain", ByteArray(0))
        val route = path.removePrefix("/mail/").split("/").map { URLDecoder.decode(it, "UTF-8") }
        val post = exchange.requestMethod == "POST"
        val mail = if (route.size >= 2 && route[0] == "Mail") mails[route[1]] else null
        when {
            !post && route == listOf("folders") -> etagged(exchange, folderList())
            route == listOf("settings", "oneinbox-active") && post -> {
                oneInboxActive = String(exchange.requestBody.readBytes()).trim().toBoolean()
                send(exchange, 204, "text/plain", null)
            }
            route == listOf("settings", "oneinbox-active") && exchange.requestMethod == "GET" ->
                oneInboxActive?.let { send(exchange, 200, "text/plain", it.toString().toByteArray()) } ?: send(exchange, 404, "text/plain", ByteArray(0))
            route == listOf("MailBatchDelete") && post -> batchDelete(exchange)
            route == listOf("MarkAsSpam") && post -> markAsSpam(exchange)
            route == listOf("Mail", "Query") && post -> search(exchange)
            route.size == 3 && route[0] == "Folder" && route[2] == "Mail" && exchange.requestMethod == "DELETE" -> emptyFolder(exchange, route[1])
            route.size == 3 && (route[0] == "Folder" || route[0] == "VirtualFolder") && route[2] == "Mail" && folders.containsKey(route[1]) ->
                if (post) uploadDraft(exchange, route[1], null) else listMails(exchange, route[1], query, accept)
            route.size == 3 && route[0] == "Mail" && route[2] == "reclassification" && post && mails.containsKey(route[1].substringAfterLast("/")) ->
                mapper.readTree(exchange.requestBody).let {
                reclassifications += Triple(route[1].substringAfterLast("/"), it.path("sourceGroup").asText(), it.path("targetGroup").asText())
                send(exchange, 204, "text/plain", null)
            }
            route == listOf("Mailsubmission") && post -> submit(exchange)
            route == listOf("MailBatchUpdate") && post -> batchUpdate(exchange)
            route == listOf("Folder") && post -> createFolder(exchange)
            route.size == 2 && route[0] == "Folder" && folders[route[1]]?.filter == null && folders.containsKey(route[1]) ->
                if (exchange.requestMethod == "DELETE") deleteFolder(exchange, route[1]) else if (post) updateFolder(exchange, route[1])
                else send(exchange, 405, "text/plain", ByteArray(0))
            mail == null -> send(exchange, 404, "text/plain", ByteArray(0))
            route.size == 2 && post -> uploadDraft(exchange, mail.folder, mail)
            route.size == 2 -> json(exchange, 200, mailJson(mail))
            route.size == 3 && route[2] == "Body" ->
                if (accept.startsWith("text/vnd.ui.preview")) send(exchange, 200, "text/plain", mail.body.replace(Regex("<[^>]*>"), "").toByteArray())
                else send(exchange, 200, "text/html", mail.body.toByteArray())
            route.size == 3 && route[2] == "Header" -> json(exchange, 200, mapper.valueToTree(linkedMapOf(
                "From" to listOf(mail.from), "To" to listOf(mail.to.joinToString(", ")), "Cc" to listOf(mail.cc.joinToString(", ")),
                "Subject" to listOf(mail.subject), "Date" to listOf(java.text.SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", java.util.Locale.US).format(mail.date)),
                "Message-ID" to listOf("<${mail.id}@${accountAddress.substringAfter("@")}>"), "List-Unsubscribe" to listOfNotNull(mail.unsubscribeUri)
            ).filterValues { it.any(String::isNotEmpty) }))
            route.size == 4 && route[2] == "Attachment" -> mail.attachments.getOrNull(route[3].toInt())
                ?.let { send(exchange, 200, it.contentType, it.data) } ?: send(exchange, 404, "text/plain", ByteArray(0))
            else -> send(exchange, 404, "text/plain", ByteArray(0))
        }
    }

    private fun document(): ObjectNode = mapper.createObjectNode().apply {
        putObject("mailInfo").put("baseURI", mailBase).put("mailSubmissionURI", mailBase + "Mailsubmission").put("at-hint", "mail")
        putObject("contactInfo").put("suggestBaseURI", baseUrl).put("at-hint", "mail")
        putObject("mailAccountInfo").put("baseURI", baseUrl + "accountinfo/").put("serviceURI", baseUrl + "accountinfo/").put("at-hint", "mail")
        putObject("AccountDeletion").put("accountDeletionURI", baseUrl + "account-deletion/").put("accountDeletionServiceId", "accountdeletion")
        putObject("at-scopes").put("mail", MAIL_SCOPE).put("context", "context")
        putObject("AlertCenter").put("baseURI", baseUrl).put("metaInfoURI", baseUrl + "metainfo").put("alertItemsURI", baseUrl + "alertitems")
            .put("at-hint", "alertcenter")
        (get("at-scopes") as ObjectNode).put("alertcenter", MAIL_SCOPE)
        putObject("NetId").put("sharedLoginURI", baseUrl + "netid/sharedlogin/").put("followURI", baseUrl + "netid/follow")
            .put("clientInfoURI", baseUrl + "netid/client/").put("at-hint", "mail")
        putObject("PermissionPlayoutPlatform").put("landingURI", baseUrl + "permission-playout/").put("at-hint", "ppp")
        putObject("RemoteConfigAndroid").put("baseURI", baseUrl + "confix/").put("at-hint", "mail")
        putObject("UserIdObfuscation").put("baseURI", baseUrl).put("baseURIGooglePlay", baseUrl + "google-play/").put("at-hint", "mail")
        putObject("Magazine").put("baseURI", baseUrl + "magazine/").put("at-hint", "magazine")
        (get("at-scopes") as ObjectNode).put("ppp", PPP_SCOPE).put("magazine", MAGAZINE_SCOPE)
        putObject("Newsletter").put("baseURI", baseUrl + "newsletter/").put("at-hint", "mail").put("isActive", newsletterCategory.toString())
        putObject("Orders").put("isActive", ordersCategory.toString())
        if (packageTracking) {
            putObject("PermissionCenter").put("baseURI", baseUrl + "permissions/").put("at-hint", "mail")
            putObject("TrackAndTraceV3").put("baseURI", baseUrl + "tnt/").put("accountsURI", baseUrl + "tnt/").put("at-hint", "mail")
                .put("isActive", "true")
        }
        putObject("SmAdiV2x").put("baseURI", baseUrl).put("at-hint", "mail")
        putObject("PostAnnouncement").put("webAppURI", baseUrl + "post-announcement/")
        putObject("PGP").put("serviceURI", baseUrl + "pgp/").put("pgpAccountId", "pgp-" + Integer.toHexString(accountAddress.hashCode()))
            .put("at-hint", "mail")
        restFs?.let { putObject("RestFS").put("serviceURI", it).put("at-hint", "mail") }
    }

    private fun folderList(): ObjectNode = mapper.createObjectNode().apply {
        putFolders(putArray("folders"), null)
    }

    /** A folder's path: its parents' names and its own, separated by "/". */
    private fun fullName(folder: Folder): String = (folder.parent?.let { folders[it] }?.let { fullName(it) + "/" } ?: "") + folder.name

    /** The folders under [parent] (null: the top level), each with its subfolders nested in its "folders". */
    private fun putFolders(list: ArrayNode, parent: String?) {
        folders.values.filter { it.parent == parent }.forEach { folder ->
            val inFolder = mailsIn(folder.id)
            list.addObject().apply {
                put("folderIdentifier", if (folder.filter == null) folder.id else null)
                put("virtualFolderIdentifier", if (folder.filter != null) folder.id else null)
                putObject("quota").put("unreadMessages", inFolder.count { !it.read }).put("totalMessages", inFolder.size)
                    .put("newMessages", inFolder.count { !it.read })
                putObject("attribute").put("folderName", folder.name).put("folderFullname", fullName(folder)).put("folderType", folder.type)
                    .put("systemFolder", folder.type != "USER").put("pop3Include", false).put("expireDays", 0)
                    .put("virtual", folder.filter != null).putArray("flags")
                putObject("_links").putObject("mails").put("href", mailsUri(folder))
                putFolders(putArray("folders"), folder.id)
            }
        }
    }

    private fun mailsUri(folder: Folder) = (if (folder.filter != null) "VirtualFolder/" else "Folder/") + folder.id + "/Mail"

    private fun listMails(exchange: HttpExchange, folderId: String, query: List<Pair<String, String>>, accept: String) {
        var list = mailsIn(folderId).sortedByDescending { it.date }
        query.filter { it.first == "condition" }.forEach { (_, condition) ->
            val value = condition.substringAfterLast(":").toLongOrNull() ?: return@forEach
            if (condition.startsWith("mail.internaldate.after:")) list = list.filter { it.date >= value }
            if (condition.startsWith("mail.internaldate.before:")) list = list.filter { it.date <= value }
        }
        query.firstOrNull { it.first == "amount" }?.second?.toIntOrNull()?.let { list = list.take(it) }
        if (accept.startsWith("text/uri-list")) {
            return send(exchange, 200, "text/uri-list", list.joinToString("") { "../../Mail/${it.id}\r\n" }.toByteArray())
        }
        etagged(exchange, mapper.createObjectNode().apply {
            put("totalCount", mailsIn(folderId).size)
            put("mailsURI", mailsUri(folders.getValue(folderId)))
            putArray("mail").addAll(list.map { mailJson(it, "../../Mail/${it.id}") })
        })
    }

    /** A mail as the service answers it; [uri] is its URI relative to the request's (a folder's list: ../../Mail/<id>). */
    private fun mailJson(mail: Mail, uri: String = "Mail/${mail.id}"): ObjectNode = mapper.createObjectNode().apply {
        put("mailURI", uri)
        put("mailBodyURI", "Mail/${mail.id}/Body")
        putObject("attachments").apply {
            put("attachmentsURI", "Mail/${mail.id}/Attachment")
            putArray("attachment").addAll(mail.attachments.mapIndexed { i, a ->
                mapper.createObjectNode().put("contentType", a.contentType).put("filename", a.filename)
                    .put("attachmentURI", "Mail/${mail.id}/Attachment/$i").put("temporaryURIfactoryURI", "Mail/${mail.id}/Attachment/$i")
                    .put("estimatedSize", a.data.size.toLong()).put("contentId", null as String?).put("inline", false)
            })
        }
        // the fields of both readers of a mail (the mail sync's message header and the draft sync's meta info)
        putObject("attribute").put("mailIdentifier", mail.id).put("folderIdentifier", mail.folder).put("read", mail.read)
            .put("flagged", mail.flagged).put("internalDate", mail.date).put("replied", false).put("forwarded", false)
            .put("new", !mail.read).put("hasHtmlDisplayPart", true).put("hasDisplayParts", true).put("newsletter", false)
            .put("oneClickNewsletterUnsubscription", false).put("newsletterUnsubscribeUri", mail.unsubscribeUri)
            .apply { putArray("tags"); putObject("map") }
            .apply { putArray("virtualFolderIdentifiers").apply { folders.values.filter { it.filter?.invoke(mail) == true }.forEach { add(it.id) } } }
        putObject("security").put("senderTrusted", false).put("contentTrusted", false).put("brandLogo", false)
        putObject("mailHeader").apply {
            put("from", mail.from)
            putArray("to").apply { mail.to.forEach { add(it) } }
            putArray("cc").apply { mail.cc.forEach { add(it) } }
            putArray("bcc").apply { mail.bcc.forEach { add(it) } }
            put("subject", mail.subject)
            put("date", mail.date)
            put("priority", "3")
        }
    }

    /** A mail as the program writes it (mailHeader, htmlBody or plaintextBody, attachments), stored under a new id. */
    private fun parseMail(body: JsonNode, folder: String): Mail {
        val header = body.path("mailHeader")
        fun addresses(name: String) = header.path(name).map { it.asText() }
        val attachments = body.path("attachments").map { a ->
            // sent with its bytes, or a reference to an attachment of a mail held here ("Mail/<id>/Attachment/<n>")
            val ref = Regex("Mail/([^/]+)/Attachment/(\\d+)").find(a.path("attachmentRef").asText(a.path("attachmentURI").asText("")))
            val data = a.path("base64data").asText(null)?.let { Base64.getMimeDecoder().decode(it) }
                ?: ref?.let { mails[it.groupValues[1]]?.attachments?.getOrNull(it.groupValues[2].toInt())?.data } ?: ByteArray(0)
            Attachment(a.path("filename").asText(), a.path("contentType").asText("application/octet-stream"), data)
        }
        val text = body.path("htmlBody").asText(null) ?: body.path("plaintextBody").asText("")
        return Mail("m${nextId++}", folder, header.path("from").asText(""), addresses("to"), addresses("cc"), addresses("bcc"),
            header.path("subject").asText(""), text, attachments, header.path("date").asLong(System.currentTimeMillis()), read = true)
    }

    private fun size(mail: Mail) = mail.body.length + mail.subject.length + mail.attachments.sumOf { it.data.size.toLong() }

    private fun uploadDraft(exchange: HttpExchange, folder: String, replaced: Mail?) {
        val draft = parseMail(mapper.readTree(exchange.requestBody), folder)
        if (size(draft) > maxMailSize) {
            exchange.responseHeaders.set("X-UI-Enhanced-Status", "MAIL_SIZE_LIMIT_EXCEEDED")
            return send(exchange, 409, "text/plain", ByteArray(0))
        }
        replaced?.let { mails.remove(it.id) }
        mails[draft.id] = draft
        exchange.responseHeaders.set("Location", mailBase + "Mail/" + draft.id)
        json(exchange, 201, mailJson(draft))
    }

    private fun submit(exchange: HttpExchange) {
        val mail = parseMail(mapper.readTree(exchange.requestBody), "SENT")
        if (unavailableSends > 0) {
            unavailableSends--
            return send(exchange, 503, "text/plain", ByteArray(0))
        }
        fun address(it: String) = (Regex("<([^>]*)>").find(it)?.groupValues?.get(1) ?: it).trim().lowercase()
        val recipients = (mail.to + mail.cc + mail.bcc).map(::address)
        // the service's event stream: "1" opens a status, "0" ends a refused send (an address error), "2" a done one
        val events = when {
            recipients.isEmpty() || recipients.any { it in refusedRecipients.map(String::lowercase) } -> "data: 1\n\ndata: 0\n\n"
            size(mail) > maxMailSize -> "data: 1\ndata: MAIL_SIZE_LIMIT_EXCEEDED\n\n"
            else -> {
                mails[mail.id] = mail
                if (accountAddress.lowercase() in recipients) {
                    val received = Mail("m${nextId++}", "INBOX", mail.from, mail.to, mail.cc, emptyList(), mail.subject, mail.body,
                        mail.attachments, mail.date)
                    mails[received.id] = received
                }
                "data: 2\n\n"
            }
        }
        send(exchange, 200, "text/event-stream", events.toByteArray())
    }

    /** Moves the mails named by "mailURIs" into the folder of "folderURI" or "folderType"; answers each mail's status by its URI. */
    private fun batchUpdate(exchange: HttpExchange) {
        val body = mapper.readTree(exchange.requestBody)
        if (body.path("mailURIs").any { it.asText().substringAfterLast("/") in refusedMails }) return send(exchange, 403, "text/plain", ByteArray(0))
        val target = body.path("folderURI").asText(null)?.let { folders[it.substringAfterLast("/")] }
            ?: folders.values.firstOrNull { it.type == body.path("folderType").asText() && it.filter == null }
        val result = mapper.createObjectNode()
        body.path("mailURIs").forEach { uri ->
            val mail = mails[uri.asText().substringAfterLast("/")]
            if (mail != null && target != null) mail.folder = target.id
            if (body.has("flagged") && mail != null && target == null) mail.flagged = body.path("flagged").asBoolean()
            if (body.has("read") && mail != null) mail.read = body.path("read").asBoolean()
            result.putObject(uri.asText()).put("status", if (mail != null) 200 else 404).put("detail", if (mail != null) "OK" else "NOT_FOUND")
        }
        json(exchange, 200, result)
    }

    /** A user folder ("folderName", under "parentFolderId" if given); an empty name or one its level has is refused. */
    private fun createFolder(exchange: HttpExchange) {
        val body = mapper.readTree(exchange.requestBody)
        val name = body.path("folderName").asText("").trim()
        val parent = body.path("parentFolderId").asText(null)
        if (name.isEmpty() || folders.values.any { it.parent == parent && it.name.equals(name, true) } || (parent != null && parent !in folders)) {
            return send(exchange, 400, "text/plain", ByteArray(0))
        }
        val folder = Folder("f${nextId++}", name, "USER", parent = parent).also { folders[it.id] = it }
        exchange.responseHeaders.set("Location", mailBase + "Folder/" + folder.id)
        send(exchange, 201, "text/plain", ByteArray(0))
    }

    /** Renames a folder ("folderName") or moves it under another ("parentFolderURI": "/Folder/<id>"). */
    private fun updateFolder(exchange: HttpExchange, id: String) {
        val body = mapper.readTree(exchange.requestBody)
        val folder = folders.getValue(id)
        val name = body.path("folderName").asText(null)?.trim()
        val parent = body.path("parentFolderURI").asText(null)?.substringAfterLast("/")
        if (name != null && (name.isEmpty() || folder.type != "USER")) return send(exchange, 400, "text/plain", ByteArray(0))
        if (parent != null && (parent !in folders || parent == id)) return send(exchange, 400, "text/plain", ByteArray(0))
        name?.let { folder.name = it }
        parent?.let { folder.parent = it }
        send(exchange, 200, "text/plain", ByteArray(0))
    }

    /** Deletes a user folder for good, with its subfolders and their mails. */
    private fun deleteFolder(exchange: HttpExchange, id: String) {
        if (folders.getValue(id).type != "USER") return send(exchange, 400, "text/plain", ByteArray(0))
        fun remove(folderId: String) {
            folders.values.filter { it.parent == folderId }.map { it.id }.forEach(::remove)
            folders.remove(folderId)
            mails.values.removeAll { it.folder == folderId }
        }
        remove(id)
        send(exchange, 204, "text/plain", null)
    }

    /** The form fields of a request body ("a=1&b=2"), a field given more than once with all its values. */
    private fun form(exchange: HttpExchange): List<Pair<String, String>> = String(exchange.requestBody.readBytes()).split("&")
        .filter { it.contains("=") }.map { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun mailsOf(uris: List<String>) = uris.mapNotNull { mails[it.substringAfterLast("/")] }

    /** Deletes the mails of the "mailURI" fields for good (or moves them into the trash, "moveToTrash"): 204. */
    private fun batchDelete(exchange: HttpExchange) {
        val fields = form(exchange)
        val chosen = mailsOf(fields.filter { it.first == "mailURI" }.map { it.second })
        if (chosen.any { it.id in refusedMails }) return send(exchange, 403, "text/plain", ByteArray(0))
        val trash = folders.values.firstOrNull { it.type == "TRASH" && it.filter == null }
        chosen.forEach { if (fields.contains("moveToTrash" to "true") && trash != null) it.folder = trash.id else mails.remove(it.id) }
        send(exchange, 204, "text/plain", null)
    }

    /** Moves the mails of the "mailURI" fields into SPAM and answers them as they are there. */
    private fun markAsSpam(exchange: HttpExchange) {
        val chosen = mailsOf(form(exchange).filter { it.first == "mailURI" }.map { it.second })
        if (chosen.any { it.id in refusedMails }) return send(exchange, 403, "text/plain", ByteArray(0))
        val spam = folders.values.first { it.type == "SPAM" && it.filter == null }
        chosen.forEach { it.folder = spam.id }
        json(exchange, 200, mapper.createObjectNode().apply { putArray("mail").addAll(chosen.map { mailJson(it) }) })
    }

    /** Empties a folder (named by its id or its type): 204. */
    private fun emptyFolder(exchange: HttpExchange, idOrType: String) {
        val folder = folders[idOrType] ?: folders.values.firstOrNull { it.type == idOrType && it.filter == null }
            ?: return send(exchange, 404, "text/plain", ByteArray(0))
        if (mailsIn(folder.id).any { it.id in refusedMails }) return send(exchange, 403, "text/plain", ByteArray(0))
        mails.values.removeAll { it.folder == folder.id }
        send(exchange, 204, "text/plain", null)
    }

    /**
     * The mails matching every condition of an "include" query ("mail.header:<fields>:<text>", "mail.fulltext:query=<text>",
     * "mail.id.in:<ids>"; text matched ignoring case), outside the folders (ids or types) of "excludeFolderTypeOrId",
     * newest first, at most "amount".
     */
    private fun search(exchange: HttpExchange) {
        val body = mapper.readTree(exchange.requestBody)
        fun folderIn(mail: Mail, list: JsonNode) = list.any { it.asText() == mail.folder || it.asText() == folders[mail.folder]?.type }
        fun matches(mail: Mail, condition: String): Boolean = when {
            condition.startsWith("mail.header:") -> {
                val fields = condition.removePrefix("mail.header:").substringBefore(":").split(",")
                val text = condition.removePrefix("mail.header:").substringAfter(":")
                val values = mapOf("from" to listOf(mail.from), "to" to mail.to, "cc" to mail.cc, "bcc" to mail.bcc,
                    "subject" to listOf(mail.subject))
                fields.any { field -> values[field].orEmpty().any { it.contains(text, ignoreCase = true) } }
            }
            condition.startsWith("mail.fulltext:query=") -> condition.substringAfter("=").let { text ->
                (listOf(mail.from, mail.subject, mail.body) + mail.to).any { it.contains(text, ignoreCase = true) } }
            condition.startsWith("mail.id.in:") -> mail.id in condition.substringAfter(":").split(",").map { it.substringAfterLast("/") }
            else -> false
        }
        val found = mails.values.filter { mail ->
            !folderIn(mail, body.path("excludeFolderTypeOrId")) &&
                (body.path("folderTypeOrId").isEmpty || folderIn(mail, body.path("folderTypeOrId"))) &&
                body.path("include").any { query -> query.path("conditions").all { matches(mail, it.asText()) } }
        }.sortedByDescending { it.date }.take(body.path("amount").asInt(100))
        json(exchange, 200, mapper.createObjectNode().apply {
            put("totalCount", found.size)
            putArray("mail").addAll(found.map { mailJson(it, it.id) })
        })
    }

    private fun etagged(exchange: HttpExchange, body: ObjectNode) {
        val etag = "\"" + Integer.toHexString(body.toString().hashCode()) + "\""
        exchange.responseHeaders.set("ETag", etag)
        exchange.responseHeaders.set("X-TRINITY-MAILBOX-REVISION", mails.size.toString())
        if (exchange.requestHeaders.getFirst("If-None-Match") == etag) return send(exchange, 304, "text/plain", null)
        json(exchange, 200, body)
    }

    private fun json(exchange: HttpExchange, code: Int, body: JsonNode) =
        send(exchange, code, "application/json", mapper.writeValueAsBytes(body))

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray?) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body == null || body.isEmpty()) -1 else body.size.toLong())
        body?.takeIf { it.isNotEmpty() }?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    companion object {
        /** The scope of the mail service's access tokens (the document's "at-scopes" for its "mail" hint). */
        const val MAIL_SCOPE = "mail_scope"
        /** The scope of the consent (permission play-out) layer's access tokens (the document's "ppp" hint). */
        const val PPP_SCOPE = "permission_playout_scope"
        /** The scope of the news tab's access tokens (the document's "magazine" hint). */
        const val MAGAZINE_SCOPE = "magazine_scope"
    }
}
