-- The messenger's group service speaks MUC Light: a room comes into being when its owner first submits
-- the room's configuration (no presence), whose field "roomname" holds the group's name. Its members send to the
-- room without joining it, and the room hands each message on to the other members' bare JIDs (mod_archived_ack
-- delivers and archives them on the members' host), and tells them of each change of membership and name. This lets
-- prosody's own MUC component (Component "muc_light.localhost" "muc") answer the messenger so.
local st = require "util.stanza";
local jid = require "util.jid";
local jid_bare = jid.bare;
local datetime = require "util.datetime".datetime;
local new_id = require "util.id".medium;
local mod_muc = module:depends "muc";
local created = setmetatable({}, { __mode = "k" }); -- the configuration requests that made their room

local function is_member(room, user)
	local affiliation = room:get_affiliation(user);
	return affiliation == "owner" or affiliation == "member";
end

-- a status message of the room, as MUC Light sends it, to each member and to each in also (one who was removed)
local function tell_members(room, x, also)
	local recipients = {};
	for user in room:each_affiliation() do
		if is_member(room, user) then recipients[user] = true; end
	end
	for user in pairs(also or {}) do recipients[user] = true; end
	for user in pairs(recipients) do
		module:send(st.message({ from = room.jid, to = user, type = "groupchat", id = new_id() })
			:tag("body"):up():add_child(st.clone(x)));
	end
end

-- runs before mod_muc's own handler (priority -2), which then configures the room just made
module:hook("iq-set/bare/http://jabber.org/protocol/muc#owner:query", function (event)
	local room_jid = jid_bare(event.stanza.attr.to);
	if mod_muc.get_room_from_jid(room_jid) then return; end
	local room = mod_muc.create_room(room_jid);
	if room then
		room:set_affiliation(true, jid_bare(event.stanza.attr.from), "owner");
		created[event.stanza] = true;
	end
end, 10);

module:hook("muc-config-form", function (event)
	table.insert(event.form, { name = "roomname", type = "text-single", label = "Name", value = event.room:get_name() });
end);

module:hook("muc-config-submitted/roomname", function (event)
	local room, old_name = event.room, event.room:get_name();
	room:set_name(event.value);
	-- a rename of a room that was there before is told to its members
	if not created[event.stanza] and room:get_name() ~= old_name then
		tell_members(room, st.stanza("x", { xmlns = "mongooseim:muc:light:config_change" })
			:text_tag("jid", jid_bare(event.actor))
			:tag("query", { xmlns = "http://jabber.org/protocol/muc#owner" })
			:tag("x", { xmlns = "jabber:x:data", type = "form" })
			:tag("field", { var = "FORM_TYPE", type = "hidden" }):text_tag("value", "http://jabber.org/protocol/muc#roomconfig"):up()
			:tag("field", { var = "roomname" }):text_tag("value", event.value));
	end
end);

-- MUC Light lets each member read the room's configuration (its name); prosody's own handler answers owners only
module:hook("iq-get/bare/http://jabber.org/protocol/muc#owner:query", function (event)
	local room = mod_muc.get_room_from_jid(jid_bare(event.stanza.attr.to));
	if room and room:get_affiliation(event.stanza.attr.from) == "member" then
		room:send_form(event.origin, event.stanza);
		return true;
	end
end, 10);

-- A member's message goes to each other member, from room/<sender's bare JID>, with no presence in the room; the
-- sender's ack follows once the room has handed it on.
module:hook("message/bare", function (event)
	local origin, stanza = event.origin, event.stanza;
	local room = mod_muc.get_room_from_jid(jid_bare(stanza.attr.to));
	if stanza.attr.type ~= "groupchat" or not room then return; end
	local sender = jid_bare(stanza.attr.from);
	if not is_member(room, sender) then
		origin.send(st.error_reply(stanza, "auth", "forbidden", "Only the group's members write to it"));
		return true;
	end
	for user in room:each_affiliation() do
		if user ~= sender and is_member(room, user) then
			local copy = st.clone(stanza);
			copy.attr.from, copy.attr.to = room.jid .. "/" .. sender, user;
			module:send(copy);
		end
	end
	if stanza.attr.id then
		origin.send(st.message({ from = room.jid .. "/" .. sender, to = stanza.attr.from, id = stanza.attr.id, type = "groupchat" })
			:tag("archived", { xmlns = "jabber:client", id = new_id(), by = room.jid }):up()
			:tag("delay", { xmlns = "urn:xmpp:delay", stamp = datetime() }));
	end
	return true;
end, 10);

-- Owners set any affiliation of the request's items; a member may set its own to none, and so leave. An owner who
-- leaves hands the room on to a member, as MUC Light does. The changes are told to the members and the removed.
module:hook("iq-set/bare/http://jabber.org/protocol/muc#admin:query", function (event)
	local origin, stanza = event.origin, event.stanza;
	local room = mod_muc.get_room_from_jid(jid_bare(stanza.attr.to));
	if not room then return; end
	local actor = jid_bare(stanza.attr.from);
	local by_owner = room:get_affiliation(actor) == "owner";
	local requested = {};
	for item in stanza.tags[1]:childtags("item") do
		local user = item.attr.jid and jid.prep(item.attr.jid);
		if not user or not item.attr.affiliation then return; end -- a role's change: mod_muc's own
		if not by_owner and not (user == actor and item.attr.affiliation == "none" and is_member(room, actor)) then
			origin.send(st.error_reply(stanza, "cancel", "not-allowed"));
			return true;
		end
		requested[user] = item.attr.affiliation;
	end
	local changes, removed = {}, {};
	for user, affiliation in pairs(requested) do
		if (room:get_affiliation(user) or "none") ~= affiliation then
			room:set_affiliation(true, user, affiliation);
			changes[user] = affiliation;
			if affiliation == "none" then removed[user] = true; end
		end
	end
	if changes[actor] == "none" and not room:each_affiliation("owner")() then
		for heir in room:each_affiliation("member") do
			room:set_affiliation(true, heir, "owner");
			changes[heir] = "owner";
			break;
		end
	end
	origin.send(st.reply(stanza));
	if next(changes) then
		local x = st.stanza("x", { xmlns = "mongooseim:muc:light" });
		for user, affiliation in pairs(changes) do
			x:tag("item", { affiliation = affiliation, jid = user }):up();
		end
		tell_members(room, x, removed);
	end
	return true;
end, 10);
