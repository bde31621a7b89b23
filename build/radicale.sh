#!/bin/bash
# Starts Debian's radicale (CardDAV/CalDAV) on 127.0.0.1:5232 for DAV sync, with the bearer-token auth of
# build/radicale/bearer_auth.py; returns once it answers. Needs `apt-get install radicale`.
set -euo pipefail
D="$(cd "$(dirname "$0")/radicale" && pwd)"
up() { /usr/bin/python3 -c "import socket; socket.create_connection(('127.0.0.1', 5232), 1)" 2>/dev/null; }
up && exit 0
mkdir -p /tmp/radicale-davsync
PYTHONPATH="$D${PYTHONPATH:+:$PYTHONPATH}" nohup /usr/bin/python3 -m radicale --config "$D/config" \
  > /tmp/radicale-davsync/radicale.log 2>&1 &
echo $! > /tmp/radicale-davsync/pid
for i in $(seq 50); do up && exit 0; sleep 0.2; done
echo "radicale did not start, see /tmp/radicale-davsync/radicale.log" >&2; exit 1
