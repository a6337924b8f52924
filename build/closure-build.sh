#!/usr/bin/env bash
# Compiles src/main/java + stubs/ + only the pending files App reaches (build/closure.py), so the errors listed are
# exactly those that keep App out of the build (Kotlin first, then javac). Log: target/closure-build.log.
# Usage: bash build/closure-build.sh [ROOT-CLASS...]   (default com.brilabex.garvivo.android.App)
set -uo pipefail
cd "$(dirname "$0")/.."
roots=${*:-com.brilabex.garvivo.android.App}

LIST=target/closure.txt N=0 python3 build/closure.py /dev/null $roots > /dev/null
rm -rf target/closure-src target/classes; mkdir -p target/closure-src
while read -r fq; do
  for ext in kt java; do
    f=src/pending/java/${fq//.//}.$ext
    grep -qxF "$f" build/stay-out.txt && continue
    [ -f "$f" ] && { mkdir -p "target/closure-src/$(dirname "${f#src/pending/java/}")"; ln "$f" "target/closure-src/${f#src/pending/java/}"; }
  done
done < target/closure.txt
echo "$(find target/closure-src -type f | wc -l) pending files in the closure"
mvn -B -o compile -Dpending.dir="$PWD/target/closure-src" > target/closure-build.log 2>&1 && echo "closure compiles" || {
  echo "$(grep -c '^\[ERROR\] .*\.\(kt\|java\)' target/closure-build.log) error lines"; }
