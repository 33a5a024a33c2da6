#!/usr/bin/env bash
# Unpacks each AAR (its classes go into the class output folder, so that they are on every
# class path), then makes R.java for the app, the base and file viewer packages and each AAR's
# package, and the resource package (.ap_) that Robolectric loads, with Debian's aapt.
set -e
base=$1; aars=$2; gen=$3; classes=$4; apk=${5:-$1/target/resources.ap_}
mkdir -p "$gen" "$classes"
args=(); pkgs="com.evvavio.base:com.evvavio.fileviewer"
for f in "$aars"/*.aar; do
  d="${f%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    (cd "$classes" && jar xf "$d/classes.jar" && for l in "$d"/libs/*.jar; do [ -f "$l" ] && jar xf "$l"; done; rm -rf META-INF)
  fi
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$apk" --extra-packages "$pkgs"
# The app keeps its own Manifest class in src/main/java.
rm -f "$gen/com/evvavio/app/Manifest.java"
