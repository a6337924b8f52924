#!/usr/bin/env bash
# Moves each file of src/main/java that does not compile to src/pending/java (git mv, same relative path),
# again and again until what stays in src/main/java compiles. Usage: bash build/settle.sh
set -uo pipefail
cd "$(dirname "$0")/.."
for i in $(seq 1 60); do
  rm -rf target/classes; mkdir -p target
  mvn -B -o compile > target/settle.log 2>&1 && { echo "settled after $i rounds"; exit 0; }
  files=$(grep -E '^\[ERROR\]' target/settle.log | grep -oE '(file://)?/[^ :]*/src/main/java/[^ :]*\.(kt|java)' | sed 's#^file://##' | sort -u)
  [ -z "$files" ] && { echo "build fails without file errors"; tail -40 target/settle.log; exit 1; }
  n=0
  for f in $files; do
    rel=${f#*/src/main/java/}
    mkdir -p "src/pending/java/$(dirname "$rel")"
    git mv -k "src/main/java/$rel" "src/pending/java/$rel" && n=$((n+1))
  done
  echo "round $i: moved $n files; $(find src/main/java -type f | wc -l) left"
done
