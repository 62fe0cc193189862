#!/usr/bin/env bash
# Compiles src/main/res and src/main/assets with the unpacked AARs' res/ into target/resources.ap_ and writes R.java
# for the app package and for every library package whose R the code or the AARs use.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars
out=target/generated-sources/r
mkdir -p "$out"
args=() packages=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" -F target/resources.ap_ --extra-packages "$extra"
