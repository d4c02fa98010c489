#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied to target/aar, puts
# their classes on the class paths, and links the app's resources with theirs through Debian's
# aapt, which writes R and target/resources.ap_ (the resources and assets Robolectric loads).
set -euo pipefail
out=target
framework=/usr/share/android-framework-res/framework-res.apk

# $1: folder of AARs, $2: where their classes go. Prints each unpacked AAR folder.
unpack() {
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    echo "$dir"
  done
}

unpack "$out/aar/test" "$out/test-classes" > /dev/null

res=(-S src/main/res)
packages=()
for dir in $(unpack "$out/aar/main" "$out/classes"); do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

mkdir -p "$out/generated-sources/aapt"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$framework" -J "$out/generated-sources/aapt" -F "$out/resources.ap_" --extra-packages "$extra"
