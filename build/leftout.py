#!/usr/bin/env python3
"""Finds the source files that compile together with what else compiles (a fixpoint of javac runs)
and writes every other file into pom.xml's left-out list. Run after `mvn initialize generate-sources`
and `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`.
  build/leftout.py          rewrite the list
  build/leftout.py --check  print the errors by file of the whole tree, change nothing"""
import os, re, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs", "target/generated-sources/r"]
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
cp = open("target/cp.txt").read().strip()
files = {os.path.join(d, f): r for r in ROOTS for d, _, fs in os.walk(r) for f in fs if f.endswith(".java")}


def errors(paths):
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile("w", suffix=".txt") as args:
        args.write("\n".join(paths))
        args.flush()
        run = subprocess.run(["javac", "-proc:none", "-nowarn", "-XDshould-stop.ifError=FLOW", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                              "-d", out, "-cp", cp, "-sourcepath", "build/empty", "@" + args.name],
                             stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    found = {}
    for line in run.stdout.splitlines():
        m = re.match(r"^(\S+\.java):(\d+): error: (.*)", line)
        if m:
            found.setdefault(os.path.normpath(m.group(1)), []).append(m.group(2) + ": " + m.group(3))
    return found, run.returncode


if "--check" in sys.argv:
    found, _ = errors(sorted(files))
    for path in sorted(found):
        print(f"{path}: {len(found[path])} errors")
        for e in found[path][:40]:
            print("    " + e)
    print(f"{len(found)} files with errors, {sum(map(len, found.values()))} errors")
    sys.exit(0)

inside = set(files)
while True:
    found, rc = errors(sorted(inside))
    bad = set(found) & inside
    print(f"{len(inside)} files, {len(bad)} with errors", file=sys.stderr)
    if not bad:
        if rc != 0:
            sys.exit("javac failed without naming a file")
        break
    inside -= bad
left = sorted(os.path.relpath(p, files[p]) for p in set(files) - inside if files[p] != ROOTS[2])
pom = open("pom.xml").read()
body = "".join(f"            <exclude>{p}</exclude>\n" for p in left)
pom = re.sub(r"(<!-- LEFT-OUT-BEGIN -->\n).*?(\s*<!-- LEFT-OUT-END -->)", lambda m: m.group(1) + body.rstrip("\n") + m.group(2),
             pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(left)} files left out", file=sys.stderr)
