#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars/{compile,test}/,
# puts their classes on the class path (target/classes, or target/test-classes for test-scoped AARs),
# and runs aapt over the app's and the libraries' resources:
#   R.java for com.jalneria.sortingdemo and for every library package -> target/generated-sources/aapt
#   compiled resources + binary manifest -> target/resources.ap_ (read by Robolectric, see test_config.properties)
# args: <basedir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; fw=$3
aars=$target/aars; un=$target/aars-unpacked; gen=$target/generated-sources/aapt
rm -rf "$un" "$gen"; mkdir -p "$un" "$gen" "$target/classes" "$target/test-classes"
resargs=(); pkgs=()
for aar in "$aars"/compile/*.aar "$aars"/test/*.aar; do
  [ -f "$aar" ] || continue
  scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar)
  d=$un/$scope/$name; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  dest=$target/classes; [ "$scope" = test ] && dest=$target/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  [ "$scope" = compile ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resargs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  fi
done
# aapt2-only syntax in the libraries' res (<id>, <macro>, android: attrs with format) -> aapt1 syntax
resdirs=(); for ((i=1; i<${#resargs[@]}; i+=2)); do resdirs+=("${resargs[i]}"); done
mkdir -p "$target/aapt"
aapt dump resources "$fw" | sed -n 's|.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*|\1|p' > "$target/aapt/framework-attrs.txt"
fwapi=$(aapt dump badging "$fw" | sed -n "s/.*versionCode='\([0-9]*\)'.*/\1/p")
java "$base/src/build/FixAarRes.java" "$fwapi" "$target/aapt/framework-attrs.txt" "${resdirs[@]}"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resargs[@]}" \
  -I "$fw" \
  -J "$gen" --output-text-symbols "$target/aapt" \
  -F "$target/resources.ap_"
# library R classes (androidx.appcompat.R, com.google.android.material.R, ...) from their R.txt + the app's ids
java "$base/src/build/LibR.java" "$target/aapt/R.txt" "$gen" "${pkgs[@]}"
