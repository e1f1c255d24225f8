#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path and links all resources with aapt.
set -euo pipefail
t=target
res=()
for aar in $t/aar/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$aar")")
    # aapt 1 reads <item type="id"> where newer tools wrote <id>
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' {} +
  fi
  mkdir -p $t/classes; (cd $t/classes && jar xf "../aar/$(basename "$d")/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $t/classes && jar xf "$OLDPWD/$j"); done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # The barcode scanner's R classes are committed with fixed ids (src/main/java/me/dm7, pinned by values/public.xml)
  case "$pkg" in me.dm7.barcodescanner.*) ;; *) pkgs+=("$pkg") ;; esac
done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/classes/com/android/tools
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s\nandroid_custom_package=com.privalio.tatpardelhipolice\n' "$t/resources.ap_" > $t/classes/com/android/tools/test_config.properties
