#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, compiles and links the
# resources of the app and of every AAR with Debian's aapt2, and writes R, BuildConfig and Robolectric's test config.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
fw=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/aar-classes" "$target/aar-res" "$target/aar-work" "$gen" "$target/test-classes/com/android/tools"
pkgs=()
res_args=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  work=$target/aar-work/$name
  if [ ! -d "$work" ]; then
    mkdir -p "$work"
    unzip -q -o "$aar" -d "$work"
    [ -f "$work/classes.jar" ] && unzip -q -o "$work/classes.jar" -d "$target/aar-classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$work"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$target/aar-classes" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
      find "$work/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$work/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)-.*' -exec rm -rf {} +
      [ -f "$work/res/values/values.xml" ] && sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' "$work/res/values/values.xml"
      aapt2 compile --dir "$work/res" -o "$target/aar-res/$name.zip"
    fi
  fi
  if [ -f "$target/aar-res/$name.zip" ]; then
    res_args+=(-R "$target/aar-res/$name.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
  fi
done
cp -r "$target/aar-classes/." "$target/classes/"
# AARs of the test scope (Robolectric's androidx.test monitor): classes only, for the tests
for aar in "$target"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$target/aar-test.jar" && unzip -q -o "$target/aar-test.jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
rm -f "$target/aar-test.jar"
aapt2 compile --dir "$base/src/main/res" -o "$target/app-res.zip"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay "${res_args[@]}" \
  -R "$target/app-res.zip" -A "$base/src/main/assets" --java "$gen" --extra-packages "$extra" --min-sdk-version 21 --target-sdk-version 34 \
  -o "$target/app.apk"
cat > "$gen/net/dalvavio/klse/BuildConfig.java" <<JAVA
package net.dalvavio.klse;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.dalvavio.klse";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=net.dalvavio.klse
PROPS
