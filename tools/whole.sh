#!/usr/bin/env bash
# Compiles the whole of src/main/java and stubs/ (the build's folders) and prints what still fails,
# one line an error, grouped by part (shared/gaps/parts.tsv) into OUT/<part>.txt when OUT is given.
# Kotlin is compiled first; while it fails, javac is run on the Java files alone, and its errors about
# classes that Kotlin files declare are left out, since those classes are not compiled yet.
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:-target/whole-errors}
mkdir -p "$out" target
mvn -B -q compile > target/whole.log 2>&1
grep -E '^\[ERROR\] (file://)?/.*\.(kt|java)' target/whole.log | sed -E 's#^\[ERROR\] (file://)?##' | awk '!seen[$0]++' > "$out/all.txt"
# a build that stops before compiling (aapt, say) shows its own errors
[ -s "$out/all.txt" ] || grep -E 'error|ERROR' target/whole.log | head -50 > "$out/all.txt"
if ! grep -qE '\.java:[0-9]' "$out/all.txt" && grep -q '\.kt' "$out/all.txt"; then
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt > /dev/null 2>&1
  find src/main/java stubs target/generated-sources/r -name '*.java' > target/java-files.txt
  javac -proc:none -Xmaxerrs 100000 -nowarn -encoding UTF-8 -d target/whole-javac \
    -cp "target/classes:$(cat target/cp.txt)" @target/java-files.txt > target/javac.log 2>&1
  python3 tools/javac-errors.py target/javac.log >> "$out/all.txt"
fi
python3 - "$out" <<'PY'
import sys, os, collections
out = sys.argv[1]
parts = []
for line in open('../shared/gaps/parts.tsv'):
    if line.startswith('#'): continue
    p, folder = line.split('\t')[:2]
    parts.append(('src/main/java/' + folder + '/', p))
parts.sort(key=lambda x: -len(x[0]))
root = os.getcwd() + '/'
groups = collections.defaultdict(list)
for e in open(os.path.join(out, 'all.txt')):
    path = e.replace(root, '', 1)
    part = next((p for f, p in parts if path.startswith(f)), 'other')
    groups[part].append(path)
for f in os.listdir(out):
    if f != 'all.txt': os.remove(os.path.join(out, f))
for part, errs in sorted(groups.items()):
    open(os.path.join(out, part + '.txt'), 'w').writelines(errs)
    files = len({e.split(':')[0] for e in errs})
    print('%-6s %6d errors in %4d files' % (part, len(errs), files))
PY
