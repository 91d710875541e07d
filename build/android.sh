#!/bin/bash
# Usage: android.sh <basedir> <build dir>
# 1. unpacks every AAR that maven-dependency-plugin copied to <build>/aar/files/{main,test}
#    into <build>/aar/{main,test}/<name>/ and their classes.jar (+ libs/*.jar) into
#    <build>/classes (main) or <build>/test-classes (test);
# 2. compiles app res + main AAR res with Debian's aapt (v1) against API 29 framework-res.apk,
#    writing R.java for the app package and every library package whose R.txt is non-empty,
#    and a resources .apk that Robolectric loads (android_resource_apk).
set -euo pipefail
BASE="$1"; OUT="$2"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
# unzip(1) is much faster than one `jar` JVM per archive; fall back to jar if it is missing
if command -v unzip >/dev/null; then
  xtract() { unzip -q -o "$1" -d "$2"; }
else
  JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
  xtract() { (cd "$2" && "$JAR" xf "$1"); }
fi

unpack() { # <scope> <classes dir>
  local scope=$1 classes=$2 f name d
  mkdir -p "$classes"
  for f in "$OUT/aar/files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); d="$OUT/aar/$scope/$name"
    rm -rf "$d"; mkdir -p "$d"; xtract "$f" "$d"
    # aapt v1 does not know aapt2's <id name="x"/> shorthand (lifecycle-*, savedstate)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then xtract "$j" "$classes"; fi
    done
  done
}
unpack main "$OUT/classes"
unpack test "$OUT/test-classes"
rm -rf "$OUT/classes/META-INF" "$OUT/test-classes/META-INF"

RES=(-S "$BASE/src/main/res")
PKGS=()
for d in "$OUT"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
GEN="$OUT/generated-sources/aapt"; APKDIR="$OUT/android"
rm -rf "$GEN"; mkdir -p "$GEN" "$APKDIR"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay ${AAPT_EXTRA_ARGS:-} \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$APKDIR/resources.ap_"
