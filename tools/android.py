#!/usr/bin/env python3
"""Android build step that Maven runs (exec-maven-plugin, generate-sources).

Maven puts no AAR on a class path and has no aapt step, so this script:
  1. unpacks each AAR of the class path: classes.jar and libs/*.jar into target/classes,
     res/ and AndroidManifest.xml into target/aars/<name>/ (res/ adjusted for Debian's aapt v1:
     <id> tags, android: attrs redeclared with a format);
  2. writes target/generated-res/values/public.xml, pinning every resource that src/main/res
     defines at the id that the committed R.java gives it;
  3. runs aapt over the app's and the AARs' res/ into target/resources.ap_ and writes the R
     classes of the library packages and of com.zenvolix.lib (which names the app's resources)
     into the compile sources; the app's own R is the committed R.java, checked against aapt's;
  4. writes com/android/tools/test_config.properties so Robolectric loads target/resources.ap_.

usage: android.py <classpath file> <project dir> <source dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP = "com.tormetia.hidecalculator"
EXTRA = ["com.zenvolix.lib"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
VALUE_TAGS = {"color": "color", "string": "string", "dimen": "dimen", "style": "style",
              "attr": "attr", "string-array": "array", "integer-array": "array", "array": "array",
              "bool": "bool", "integer": "integer"}


def unpack_aars(classpath, target):
    classes = os.path.join(target, "classes")
    aars = os.path.join(target, "aars")
    shutil.rmtree(aars, ignore_errors=True)
    res_dirs, packages = [], []
    for path in classpath:
        if not path.endswith(".aar"):
            continue
        name = os.path.basename(path)[:-4]
        out = os.path.join(aars, name)
        with zipfile.ZipFile(path) as aar:
            for entry in aar.namelist():
                if entry.startswith("res/") or entry == "AndroidManifest.xml":
                    aar.extract(entry, out)
                elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")
                                                 and not entry.endswith("r-classes.jar")):
                    jar = aar.extract(entry, out)
                    with zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if not member.endswith("/") and not member.startswith("META-INF/MANIFEST"):
                                j.extract(member, classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_library_res(res)
            res_dirs.append(res)
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res_dirs, packages


def fix_library_res(res):
    """aapt v1 knows no <id> tag and refuses a format on an android: attr inside a styleable."""
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for file in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, file)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
            if fixed != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(fixed)


def committed_ids(r_java):
    """(type, name) -> id of every int field of the committed R.java."""
    ids, kind = {}, None
    with open(r_java, encoding="utf-8") as f:
        for line in f:
            m = re.search(r"class (\w+)", line)
            if m and "static" in line:
                kind = m.group(1)
            m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
            if m and kind and kind != "styleable":
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def defined_resources(res):
    """(type, R name) of every resource that the app's res/ defines."""
    found = set()
    for folder in sorted(os.listdir(res)):
        kind = folder.split("-")[0]
        for file in sorted(os.listdir(os.path.join(res, folder))):
            path = os.path.join(res, folder, file)
            if kind != "values":
                found.add((kind, file.split(".")[0]))
            if not file.endswith(".xml"):
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            for rid in re.findall(r'@\+id/(\w+)', text):
                found.add(("id", rid))
            if kind != "values":
                continue
            for tag, name in re.findall(r'<([\w-]+)\s+name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    found.add((VALUE_TAGS[tag], name.replace(".", "_")))
            for kind2, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                found.add((kind2, name))
            for name in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                found.add((name[1], name[0]))
            for block in re.findall(r'<declare-styleable.*?</declare-styleable>', text, re.S):
                for name in re.findall(r'<attr\s+name="(\w+)"', block):
                    found.add(("attr", name))
    return found


def write_public(res, r_java, out_res):
    ids = committed_ids(r_java)
    names = {}
    for kind, name in defined_resources(res):
        if (kind, name) in ids:
            names[(kind, name)] = ids[(kind, name)]
    values = os.path.join(out_res, "values")
    os.makedirs(values, exist_ok=True)
    real = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for file in os.listdir(os.path.join(res, folder)):
                with open(os.path.join(res, folder, file), encoding="utf-8") as f:
                    for name in re.findall(r'<style\s+name="([^"]+)"', f.read()):
                        real[name.replace(".", "_")] = name
    with open(os.path.join(values, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        # aapt defines a layout's @+id names only after it reads public.xml: declare them here
        for (kind, name) in sorted(k for k in names if k[0] == "id"):
            f.write('  <item type="id" name="%s"/>\n' % name)
        for (kind, name), rid in sorted(names.items(), key=lambda e: e[1]):
            name = real.get(name, name) if kind == "style" else name
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, rid))
        f.write("</resources>\n")
    return names


def main():
    classpath_file, project, sources = sys.argv[1:4]
    target = os.path.join(project, "target")
    with open(classpath_file, encoding="utf-8") as f:
        classpath = [p for p in f.read().strip().split(os.pathsep) if p]
    res_dirs, packages = unpack_aars(classpath, target)
    res = os.path.join(project, "src", "main", "res")
    r_java = os.path.join(project, "src", "main", "java", *APP.split("."), "R.java")
    generated_res = os.path.join(target, "generated-res")
    shutil.rmtree(generated_res, ignore_errors=True)
    pinned = write_public(res, r_java, generated_res)
    r_out = os.path.join(target, "r-gen")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(project, "src", "main", "AndroidManifest.xml"),
           "-S", generated_res, "-S", res]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-J", r_out, "--extra-packages", ":".join(sorted(set(packages)) + EXTRA),
            "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    # The committed R.java must agree with what aapt gave every resource that res/ defines.
    generated = committed_ids(os.path.join(r_out, *APP.split("."), "R.java"))
    wrong = [k for k, v in pinned.items() if generated.get(k) != v]
    if wrong:
        sys.exit("R.java and aapt disagree on %s" % wrong)
    for root, _, files in os.walk(r_out):
        for file in files:
            rel = os.path.relpath(os.path.join(root, file), r_out)
            if rel != os.path.join(*APP.split("."), "R.java"):
                dest = os.path.join(sources, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(os.path.join(root, file), dest)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(project, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP)


if __name__ == "__main__":
    main()
