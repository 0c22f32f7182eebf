#!/usr/bin/env bash
# Stops the chat server that stubs/xmpp/start.sh <workdir> started.
#   bash stubs/xmpp/stop.sh <workdir>
set -euo pipefail
dir="${1:?usage: stop.sh <workdir>}"
if [ -f "$dir/prosody.cfg.lua" ] && [ -f "$dir/prosody.pid" ] && kill -0 "$(cat "$dir/prosody.pid")" 2>/dev/null; then
  prosodyctl --config "$dir/prosody.cfg.lua" stop >/dev/null
fi
