#!/usr/bin/env bash
# Unpacks the Android libraries (.aar) that Maven fetched: their classes go to target/classes, and
# their resources are compiled with src/main/res into target/resources.ap_, with R.java for the
# app's package, every library package and every package whose R the code uses.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p "$out" target/classes
args=(); pkgs=()
for aar in target/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "../$(basename "$aar")")
  [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../../$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd target/classes && jar xf "../../$j"); done
  if [ -d "$d/res" ]; then
    # aapt reads ids only in the <item type="id"> form
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
    # nor a format given again to a framework attribute
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    # nor android:lStar (Android 12); its app-namespace twin lStar stands in for it, aliased in R below
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
    # and it wants an id that a layout names before it defines it written as @+id
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's/="@id\//="@+id\//g' {} +
    args+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$( (IFS=$'\n'; echo "${pkgs[*]}"; tools/r-packages.sh | tr ':' '\n') | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
 $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$out" -F target/resources.ap_
find "$out" -name R.java -exec sed -i -E 's/^(\s*public static (final )?int ColorStateListItem_)lStar(\s*=\s*[^;]+;)/&\n\1android_lStar\3/' {} +
