-- XMPP server for the messenger's tests and start command: loopback only, plain c2s on 5223
-- (XMPPConnectionManager speaks without TLS on that port), users come from build/prosody.sh.
run_as_root = true
local data = os.getenv("PROSODY_DATA") or "/tmp/prosody-data"
data_path = data
certificates = data
pidfile = data .. "/prosody.pid"
log = { info = data .. "/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5223 }
s2s_ports = {}
-- prosody's HTTP server (mod_fileexchange's upload and download URLs), loopback only
http_ports = { 5282 }
http_interfaces = { "127.0.0.1" }
https_ports = {}
http_host = "127.0.0.1"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
modules_enabled = { "roster", "saslauth", "disco", "ping", "mam", "posix", "bare_jid_login",
    "agenda", "fileexchange", "sms_invitations", "publickey", "user_profile", "last_online", "archived_ack" }
modules_disabled = { "s2s", "tls" }
archive_expires_after = "1d"
default_archive_policy = true
-- this folder: mod_muc_light_rooms, mod_bare_jid_login, mod_agenda, mod_fileexchange, mod_sms_invitations,
-- mod_publickey, mod_user_profile, mod_last_online, mod_archived_ack
plugin_paths = { (debug.getinfo(1, "S").source:match("^@(.*)/")) }
VirtualHost "localhost"
-- the messenger's groups (RoomsBackend: room@muc_light.<domain>), members-only and kept
Component "muc_light.localhost" "muc"
    modules_enabled = { "muc_light_rooms" }
    muc_room_locking = false
    muc_room_default_persistent = true
    muc_room_default_members_only = true
    muc_room_default_public_jids = true
