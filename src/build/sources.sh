#!/usr/bin/env bash
# Stages src/main/java into target/staged-sources, less the first-commit files listed in
# src/build/excluded.txt (paths relative to src/main/java; globs allowed; '#' starts a comment).
# args: <basedir> <build dir>
set -euo pipefail
base=$1; out=$2/staged-sources
rm -rf "$out"; mkdir -p "$out"; cp -r "$base/src/main/java/." "$out/"
shopt -s globstar nullglob
while read -r line; do
  line=${line%%#*}; line=${line//[[:space:]]/}
  if [ -n "$line" ]; then rm -rf "$out"/$line; fi
done < "$base/src/build/excluded.txt"
