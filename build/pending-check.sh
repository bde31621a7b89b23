#!/bin/bash
# Compiles chosen folders or files (usually under src/pending/java) against the build's classes, without
# failing anything, and lists their errors: the check of a block that only compiles as a whole.
# Usage: bash build/pending-check.sh [--fixpoint] [--name N] PATH...
#   needs one `mvn -o compile` first: it reads target/classpath.txt and the compiled build in target/classes.
#   Writes target/check/N/{kotlin.log,javac.log,errors.txt}. With --fixpoint, drops the files with errors and
#   compiles again until the rest compiles together; target/check/N/ok.txt then lists the files that compile
#   (candidates to `git mv` into src/main/java) and bad.txt the others.
set -uo pipefail
cd "$(dirname "$0")/.."
FIX=0; NAME=check
while [[ $# -gt 0 && $1 == --* ]]; do
  case $1 in --fixpoint) FIX=1; shift;; --name) NAME=$2; shift 2;; *) echo "unknown $1" >&2; exit 2;; esac
done
[ $# -gt 0 ] || { echo "usage: $0 [--fixpoint] [--name N] PATH..." >&2; exit 2; }
K=2.2.21; M2=${M2:-$HOME/.m2/repository}; J=org/jetbrains
W=target/check/$NAME; rm -rf "$W"; mkdir -p "$W"
[ -f target/classpath.txt ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
CLS=target/classes
# at most three checks compile at once (memory): wait for a free slot
while :; do [ -e target/.lead-wants ] && { sleep 5; continue; }; for s in 1 2 3; do exec 8>"target/.check-slot$s"; flock -n 8 && break 2; done; sleep 5; done
CP=$(tr ':' '\n' < target/classpath.txt | grep -v '\.aar$' | paste -sd:):$PWD/$CLS
jar() { ls "$M2/$1"/*/"$2"-"$3".jar 2>/dev/null | head -1 || ls "$M2/$1/$3/$2-$3.jar"; }
KCP=$(printf '%s:' "$M2/$J/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar" \
  "$M2/$J/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar" "$M2/$J/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar" \
  "$M2/$J/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar" "$M2/$J/kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar" \
  $(ls "$M2"/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | tail -1) \
  $(ls "$M2"/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | tail -1) \
  $(ls "$M2"/org/jetbrains/annotations/13.0/annotations-13.0.jar))
source build/kotlin-plugins.sh
find "$@" -type f \( -name '*.kt' -o -name '*.java' \) | sort -u > "$W/files.txt"
: > "$W/bad.txt"
round=0
while :; do
  round=$((round+1))
  grep -vxFf "$W/bad.txt" "$W/files.txt" > "$W/cur.txt"
  rm -rf "$W/out"; mkdir -p "$W/out"
  ktn=$(grep -c '\.kt$' "$W/cur.txt")
  : > "$W/kotlin.log"
  if [ "$ktn" -gt 0 ]; then
    java -Xmx${XMX:-5g} -Xss8m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
      -nowarn -Xfriend-paths=$PWD/$CLS -module-name mail -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn $PLUG -cp "$CP" -d "$W/out" @"$W/cur.txt" > "$W/kotlin.log" 2>&1
  fi
  grep -oP '^\S+?\.(kt|java)(?=:\d+:\d+: error)' "$W/kotlin.log" | sort -u > "$W/kerr.txt"
  : > "$W/javac.log"; : > "$W/jerr.txt"
  if [ ! -s "$W/kerr.txt" ] && grep -q '\.java$' "$W/cur.txt"; then
    grep '\.java$' "$W/cur.txt" > "$W/java.txt"
    javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -implicit:none -cp "$W/out:$CP" -d "$W/out" @"$W/java.txt" > "$W/javac.log" 2>&1
    rc=$?
    grep -oP '^\S+?\.java(?=:\d+: error)' "$W/javac.log" | sort -u > "$W/jerr.txt"
    cp "$W/javac.log" "$W/javac-round$round.log"
    [ $rc -ne 0 ] && [ ! -s "$W/jerr.txt" ] && { echo "javac failed without a file: see $W/javac.log"; head -5 "$W/javac.log"; exit 1; }
  fi
  cat "$W/kerr.txt" "$W/jerr.txt" | sed "s#^$PWD/##" > "$W/errs.txt"
  ne=$(wc -l < "$W/errs.txt")
  echo "round $round: $(wc -l < "$W/cur.txt") files, $ne with errors ($(grep -c ': error' "$W/kotlin.log") kotlin, $(grep -c ': error' "$W/javac.log") javac errors)"
  if [ $round -eq 1 ]; then grep -h ': error' "$W/kotlin.log" "$W/javac.log" > "$W/errors.txt"; fi
  if [ "$ne" -eq 0 ] && grep -q 'error:' "$W/kotlin.log"; then echo "kotlinc failed without a file: see $W/kotlin.log"; exit 1; fi
  [ $FIX -eq 1 ] && [ "$ne" -gt 0 ] || break
  cat "$W/errs.txt" >> "$W/bad.txt"
done
grep -vxFf "$W/bad.txt" "$W/files.txt" > "$W/ok.txt"
[ $FIX -eq 1 ] && echo "ok: $(wc -l < "$W/ok.txt") files compile together (target/check/$NAME/ok.txt); bad: $(wc -l < "$W/bad.txt")"
echo "first-round errors: $W/errors.txt ($(wc -l < "$W/errors.txt") lines)"
