#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has written the paths
# of all resolved AARs to target/aars.txt (Maven puts no AAR on a class path and cannot unpack one).
#  1. unzips each AAR into target/aar/<artifact-version>/ and its classes.jar (+ libs/*.jar) into
#     target/classes, which is on the compile and the test class path;
#  2. aapt2 compiles each AAR's res/ and src/main/res to flat files (target/flat/*.zip) and links
#     them as overlays (libraries, then the app, which wins) against API 29's framework-res into
#     target/resources.ap_ (Robolectric reads it: test_config.properties), writing R.java for the
#     app package and for every library package that has resources. Ids pinned in
#     src/main/res/values/public.xml (anim 0x7f01, attr 0x7f04 ...) are kept.
# Needs: apt-get install aapt android-framework-res unzip   (Debian's aapt package has aapt2)
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
# R classes the app's code names although no AAR here has that package
EXTRA_R=(com.facebook com.inmobi.ads com.google.android.exoplayer2.ui)
command -v aapt2 >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] ||
  { echo "aapt.sh: run: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

rm -rf target/aar target/flat target/generated-sources/r
mkdir -p target/aar target/flat target/classes target/generated-sources/r
libs=() pkgs=("${EXTRA_R[@]}")
for aar in $(tr ':' ' ' < target/aars.txt); do
  a=$(basename "$aar" .aar); d=target/aar/$a
  unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$j" ] || unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d target/classes 2>/dev/null
  done
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "target/flat/$a.zip"
    # prepend: aars.txt names a library before its dependencies and the last -R wins, so a
    # library overrides what it depends on, as with aapt v1 (first -S won)
    libs=(-R "target/flat/$a.zip" "${libs[@]}")
  fi
  # a library with resources gets its R class (androidx.appcompat.R, com.airbnb.lottie.R, ...)
  [ ! -s "$d/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
# ... unless the app ships that R class itself (androidx/cardview/R.java): javac would see it twice
extra=()
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ -f "src/main/java/${p//.//}/R.java" ] || extra+=(--extra-packages "$p")
done
aapt2 compile --dir src/main/res -o target/flat/app.zip
assets=(); [ ! -d src/main/assets ] || assets=(-A src/main/assets)
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml "${libs[@]}" -R target/flat/app.zip \
  --auto-add-overlay "${assets[@]}" --java target/generated-sources/r "${extra[@]}" -o target/resources.ap_
