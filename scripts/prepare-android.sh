#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin). Args: <basedir> <build dir>
#  1. unzip each AAR's classes.jar (+ libs/*.jar) into target/aar-classes, jar it as target/aar-classes.jar
#     (for kotlinc) and copy it into target/classes (for javac and surefire)
#     (test-only AARs into target/test-classes)
#  2. aapt v1: R.java (non-constant ids, + --extra-packages for every AAR) and resources .ap_
#  3. test_config.properties for Robolectric (binary resources)
#  4. src/main/java less the paths listed in excluded-sources.txt, copied to target/src-main
set -euo pipefail
shopt -s globstar nullglob
BASE=$1
OUT=$2
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAIN_AARS=$OUT/aars/main
TEST_AARS=$OUT/aars/test
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$GEN"

unpack_jars() { # <aar dir> <dest>
  local d=$1 dest=$2
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  return 0
}

explode() { # <dir with *.aar> -> <dir>/x/<name>/
  local src=$1
  rm -rf "$src/x"; mkdir -p "$src/x"
  for a in "$src"/*.aar; do
    [ -f "$a" ] || continue
    unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$src/x/$(basename "$a" .aar)" 2>/dev/null || true
  done
}
explode "$MAIN_AARS"
explode "$TEST_AARS"

# aapt v1 rejects a format on a framework attr inside a declare-styleable
# ("Attribute "android:alpha" has already been defined", constraintlayout 2.0.4): drop the format
find "$MAIN_AARS/x" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'

# Kotlin compiler plugins: embeddable (shaded) -> plain kotlin-compiler names
KP=$OUT/kotlin-plugins
for p in kotlin-android-extensions kotlin-parcelize-compiler; do
  if [ ! -f "$KP/$p-unshaded.jar" ] || [ "$KP/$p.jar" -nt "$KP/$p-unshaded.jar" ]; then
    java -cp "$KP/asm.jar:$KP/asm-commons.jar" "$BASE/scripts/Relocate.java" "$KP/$p.jar" "$KP/$p-unshaded.jar"
  fi
done

res_args=()
pkgs=()
rm -rf "$OUT/aar-classes"; mkdir -p "$OUT/aar-classes"
for d in "$MAIN_AARS"/x/*/; do
  d=${d%/}
  unpack_jars "$d" "$OUT/aar-classes"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      [ -n "$p" ] && pkgs+=("$p")
    fi
  fi
done
for d in "$TEST_AARS"/x/*/; do
  d=${d%/}
  [ -d "$MAIN_AARS/x/$(basename "$d")" ] && continue
  unpack_jars "$d" "$OUT/test-classes"
done
# androidx.test:monitor 1.8.0 ships a .kotlin_module newer than Kotlin 1.7 can parse
# (InvalidProtocolBufferException in kotlin test-compile): drop it
rm -f "$OUT"/test-classes/META-INF/*.kotlin_module

# kotlin-maven-plugin (in-process) cannot resolve nested classes (e.g. TaskStackBuilder.SupportParentable)
# from AAR classes unzipped into target/classes; from a jar it can. javac/surefire use target/classes.
(cd "$OUT/aar-classes" && rm -f "$OUT/aar-classes.jar" && jar cf "$OUT/aar-classes.jar" .)
cp -r "$OUT/aar-classes/." "$OUT/classes/"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --non-constant-id \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" \
  --min-sdk-version 21 --target-sdk-version 34 \
  --no-version-vectors

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/assets
android_custom_package=com.ellalor.ecore
PROPS
mkdir -p "$OUT/assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"

# files the build leaves out: one path (or glob) under src/main/java a line, # for comments
SRC=$OUT/src-main
rm -rf "$SRC" && cp -r "$BASE/src/main/java" "$SRC"
while read -r line; do
  line=${line%%#*}; line=${line//[[:space:]]/}
  [ -n "$line" ] && for f in "$SRC"/$line; do rm -rf "$f"; done
done < "${EXCLUDES_FILE:-$BASE/excluded-sources.txt}"
echo "prepare-android: $(ls "$MAIN_AARS"/*.aar | wc -l) main AARs, ${#pkgs[@]} res packages, R.java files: $(find "$GEN" -name R.java | wc -l)"
