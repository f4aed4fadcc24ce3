#!/bin/bash
# Unpacks the AARs that copy-dependencies staged in $1/aar (then removes them, so no old version stays):
# classes.jar and libs/*.jar into $1/classes (this module's jar), monitor/espresso classes into $1/test-libs,
# each res/ into $1/aar-res/<name>, and writes the AARs' manifest packages to $1/aar-packages (one a line).
set -e
T=$1
rm -rf "$T/classes" "$T/test-libs" "$T/aar-res" "$T/aar-packages" "$T/aar-tmp"
mkdir -p "$T/classes" "$T/test-libs" "$T/aar-res"
: > "$T/aar-packages"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  tmp=$T/aar-tmp/$name
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  case $name in
    monitor|espresso-idling-resource) cp "$tmp/classes.jar" "$T/test-libs/$name.jar"; continue ;;
  esac
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ] && mv "$tmp/res" "$T/aar-res/$name"
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$T/aar-packages"
done
rm -rf "$T/aar" "$T/aar-tmp"
