#!/bin/bash
# Start: runs the app under Robolectric from its manifest (the Application, then the launcher Activity, or the screen
# named here), prints the texts on screen and writes target/start.png. Needs one `mvn -o compile` first.
# --signed-in: an account as a finished login leaves it, served by the mail service stand-in (a few mails), so the
# launcher opens the mail tab (src/test/java/com/meltarix/portal/SignedInApp.kt).
# Usage: bash build/start.sh [--signed-in] [activity class]
cd "$(dirname "$0")/.."
SIGNED_IN=false; [ "${1:-}" = --signed-in ] && { SIGNED_IN=true; shift; }
CLASSES=StartScreen JAVA_PROPS="-Dscreen=${1:-} -DsignedIn=$SIGNED_IN -Dpng=$PWD/target/start.png" exec bash build/run-tests.sh --name start-$$ \
  build/start src/test/java/com/meltarix/portal/SignedInApp.kt src/test/java/com/meltarix/portal/android/mail/MailServiceTestAccount.kt
