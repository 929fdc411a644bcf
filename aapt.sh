#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support library's AARs, puts their classes in
# target/classes, and has Debian's aapt write R for the app and each library package, and the resource
# package that Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
target=target
rm -rf $target/aar $target/generated-sources/r
mkdir -p $target/aar $target/generated-sources/r $target/classes
res=()
packages=()
for aar in $target/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $target/classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $target/generated-sources/r -F $target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
