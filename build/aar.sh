#!/usr/bin/env bash
# Run by Maven in generate-sources: unzips each resolved AAR and its classes into target/classes,
# then compiles the app's res/ and assets with the AARs' res/ into R classes and target/resources.ap_,
# and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target=$base/target
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_dirs=()
# The list has no trailing newline: keep the last entry.
while IFS= read -r -d ':' aar || [ -n "$aar" ]; do
  aar=${aar%$'\n'}
  [ -n "$aar" ] || continue
  dir=$target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
  fi
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done < "$target/aars.txt"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages androidx.appcompat:androidx.cardview:androidx.coordinatorlayout:androidx.core:androidx.recyclerview:androidx.transition:com.google.android.material \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zennotec.loveforarabic
CONF
