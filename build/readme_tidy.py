#!/usr/bin/env python3
# Tidies README.md after union merges: one copy of each section heading's text block, stand-in bullets
# ("- `stubs/...") gathered under "## Stand-ins in `stubs/`", exact duplicate lines dropped.
import re
p='README.md'
lines=open(p).read().split('\n')
# split into sections
secs=[]; cur=['',[]]
for l in lines:
    if l.startswith('## '):
        secs.append(cur); cur=[l,[]]
    else: cur[1].append(l)
secs.append(cur)
merged={}; order=[]
for h,body in secs:
    if h not in merged: merged[h]=[]; order.append(h)
    merged[h].extend(body)
stubs_h='## Stand-ins in `stubs/`'
moved=[]
for h in order:
    if h==stubs_h: continue
    keep=[]; moving=False
    for l in merged[h]:
        if l.startswith('- `stubs/'): moving=True; moved.append(l); continue
        if moving and l.startswith('  ') and l.strip(): moved.append(l); continue
        moving=False; keep.append(l)
    merged[h]=keep
if stubs_h in merged: merged[stubs_h].extend(moved)
out=[]; seen=set(); skip=False
for h in order:
    if h: out.append(h)
    for l in merged[h]:
        if l.startswith('- ') and l in seen: skip=True; continue
        if l.startswith('  ') and l.strip() and skip: continue
        skip=False
        if l.strip() and len(l)>40 and not l.startswith('  ') and l in seen: continue
        seen.add(l); out.append(l)
s='\n'.join(out)
s=re.sub(r'\n{3,}','\n\n',s)
open(p,'w').write(s.rstrip('\n')+'\n')
