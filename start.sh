#!/usr/bin/env bash
# Starts the app under Robolectric with the stub server: bash start.sh [Activity] [key=value ...]
# With no Activity it launches LauncherActivity and follows it to MainActivity.
set -euo pipefail
cd "$(dirname "$0")"
screen="${1:-}"; shift || true
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.screen="$screen" -Dstart.extras="$*" -DtrimStackTrace=false
