#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks every AAR that copy-dependencies left in
# target/aar-files, puts its classes into target/classes, and runs Debian's aapt over the app's
# resources and the AARs' to make R (for the app and each library package) and resources.ap_.
set -euo pipefail
target="$1"
base="$(cd "$target/.." && pwd)"
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"
resArgs=()
packages=()
for aar in "$target"/aar-files/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  case "$name" in com.android.support.*) continue ;; esac
  [ -d "$dir/res" ] && resArgs+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] \
      && [ "$(unzip -p "$dir/classes.jar" | grep -a -c "${pkg//.//}/R\\$" || true)" -gt 0 ]; then
    packages+=("$pkg")
  fi
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resArgs[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
