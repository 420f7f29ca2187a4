#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources): links src/main/res with the res of
every AAR through Debian's aapt, writes R.java for the app and for each library package, the resource
table Robolectric reads (test_config.properties), and unpacks the AARs' classes onto the class paths.
Debian's aapt is aapt1 against framework API 29: a copy of each AAR's res is adjusted for it first."""
import glob, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
app_res = os.path.join(root, 'src/main/res')
assets = os.path.join(root, 'src/main/assets')
work = os.path.join(target, 'aar/x')
gen = os.path.join(target, 'generated-sources/r')
apk = os.path.join(target, 'resources.ap_')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def fix_values(text, known):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        body, seen, lines = m.group(2), set(), []
        for attr in re.finditer(r'\s*<attr\b(?:[^>]*/>|[^>]*[^/]>.*?</attr>)', body, re.S):
            whole = attr.group(0)
            name = re.search(r'name="([^"]+)"', whole).group(1)
            if name in seen or (name.startswith('android:') and name[8:] not in known):
                continue
            seen.add(name)
            if name.startswith('android:'):
                whole = re.sub(r'\s+format="[^"]*"', '', whole)
            lines.append(whole)
        return m.group(1) + ''.join(lines) + '\n    ' + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*[^/]>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    # items naming android: attrs this framework lacks
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def fix_xml(text, known):
    # attributes of the android: namespace that framework 29 does not know
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def unpack(aar, dest_classes, known):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for path in glob.glob(os.path.join(out, 'res/**/*.xml'), recursive=True):
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new = fix_values(text, known) if '/values' in path else fix_xml(text, known)
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs/*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest_classes)
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    res = os.path.join(out, 'res')
    return pkg, (res if os.path.isdir(res) and os.listdir(res) else None)


def main():
    known = framework_attrs()
    os.makedirs(work, exist_ok=True)
    classes = os.path.join(target, 'classes')
    libs = [unpack(a, classes, known) for a in sorted(glob.glob(os.path.join(target, 'aar/main/*.aar')))]
    for a in glob.glob(os.path.join(target, 'aar/test/*.aar')):
        unpack(a, os.path.join(target, 'test-classes'), known)
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', manifest, '-I', FRAMEWORK, '-F', apk,
           '--auto-add-overlay', '--extra-packages', ':'.join(sorted({p for p, _ in libs}))]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for _, res in libs:
        if res:
            cmd += ['-S', res]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                f'android_merged_assets={assets}\nandroid_custom_package=com.calderio.colorful\n')


main()
