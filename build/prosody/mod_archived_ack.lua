-- The messenger backend acknowledges each chat message it archives to its sender, which prosody doesn't (a plug-in
-- of this project's standing in for it): the message comes back from its sender's bare JID with the same id, with
-- <archived xmlns="jabber:client" id="archive id" by="sender"/> and the archive time (XMPPGenericBackend's
-- sendStanzaAndWaitForAck, for keyblocks; XMPPChatMessageProcessor marks a message sent). The ids are mod_mam's.
local st = require "util.stanza";
local jid = require "util.jid";
local jid_bare = jid.bare;
local datetime = require "util.datetime".datetime;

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

-- A group's message is acked by its room (mod_muc_light_rooms), once the room has handed it on to the members' bare
-- JIDs, as MUC Light does. Prosody refuses a groupchat message to a bare JID: each of the member's sessions gets it,
-- and the member's archive keeps it (mod_mam keeps no groupchat on its own), for the history sync of one who was offline.
local rooms_host = "muc_light." .. module.host;

module:hook("message/bare/groupchat", function (event)
	local stanza = event.stanza;
	if jid.host(stanza.attr.from) ~= rooms_host then return; end
	local user = prosody.bare_sessions[jid_bare(stanza.attr.to)];
	for _, session in pairs(user and user.sessions or {}) do
		session.send(stanza);
	end
	return true;
end);

module:hook("archive-should-store", function (event)
	local stanza = event.stanza;
	if stanza.attr.type == "groupchat" and jid.host(stanza.attr.from) == rooms_host
		and not jid.resource(stanza.attr.to) and stanza:get_child("body") then
		return true;
	end
end);
