#!/bin/bash
# Compiles chosen test sources against the compiled build (target/classes) and runs them under Robolectric,
# without a whole `mvn test`: a quick loop for one part's tests.
# Usage: bash build/run-tests.sh [--name N] TEST_PATH...   (files or folders under src/test/java)
# Needs one `mvn -o compile` first (target/classes, resources.ap_, test_config.properties).
set -uo pipefail
cd "$(dirname "$0")/.."
NAME=tests; [ "${1:-}" = --name ] && { NAME=$2; shift 2; }
K=2.2.21; M2=${M2:-$HOME/.m2/repository}; J=org/jetbrains
W=target/check/$NAME; rm -rf "$W"; mkdir -p "$W/out"
[ -f target/test-classpath.txt ] || mvn -q -o dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >/dev/null
CP=$PWD/target/classes:$(tr ":" "\n" < target/test-classpath.txt | grep -v "\.aar$" | paste -sd:)
KCP=$(printf '%s:' "$M2/$J/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar" \
  "$M2/$J/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar" "$M2/$J/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar" \
  "$M2/$J/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar" "$M2/$J/kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar" \
  $(ls "$M2"/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | tail -1) \
  $(ls "$M2"/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | tail -1) \
  "$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar")
source build/kotlin-plugins.sh
# at most three checks or test runs compile at once (memory): wait for a free slot, and for the lead's full build
while :; do [ -e target/.lead-wants ] && { sleep 5; continue; }; for s in 1 2 3; do exec 8>"target/.check-slot$s"; flock -n 8 && break 2; done; sleep 5; done
find "$@" -type f \( -name '*.kt' -o -name '*.java' \) | sort > "$W/files.txt"
if grep -q '\.kt$' "$W/files.txt"; then
  java -Xmx3g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xskip-metadata-version-check -module-name mail -Xfriend-paths=$PWD/target/classes $PLUG \
    -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d "$W/out" @"$W/files.txt" || exit 1
fi
if grep -q '\.java$' "$W/files.txt"; then
  grep '\.java$' "$W/files.txt" > "$W/java.txt"
  javac -proc:none -nowarn -encoding UTF-8 --release 17 -cp "$CP:$W/out" -d "$W/out" @"$W/java.txt" || exit 1
fi
classes=${CLASSES:-$(cd "$W/out" && find . -name '*Test.class' | sed 's#^\./##; s#\.class$##; s#/#.#g')}
java -Xmx4g ${JAVA_PROPS:-} --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.createActivityContexts=true \
  -cp "$W/out:$PWD/src/test/resources:$PWD/target/test-classes:$CP" org.junit.runner.JUnitCore $classes
