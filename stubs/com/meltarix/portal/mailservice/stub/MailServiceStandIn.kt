// Stand-in for the mail service (REST) and its service document (the mobile context, PAC), which can't be had: a
// loopback HTTP server holding one account's folders (with their counts) and mails (headers, bodies, attachments). It
// answers the document at /http-service-proxy1/service/pacs/<context> (its "mailInfo" names this server as the mail
// service and the mail submission), the folder list, a folder's mail list (JSON or a URI list, filtered by the
// internal-date conditions, with ETag/If-None-Match), a mail, its body and attachments, draft upload and replace,
// the batch move of mails, and sending ("Mailsubmission", answered as an event stream): a sent mail lands in SENT and,
// addressed to the account itself, in INBOX; a refused recipient, an over-size mail or a send while the service is
// told to be unavailable is answered with the error the service gives. Requests without a bearer token get 401, unknown
// routes 404. Point a brand's "context-endpoint" (OAuth2 config) at getBaseUrl().
package com.meltarix.portal.mailservice.stub

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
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
    )

    /** A folder; a virtual one lists the mails of all folders that match its filter. */
    class Folder(val id: String, val name: String, val type: String, val filter: ((Mail) -> Boolean)? = null)

    private val mapper = ObjectMapper()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val folders = linkedMapOf<String, Folder>()
    val mails = linkedMapOf<String, Mail>()
    /** Recipients whose mails the service refuses. */
    val refusedRecipients = mutableSetOf<String>()
    var maxMailSize = 20L * 1024 * 1024
    /** How many coming sends are answered "service unavailable". */
    var unavailableSends = 0
    private var nextId = 1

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
        if (exchange.requestHeaders.getFirst("Authorization").isNullOrBlank()) return send(exchange, 401, "text/plain", ByteArray(0))
        if (path.startsWith("/http-service-proxy1/service/pacs/")) return json(exchange, 200, document())
        if (!path.startsWith("/mail/")) return send(exchange, 404, "text/plain", ByteArray(0))
        val route = path.removePrefix("/mail/").split("/").map { URLDecoder.decode(it, "UTF-8") }
        val post = exchange.requestMethod == "POST"
        val mail = if (route.size >= 2 && route[0] == "Mail") mails[route[1]] else null
        when {
            !post && route == listOf("folders") -> etagged(exchange, folderList())
            route.size == 3 && (route[0] == "Folder" || route[0] == "VirtualFolder") && route[2] == "Mail" && folders.containsKey(route[1]) ->
                if (post) uploadDraft(exchange, route[1], null) else listMails(exchange, route[1], query, accept)
            route == listOf("Mailsubmission") && post -> submit(exchange)
            route == listOf("MailBatchUpdate") && post -> batchUpdate(exchange)
            mail == null -> send(exchange, 404, "text/plain", ByteArray(0))
            route.size == 2 && post -> uploadDraft(exchange, mail.folder, mail)
            route.size == 2 -> json(exchange, 200, mailJson(mail))
            route.size == 3 && route[2] == "Body" ->
                if (accept.startsWith("text/vnd.ui.preview")) send(exchange, 200, "text/plain", mail.body.replace(Regex("<[^>]*>"), "").toByteArray())
                else send(exchange, 200, "text/html", mail.body.toByteArray())
            route.size == 4 && route[2] == "Attachment" -> mail.attachments.getOrNull(route[3].toInt())
                ?.let { send(exchange, 200, it.contentType, it.data) } ?: send(exchange, 404, "text/plain", ByteArray(0))
            else -> send(exchange, 404, "text/plain", ByteArray(0))
        }
    }

    private fun document(): ObjectNode = mapper.createObjectNode().apply {
        putObject("mailInfo").put("baseURI", mailBase).put("mailSubmissionURI", mailBase + "Mailsubmission").put("at-hint", "mail")
        putObject("at-scopes").put("mail", MAIL_SCOPE).put("context", "context")
    }

    private fun folderList(): ObjectNode = mapper.createObjectNode().apply {
        val list = putArray("folders")
        folders.values.forEach { folder ->
            val inFolder = mailsIn(folder.id)
            list.addObject().apply {
                put("folderIdentifier", if (folder.filter == null) folder.id else null)
                put("virtualFolderIdentifier", if (folder.filter != null) folder.id else null)
                putObject("quota").put("unreadMessages", inFolder.count { !it.read }).put("totalMessages", inFolder.size)
                    .put("newMessages", inFolder.count { !it.read })
                putObject("attribute").put("folderName", folder.name).put("folderFullname", folder.name).put("folderType", folder.type)
                    .put("systemFolder", folder.type != "USER").put("pop3Include", false).put("expireDays", 0)
                    .put("virtual", folder.filter != null).putArray("flags")
                putObject("_links").putObject("mails").put("href", mailsUri(folder))
                putArray("folders")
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
            return send(exchange, 200, "text/uri-list", list.joinToString("") { "Mail/${it.id}\r\n" }.toByteArray())
        }
        etagged(exchange, mapper.createObjectNode().apply {
            put("totalCount", mailsIn(folderId).size)
            put("mailsURI", mailsUri(folders.getValue(folderId)))
            putArray("mail").addAll(list.map { mailJson(it) })
        })
    }

    private fun mailJson(mail: Mail): ObjectNode = mapper.createObjectNode().apply {
        put("mailURI", "Mail/${mail.id}")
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
            .put("oneClickNewsletterUnsubscription", false).apply { putArray("tags"); putObject("map") }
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

    /** Moves the mails named by "mailURIs" into the folder of "folderType"; answers each mail's status by its URI. */
    private fun batchUpdate(exchange: HttpExchange) {
        val body = mapper.readTree(exchange.requestBody)
        val target = folders.values.firstOrNull { it.type == body.path("folderType").asText() && it.filter == null }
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
    }
}
