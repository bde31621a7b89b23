-- The messenger backend acknowledges each chat message it archives to its sender, which prosody doesn't (a plug-in
-- of this project's standing in for it): the message comes back from its sender's bare JID with the same id, with
-- <archived xmlns="jabber:client" id="archive id" by="sender"/> and the archive time (XMPPGenericBackend's
-- sendStanzaAndWaitForAck, for keyblocks; XMPPChatMessageProcessor marks a message sent). The ids are mod_mam's.
local st = require "util.stanza";
local jid_bare = require "util.jid".bare;
local datetime = require "util.datetime".datetime;
local new_id = require "util.id".medium;

module:depends("mam");

module:hook("archive-message-added", function (event)
	local origin, stanza = event.origin, event.stanza;
	-- the sender's own copy (the receiver's copy is stored for the receiver)
	if origin.type ~= "c2s" or event.for_user ~= origin.username or not stanza.attr.id or not stanza:get_child("body") then
		return;
	end
	-- from the sender's bare JID, under which the program stores what it sent (loadMessageByMessageId)
	local to, from = origin.full_jid, jid_bare(origin.full_jid);
	origin.send(st.message({ from = from, to = to, id = stanza.attr.id, type = stanza.attr.type })
		:tag("archived", { xmlns = "jabber:client", id = event.id, by = jid_bare(origin.full_jid) }):up()
		:tag("delay", { xmlns = "urn:xmpp:delay", stamp = datetime() }));
end);

-- A group's message (its keyblock send waits for the ack too): the rooms keep no archive here, so its ack has an id
-- of its own, from the room as MUC Light names a member's message (room/sender's bare JID).
module:hook("pre-message/bare", function (event)
	local origin, stanza = event.origin, event.stanza;
	if origin.type ~= "c2s" or stanza.attr.type ~= "groupchat" or not stanza.attr.id then
		return;
	end
	origin.send(st.message({ from = jid_bare(stanza.attr.to) .. "/" .. jid_bare(origin.full_jid), to = origin.full_jid, id = stanza.attr.id, type = "groupchat" })
		:tag("archived", { xmlns = "jabber:client", id = new_id(), by = jid_bare(stanza.attr.to) }):up()
		:tag("delay", { xmlns = "urn:xmpp:delay", stamp = datetime() }));
end);
