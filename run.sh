#!/usr/bin/env bash
# The start: the server stand-in on port 80 over a fresh copy of the sample data, then the app in its host
# (Robolectric, through src/test/java/com/torsania/player/AppLauncher.java). The user's actions come on
# standard input, one a line (see README); the run ends at "quit", at the end of the input, or after the
# given number of seconds. Usage: bash run.sh [seconds] [unbound]
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res
fi
mkdir -p target
rm -rf target/standin-data target/screens target/launcher-input.txt
cp -r stubs/server/data target/standin-data
java stubs/server/StandInServer.java 80 target/standin-data </dev/null &
server=$!
trap 'kill $server ${feeder:-} 2>/dev/null || true' EXIT
# surefire keeps the test JVM's standard input for itself: the actions reach the launcher through a file
touch target/launcher-input.txt
exec 3<&0
{ cat <&3; echo quit; } >> target/launcher-input.txt &
feeder=$!
# native graphics read files through descriptors that Robolectric reaches into
JDK_JAVA_OPTIONS="--add-opens=java.base/java.io=ALL-UNNAMED" mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlauncher.seconds="${1:-0}" -Dlauncher.unbound="$([ "${2:-}" = unbound ] && echo true || echo false)" </dev/null
