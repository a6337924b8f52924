#!/usr/bin/env python3
# closure.py PALL_LOG CLASS...: the pending files that CLASS reaches through references (same-package names and
# qualified names), with the Kotlin errors of each from a `mvn -B -o -Pall compile` log (Maven prints each error twice).
# N=40 rows; e.g. python3 build/closure.py target/pall.log com.brilabex.garvivo.android.App
import os,re,sys,collections
root=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
files={}; twins={}
for base in ('src/main/java','src/pending/java'):
    for d,_,fs in os.walk(os.path.join(root,base)):
        for f in fs:
            if f.endswith(('.kt','.java')):
                p=os.path.join(d,f); rel=os.path.relpath(p,os.path.join(root,base))
                key=rel.rsplit('.',1)[0].replace('/','.')
                if key in files: twins.setdefault(key,[]).append(files[key])
                files[key]=(base,rel)
bypkg=collections.defaultdict(dict)
for fq in files:
    pk,_,n=fq.rpartition('.'); bypkg[pk][n]=fq
TOP=re.compile(r'^(?:@\S+\s+)*(?:(?:public|internal|private|inline|suspend|operator|infix|tailrec|external|const|data|sealed|abstract|open|enum|annotation|inner|value|fun(?= interface))\s+)*(fun|val|var|class|object|interface|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)',re.M)
topsym=collections.defaultdict(dict)  # package -> name -> set(files)
for fq,(base,rel) in [(k,v) for k,v in files.items()]+[(k,v) for k,vs in twins.items() for v in vs]:
    if not rel.endswith('.kt'): continue
    pk=fq.rpartition('.')[0]
    for kind,n in TOP.findall(open(os.path.join(root,base,rel),errors='ignore').read()):
        topsym[pk].setdefault(n,set()).add((fq,kind in ('fun','val','var')))
def deps(fq):
    base,rel=files[fq]; src=''.join(open(os.path.join(root,b,r),errors='ignore').read()+'\n' for b,r in [files[fq]]+twins.get(fq,[]))
    src=re.sub(r'/\*.*?\*/',' ',src,flags=re.S); src=re.sub(r'//[^\n]*',' ',src); src=re.sub(r'"(?:\\.|[^"\\\n])*"','""',src)
    pk=fq.rpartition('.')[0]; out=set()
    words=set(re.findall(r'(?<![\w.])[A-Za-z_]\w*\b',src))
    allwords=set(re.findall(r'\b[A-Za-z_]\w*\b',src))
    imported=set(m.split('.')[-1] for m in re.findall(r'^import\s+([\w.]+)',src,re.M) if m.rsplit('.',1)[0]!=pk)
    for n,f2 in bypkg[pk].items():
        if n in words and n not in imported and f2!=fq: out.add(f2)
    decl=collections.Counter(re.findall(r'\b(?:fun|val|var)\s+(?:<[^>]*>\s*)?(\w+)',src))  # a member of the same name
    for n,fs in topsym[pk].items():
        for f,member in fs:
            if f!=fq and n in (allwords if member else words) and len(re.findall(r'\b'+n+r'\b',src))>decl[n]: out.add(f)
    for m in re.findall(r'^import\s+([\w.]+)',src,re.M):
        p2,_,n=m.rpartition('.')
        if n in topsym.get(p2,{}): out.update(f for f,_ in topsym[p2][n])
    for m in re.findall(r'\b([a-z][\w]*(?:\.[A-Za-z_]\w*)+)',src):
        parts=m.split('.')
        for i in range(len(parts),1,-1):
            c='.'.join(parts[:i])
            if c in files: out.add(c);break
    return out
err=collections.Counter()
for l in open(sys.argv[1]):
    m=re.match(r'\[ERROR\] file://'+root+r'/src/(?:main|pending)/java/(\S+?)\.(kt|java):',l)
    if m: err[m.group(1).replace('/','.')]+=1
seen=set(); q=[s for s in sys.argv[2:]]
stopat=set(q)
while q:
    f=q.pop()
    if f in seen: continue
    seen.add(f)
    for d in deps(f):
        if d not in seen and files[d][0].endswith('pending/java'): q.append(d)
bad=[(err[f],f) for f in seen if err[f]]
if os.environ.get('LIST'): open(os.environ['LIST'],'w').write('\n'.join(sorted(seen))+'\n')
print(len(seen),'in closure;',sum(1 for f in seen if files[f][0].endswith('pending/java')),'pending;',len(bad),'erroring;',sum(e for e,_ in bad),'errs')
for e,f in sorted(bad,reverse=True)[:int(os.environ.get('N','40'))]: print(e,f)
