#!/usr/bin/env bash
# Starts the game on the device stand-in and plays a script (default: logos to the first level).
# Usage: ./start.sh [script-file]
cd "$(dirname "$0")"
script="${1:+$(realpath "$1")}"
mvn -q test -Dtest=GameStart -Dscript="$script" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -E '^\[[0-9]+ ms\]|^> |^  [^ ]|ERROR|FAIL'
