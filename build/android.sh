#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path and compiles the app's and
# their resources with Debian's aapt into R.java and target/resources.apk (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
unpack() { # $1: folder of AARs, $2: where their classes go
  for aar in "$target/$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" = test-aars ] && [ -e "$target/aars/$(basename "$aar")" ] && continue
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 reads resource XML written for aapt2 only after these three fixes
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      res+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      packages="${packages:+$packages:}$pkg"
    fi
  done
}
res=()
packages=""
unpack aars "$target/classes"
unpack test-aars "$target/test-classes"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
