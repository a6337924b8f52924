#!/usr/bin/env bash
# Moves every file of src/pending/java back to src/main/java, then settles (build/settle.sh), so that each
# first-commit file that compiles today is in the build. Usage: bash build/resettle.sh
set -uo pipefail
cd "$(dirname "$0")/.."
if [ -d src/pending/java ]; then
  (cd src/pending/java && find . -type f) | while read -r rel; do
    rel=${rel#./}
    grep -qxF "src/pending/java/$rel" build/stay-out.txt 2>/dev/null && continue
    mkdir -p "src/main/java/$(dirname "$rel")"
    git mv -k "src/pending/java/$rel" "src/main/java/$rel"
  done
fi
bash build/settle.sh
