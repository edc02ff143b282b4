#!/bin/sh
# Unpack AARs, put their classes on the Maven classpath, and compile Android resources
# with aapt v1 (R.java for the app and every library package + target/resources.ap_).
# Usage: aapt.sh <basedir> <framework-res.apk>
set -eu
cd "$1"
B=$(pwd)/target
FRAMEWORK_RES="$2"
if command -v unzip >/dev/null 2>&1; then X="unzip -qo"; else X="jar xf"; fi

rm -rf "$B/aar/x" "$B/aar-test/x" "$B/generated-sources/r"
mkdir -p "$B/generated-sources/r" "$B/classes" "$B/test-classes"

RES_ARGS="" PKGS=""
for a in "$B"/aar/*.aar; do
  [ -f "$a" ] || continue
  d="$B/aar/x/$(basename "$a" .aar)"
  mkdir -p "$d" && (cd "$d" && $X "$a")
  # Library classes go into target/classes (Maven never puts .aar files on a classpath).
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$B/classes" && $X "$j"); fi
  done
  if [ -d "$d/res" ]; then RES_ARGS="$RES_ARGS -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    PKGS="$PKGS${PKGS:+:}$pkg"
  fi
done

for a in "$B"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  d="$B/aar-test/x/$(basename "$a" .aar)"
  mkdir -p "$d" && (cd "$d" && $X "$a")
  if [ -f "$d/classes.jar" ]; then (cd "$B/test-classes" && $X "$d/classes.jar"); fi
done

# App res first: aapt gives the leftmost -S precedence.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $RES_ARGS \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$PKGS" \
  -J "$B/generated-sources/r" \
  -F "$B/resources.ap_"
