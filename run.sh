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

case "${1:-test}" in
  test)  mvn -B verify ;;
  start) echo "run.sh start: not available yet (the launcher does not compile yet; see README)"; exit 1 ;;
  *)     echo "usage: bash run.sh [test|start]" >&2; exit 2 ;;
esac
