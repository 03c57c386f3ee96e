#!/usr/bin/env bash
# Compiles, in a copy of the work tree, the source folders that pom.xml lists plus the ones given
# (paths like src/main/java/app/mime or stubs/mmkv), and prints the errors; exits 0 when it compiles.
set -uo pipefail
cd "$(dirname "$0")/.."
tmp=$(mktemp -d /tmp/try-XXXX)
tar --exclude=./target --exclude=./.git -cf - . | tar -C "$tmp" -xf -
for f in "$@"; do sed -i "s#^\( *\)<!-- folders of src/main/java.*#&\n\1<source>$f</source>#" "$tmp/pom.xml"; done
cd "$tmp"
MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}" mvn -B -q compile > build.log 2>&1
rc=$?
grep -E '^\[ERROR\] (file://)?/.*\.(kt|java)|error:' build.log | sed -E "s#^\[ERROR\] (file://)?##; s#$tmp/##" | awk '!seen[$0]++' | head -${TRY_MAX_ERRORS:-200}
[ $rc = 0 ] && echo "compiles" || echo "fails (log: $tmp/build.log)"
[ $rc = 0 ] && rm -rf "$tmp"
exit $rc
