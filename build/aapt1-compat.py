#!/usr/bin/env python3
"""Rewrite AAR res/ folders (written for aapt2) into a form Debian's aapt v1 (Android 10, API 29 framework) accepts.
Usage: aapt1-compat.py <framework-res.apk> <out-root> <res-dir> [<res-dir> ...]
Writes <out-root>/<n>/ for each input (same order) plus <out-root>/_compat/values/attrs.xml.
 - <id name=x/>                      -> <item type="id" name="x"/>
 - <dimen>30%</dimen>                 -> <item type="dimen" format="fraction">
 - <macro name=m>v</macro>           -> dropped; '@macro/m' replaced by v everywhere
 - duplicate <attr> in a declare-styleable -> deduplicated; format= dropped from android:* attrs there
 - '@id/x' in XML attributes            -> '@+id/x' (aapt2 allows forward references, aapt1 does not)
 - android:X unknown to API 29       -> in declare-styleable renamed to local attr 'android_X' (keeps the
                                        R.styleable.*_android_X field names library bytecode uses);
                                        style <item name="android:X"> and XML attributes android:X dropped
 - values '?android:attr/X' / '@android:*/X' unknown to API 29 -> style item / XML attribute dropped;
                                        a <color>/<dimen>/... resource keeps its name with a placeholder value
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
for p, u in (('android', ANDROID), ('app', 'http://schemas.android.com/apk/res-auto'),
             ('tools', 'http://schemas.android.com/tools'), ('aapt', 'http://schemas.android.com/aapt')):
    ET.register_namespace(p, u)

def framework_names(apk, cache):
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r' android:(\w+/[\w.]+):', out)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())

def main(fw, outroot, dirs):
    os.makedirs(outroot, exist_ok=True)
    known = framework_names(fw, os.path.join(outroot, '.framework-names'))
    known_attrs = {n.split('/', 1)[1] for n in known if n.startswith('attr/')}
    def ref_ok(v):
        # ?android:attr/x, ?android:x, @android:type/x, @*android:type/x
        for m in re.finditer(r'[?@]\*?android:(?:(\w+)/)?([\w.]+)', v or ''):
            typ = m.group(1) or 'attr'
            if f'{typ}/{m.group(2)}' not in known: return False
        return True
    macros, missing = {}, set()
    # pass 1: collect macros
    for d in dirs:
        for root, _, files in os.walk(d):
            if os.path.basename(root).startswith('values'):
                for f in files:
                    if f.endswith('.xml'):
                        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                            macros[m.group(1)] = m.group(2).strip()
                        for m in re.finditer(r'<attr\b([^>]*)>', open(os.path.join(root, f), encoding='utf-8').read()):
                            if 'format=' in m.group(1) or not m.group(1).endswith('/'):
                                n = re.search(r'name="([^"]+)"', m.group(1))
                                if n: FORMATTED.add(n.group(1))
    def demacro(s):
        for _ in range(5):
            s2 = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    if os.path.isdir(outroot):
        for e in os.listdir(outroot):
            if not e.startswith('.'): shutil.rmtree(os.path.join(outroot, e))
    for i, d in enumerate(dirs):
        od = os.path.join(outroot, f'{i:03d}')
        for root, _, files in os.walk(d):
            rel = os.path.relpath(root, d); tdir = os.path.join(od, rel); os.makedirs(tdir, exist_ok=True)
            for f in files:
                src, dst = os.path.join(root, f), os.path.join(tdir, f)
                if not f.endswith('.xml'):
                    shutil.copyfile(src, dst); continue
                text = demacro(open(src, encoding='utf-8').read())
                try:
                    tree = ET.ElementTree(ET.fromstring(text))
                except ET.ParseError:
                    open(dst, 'w', encoding='utf-8').write(text); continue
                r = tree.getroot()
                if rel.split(os.sep)[0].startswith('values') and r.tag == 'resources':
                    fix_values(r, known_attrs, ref_ok, missing)
                else:
                    fix_xml(r, known_attrs, ref_ok)
                tree.write(dst, encoding='utf-8', xml_declaration=True)
    cd = os.path.join(outroot, '_compat', 'values'); os.makedirs(cd, exist_ok=True)
    with open(os.path.join(cd, 'attrs.xml'), 'w') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for a in sorted(missing): fh.write(f'  <attr name="android_{a}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n')
        fh.write('</resources>\n')
    print(f'aapt1-compat: {len(dirs)} res dirs, {len(macros)} macros inlined, {len(missing)} API>29 android attrs stubbed: {" ".join(sorted(missing))}')

DEFINED = {}  # attr name -> (format, enum/flag names) of its first definition across all libraries

def dedup_attr(a):
    """aapt1 refuses a second definition of an attr (other libraries' own copies): keep the first, refer to it."""
    n = a.get('name', '')
    if n.startswith('android:') or (a.get('format') is None and len(a) == 0): return
    if n in DEFINED:
        a.attrib.pop('format', None)
        for c in list(a): a.remove(c)
    else:
        DEFINED[n] = True

FORMATTED = set()  # attrs that some library defines with a format

def fix_values(r, known_attrs, ref_ok, missing):
    for el in list(r):
        if el.tag == 'attr' and ((el.get('format') is None and len(el) == 0 and el.get('name') in FORMATTED)
                                 or el.get('name') in DEFINED):
            r.remove(el); continue  # a second top-level <attr/> clashes in aapt1 with the first definition
        if el.tag == 'attr': dedup_attr(el)
        if el.tag == 'declare-styleable':
            for a in el: dedup_attr(a)
    for el in list(r):
        if el.tag == 'id':
            el.tag = 'item'; el.set('type', 'id'); el.text = None
        elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
            el.tag = 'item'; el.set('type', 'dimen'); el.set('format', 'fraction')  # aapt1: 'Fraction types not allowed'
        elif el.tag == 'macro':
            r.remove(el)
        elif el.tag == 'declare-styleable':
            seen = set()
            for a in list(el):
                n = a.get('name', '')
                if n in seen: el.remove(a); continue
                seen.add(n)
                if n.startswith('android:'): a.attrib.pop('format', None)  # aapt1: 'already defined'
                if n.startswith('android:') and n[8:] not in known_attrs:
                    missing.add(n[8:]); a.set('name', 'android_' + n[8:])
                    for c in list(a): a.remove(c)
                    a.attrib.pop('format', None)
        elif el.tag == 'style':
            if not ref_ok(el.get('parent', '')): el.attrib.pop('parent')
            for it in list(el):
                n = it.get('name', '')
                if (n.startswith('android:') and n[8:] not in known_attrs) or not ref_ok(it.text):
                    el.remove(it)
        elif el.tag in ('item', 'color', 'dimen', 'string', 'integer', 'bool', 'drawable'):
            if not ref_ok(el.text):  # e.g. @android:color/system_neutral1_800 (API 31): keep the name, use a placeholder
                typ = el.get('type', el.tag)
                el.text = {'color': '#ff808080', 'dimen': '0dp', 'integer': '0', 'bool': 'false', 'string': ''}.get(typ, '@null')

def fix_xml(r, known_attrs, ref_ok):
    for el in r.iter():
        for k in list(el.attrib):
            if el.attrib[k].startswith('@id/'): el.attrib[k] = '@+id/' + el.attrib[k][4:]  # aapt1 needs @+id on forward refs
            if k.startswith('{%s}' % ANDROID) and k.split('}')[1] not in known_attrs:
                del el.attrib[k]
            elif not ref_ok(el.attrib[k]):
                del el.attrib[k]

if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2], sys.argv[3:])
