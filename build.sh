#!/usr/bin/env bash
# Installs what the build needs from Debian when it is missing (aapt, android-framework-res),
# then builds the app and runs its tests. Extra arguments go to Maven.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=$([ "$(id -u)" = 0 ] || echo sudo)
  $sudo apt-get update
  $sudo apt-get install -y aapt android-framework-res
fi
mvn -B test "$@"
