/*
 * Feeds XML strings and built stanzas to the messenger's parsers without a server. The inputs are
 * a file-exchange download reply, the serialization of a displayed receipt, and the sender of a
 * group-chat message, split into group and nickname.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp

import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delivery_receipt.DisplayedReceipt
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet.DownloadUrlsResultIQ
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.provider.DownloadUrlsIQProvider
import com.meltarix.portal.mobilemessenger.util.JidFromParser
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.PacketParserUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.jxmpp.jid.impl.JidCreate

/** Incoming stanzas as the messenger reads them, without a server. */
class XMPPParsingTest {

    @Test
    fun downloadReplyGivesTheUrlOfEveryFile() {
        // getParserFor advances the parser to the root start tag, which is where the IQ provider
        // expects to begin.
        val parser = PacketParserUtils.getParserFor(
            "<download xmlns='urn:1and1:xmpp:fileexchange'>" +
                "<file url='https://files.example/a.jpg'/><file url='https://files.example/b.jpg'/></download>")
        val reply = DownloadUrlsIQProvider().parse(parser) as DownloadUrlsResultIQ
        // The URLs come back in document order, one for each file element.
        assertEquals(listOf("https://files.example/a.jpg", "https://files.example/b.jpg"), reply.files.map { it.downloadUrl.toString() })
    }

    @Test
    fun displayedReceiptGoesOutAsItsOwnElement() {
        val receipt = DisplayedReceipt("m1")
        // Reparses the receipt's own XML, so the root element and namespace it writes must match
        // the element name and namespace it declares.
        val parser = PacketParserUtils.getParserFor(receipt.toXML().toString())
        assertEquals(receipt.elementName to receipt.namespace, parser.name to parser.namespace)
    }

    @Test
    fun groupMessageFromNicknameGivesGroupAndPeer() {
        val message = Message(JidCreate.from("bob@localhost"), Message.Type.groupchat)
        message.from = JidCreate.from("team@conference.localhost/alice")
        // A thread-local instance: fromGroup and fromPeer hold the result of the last parseFrom
        // call on this thread.
        val parser = JidFromParser.getThreadLocalInstance()
        // as XMPPChatMessageProcessor parses it, without the own id
        parser.parseFrom(message, null)
        assertEquals("team@conference.localhost", parser.fromGroup)
        assertEquals("alice", parser.fromPeer)
    }
}
