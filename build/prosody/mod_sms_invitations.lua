-- Stands in for the messenger backend's SMS invitations (urn:1and1:xmpp:sms: XMPPInvitationBackend's "invite",
-- RegisterManager's "register"); no SMS goes out. An invitation is recorded in the inviter's storage
-- ("sms_invitations"); a number whose account this host holds ("m" and its digits, as the registration stand-in
-- MessengerBackendServer names accounts) is answered not-allowed with that account's JID (the user-jid element
-- ErrorUserRegisteredExtension reads), a number that is no international one bad-request.
local st = require "util.stanza";
local usermanager = require "core.usermanager";
local NS = "urn:1and1:xmpp:sms";
local store = module:open_store("sms_invitations");

module:hook("iq-set/self/" .. NS .. ":invite", function (event)
	local origin, stanza = event.origin, event.stanza;
	local phone = stanza.tags[1]:get_child_text("phone") or "";
	local digits = phone:match("^%+([1-9]%d+)$");
	if not digits or #digits < 7 or #digits > 15 then
		origin.send(st.error_reply(stanza, "modify", "bad-request", "invalid phone number"));
		return true;
	end
	if usermanager.user_exists("m" .. digits, module.host) then
		origin.send(st.error_reply(stanza, "cancel", "not-allowed")
			:text_tag("user-jid", "m" .. digits .. "@" .. module.host, { xmlns = NS }));
		return true;
	end
	local record = store:get(origin.username) or { invitations = {} };
	table.insert(record.invitations, { id = stanza.attr.id, phone = phone, name = stanza.tags[1]:get_child_text("name"), when = os.time() });
	store:set(origin.username, record);
	origin.send(st.reply(stanza));
	return true;
end);

-- the user's sign-up for invitations (sent once after login)
module:hook("iq-set/self/" .. NS .. ":register", function (event)
	local record = store:get(event.origin.username) or { invitations = {} };
	record.registered = true;
	store:set(event.origin.username, record);
	event.origin.send(st.reply(event.stanza));
	return true;
end);
