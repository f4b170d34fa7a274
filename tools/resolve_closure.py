#!/usr/bin/env python3
"""Maintenance tool, NOT part of the build: computes the flat, pinned dependency list of pom.xml.

Maven cannot resolve AndroidX POM graphs by itself (jar-typed references to AAR-only artifacts,
exact-version ranges such as [1.7.6] that conflict, KMP root modules whose file is metadata only,
no Gradle-module-metadata constraints to align families). This script resolves the closure the way
Gradle would (highest version wins, family alignment, BOM floors, KMP root -> -android/-jvm variant)
reading POMs from ~/.m2 (missing ones fetched with `mvn dependency:get`), and prints (or writes into
pom.xml between the GENERATED markers) one <dependency> per artifact with exclusions on '*'.

Example (the prototype's list):
  python3 tools/resolve_closure.py --bom androidx.compose:compose-bom:2024.12.01 \\
     --main org.jetbrains.kotlin:kotlin-stdlib:2.2.21 androidx.compose.ui:ui-android:1.7.6 ... \\
     --test androidx.compose.ui:ui-test-junit4-android:1.7.6 androidx.test:core:1.7.0 ... \\
     --write pom.xml
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p

def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit(): key.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = 0 if q.startswith(('alpha', 'beta', 'rc', 'dev')) else 1
            key.append((rank, 0, q))
    # release (no qualifier) > qualifier
    if not any(k[0] == 0 for k in key): key.append((3, 0, ''))
    return key

def norm_version(v):
    v = v.strip()
    m = re.fullmatch(r'\[([^,\]]+)\]', v) or re.fullmatch(r'\[([^,]+),\s*\1\]', v)
    if m: return m.group(1)
    m = re.fullmatch(r'[\[(]([^,]*),([^\])]*)[\])]', v)
    if m: return m.group(1) or m.group(2)
    return v

cache = {}
def read_pom(g, a, v):
    k = (g, a, v)
    if k in cache: return cache[k]
    p = fetch(g, a, v)
    if not os.path.exists(p):   # not on the registries served here (e.g. Google-only artifacts): left out
        print('WARN not served, left out:', g, a, v, file=sys.stderr)
        cache[k] = ('pom', []); return cache[k]
    root = ET.parse(p).getroot()
    packaging = (root.findtext(NS + 'packaging') or 'jar').strip()
    props = {'project.version': v, 'pom.version': v, 'project.groupId': g}
    pr = root.find(NS + 'properties')
    if pr is not None:
        for e in pr: props[e.tag.replace(NS, '')] = (e.text or '').strip()
    def subst(x):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), x)
    deps = []
    d = root.find(NS + 'dependencies')
    if d is not None:
        for dep in d.findall(NS + 'dependency'):
            scope = (dep.findtext(NS + 'scope') or 'compile').strip()
            if scope not in ('compile', 'runtime'): continue
            if (dep.findtext(NS + 'optional') or 'false').strip() == 'true': continue
            if dep.findtext(NS + 'version') is None: continue
            dg, da, dv = (subst(dep.findtext(NS + x).strip()) for x in ('groupId', 'artifactId', 'version'))
            if '${' in dv: print('WARN unresolved', g, a, v, dg, da, dv, file=sys.stderr); continue
            deps.append((dg, da, norm_version(dv)))
    cache[k] = (packaging, deps)
    return cache[k]

def bom_versions(g, a, v):
    root = ET.parse(fetch(g, a, v)).getroot()
    out = {}
    dm = root.find(NS + 'dependencyManagement')
    for dep in dm.find(NS + 'dependencies').findall(NS + 'dependency'):
        out[(dep.findtext(NS + 'groupId').strip(), dep.findtext(NS + 'artifactId').strip())] = dep.findtext(NS + 'version').strip()
    return out

# artifacts released together (Gradle aligns them through module-metadata constraints,
# which Maven POMs lack): family key -> predicate
FAMILIES = [
    lambda g, a: g == 'androidx.lifecycle' and 'lifecycle',
    lambda g, a: g == 'androidx.navigation' and 'navigation',
    lambda g, a: g == 'androidx.activity' and 'activity',
    lambda g, a: g == 'androidx.collection' and 'collection',
    lambda g, a: g == 'androidx.emoji2' and 'emoji2',
    lambda g, a: g == 'androidx.savedstate' and 'savedstate',
    lambda g, a: g == 'androidx.appcompat' and 'appcompat',
    lambda g, a: g == 'androidx.arch.core' and 'archcore',
    lambda g, a: g == 'androidx.core' and a in ('core', 'core-ktx') and 'core',
    lambda g, a: g == 'androidx.annotation' and a in ('annotation', 'annotation-jvm') and 'annotation',
    lambda g, a: g.startswith('androidx.compose.') and not g.startswith('androidx.compose.material3') and 'compose',
    lambda g, a: g == 'org.jetbrains.kotlin' and a.startswith('kotlin-stdlib') and 'kotlin',
    lambda g, a: g == 'org.jetbrains.kotlinx' and a.startswith('kotlinx-coroutines') and 'coroutines',
]
def family(g, a):
    for f in FAMILIES:
        r = f(g, a)
        if r: return r
    return None

def align(sel):
    best = {}
    for (g, a), v in sel.items():
        f = family(g, a)
        if f and (f not in best or vkey(v) > vkey(best[f])): best[f] = v
    changed = False
    for (g, a), v in list(sel.items()):
        f = family(g, a)
        if f and best[f] != v: sel[(g, a)] = best[f]; changed = True
    return changed

def closure(roots, floors={}):
    sel = dict(floors)
    for r in roots:
        g, a, v = r.split(':'); sel[(g, a)] = v
    while True:
        seen = {}; changed = False
        stack = [(g, a) for (g, a) in sel if any(r.startswith(f'{g}:{a}:') for r in roots)]
        while stack:
            ga = stack.pop()
            if ga in seen: continue
            v = sel[ga]; seen[ga] = v
            pk, deps = read_pom(ga[0], ga[1], v)
            for dg, da, dv in deps:
                cur = sel.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    sel[(dg, da)] = dv
                    if cur is not None and (dg, da) in seen: changed = True
                stack.append((dg, da))
        for ga in list(sel):
            if ga not in seen and ga not in floors: del sel[ga]
        sub = {ga: sel[ga] for ga in seen}
        if align(sub):
            sel.update(sub); changed = True
        if not changed:
            return {ga: sel[ga] for ga in seen}

EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'

def artifacts(res):
    """drop KMP root modules (metadata-only file; their POM points at the -android/-jvm variant) and pom-only roots"""
    out = {}
    for (g, a), v in sorted(res.items()):
        pk, deps = read_pom(g, a, v)
        if pk == 'pom': continue
        if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, dv in deps): continue
        out[(g, a)] = (v, pk)
    return out

def xml(items, scope):
    lines = []
    for (g, a), (v, pk) in items:
        t = '' if pk in ('jar', 'bundle') else f'<type>{pk}</type>'
        sc = '' if scope == 'compile' else f'<scope>{scope}</scope>'
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}{EXCL}</dependency>')
    return '\n'.join(lines)

if __name__ == '__main__':
    import argparse
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument('--bom', action='append', default=[], help='g:a:v of a BOM whose versions act as floors')
    ap.add_argument('--main', nargs='+', required=True, help='g:a:v roots of the app (compile scope)')
    ap.add_argument('--test', nargs='*', default=[], help='g:a:v roots of the tests (test scope)')
    ap.add_argument('--write', metavar='POM', help='replace the text between the GENERATED markers of POM')
    o = ap.parse_args()
    floors = {}
    for b in o.bom: floors.update(bom_versions(*b.split(':')))
    main_ga = set(artifacts(closure(o.main, floors)))
    everything = artifacts(closure(o.main + o.test, floors))   # one version per artifact for main AND test
    main = [(ga, x) for ga, x in everything.items() if ga in main_ga]
    test = [(ga, x) for ga, x in everything.items() if ga not in main_ga]
    block_main, block_test = xml(main, 'compile'), xml(test, 'test')
    if o.write:
        pom = open(o.write).read()
        for tag, block in (('main', block_main), ('test', block_test)):
            b, e = f'<!-- GENERATED {tag} BEGIN', f'<!-- GENERATED {tag} END -->'
            i = pom.index(b); i = pom.index('\n', i) + 1; j = pom.rindex('\n', 0, pom.index(e)) + 1
            pom = pom[:i] + block + '\n' + pom[j:]
        open(o.write, 'w').write(pom)
        print(f'{o.write}: {len(main)} main + {len(test)} test dependencies written')
    else:
        print(block_main); print(block_test)
