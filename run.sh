#!/usr/bin/env bash
# One command for users and CI.
#   bash run.sh test    build everything and run the tests (Robolectric, SDK 35)
#   bash run.sh start   build, start the stand-ins from stubs/, run the app from its launcher (screens -> target/)
set -euo pipefail
cd "$(dirname "$0")"

# Debian packages the build needs (aapt and the framework resources it links against)
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# The chat server (Debian's prosody, stubs/xmpp) on 127.0.0.1:5222; the test JVM trusts its certificate
bash stubs/xmpp/start.sh target/xmpp
trap 'bash stubs/xmpp/stop.sh target/xmpp' EXIT

case "${1:-test}" in
  test)  mvn -B verify ;;
  start) mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false ;;
  *)     echo "usage: bash run.sh [test|start]" >&2; exit 2 ;;
esac
