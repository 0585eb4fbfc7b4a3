#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Copies src/main/java to target/main-src, leaving out the first-commit files listed in
   build/excluded.txt (a path relative to src/main/java per line; a path ending in / is a folder).
2. Unpacks each AAR that Maven copied to target/aars: its classes.jar (and libs/*.jar) go into
   target/classes, its res/ is handed to aapt.
3. Runs Debian's aapt on src/main/res and the AARs' res: R classes for the app's packages and the
   AARs' packages in target/generated-sources/r, and target/resources.ap_ for Robolectric.
4. Prints how many of the first commit's source files are in the build.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

SRC = 'src/main/java'
OUT = 'target/main-src'
AARS = 'target/aars'
AAR_OUT = 'target/aar'
CLASSES = 'target/classes'
R_OUT = 'target/generated-sources/r'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages the app's code imports, beside the manifest's own.
R_PACKAGES = [l.strip() for l in open('build/r-packages.txt') if l.strip() and not l.startswith('#')]


def excluded():
    out = []
    for line in open('build/excluded.txt'):
        line = line.strip()
        if line and not line.startswith('#'):
            out.append(line)
    return out


def copy_sources():
    skip = excluded()
    dirs = tuple(s for s in skip if s.endswith('/'))
    files = set(s for s in skip if not s.endswith('/'))
    if os.path.isdir(OUT):
        shutil.rmtree(OUT)
    for root, _, names in os.walk(SRC):
        for name in names:
            rel = os.path.relpath(os.path.join(root, name), SRC)
            if rel in files or rel.startswith(dirs):
                continue
            dest = os.path.join(OUT, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, name), dest)


def unpack_aars():
    res_dirs, packages = [], []
    os.makedirs(CLASSES, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(AARS, '*.aar'))):
        dest = os.path.join(AAR_OUT, os.path.basename(aar)[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar'))
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for info in z.infolist():
                        # Kotlin finds an AAR's top-level functions through its .kotlin_module.
                        keep = not info.filename.startswith('META-INF/') or info.filename.endswith('.kotlin_module')
                        if keep and not os.path.exists(os.path.join(CLASSES, info.filename)):
                            z.extract(info, CLASSES)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    if os.path.isdir(R_OUT):
        shutil.rmtree(R_OUT)
    os.makedirs(R_OUT)
    extra = sorted(set(packages + R_PACKAGES))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for res in res_dirs:
        cmd += ['-S', res]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', R_OUT, '--extra-packages', ':'.join(extra), '-F', 'target/resources.ap_']
    subprocess.run(cmd, check=True)


def count_first_commit():
    try:
        root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True,
                              check=True, text=True).stdout.split()[-1]
        names = subprocess.run(['git', 'ls-tree', '-r', '--name-only', root, SRC], capture_output=True,
                               check=True, text=True).stdout.split('\n')
    except (subprocess.CalledProcessError, IndexError, FileNotFoundError):
        return
    # A first-commit file moved or renamed since counts under its new path.
    moves = subprocess.run(['git', 'diff', '-M30%', '--name-status', '--diff-filter=R', root, 'HEAD', '--', SRC],
                           capture_output=True, text=True).stdout.split('\n')
    moved = dict(line.split('\t')[1:3] for line in moves if line.startswith('R'))
    first = [n for n in names if n.endswith(('.kt', '.java'))]
    inside = [n for n in first if os.path.isfile(os.path.join(OUT, os.path.relpath(moved.get(n, n), SRC)))]
    print(f'first-commit files compiled: {len(inside)} of {len(first)}')


def main():
    copy_sources()
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    count_first_commit()


if __name__ == '__main__':
    sys.exit(main())
