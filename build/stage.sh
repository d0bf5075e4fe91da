#!/usr/bin/env bash
# Run by the pom in generate-sources. Stages what the build compiles and links:
#  1. the sources of src/main/java, src/test/java and stubs/, less the paths in build-excludes.txt, into target/staged;
#  2. the classes of every AAR (and libphonenumber's bare jar) into target/classes, where kotlinc, javac
#     and the tests see them, and those of the AARs that only the tests use into target/test-classes;
#  3. R for the app and every library package, and the resource apk Robolectric loads, with Debian's aapt2
#     linked against Debian's framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$T/staged"; mkdir -p "$T/staged" "$T/classes"
touch build-excludes.txt
dirs=(src/main/java src/test/java); [ -d stubs ] && dirs+=(stubs)
find "${dirs[@]}" -type f \( -name '*.java' -o -name '*.kt' \) | sort \
  | grep -vxF -f <(grep -v '^\s*$' build-excludes.txt; echo /dev/null) \
  | xargs -r cp -p --parents -t "$T/staged"

# 2. library classes and resources
if [ ! -f "$T/lib-files.txt" ] || [ ! -f "$T/classes/.libs-unpacked" ] || [ pom.xml -nt "$T/classes/.libs-unpacked" ]; then
  rm -rf "$T/classes"; mkdir -p "$T/classes"
  for aar in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
  done
  for j in "$T"/libs/*.jar; do unzip -q -o "$j" -d "$T/classes"; done
  # AARs that only the tests use (androidx.test's, for Robolectric)
  mkdir -p "$T/test-classes"
  for aar in "$T"/test-aars/*.aar; do
    [ -f "$T/aars/$(basename "$aar")" ] && continue
    unzip -q -o -d "$T/test-aar" "$aar" classes.jar && unzip -q -o "$T/test-aar/classes.jar" -d "$T/test-classes"
  done
  rm -rf "$T/test-classes/module-info.class" "$T/test-classes/META-INF/versions"
  rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions"
  # Debian's framework-res is API 29: it has no android:lStar, which androidx.core declares, nor the API 31
  # splash-screen window attributes that core-splashscreen's values-v31 sets
  find "$T/aar" -path '*/res/values*/*.xml' -exec perl -0pi -e \
    's#.*android:lStar.*\n##g; s#\s*<item name="android:windowSplashScreen\w+">.*?</item>##gs' {} +
  rm -rf "$T/res"; mkdir -p "$T/res"
  for d in "$T"/aar/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && aapt2 compile --dir "$d/res" -o "$T/res/$(basename "$d").zip"
  done
  touch "$T/classes/.libs-unpacked"
  (cd "$T/classes" && find . -type f | sort) > "$T/lib-files.txt"
fi
# the project's own classes are compiled afresh each build: a file taken out of the build leaves no stale class
(cd "$T/classes" && find . -type f | sort | comm -23 - "../lib-files.txt" | xargs -r -d '\n' rm -f)

# 3. R and the resource apk
pkgs=$(for m in "$T"/aar/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/app-res"
overlays=()
for z in "$T"/res/*.zip; do overlays+=(-R "$z"); done
if [ -d src/main/res ]; then
  rm -f "$T/app-res/app.zip"; aapt2 compile --dir src/main/res -o "$T/app-res/app.zip"; overlays+=(-R "$T/app-res/app.zip")
fi
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay "${overlays[@]}" \
  --java "$T/generated-sources/r" --extra-packages "com.talvario.drivewell:$pkgs" -o "$T/resources.apk"

# androidx.core's code still reads ColorStateListItem_android_lStar: it stands for the declared lStar attribute
grep -rl 'int ColorStateListItem_lStar=' "$T/generated-sources/r" | xargs -r sed -i -E \
  's/^( *)public static( final)? int ColorStateListItem_lStar=([0-9]+);/&\n\1public static\2 int ColorStateListItem_android_lStar=\3;/'

cfg="$T/test-classes/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zaldarix.vantage
PROPS
