#!/usr/bin/env bash
# Makes R (for the app's packages and every library package with resources) and the resource apk that
# Robolectric loads, with Debian's aapt (aapt1, API-29 framework) from src/main/res and the AARs' res.
# The AARs are made for aapt2: three spellings that aapt1 rejects are rewritten in their copies.
# Usage: aapt-res.sh <project root> <target dir>
set -euo pipefail
root=$1 out=$2
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "aapt-res.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
own=com.mellalia.basiclibrary:com.mellalia.synccontacts:com.zalnolio.a2a.lib
rm -rf "$out/aar-res" "$out/app-src" "$out/generated-sources/aapt"
mkdir -p "$out/aar-res" "$out/generated-sources/aapt" "$out/generated-test-resources/robolectric/com/android/tools"
dirs=() pkgs=$own i=0
IFS=: read -ra aars < "$out/aar-list.txt" || true
for aar in "${aars[@]}"; do
  i=$((i + 1))
  d=$out/aar-res/$(printf %03d $i)-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's#<id name=#<item type="id" name=#g' \
    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' {} +
  find "$d/res" -name '*.xml' \( -path '*/layout*' -o -path '*/xml*' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
  dirs+=(-S "$d/res")
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$fw" -S "$root/src/main/res" \
  "${dirs[@]}" --extra-packages "$pkgs" -J "$out/generated-sources/aapt" -F "$out/resources.ap_"
cat > "$out/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.mellalia.family
PROPS
