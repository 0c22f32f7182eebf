#!/usr/bin/env bash
# Starts the chat server for the app (Debian's prosody, config prosody.cfg.lua beside this script) on 127.0.0.1:5222.
#   bash stubs/xmpp/start.sh <workdir>
# Writes into <workdir> only: the config, a self-signed certificate for "localhost", truststore.jks (password
# "changeit") for the JVM's -Djavax.net.ssl.trustStore, the accounts (data/), pid and logs. Does nothing when
# the server of that folder is already up.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
dir="${1:?usage: start.sh <workdir>}"
mkdir -p "$dir/data"
dir="$(cd "$dir" && pwd)"
cfg="$dir/prosody.cfg.lua"

if [ -f "$dir/prosody.pid" ] && kill -0 "$(cat "$dir/prosody.pid")" 2>/dev/null; then
  exit 0
fi

if ! command -v prosody >/dev/null || [ ! -d /usr/lib/prosody/modules/mod_privacy_lists ] || ! command -v openssl >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq prosody prosody-modules openssl >/dev/null
  # the package may start its own server (/etc/prosody, all interfaces); this one takes port 5222
  if [ -x /etc/init.d/prosody ]; then /etc/init.d/prosody stop >/dev/null 2>&1 || true; fi
fi

if [ ! -f "$dir/localhost.crt" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=localhost" -addext "subjectAltName=DNS:localhost" \
    -keyout "$dir/localhost.key" -out "$dir/localhost.crt" 2>/dev/null
  rm -f "$dir/truststore.jks"
fi
if [ ! -f "$dir/truststore.jks" ]; then
  keytool -importcert -noprompt -alias localhost -file "$dir/localhost.crt" \
    -keystore "$dir/truststore.jks" -storetype JKS -storepass changeit >/dev/null 2>&1
fi
sed -e "s#@WORKDIR@#$dir#g" -e "s#@STUBDIR@#$here#g" "$here/prosody.cfg.lua" > "$cfg"

prosodyctl --config "$cfg" start >/dev/null

for _ in $(seq 1 100); do
  if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
    exit 0
  fi
  sleep 0.1
done
echo "prosody did not open port 5222; see $dir/prosody.log and $dir/prosody.err" >&2
exit 1
