#!/usr/bin/env bash
# Starts what the tests and the example need, on 127.0.0.1, and returns once it answers:
# Redis on 6379 (Debian's redis-server, installed when missing).
# A second run finds them up and does nothing.
set -euo pipefail
cd "$(dirname "$0")/.."

wait_for() { # wait_for SECONDS COMMAND...
	local deadline=$((SECONDS + $1)); shift
	until "$@" >/dev/null 2>&1; do
		[ $SECONDS -lt $deadline ] || { echo "services: timed out waiting for: $*" >&2; return 1; }
		sleep 0.5
	done
}

# Redis
if ! command -v redis-server >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq redis-server >/dev/null
fi
if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
	redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no >/dev/null
fi
wait_for 30 redis-cli -h 127.0.0.1 -p 6379 ping
echo "services: redis up on 127.0.0.1:6379"
