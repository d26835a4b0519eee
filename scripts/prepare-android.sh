#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied into
# target/aar/{main,test}, puts their classes on the class path, and runs Debian's aapt
# to make R (for the app and every library package) and the resource table that
# Robolectric reads (target/app.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-unpacked" "$T/generated-sources/r"

unpack() { # $1 aar dir, $2 class output
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$1" != "$T/aar/test" ] || [ ! -e "$T/aar/main/$(basename "$aar")" ] || continue
        local name; name=$(basename "$aar" .aar)
        local dir="$T/aar-unpacked/$name"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
            # aapt v1 reads neither <id name=.../> nor android:lStar.
            if [ -d "$dir/res" ]; then
                find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
                    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
                    -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
                    -e 's| android:lStar="[^"]*"||g' -e '/<item name="android:lStar">/d' {} +
            fi
        fi
        (cd "$2" && [ -f "$dir/classes.jar" ] && jar xf "$dir/classes.jar")
        for lib in "$dir"/libs/*.jar; do [ -e "$lib" ] && (cd "$2" && jar xf "$lib"); done
        true
    done
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"

# aapt only when a resource, the manifest or the library set changed.
stamp="$T/aapt.stamp"
if [ -f "$stamp" ] && [ -f "$T/app.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets "$T/aar/main" -newer "$stamp" 2>/dev/null | head -1)" ]; then
    exit 0
fi
res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar/main/*.aar; do
    dir="$T/aar-unpacked/$(basename "$aar" .aar)"
    [ -f "$dir/AndroidManifest.xml" ] || continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" --extra-packages "$extra" \
    -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/app.ap_"
touch "$stamp"
