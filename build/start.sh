#!/bin/bash
# Start: runs the app under Robolectric from its manifest (the Application, then the launcher Activity, or the screen
# named here), prints the texts on screen and writes target/start.png. Needs one `mvn -o compile` first.
# Usage: bash build/start.sh [activity class]
cd "$(dirname "$0")/.."
CLASSES=StartScreen JAVA_PROPS="-Dscreen=${1:-} -Dpng=$PWD/target/start.png" exec bash build/run-tests.sh --name start build/start
