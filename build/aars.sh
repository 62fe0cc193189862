#!/usr/bin/env bash
# Unpacks each AAR that dependency:copy put in target/aar-files into target/aars/NAME (classes.jar, res/, manifest).
set -euo pipefail
cd "$(dirname "$0")/../target"
for aar in aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "aars/$name/classes.jar" ] || python3 -m zipfile -e "$aar" "aars/$name"
done
touch aars/.unpacked
