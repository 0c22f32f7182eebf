-- Part of the chat server's set-up (stubs/xmpp): last activity (XEP-0012, jabber:iq:last) of any account of
-- the host, as the app's last-seen line asks it (LastActivityManager.getLastActivity("<id>@localhost")).
-- The app keeps no rosters, so Prosody's mod_lastactivity, which answers contacts only, would refuse it.
-- Answer: 0 seconds while the user has an available session (the app shows "Online"), the seconds since the
-- user last went unavailable otherwise, item-not-found for a user not seen since the server started.
local st = require "util.stanza";
local jid_split = require "util.jid".split;

module:add_feature("jabber:iq:last");

local went_away = {};

module:hook("pre-presence/bare", function(event)
	if not event.stanza.attr.to and event.stanza.attr.type == "unavailable" then
		went_away[event.origin.username] = os.time();
	end
end, 10);

module:hook("resource-unbind", function(event)
	if event.session.username then
		went_away[event.session.username] = os.time();
	end
end);

module:hook("iq-get/bare/jabber:iq:last:query", function(event)
	local origin, stanza = event.origin, event.stanza;
	local username = jid_split(stanza.attr.to) or origin.username;
	local user = prosody.bare_sessions[username .. "@" .. module.host];
	local seconds;
	for _, session in pairs(user and user.sessions or {}) do
		if session.presence then
			seconds = 0;
		end
	end
	if not seconds and went_away[username] then
		seconds = os.difftime(os.time(), went_away[username]);
	end
	if not seconds then
		origin.send(st.error_reply(stanza, "cancel", "item-not-found"));
	else
		origin.send(st.reply(stanza):tag("query", { xmlns = "jabber:iq:last", seconds = string.format("%d", seconds) }));
	end
	return true;
end);
