#!/usr/bin/env python3
"""Brings source files into the build as they compile.

Compiles src/main/java and src/pending/java together (with stubs/java and the generated R),
drops every file that has an error, and repeats until the rest compiles. Then it moves
(git mv) each file to src/main/java when it compiles and to src/pending/java when it does not.
Run `mvn -q compile` once first (it makes R and unpacks the AARs).  --dry: only report.
--errors REGEX: also print the errors of the files whose path matches REGEX, in the round that drops them.
"""
import os, re, subprocess, sys, tempfile

MAIN, PENDING = 'src/main/java', 'src/pending/java'

def files(root):
    out = []
    for d, _, fs in os.walk(root):
        out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return out

def classpath():
    cp = tempfile.mktemp()
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp], check=True,
                   stdout=subprocess.DEVNULL)
    jars = [os.path.join(d, f) for d, _, fs in os.walk('target/aar') for f in fs if f.endswith('.jar')]
    return ':'.join([open(cp).read().strip()] + jars)

def compile_(srcs, fixed, cp):
    out = tempfile.mkdtemp()
    args = tempfile.mktemp()
    with open(args, 'w') as f:
        f.write('\n'.join('"%s"' % s for s in srcs + fixed))
    r = subprocess.run(['javac', '-d', out, '-proc:none', '--release', '8', '-nowarn', '-encoding', 'UTF-8',
                        '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                        '-sourcepath', '', '-cp', cp, '@' + args], capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r'^(.*?\.java):\d+: error:', line)
        if m:
            bad.add(os.path.normpath(m.group(1)))
    if r.returncode and not bad:
        sys.exit(r.stderr)
    return bad, r.stderr

def main():
    dry = '--dry' in sys.argv or '--errors' in sys.argv
    cp = classpath()
    fixed = files('stubs/java') + files('target/generated-sources/r')
    cand = sorted(files(MAIN) + files(PENDING))
    show = sys.argv[sys.argv.index('--errors') + 1] if '--errors' in sys.argv else None
    while True:
        bad, err = compile_(cand, fixed, cp)
        if show:
            keep = False
            for line in err.splitlines():
                m = re.match(r'^(.*?\.java):\d+: error:', line)
                if m:
                    keep = re.search(show, m.group(1)) is not None
                elif re.match(r'^\d+ errors?$', line):
                    keep = False
                if keep:
                    print(line)

        bad_fixed = [b for b in bad if b in fixed]
        if bad_fixed:
            sys.exit('stubs do not compile:\n' + err)
        if not bad:
            break
        print('%d files with errors, %d left' % (len(bad), len(cand) - len(bad)), file=sys.stderr)
        cand = [c for c in cand if os.path.normpath(c) not in bad]
    good = set(os.path.relpath(c, c.split('/java/')[0] + '/java') for c in cand)
    moves = 0
    for f in files(MAIN) + files(PENDING):
        root = MAIN if f.startswith(MAIN) else PENDING
        rel = os.path.relpath(f, root)
        want = MAIN if rel in good else PENDING
        if want != root:
            moves += 1
            if not dry:
                os.makedirs(os.path.dirname(os.path.join(want, rel)), exist_ok=True)
                subprocess.run(['git', 'mv', '-k', f, os.path.join(want, rel)], check=True)
                if subprocess.run(['git', 'ls-files', '--error-unmatch', f], capture_output=True).returncode:
                    os.renames(f, os.path.join(want, rel)) if os.path.exists(f) else None
    print('compiles: %d, pending: %d, moved: %d' % (len(good), len(files(MAIN) + files(PENDING)) - len(good), moves))

if __name__ == "__main__":
    main()
