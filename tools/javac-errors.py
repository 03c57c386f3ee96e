#!/usr/bin/env python3
"""Prints javac's errors one a line, leaving out those that name a class declared in a Kotlin file."""
import re, sys, os
kt_names, kt_pkgs = set(), set()
for d in ('src/main/java', 'stubs'):
    for root, _, files in os.walk(d):
        for f in files:
            if not f.endswith('.kt'): continue
            src = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            m = re.search(r'^package\s+([\w.]+)', src, re.M)
            pkg = m.group(1) if m else ''
            kt_pkgs.add(pkg)
            kt_names.add(f[:-3] + 'Kt')
            kt_names.update(re.findall(r'^(?:[\w ]*?)(?:class|object|interface)\s+(\w+)', src, re.M))
log = open(sys.argv[1], encoding='utf-8', errors='replace').read().split('\n')
i = 0
while i < len(log):
    m = re.match(r'^(\S.*\.java):(\d+): error: (.*)$', log[i])
    if not m:
        i += 1; continue
    block = [log[i]]
    i += 1
    while i < len(log) and not re.match(r'^\S.*\.java:\d+: ', log[i]) and not re.match(r'^\d+ errors?$', log[i]):
        block.append(log[i]); i += 1
    text = '\n'.join(block)
    sym = re.search(r'symbol:\s+(?:class|variable|method)\s+(\w+)', text)
    pk = re.search(r'package ([\w.]+) does not exist', text)
    if sym and sym.group(1) in kt_names: continue
    if pk and (pk.group(1) in kt_pkgs or pk.group(1).rsplit('.', 1)[-1] in kt_names): continue
    detail = ' '.join(l.strip() for l in block[2:] if l.strip().startswith(('symbol', 'location')))
    print('%s:%s %s %s' % (m.group(1), m.group(2), m.group(3), detail))
