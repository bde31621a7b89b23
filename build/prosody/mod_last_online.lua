-- The messenger backend's last-online service (urn:1and1:xmpp:last), which prosody lacks (a plug-in of this project's
-- standing in for it): asked for a user, it answers the seconds since the user's last unavailable presence (0 while
-- the user is available, or asks about themself; item-not-found when none was seen). A user who turned the own online
-- state off (ActivePresenceSettingsIQ: only-wifi="false") is answered with forbidden.
local st = require "util.stanza";
local jid_split = require "util.jid".split;

local xmlns = "urn:1and1:xmpp:last";
local store = module:open_store("last_online");

local function user(name) return (jid_split(name)) or name; end

local function available(username)
	local sessions = prosody.bare_sessions[username.."@"..module.host];
	for _, session in pairs(sessions and sessions.sessions or {}) do
		if session.presence then return true; end
	end
	return false;
end

module:hook("pre-presence/bare", function (event)
	if not event.stanza.attr.to and event.stanza.attr.type == "unavailable" then
		local username = user(event.origin.username);
		local last = store:get(username) or {};
		last.time = os.time();
		store:set(username, last);
	end
end, 10);

module:hook("iq-set/bare/"..xmlns..":query", function (event)
	local origin, stanza = event.origin, event.stanza;
	if stanza.attr.to then
		origin.send(st.error_reply(stanza, "auth", "forbidden"));
		return true;
	end
	local username = user(origin.username);
	local last = store:get(username) or {};
	last.hidden = stanza.tags[1].attr["only-wifi"] == "false" or nil;
	store:set(username, last);
	origin.send(st.reply(stanza));
	return true;
end);

module:hook("iq-get/bare/"..xmlns..":query", function (event)
	local origin, stanza = event.origin, event.stanza;
	-- without 'to' the stanza was for the asking user's own bare JID
	local username = user(stanza.attr.to and jid_split(stanza.attr.to) or origin.username);
	local last, online = store:get(username) or {}, not stanza.attr.to or available(username);
	if last.hidden then
		origin.send(st.error_reply(stanza, "auth", "forbidden"));
	elseif online or last.time then
		local seconds = online and 0 or os.difftime(os.time(), last.time);
		origin.send(st.reply(stanza):tag("query", { xmlns = xmlns, seconds = string.format("%d", seconds) }));
	else
		origin.send(st.error_reply(stanza, "cancel", "item-not-found"));
	end
	return true;
end);
