#!/usr/bin/env bash
# Makes R.java and the packed resources (resources.ap_) from src/main/res with Debian's aapt, and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
base="$1"; rdir="$2"; apk="$3"; framework="$4"; cfg="$5"
mkdir -p "$rdir" "$cfg/com/android/tools" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay -J "$rdir" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -I "$framework" -F "$apk"
# The first commit's own Manifest class stays; aapt's copy is left out.
rm -f "$rdir/com/brilabex/garvivo/android/Manifest.java"
cat > "$cfg/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$apk
android_custom_package=com.brilabex.garvivo.android
CFG
