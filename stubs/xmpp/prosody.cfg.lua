-- The chat server the app talks XMPP to (AlmevoChatSmackConnector): Debian's prosody on this machine.
-- stubs/xmpp/start.sh copies this file to <workdir>/prosody.cfg.lua, putting that folder in place of WORKDIR
-- (between at-signs), so that data, pid, log and certificate all stay inside it, and stubs/xmpp in place of
-- STUBDIR (for mod_last_seen.lua).

-- Started by the build as the user who runs it (root on the build machines), writing only to @WORKDIR@.
run_as_root = true
daemonize = true
pidfile = "@WORKDIR@/prosody.pid"
data_path = "@WORKDIR@/data"
plugin_paths = { "@STUBDIR@" }
log = { info = "@WORKDIR@/prosody.log"; error = "@WORKDIR@/prosody.err" }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }

-- The app connects with SecurityMode.required: TLS on every client stream.
c2s_require_encryption = true
allow_unencrypted_plain_auth = false
authentication = "internal_hashed"
storage = "internal"
allow_registration = false

modules_enabled = {
    "roster";          -- rosters
    "saslauth";        -- log in
    "tls";             -- STARTTLS
    "disco";           -- service discovery (Smack's feature checks)
    "ping";            -- XMPP ping (Smack's keep-alive)
    "carbons";         -- CarbonManager
    "blocklist";       -- blocking command
    "privacy_lists";   -- PrivacyListManager (block list); Debian package prosody-modules
    "last_seen";       -- LastActivityManager (last seen): mod_last_seen.lua beside this file
    "chat_archive";    -- copies chat messages and receipts to the backend stand-in: mod_chat_archive.lua beside this file
    "smacks";          -- stream management (setUseStreamManagement)
    "offline";         -- messages to a user who is not connected
    "posix";           -- pid file, daemonizing
}
modules_disabled = { "s2s" }

-- The key and certificate start.sh makes for "localhost": <workdir>/localhost.key and localhost.crt.
certificates = "@WORKDIR@"

VirtualHost "localhost"
