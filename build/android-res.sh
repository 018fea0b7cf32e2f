#!/usr/bin/env bash
# Android part of the build, run by Maven at generate-sources: unpacks every aar that
# dependency:copy-dependencies put in target/aars (classes into target/classes, res for aapt),
# makes R for the app and each library package with Debian's aapt, the resource APK that
# Robolectric loads, and the test_config.properties that points Robolectric at both.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' >/dev/null 2>&1
    done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  # AndroidX (utilcode's) carries the support library's resources again under new packages:
  # its R classes come from the support resources, which define the same names.
  case "$pkg" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
# stubs/res: the attributes and ids the stand-ins in stubs/lib offer to the app's layouts and code.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=org.ixvimex.mac.shop
PROPS
