#!/usr/bin/env bash
# Build step run by exec-maven-plugin (generate-sources): Maven puts no AAR on a class path, so
# each AAR that dependency:build-classpath listed is unzipped; its classes.jar and libs/*.jar go
# into target/classes (test-only AARs into target/test-classes), and Debian's aapt makes the R
# classes of the app and of every library package, and the resource table (.ap_) Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

aar_name() { echo "$1" | sed 's|.*/repository/||; s|/[^/]*$||; s|/|_|g'; }

unpack() { # aar-file dest-classes-dir
  local aar=$1 dest=$2 name dir
  name=$(aar_name "$aar"); dir="$t/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  if [ ! -f "$dir/.in-$(basename "$dest")" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$dest" && unzip -q -o "$j" -x 'META-INF/*' 2>/dev/null) || true; fi
    done
    touch "$dir/.in-$(basename "$dest")"
  fi
}

IFS=: read -r -a aars < "$t/aar.list" || true
res_args=(); pkgs=()
for a in "${aars[@]}"; do
  [ -n "$a" ] || continue
  unpack "$a" "$t/classes"
  d="$t/aar/$(aar_name "$a")"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done

IFS=: read -r -a taars < "$t/test-aar.list" || true
for a in "${taars[@]}"; do
  [ -n "$a" ] || continue
  case ":$(cat "$t/aar.list"):" in *":$a:"*) continue;; esac
  unpack "$a" "$t/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --min-sdk-version 19 \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
# the app's Manifest class is checked in (src/main/java): aapt's copy would be a duplicate
rm -f "$t/generated-sources/r/com/welderia/drivegreen/Manifest.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.welderia.drivegreen
PROPS
