-- Part of the chat server's set-up (stubs/xmpp): the server side of the app's chat history. Each chat message an
-- account of the host sends, and each receipt it sends for one (XEP-0184 <received/>, the app's urn:xmpp:read
-- <read/>), is posted as JSON to the backend stand-in (stubs/backend Chat.java, POST chats/archive), which serves
-- the inbox and thread sync (ApiService getChatThreads, syncChats) from them. Backend address: the option
-- almevo_backend_url (default http://127.0.0.1:8089/). While no backend runs, the copy is simply lost.
local http = require "net.http";
local json = require "util.json";
local jid_bare = require "util.jid".bare;

local url = module:get_option_string("almevo_backend_url", "http://127.0.0.1:8089/") .. "chats/archive";

local function post(record)
	http.request(url, { method = "POST", body = json.encode(record),
		headers = { ["Content-Type"] = "application/json" } }, function() end);
end

local function archive(event)
	local origin, stanza = event.origin, event.stanza;
	if not origin.username or stanza.attr.type == "error" then
		return;
	end
	local body = stanza:get_child_text("body");
	local received = stanza:get_child("received", "urn:xmpp:receipts");
	local read = stanza:get_child("read", "urn:xmpp:read");
	if body then
		post({ from = origin.username, to = jid_bare(stanza.attr.to), id = stanza.attr.id, body = body });
	elseif received and received.attr.id then
		post({ from = origin.username, received = received.attr.id });
	elseif read and read.attr.message_id then
		post({ from = origin.username, read = read.attr.message_id });
	end
end

module:hook("pre-message/bare", archive, 1);
module:hook("pre-message/full", archive, 1);
