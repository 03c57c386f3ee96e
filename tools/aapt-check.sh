#!/usr/bin/env bash
# Checks src/main/res with aapt against the libraries' resources that the last build unpacked
# (target/aars), writing nothing into the build; prints aapt's errors, exits non-zero on any.
set -uo pipefail
cd "$(dirname "$0")/.."
args=()
for d in target/aars/*/res; do [ -d "$d" ] && args+=(-S "$d"); done
tmp=$(mktemp -d)
aapt package -f --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$tmp" -F "$tmp/check.ap_"
rc=$?
rm -rf "$tmp"
[ $rc = 0 ] && echo "resources ok"
exit $rc
