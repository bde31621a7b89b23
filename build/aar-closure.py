#!/usr/bin/env python3
"""Compute a flat, Gradle-like dependency closure for Android libraries (AAR/JAR) so Maven can use it
without transitive resolution. Reads Gradle module metadata (.module) where published (picks the
androidJvm variant, else jvm, following 'available-at' redirects, honouring dependencyConstraints),
else the POM. Conflict policy: highest version wins (as Gradle), except versions forced with -f.
Missing .module/.pom files are fetched with `mvn dependency:get` (one artifact each).
Usage: aar-closure.py [-f G:A:V | -f G:*:V ...] G:A:V ... [--test G:A:V ...] > deps.xml  (prints <dependency> elements;
       artifacts reachable only from the --test roots get <scope>test</scope>)
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser('~/.m2/repository')
CACHE = os.path.expanduser('~/.cache/aar-closure-missing')  # remembers artifacts the registry does not serve
NS = {'m': 'http://maven.apache.org/POM/4.0.0'}
QUAL = {'alpha': 0, 'beta': 1, 'rc': 2, 'cr': 2}

def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        m = re.match(r'([a-zA-Z]*)(\d*)$', p)
        if p.isdigit(): out.append((3, int(p)))
        elif m and m.group(1).lower() in QUAL: out.append((QUAL[m.group(1).lower()], int(m.group(2) or 0)))
        else: out.append((1, 0))
    return out + [(3, -1)]  # release > pre-release with same prefix

def path(g, a, v, ext):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    miss = os.path.join(CACHE, f'{g}:{a}:{v}:{ext}')
    if not os.path.exists(p) and not os.path.exists(miss):
        r = subprocess.run(['mvn', '-q', '-B', '-o' if os.environ.get('OFFLINE') else '-B', 'dependency:get',
                            '-Dtransitive=false', f'-Dartifact={g}:{a}:{v}:{ext}'], capture_output=True)
        if r.returncode or not os.path.exists(p):
            os.makedirs(CACHE, exist_ok=True); open(miss, 'w').close()
    return p if os.path.exists(p) else None

def req_version(vobj):
    if not vobj: return None
    return vobj.get('strictly') or vobj.get('requires') or vobj.get('prefers')

def pick_variant(mod):
    vs = [v for v in mod.get('variants', []) if v.get('attributes', {}).get('org.gradle.usage') == 'java-runtime']
    for want in ('androidJvm', 'jvm', None):
        for v in vs:
            at = v.get('attributes', {})
            plat = at.get('org.jetbrains.kotlin.platform.type')
            if want == 'androidJvm' and (plat == 'androidJvm' or (plat is None and at.get('org.gradle.libraryelements') == 'aar')): return v
            if want == 'jvm' and plat == 'jvm' and 'stubs' not in v['name'].lower(): return v
            if want is None and plat is None: return v
    return None

def describe(g, a, v):
    """-> (g, a, v, ext or None, deps[(g,a,v)], constraints[(g,a,v)]) after following redirects."""
    mp = fetch(g, a, v, 'module')
    if mp:
        mod = json.load(open(mp)); var = pick_variant(mod)
        if var and 'available-at' in var:
            t = var['available-at']; return describe(t['group'], t['module'], t['version'])
        if var:
            files = [f['name'] for f in var.get('files', [])]
            ext = next((f.rsplit('.', 1)[1] for f in files if f.endswith(('.aar', '.jar'))), None)
            deps = [(d['group'], d['module'], req_version(d.get('version'))) for d in var.get('dependencies', [])]
            cons = [(d['group'], d['module'], req_version(d.get('version'))) for d in var.get('dependencyConstraints', [])]
            return g, a, v, ext, [d for d in deps if d[2]], [c for c in cons if c[2]]
    pp = fetch(g, a, v, 'pom')
    if not pp:
        print(f'WARNING: {g}:{a}:{v} is not served (no .module/.pom); force another version with -f', file=sys.stderr)
        return g, a, v, None, [], []
    root = ET.parse(pp).getroot()
    pk = root.findtext('m:packaging', 'jar', NS)
    ext = 'aar' if pk == 'aar' else ('jar' if pk in ('jar', 'bundle') else None)
    props = {e.tag.split('}')[1]: (e.text or '') for e in root.findall('m:properties/*', NS)}
    props['project.version'] = v
    deps = []
    for d in root.findall('m:dependencies/m:dependency', NS):
        if d.findtext('m:scope', 'compile', NS) not in ('compile', 'runtime') or d.findtext('m:optional', 'false', NS) == 'true':
            continue
        dv = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), d.findtext('m:version', '', NS))
        dv = dv.strip('[]()').split(',')[0]
        if dv and '$' not in dv: deps.append((d.findtext('m:groupId', '', NS), d.findtext('m:artifactId', '', NS), dv))
    return g, a, v, ext, deps, []

def fv(forced, g, a, v):
    return forced.get((g, a)) or forced.get((g, '*')) or v

def isforced(forced, g, a):
    return (g, a) in forced or (g, '*') in forced

def main(argv):
    forced, roots, test_roots = {}, [], []
    it = iter(argv); cur = roots
    for x in it:
        if x == '-f': g, a, v = next(it).split(':')[:3]; forced[(g, a)] = v
        elif x == '--test': cur = test_roots
        else: cur.append(tuple(x.split(':')[:3]))
    main_only = closure(roots, forced)
    both = closure(roots + test_roots, forced) if test_roots else main_only
    for (g, a), (v, ext) in sorted(both.items()):
        t = '' if ext == 'jar' else f'<type>{ext}</type>'
        sc = '' if (g, a) in main_only else '<scope>test</scope>'
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}'
              f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    print(f'<!-- {len(both)} artifacts ({len(both) - len(main_only)} test-only) -->', file=sys.stderr)

def closure(roots, forced):
    want = {}          # (g,a) -> version requested (max)
    for g, a, v in roots: want[(g, a)] = fv(forced, g, a, v)
    done = {}          # (g,a,v) -> describe result
    changed = True
    while changed:
        changed = False
        todo = [(g, a, v) for (g, a), v in want.items() if (g, a, v) not in done]
        with ThreadPoolExecutor(6) as ex:
            for key, res in zip(todo, ex.map(lambda k: describe(*k), todo)): done[key] = res
        # rebuild the graph from roots with current selections
        sel = {}; cons = {}; stack = list(want.keys() & {(g, a) for g, a, _ in roots})
        seen = set()
        while stack:
            ga = stack.pop()
            if ga in seen: continue
            seen.add(ga)
            key = (ga[0], ga[1], want[ga])
            if key not in done: changed = True; continue
            _, _, _, _, deps, cs = done[key]
            for g, a, v in deps:
                nv = fv(forced, g, a, v)
                if (g, a) not in want or (vkey(nv) > vkey(want[(g, a)]) and not isforced(forced, g, a)):
                    want[(g, a)] = nv; changed = True
                stack.append((g, a))
            for g, a, v in cs: cons.setdefault((g, a), []).append(v)
        for ga, vs in cons.items():
            if ga in seen and not isforced(forced, *ga):
                top = max(vs, key=vkey)
                if vkey(top) > vkey(want[ga]): want[ga] = top; changed = True
        for ga in list(want):
            if ga not in seen and ga not in {(g, a) for g, a, _ in roots}: del want[ga]
    # emit the concrete artifacts (after redirects), deduplicated
    out = {}
    for (g, a), v in sorted(want.items()):
        rg, ra, rv, ext, _, _ = done[(g, a, v)]
        if ext and ((rg, ra) not in out or vkey(rv) > vkey(out[(rg, ra)][0])): out[(rg, ra)] = (rv, ext)
    return out

if __name__ == '__main__':
    main(sys.argv[1:])
