#!/usr/bin/env bash
# Compiles and links the app's resources with the AARs' resources (aapt2), giving target/aapt/resources.ap_ (read by
# Robolectric), the app's R.java and a lean R.java for each AAR package. Run by exec-maven-plugin in generate-sources.
# Usage: aapt2.sh <project dir> <target dir> <framework jar to link against>
set -euo pipefail
base=$1; target=$2; framework=$3
out=$target/aapt; gen=$target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out/flat" "$gen"

overlays=()
while IFS=$'\t' read -r pkg dir; do
  [ -n "$pkg" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/res.flata" ] || aapt2 compile --dir "$dir/res" -o "$dir/res.flata"
    overlays+=(-R "$dir/res.flata")
  fi
done < "$target/aar/aars.txt"

aapt2 compile --dir "$base/src/main/res" -o "$out/flat/app.flata"

# The linked manifest: the app's, with the test-only entries before </application>.
additions=$base/src/test/manifest-additions.xml
if [ -f "$additions" ]; then
  sed "s#</application>#$(tr -d '\n' < "$additions")</application>#" \
    "$base/src/main/AndroidManifest.xml" > "$out/AndroidManifest.xml"
else
  cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
fi

aapt2 link -o "$out/resources.ap_" --manifest "$out/AndroidManifest.xml" -I "$framework" \
  --auto-add-overlay "${overlays[@]}" -R "$out/flat/app.flata" \
  --java "$gen" --output-text-symbols "$out/R.txt" \
  --min-sdk-version 26 --target-sdk-version 34 --no-version-vectors

# One lean R class per library package: the symbols of its own R.txt, with the ids of the linked app.
while IFS=$'\t' read -r pkg dir; do
  [ -n "$pkg" ] || continue
  [ -f "$dir/R.txt" ] || continue
  printf '%s\n' "$dir/R.txt" >> "$out/lib-r-$pkg.list"
done < "$target/aar/aars.txt"
for list in "$out"/lib-r-*.list; do
  [ -e "$list" ] || continue
  pkg=${list##*/lib-r-}; pkg=${pkg%.list}
  dest=$gen/${pkg//.//}/R.java
  mkdir -p "$(dirname "$dest")"
  xargs cat < "$list" | awk -v pkg="$pkg" -f "$base/src/build/lib-r.awk" "$out/R.txt" - > "$dest"
done
