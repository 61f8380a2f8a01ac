#!/usr/bin/env python3
"""Android resource step of the Maven build (Debian's aapt 10 has no AAR support).

main: stages src/main/java less the files in build/out-of-build.txt into target/staged-src; unpacks the
      AARs in target/aar/main (classes into target/classes, res rewritten for aapt 10 into target/aar/res);
      runs aapt for R.java (app package and every library package) and the resource apk; writes
      Robolectric's test_config.properties.
test: unpacks the classes of the AARs in target/aar/test into target/test-classes.
Usage: android_res.py main|test TARGET_DIR APP_PACKAGE EXTRA:PACKAGES [MORE_OUT_LIST]
(MORE_OUT_LIST, -Dout.extra=FILE: more files to leave out of this one build, same format.)
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
mode, target, app_pkg, extra = sys.argv[1], os.path.abspath(sys.argv[2]), sys.argv[3], sys.argv[4]
root = os.getcwd()


def extract_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            tmp = os.path.join(target, 'aar', 'tmp.jar')
            with open(tmp, 'wb') as f:
                f.write(z.read(j))
            with zipfile.ZipFile(tmp) as cj:
                for n in cj.namelist():
                    if n.endswith('/') or n == 'META-INF/MANIFEST.MF':
                        continue
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(cj.read(n))
            os.remove(tmp)


def unpack_all(aar_dir, dest):
    stamp = os.path.join(aar_dir, '.extracted')
    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith('.aar')) if os.path.isdir(aar_dir) else []
    if os.path.exists(stamp) and os.path.exists(dest) and open(stamp).read() == '\n'.join(aars):
        return aars
    for a in aars:
        extract_classes(os.path.join(aar_dir, a), dest)
    with open(stamp, 'w') as f:
        f.write('\n'.join(aars))
    return aars


def public_framework_names():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)', out):
        if int(m.group(3), 16) & 0x40000000:
            names.add((m.group(1), m.group(2)))
    return names


def rewrite_res(res, public):
    attrs = {n for t, n in public if t == 'attr'}
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)(?:-|$)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    texts = {}
    for p in files:
        t = open(p, encoding='utf-8').read()
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
            macros[m.group(1)] = m.group(2).strip()
        texts[p] = t
    for _ in range(5):
        for k, v in list(macros.items()):
            macros[k] = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
    for p, t in texts.items():
        o = t
        is_values = os.path.basename(os.path.dirname(p)).startswith('values')
        t = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        if is_values:
            t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)

            def styleable(m):
                body, seen = m.group(2), set()

                def attr(a):
                    name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
                    if name in seen:
                        return ''
                    seen.add(name)
                    if name.startswith('android:'):
                        x = name[8:]
                        if x not in attrs:
                            return '<attr name="android_%s" format="float"/>' % x
                        return '<attr name="%s"/>' % name
                    return a.group(0)
                body = re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', attr, body, flags=re.S)
                return m.group(1) + body + m.group(3)
            t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, t, flags=re.S)
            t = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                       lambda m: m.group(0) if m.group(1) in attrs else '', t, flags=re.S)
        else:
            t = t.replace('="@id/', '="@+id/')
            t = re.sub(r'\s+android:(\w+)="[^"]*"',
                       lambda m: m.group(0) if m.group(1) in attrs else '', t)
        if t != o:
            with open(p, 'w', encoding='utf-8') as f:
                f.write(t)


def stage_sources():
    src = os.path.join(root, 'src', 'main', 'java')
    listed = os.path.join(root, 'build', 'out-of-build.txt')
    out = set()
    for f in (listed, sys.argv[5] if len(sys.argv) > 5 else ''):
        if os.path.isfile(f):
            out |= {l.strip() for l in open(f) if l.strip() and not l.startswith('#')}
    staged = os.path.join(target, 'staged-src')
    shutil.rmtree(staged, ignore_errors=True)
    for dp, _, fs in os.walk(src):
        for f in fs:
            p = os.path.join(dp, f)
            rel = os.path.relpath(p, root)
            if rel in out:
                continue
            d = os.path.join(staged, os.path.relpath(dp, src))
            os.makedirs(d, exist_ok=True)
            os.symlink(p, os.path.join(d, f))


def main():
    stage_sources()
    aar_dir = os.path.join(target, 'aar', 'main')
    aars = unpack_all(aar_dir, os.path.join(target, 'classes'))
    res_root = os.path.join(target, 'aar', 'res')
    stamp = os.path.join(res_root, '.done')
    pkgs, res_dirs = [], []
    if not (os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars)):
        shutil.rmtree(res_root, ignore_errors=True)
        public = public_framework_names()
        for a in aars:
            name = a[:-4]
            with zipfile.ZipFile(os.path.join(aar_dir, a)) as z:
                names = z.namelist()
                dest = os.path.join(res_root, name)
                os.makedirs(dest, exist_ok=True)
                man = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
                m = re.search(r'package="([^"]+)"', man)
                rtxt = z.read('R.txt').strip() if 'R.txt' in names else b''
                if m and rtxt:
                    open(os.path.join(dest, 'package'), 'w').write(m.group(1))
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        out = os.path.join(dest, n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(z.read(n))
                if os.path.isdir(os.path.join(dest, 'res')):
                    rewrite_res(os.path.join(dest, 'res'), public)
        with open(stamp, 'w') as f:
            f.write('\n'.join(aars))
    for a in aars:
        dest = os.path.join(res_root, a[:-4])
        if os.path.exists(os.path.join(dest, 'package')):
            pkgs.append(open(os.path.join(dest, 'package')).read().strip())
        if os.path.isdir(os.path.join(dest, 'res')):
            res_dirs.append(os.path.join(dest, 'res'))
    pkgs = sorted(set(pkgs) | set(p for p in extra.split(':') if p) - {app_pkg})
    gen = os.path.join(target, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.join(target, 'aapt'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(root, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(pkgs), '-m', '-J', gen,
            '-F', os.path.join(target, 'aapt', 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errs = [l for l in r.stderr.splitlines() if 'nothing matches overlay file' not in l and l.strip()]
    if r.returncode != 0:
        sys.stderr.write('\n'.join(errs) + '\n')
        sys.exit(r.returncode)
    for dp, _, fs in os.walk(gen):
        for f in fs:
            p = os.path.join(dp, f)
            t = open(p, encoding='utf-8').read()
            t = re.sub(r'/\*\*.*?\*/', '', t, flags=re.S)
            t = re.sub(r'\n\s*\n', '\n', t)
            open(p, 'w', encoding='utf-8').write(t)
    cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'aapt', 'resources.ap_'))
        f.write('android_custom_package=%s\n' % app_pkg)


if mode == 'main':
    main()
else:
    unpack_all(os.path.join(target, 'aar', 'test'), os.path.join(target, 'test-classes'))
