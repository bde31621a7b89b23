-- The messenger logs in with its account's bare JID as the SASL user name, as the messenger backend
-- (MongooseIM) takes it. This takes a user name "local@<this host>" as "local"; others are nodeprepped as usual.
local jid_split = require "util.jid".split;
local nodeprep = require "util.encodings".stringprep.nodeprep;

local function bare_jid_nodeprep(username)
	local node, host, resource = jid_split(username);
	if node and host == module.host and not resource then
		return nodeprep(node);
	end
	return nodeprep(username);
end

-- the host's auth provider builds a new SASL profile per session: set its nodeprep hook there
local function wrap(provider)
	if rawget(provider, "bare_jid_login") then return; end
	local get_sasl_handler = provider.get_sasl_handler;
	provider.bare_jid_login = true;
	function provider.get_sasl_handler(...)
		local handler = get_sasl_handler(...);
		handler.profile.nodeprep = bare_jid_nodeprep;
		return handler;
	end
end

wrap(prosody.hosts[module.host].users);
module:hook("item-added/auth-provider", function () wrap(prosody.hosts[module.host].users); end, -1);
