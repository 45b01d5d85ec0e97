#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (their classes go into
# target/classes, as Maven puts no AAR on a class path) and runs Debian's aapt over the app's
# resources and theirs: R.java for the app, its other packages and the libraries, and the
# resource apk that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
pkgs=(com.midavel.cutface com.android.adadapter)
for f in "$T"/aar/*; do
  name=$(basename "$f"); name=${name%.*}
  case "$f" in
    *.jar) unzip -qo "$f" -d "$T/classes" ;;
    *.aar)
      d="$T/aar-x/$name"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      unzip -qo "$d/classes.jar" -d "$T/classes"
      if [ -d "$d/res" ] && [ "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi ;;
  esac
done
# Robolectric brings androidx.test:monitor, an AAR: its classes go on the test class path.
for f in "$T"/aar-test/*.aar; do
  unzip -qo "$f" classes.jar -d "$T/aar-x/test" && unzip -qo "$T/aar-x/test/classes.jar" -d "$T/test-classes"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
top=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/$T/resources.ap_
android_custom_package=com.selrorex.effect.photo.dbisfu
PROPS
