#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar, puts their classes where javac and the tests
# see them, and has Debian's aapt make R.java and the resource APK that Robolectric reads.
# Usage: tools/resources.sh TARGET
set -euo pipefail
target=$1
app=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] ||
    { echo "aapt and $framework are needed: apt-get install aapt android-framework-res" >&2; exit 1; }

unpack() { # AAR-folder classes-folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d "$2"
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

overlays=() packages=()
for dir in "$target"/aar/main/*/; do
    [ -d "$dir/res" ] && overlays+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$app/src/main/AndroidManifest.xml" -S "$app/src/main/res" "${overlays[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I "$framework" -A "$app/src/main/assets" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"
