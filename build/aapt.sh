#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Args: <basedir> <build dir> <app package>
# 1) unzips each AAR copied by maven-dependency-plugin to target/aar-files, flattens classes.jar (+ libs/*.jar)
#    into target/classes so kotlinc, javac and surefire all see them;
# 2) rewrites the AARs' res/ for aapt v1 (build/aapt1-compat.py), runs Debian's aapt over app res + AAR res
#    -> resource apk + app R.java + R.txt; per-library R.java from each AAR's R.txt (build/gen-r.py);
#    compiles all R.java straight into target/classes (keeps ~MBs of R sources away from kotlinc); the AARs' assets
#    (libphonenumber's metadata, ...) go into the resource apk, where Robolectric's AssetManager reads them;
# 3) writes com/android/tools/test_config.properties for Robolectric's binary-resources mode.
set -euo pipefail
B=$1; T=$2; PKG=$3
mkdir -p "$T"; exec 9>"$T/.aapt.lock"; flock 9   # helpers may run it side by side
AARS=$T/aars; GEN=$T/generated-sources/r; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$AARS"
for f in "$T"/aar-files/*.aar; do   # unzip each AAR once (again when the .aar is newer)
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$f" -d "$d"; fi
done
lib_res=(); specs=(); rm -rf "$T/aar-assets"; mkdir -p "$T/aar-assets"
for d in $(ls -d "$AARS"/*/ | sort); do
  if [ -f "${d}classes.jar" ]; then unzip -qqo "${d}classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' -d "$T/classes" || [ $? -eq 11 ]; fi
  for j in "${d}"libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes" || [ $? -eq 11 ]; fi; done
  # the support library 28 defines the same attrs as androidx with other formats: its classes only, not its res
  case "$(basename "$d")" in com.android.support.*) ;; *) [ -d "${d}res" ] && lib_res+=("${d}res");; esac
  [ -d "${d}assets" ] && cp -r "${d}assets/." "$T/aar-assets/"
  p=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && specs+=("$p=$( [ -f "${d}R.txt" ] && echo "${d}R.txt" || echo -)")
done
python3 "$B/build/aapt1-compat.py" "$FW" "$T/aar-res" "${lib_res[@]}"
res_args=(-S "$B/src/main/res")
for ((i=0; i<${#lib_res[@]}; i++)); do res_args+=(-S "$(printf '%s/%03d' "$T/aar-res" $i)"); done
res_args+=(-S "$T/aar-res/_compat")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$T/aar-assets" -I "$FW" \
  -J "$GEN" --output-text-symbols "$GEN" -F "$T/resources.ap_" \
  --min-sdk-version 24 --target-sdk-version 36
# the project's own R packages (build/r-packages.txt) get the full table; packages whose R the sources hold
# (androidx.emoji, com.meltarix.android.util, ...) are left out so that javac sees one class each
while read -r p; do [ -n "$p" ] && specs+=("$p=-"); done < "$B/build/r-packages.txt"
own=" $(find "$B/src/main/java" \( -name R.java -o -name 'R$*.java' \) -printf '%h\n' | sed "s#^$B/src/main/java/##; s#/#.#g" | sort -u | tr '\n' ' ') "
keep=(); for s in $(printf '%s\n' "${specs[@]}" | sort -u -t= -k1,1); do [[ "$own" == *" ${s%%=*} "* ]] || keep+=("$s"); done
python3 "$B/build/gen-r.py" "$GEN/R.txt" "$GEN" "${keep[@]}"
find "$GEN" -name R.java > "$T/r-files.txt"
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" --release 17 -nowarn -implicit:none -d "$T/classes" @"$T/r-files.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
echo "aapt: ${#lib_res[@]} library res dirs, $(wc -l < "$T/r-files.txt") R classes compiled into target/classes"
