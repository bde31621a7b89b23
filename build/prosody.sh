#!/bin/bash
# Starts Debian's prosody (apt-get install prosody) on 127.0.0.1:5223 for the messenger, with the users
# alice, bob, carol and m4915100000003 (the account of the number +4915100000003, named as the registration names
# accounts; password "secret") on the domain localhost. Usage: bash build/prosody.sh [start|stop]
set -eu
cd "$(dirname "$0")"
export PROSODY_DATA=${PROSODY_DATA:-/tmp/prosody-data}
CFG=$PWD/prosody/prosody.cfg.lua
if [ "${1:-start}" = stop ]; then
  P=$(cat "$PROSODY_DATA/prosody.pid" 2>/dev/null) && kill "$P" 2>/dev/null || exit 0
  for i in $(seq 50); do kill -0 "$P" 2>/dev/null || exit 0; sleep 0.2; done # a start wipes its data once it has exited
  exit 0
fi
(exec 3<>/dev/tcp/127.0.0.1/5223) 2>/dev/null && exit 0
rm -rf "$PROSODY_DATA"; mkdir -p "$PROSODY_DATA" # each start begins empty: its file archives grow with each run and slow it down
for u in alice bob carol m4915100000003; do prosodyctl --config "$CFG" register "$u" localhost secret; done
nohup prosody -F --config "$CFG" > "$PROSODY_DATA/stdout.log" 2>&1 &
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/5223) 2>/dev/null && exit 0; sleep 0.2; done
echo "prosody did not start, see $PROSODY_DATA" >&2; exit 1
