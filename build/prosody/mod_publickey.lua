-- The messenger backend's public-key service (urn:1and1:xmpp:publickey), which prosody lacks (a plug-in of this
-- project's standing in for it). A user sets the own key (<key>base64</key>, KeyblockManager at login); anyone asks for
-- a user's current key, or an older one by its id (<query><juid>local part</juid><id>key id</id></query>), and gets
-- <key id="key id">base64</key>. The key id is the first 16 bytes of the key's SHA-256, as the program computes it.
local st = require "util.stanza";
local jid_split = require "util.jid".split;
local sha256 = require "util.hashes".sha256;
local base64 = require "util.encodings".base64;

local xmlns = "urn:1and1:xmpp:publickey";
local store = module:open_store("publickeys");

-- a user as the messenger names one (local part or bare JID), as prosody stores them
local function user(name) return (jid_split(name)) or name; end

module:hook("iq-set/bare/"..xmlns..":key", function (event)
	local origin, stanza = event.origin, event.stanza;
	local key = base64.decode(stanza.tags[1]:get_text() or "");
	if stanza.attr.to or not key or #key == 0 then
		origin.send(st.error_reply(stanza, "modify", "bad-request"));
		return true;
	end
	local id = base64.encode(sha256(key):sub(1, 16));
	local username = user(origin.username);
	local keys = store:get(username) or { keys = {} };
	keys.keys[id], keys.current = base64.encode(key), id;
	store:set(username, keys);
	origin.send(st.reply(stanza));
	return true;
end);

module:hook("iq-get/bare/"..xmlns..":query", function (event)
	local origin, stanza = event.origin, event.stanza;
	local query = stanza.tags[1];
	local keys = store:get(user(query:get_child_text("juid") or ""));
	local id = query:get_child_text("id") or (keys and keys.current);
	if not (keys and id and keys.keys[id]) then
		origin.send(st.error_reply(stanza, "cancel", "item-not-found"));
		return true;
	end
	origin.send(st.reply(stanza):tag("key", { xmlns = xmlns, id = id }):text(keys.keys[id]));
	return true;
end);
