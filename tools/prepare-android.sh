#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Does what the Android Gradle plugin would:
#  1. unpacks each AAR of target/aars and puts its classes.jar into target/classes;
#  2. compiles src/main/res (+ every AAR's res) with Debian's aapt into target/resources.ap_,
#     writing R.java for this app's packages and every library package;
#  3. lays out the sources to compile in target/compile-src: src/main/java less the files
#     listed in tools/excluded-sources.txt (links, so errors point at the real files);
#  4. writes com/android/tools/test_config.properties so Robolectric reads the binary resources.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aars"
unpacked="$target/aars-unpacked"
classes="$target/classes"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$unpacked" "$classes" "$gen"

# 1. AARs
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar")
    if [ -d "$dir/res" ]; then
      # aapt rejects <id name="x"/> in values files
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unjarred" ]; then
    (cd "$classes" && unzip -qo "$dir/classes.jar" -x META-INF/MANIFEST.MF 2>/dev/null || true)
    touch "$dir/.unjarred"
  fi
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    marker="$dir/.unjarred-$(basename "$jar")"
    [ -f "$marker" ] || { (cd "$classes" && unzip -qo "$jar" -x META-INF/MANIFEST.MF 2>/dev/null || true); touch "$marker"; }
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# 2. resources
app_packages=(com.briletor.base com.briletor.flowcamera com.briletor.permission com.briletor.advertisement
  com.synodor.umeng net.evtatec.widget.ratiolayout)
extra=$(printf '%s\n' "${packages[@]}" "${app_packages[@]}" | grep -vx com.briletor.clockplan | sort -u | paste -sd: -)
stub_res=()
[ -d "$base/stubs/res" ] && stub_res=(-S "$base/stubs/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${stub_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

# 3. sources
src="$base/src/main/java"
out="$target/compile-src"
rm -rf "$out"; mkdir -p "$out"
excluded=$(grep -v '^\s*#' "$base/tools/excluded-sources.txt" | sed '/^\s*$/d' || true)
(cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's#^\./##' | while read -r f; do
  if ! grep -qxF "$f" <<<"$excluded"; then
    mkdir -p "$out/$(dirname "$f")"
    ln -s "$src/$f" "$out/$f"
  fi
done

# 4. Robolectric's view of the build
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.briletor.clockplan
EOF
