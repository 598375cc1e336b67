#!/bin/bash
# Puts the classes of the AARs Maven copied on the class path and makes R with Debian's aapt.
# main BUILD_DIR CLASSES: app AARs into CLASSES, then R for the app and every AAR package.
# test BUILD_DIR CLASSES: test-only AARs (androidx.test) into CLASSES.
set -e
mode=$1; build=$2; classes=$3; base=$(cd "$(dirname "$0")/.." && pwd)
cd "$build/aar"
pkgs=''; res=''
for a in "$mode"/*.aar; do
  [ -f "$a" ] || continue
  d=x-$mode/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes" -x 'META-INF/*'; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
done
[ "$mode" = main ] || exit 0
mkdir -p "$build/generated-sources/r" "$build/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" $res \
  --extra-packages "${pkgs#:}" -A "$build/assets" -J "$build/generated-sources/r" -F "$build/resources.ap_"
