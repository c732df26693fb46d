#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/aars: their classes go to target/classes,
# their res/ folders and packages to aapt, which makes R for the app and each of them, and the
# resource package that Robolectric reads (target/resources.ap_).
set -euo pipefail
T=${1:-target}
mkdir -p "$T" && T=$(cd "$T" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        if [ -f "$dir/classes.jar" ]; then (cd "$T/classes" && jar xf "$dir/classes.jar"); fi
        rm -rf "$T/classes/META-INF"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -A src/main/assets -I "$FRAMEWORK" \
    -F "$T/resources.ap_" --extra-packages "$extra"
