-- The messenger backend's profile service (urn:1and1:xmpp:profile and urn:1and1:xmpp:profile#sync), which prosody
-- lacks (a plug-in of this project's standing in for it). A user sets fields of the own profile (an empty element
-- clears one), each change a new version; anyone asks for a user's profile by local part (juid), all fields or the
-- named ones, and which of a list of profiles have another version than the one given.
local st = require "util.stanza";
local jid_split = require "util.jid".split;

local xmlns, xmlns_sync = "urn:1and1:xmpp:profile", "urn:1and1:xmpp:profile#sync";
local fields = { "nickname", "status", "picture", "time_zone" };
local store = module:open_store("profiles");

local function user(name) return (jid_split(name)) or name; end

-- the profile's fields (those wanted, or all), and always its version
local function profile_reply(stanza, profile, wanted)
	local reply = st.reply(stanza):tag("query", { xmlns = xmlns });
	for _, name in ipairs(fields) do
		if profile[name] and (not wanted or wanted[name]) then reply:text_tag(name, profile[name]); end
	end
	return reply:text_tag("vsn", tostring(profile.vsn or 0));
end

module:hook("iq-set/bare/"..xmlns..":query", function (event)
	local origin, stanza = event.origin, event.stanza;
	if stanza.attr.to then
		origin.send(st.error_reply(stanza, "auth", "forbidden"));
		return true;
	end
	local username = user(origin.username);
	local profile = store:get(username) or {};
	for _, name in ipairs(fields) do
		profile[name] = stanza.tags[1]:get_child_text(name) or profile[name];
	end
	profile.vsn = (profile.vsn or 0) + 1;
	store:set(username, profile);
	origin.send(profile_reply(stanza, profile));
	return true;
end);

module:hook("iq-get/bare/"..xmlns..":query", function (event)
	local origin, stanza = event.origin, event.stanza;
	local query, wanted = stanza.tags[1], nil;
	for tag in query:childtags() do
		wanted = wanted or {};
		wanted[tag.name] = true;
	end
	origin.send(profile_reply(stanza, store:get(user(query.attr.juid or origin.username)) or {}, wanted));
	return true;
end);

module:hook("iq-get/bare/"..xmlns_sync..":query", function (event)
	local origin, stanza = event.origin, event.stanza;
	local reply = st.reply(stanza):tag("query", { xmlns = xmlns_sync });
	for item in stanza.tags[1]:childtags("item") do
		local profile = store:get(user(item.attr.juid or ""));
		if profile and tostring(profile.vsn) ~= item.attr.vsn then
			reply:tag("item", { juid = item.attr.juid, vsn = tostring(profile.vsn) }):up();
		end
	end
	origin.send(reply);
	return true;
end);
