#!/bin/bash
# Lists the pending files of the app core (parts P09..P15 of ../shared/parts.tsv, or the parts given), one per line,
# with the pending files the first commit didn't have (gaps written for the block, whatever their package): the input of `bash build/pending-check.sh --fixpoint --name core $(bash build/core-files.sh)`.
cd "$(dirname "$0")/.."
python3 - "${@:-P09 P10 P11 P12 P13 P14 P15}" <<'PY'
import os, subprocess, sys
first = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", "7cfd4de6", "src/main/java"], capture_output=True,
                           text=True).stdout.split())
parts = set(" ".join(sys.argv[1:]).split())
# pending folders/files of earlier parts that the block needs (build/core-extra.txt: paths under src/pending/java)
extra = tuple(l.strip() for l in open("build/core-extra.txt") if l.strip() and not l.startswith("#")) \
    if os.path.exists("build/core-extra.txt") else ()
# files that stay out of the block, with their reasons (build/core-out/*.txt: path under src/pending/java<TAB>reason)
out = set()
for n in sorted(os.listdir("build/core-out")) if os.path.isdir("build/core-out") else ():
    out |= {l.split("\t")[0].strip().removeprefix("src/pending/java/") for l in open("build/core-out/" + n) if l.strip()
            and not l.startswith("#")}
outdirs = tuple(o for o in out if o.endswith("/"))
pkg, over = {}, {}
for line in open("../shared/parts.tsv"):
    f = line.rstrip("\n").split("\t")
    if len(f) < 3 or f[0].startswith("#") or f[0] == "part": continue
    (over if "/" in f[1] else pkg)[f[1]] = f[0]
for root, _, names in os.walk("src/pending/java"):
    for n in names:
        if not n.endswith((".kt", ".java")): continue
        rel = os.path.relpath(os.path.join(root, n), "src/pending/java")
        if rel in out or rel.startswith(outdirs): continue
        p = over.get(rel) or pkg.get(os.path.dirname(rel).replace("/", "."))
        if p in parts or parts >= {"P09", "P15"} and ("src/main/java/" + rel not in first or rel.startswith(extra)):
            print(os.path.join("src/pending/java", rel))
PY
