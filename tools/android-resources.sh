#!/usr/bin/env bash
# Android resources for a plain Maven build (argument: the build folder, target by default); exec-maven-plugin runs it in generate-sources
# from the project's base dir, after maven-dependency-plugin copied the AARs to target/aar/{main,test}.
# Out: AAR classes unpacked into target/classes (main AARs; so javac and surefire see them) and
#      target/aar/test-classes (test AARs, e.g. androidx.test:monitor; surefire's additionalClasspathElements);
#      R.java for the app and for each AAR package that has an R, in target/generated-sources/r;
#      the resource APK target/resources.ap_ (resources.arsc, compiled XML, manifest, assets);
#      target/test-classes/com/android/tools/test_config.properties, which Robolectric reads.
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
T=${1:-target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] ||
  { echo "need aapt, unzip and $FW: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

res=(); pkgs=(); assets=$T/merged-assets
rm -rf "$assets"; mkdir -p "$assets"
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/aar/test-classes
  mkdir -p "$classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ $scope = main ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$assets/"
    # an R class for each AAR whose code uses one (non-empty R.txt), in the package its manifest names
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  done
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$assets/"

gen=$T/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# The first -S wins: the app's res first, then the AARs' (--auto-add-overlay lets those add new names).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A "$assets" \
  -I "$FW" -J "$gen" -F $T/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_custom_package=com.hq.hepatitis
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
PROPS
