-- Stands in for the messenger backend's address-book service (urn:1and1:xmpp:agenda "add" and
-- urn:1and1:xmpp:buddies "query", which AgendaManager sends while contacts sync): each user's uploaded phone
-- numbers are kept in prosody's storage, and a number is on the messenger where this host holds the account
-- named after it ("m" and its digits, as the registration stand-in MessengerBackendServer names accounts).
local st = require "util.stanza";
local sha1 = require "util.hashes".sha1;
local usermanager = require "core.usermanager";
local store = module:open_store("agenda");

-- The answer BuddyProvider reads: the list's version (a hash of its buddies) and, unless only the version is
-- asked for, the buddies with the number each was found by.
local function buddies_reply(stanza, username, version_only)
	local buddies, listed = st.stanza("buddies"), {};
	for _, phone in ipairs(store:get(username) or {}) do
		local digits = phone:match("^%+([1-9]%d+)$");
		if digits and usermanager.user_exists("m" .. digits, module.host) then
			local jid = "m" .. digits .. "@" .. module.host;
			buddies:tag("buddy", { jid = jid }):text_tag("phone", phone):up();
			table.insert(listed, jid .. " " .. phone);
		end
	end
	local reply = st.reply(stanza):tag("query", { xmlns = "urn:1and1:xmpp:buddies" })
		:text_tag("version", sha1(table.concat(listed, "\n"), true));
	if not version_only then reply:add_child(buddies); end
	return reply;
end

module:hook("iq-set/self/urn:1and1:xmpp:agenda:add", function (event)
	local username = event.origin.username;
	local phones, known = store:get(username) or {}, {};
	for _, phone in ipairs(phones) do known[phone] = true; end
	local contacts = event.stanza.tags[1]:get_child("contacts");
	for contact in (contacts or st.stanza("contacts")):childtags("contact") do
		local phone = contact:get_child_text("phone");
		if phone and not known[phone] then
			known[phone] = true;
			table.insert(phones, phone);
		end
	end
	store:set(username, phones);
	event.origin.send(buddies_reply(event.stanza, username, false));
	return true;
end);

module:hook("iq-get/self/urn:1and1:xmpp:buddies:query", function (event)
	local version_only = event.stanza.tags[1]:get_child("version") ~= nil;
	event.origin.send(buddies_reply(event.stanza, event.origin.username, version_only));
	return true;
end);
