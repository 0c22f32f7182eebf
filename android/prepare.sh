#!/usr/bin/env bash
# Android build step run by Maven (exec-maven-plugin, phase generate-sources).
#   1. unpacks every AAR that maven-dependency-plugin copied into target/aar/{main,test}
#   2. puts the AARs' classes (classes.jar + libs/*.jar) into target/classes (main scope AARs:
#      javac and surefire see them) or target/aar-test-classes (test-only AARs such as
#      androidx.test:monitor; surefire's additionalClasspathElements adds that folder)
#   3. runs Debian's aapt over src/main/res + the AARs' res folders:
#      R.java for the app package and every library package -> target/generated-sources/r
#      binary resource apk for Robolectric                   -> target/android/resources.ap_
#   4. writes com/android/tools/test_config.properties into target/test-classes
# Usage: prepare.sh <basedir> <target-dir> <app-package>
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
mkdir -p "$2"
TARGET=$(cd "$2" && pwd)
APP_PACKAGE=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
UNPACKED="$TARGET/aar-unpacked"
GEN="$TARGET/generated-sources/r"
OUT="$TARGET/android"

# Debian's aapt, the framework resources it links against, and unzip: installed here when missing
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  fi
fi
command -v "$AAPT" >/dev/null || { echo "prepare.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "prepare.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "prepare.sh: unzip not found: apt-get install -y unzip" >&2; exit 1; }

rm -rf "$UNPACKED" "$GEN" "$OUT" "$TARGET/aar-test-classes"
mkdir -p "$UNPACKED" "$GEN" "$OUT" "$TARGET/classes" "$TARGET/aar-test-classes" "$TARGET/test-classes/com/android/tools"

res_args=()
packages=()
add_package() {
  local p
  for p in "${packages[@]+"${packages[@]}"}"; do [ "$p" = "$1" ] && return 0; done
  [ "$1" = "$APP_PACKAGE" ] || packages+=("$1")
}

for scope in main test; do
  [ -d "$TARGET/aar/$scope" ] || continue
  # main: target/classes is on javac's and surefire's class path, so no extra wiring is needed;
  # test: a separate folder that surefire adds (additionalClasspathElements), so surefire does not
  #       scan androidx.test classes such as androidx/test/platform/TestFrameworkException for tests
  if [ "$scope" = main ]; then classes="$TARGET/classes"; else classes="$TARGET/aar-test-classes"; fi
  # sorted so the order (and so the resource ids) is stable from run to run
  for aar in $(ls "$TARGET/aar/$scope"/*.aar 2>/dev/null | sort); do
    name=$(basename "$aar" .aar)
    dir="$UNPACKED/$name"
    mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$classes"; fi
    done
    # a library whose R.txt is not empty refers to <its package>.R: aapt must write that class too
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      if [ -n "$pkg" ]; then add_package "$pkg"; fi
    fi
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
  done
done

app_res_args=()    # first -S wins: the app's resources override the libraries'
if [ -d "$APP_RES" ]; then app_res_args=(-S "$APP_RES"); fi
extra_args=()
if [ ${#packages[@]} -gt 0 ]; then extra_args=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi
asset_args=()
if [ -d "$APP_ASSETS" ]; then asset_args=(-A "$APP_ASSETS"); fi

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${app_res_args[@]+"${app_res_args[@]}"}" "${res_args[@]+"${res_args[@]}"}" \
  "${asset_args[@]+"${asset_args[@]}"}" \
  "${extra_args[@]+"${extra_args[@]}"}" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
set +x

cp "$MANIFEST" "$OUT/AndroidManifest.xml"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "prepare.sh: R classes for $APP_PACKAGE + ${#packages[@]} library packages, $(( ${#res_args[@]} / 2 )) library res folders"
