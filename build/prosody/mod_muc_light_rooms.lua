-- The messenger's group service speaks MUC Light: a room comes into being when its owner first submits
-- the room's configuration (no presence), whose field "roomname" holds the group's name. This lets
-- prosody's own MUC component (Component "muc_light.localhost" "muc") answer the messenger so.
local jid_bare = require "util.jid".bare;
local mod_muc = module:depends "muc";

-- runs before mod_muc's own handler (priority -2), which then configures the room just made
module:hook("iq-set/bare/http://jabber.org/protocol/muc#owner:query", function (event)
	local room_jid = jid_bare(event.stanza.attr.to);
	if mod_muc.get_room_from_jid(room_jid) then return; end
	local room = mod_muc.create_room(room_jid);
	if room then
		room:set_affiliation(true, jid_bare(event.stanza.attr.from), "owner");
	end
end, 10);

module:hook("muc-config-form", function (event)
	table.insert(event.form, { name = "roomname", type = "text-single", label = "Name", value = event.room:get_name() });
end);

module:hook("muc-config-submitted/roomname", function (event)
	event.room:set_name(event.value);
end);

-- MUC Light lets each member read the room's configuration (its name); prosody's own handler answers owners only
module:hook("iq-get/bare/http://jabber.org/protocol/muc#owner:query", function (event)
	local room = mod_muc.get_room_from_jid(jid_bare(event.stanza.attr.to));
	if room and room:get_affiliation(event.stanza.attr.from) == "member" then
		room:send_form(event.origin, event.stanza);
		return true;
	end
end, 10);
