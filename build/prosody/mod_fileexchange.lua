-- Stands in for the messenger backend's file exchange (urn:1and1:xmpp:fileexchange, FileExchangeManager's
-- "upload" and "download" requests) and its object store, over prosody's own HTTP server on loopback (http_ports
-- in prosody.cfg.lua). An upload URL takes one file's bytes in one POST, as JavaFileExchangeProvider's regular
-- upload sends them (chunkSize 0), keeps them under the data folder and answers the store and reference ids the
-- sender puts into its message; a download URL for those ids serves the same bytes back.
local st = require "util.stanza";
local new_id = require "util.id".long;
local lfs = require "lfs";

local NS = "urn:1and1:xmpp:fileexchange";
local STORE = "prosody";
local dir = prosody.paths.data .. "/fileexchange";
lfs.mkdir(dir);
local upload_slots = {}; -- tokens of the upload URLs handed out and not used yet

local function stored(ref)
	return ref and ref:match("^[%w_-]+$") and lfs.attributes(dir .. "/" .. ref, "mode") == "file";
end

module:hook("iq-get/host/" .. NS .. ":upload", function (event)
	local reply = st.reply(event.stanza):tag("upload", { xmlns = NS });
	for file in event.stanza.tags[1]:childtags("file") do
		local token = new_id();
		upload_slots[token] = true;
		reply:tag("file", { id = file.attr.id, chunked = "false", chunkSize = "0", url = module:http_url() .. "/upload/" .. token }):up();
	end
	event.origin.send(reply);
	return true;
end);

module:hook("iq-get/host/" .. NS .. ":download", function (event)
	local reply = st.reply(event.stanza):tag("download", { xmlns = NS });
	for file in event.stanza.tags[1]:childtags("file") do
		if file.attr.store ~= STORE or not stored(file.attr.fileref) then
			event.origin.send(st.error_reply(event.stanza, "cancel", "item-not-found"));
			return true;
		end
		reply:tag("file", { url = module:http_url() .. "/download/" .. file.attr.fileref }):up();
	end
	event.origin.send(reply);
	return true;
end);

module:depends("http");
module:provides("http", {
	route = {
		["POST /upload/*"] = function (event, token)
			if not upload_slots[token] then return 404; end
			upload_slots[token] = nil;
			local ref = new_id();
			local file = assert(io.open(dir .. "/" .. ref, "wb"));
			file:write(event.request.body);
			file:close();
			event.response.headers.content_type = "application/json";
			return ('{"storeId":"%s","referenceId":"%s"}'):format(STORE, ref);
		end;
		["GET /download/*"] = function (event, ref)
			if not stored(ref) then return 404; end
			local file = assert(io.open(dir .. "/" .. ref, "rb"));
			local bytes = file:read("a");
			file:close();
			event.response.headers.content_type = "application/octet-stream";
			return bytes;
		end;
	};
});
