#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved, makes R (app and libraries) and the resource package with aapt,
# and writes the config through which Robolectric finds manifest and resources.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar" "$T/assets"
RES=()
for f in "$T"/aars/test/*.aar; do
  n=$(basename "$f" .aar)
  d="$T/aar/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "$f")
    if [ -e "$T/aars/main/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null || true)
    done
  fi
  if [ -e "$T/aars/main/$n.aar" ] && [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${RES[@]}" -I "$FW" \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:com.liulishuo.filedownloader \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.galmetra.android.kxtx
P
