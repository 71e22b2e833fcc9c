#!/usr/bin/env bash
# The start command: launches the app under Robolectric with the replacement server, following the given steps
# (a file, or standard input when it is not a terminal). See README "Start".
set -euo pipefail
cd "$(dirname "$0")"
steps=${1:-}
if [ -z "$steps" ] && [ ! -t 0 ]; then
  steps=$(mktemp)
  cat > "$steps"
fi
# A spinner's selection is reported once, at layout, as on a phone (not also at once, as Robolectric's default does).
mvn -B -q test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="${steps:+$(realpath "$steps")}" \
  -Dshot="$PWD/target/start.png" -Drobolectric.useRealSpinnerSelection=true
