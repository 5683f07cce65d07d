#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources): makes the Android parts javac can't.

1. Unpacks each AAR that maven-dependency-plugin copied into target/aar/{main,test}: its classes.jar
   and libs/*.jar go into target/classes (test AARs into target/test-classes), with names of the old
   support library renamed to androidx by jetifier-core's map; its res/ is fixed for aapt v1 and
   joins the resource build.
2. Pins the ids that src/main/java/com/yy/autokey/R.java and com/yy/base/R.java give, by writing a
   values/public.xml for every resource that src/main/res defines (and for every R.id name).
3. Runs Debian's aapt: target/resources.ap_ (for Robolectric) and the libraries' R classes.
   aapt's own com/yy/autokey/R.java is dropped: the R.java in src/ is the app's R.

Usage: resources.py <basedir> <target dir> <generated sources dir>
"""
import glob
import json
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
base, target, gen = sys.argv[1:4]
res_main = os.path.join(base, "src/main/res")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")


def fix_res(res):
    """The three text changes aapt v1 needs in library resources."""
    for path in glob.glob(res + "/*/*.xml"):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r"<id name=", '<item type="id" name=', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        else:
            new = text.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def jetifier_map():
    """The old support library's class names and their androidx ones, from jetifier-core's config."""
    with zipfile.ZipFile(os.path.join(target, "tools", "jetifier-core.jar")) as z:
        text = z.read("default.generated.config").decode("utf-8")
    config = json.loads("\n".join(l for l in text.split("\n") if not l.lstrip().startswith("#")))
    return config["map"]["types"]


def jetify(data, types):
    """A class file with its android/support names rewritten (constant pool UTF8 entries)."""
    if b"android/support/" not in data:
        return data

    def rename(match):
        name = match.group(0).decode()
        outer, _, inner = name.partition("$")
        new = types.get(outer, outer)
        return (new + ("$" + inner if inner else "")).encode()

    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = re.sub(rb"android/support/[\w/$]+", rename, data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4}.get(tag, 5)
            out += data[pos:pos + size]
            pos += size
            i += 1 if tag in (5, 6) else 0
        i += 1
    return bytes(out + data[pos:])


def unpack(kind, classes_out):
    res_dirs, packages, types = [], [], jetifier_map()
    for aar in sorted(glob.glob(os.path.join(target, "aar", kind, "*.aar"))):
        out = os.path.join(target, "aar-x", os.path.basename(aar)[:-4])
        stamp = out + "/.done"
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [out + "/classes.jar"] + glob.glob(out + "/libs/*.jar"):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for name in z.namelist():
                            if name.endswith(".class"):
                                path = os.path.join(classes_out, name)
                                os.makedirs(os.path.dirname(path), exist_ok=True)
                                with open(path, "wb") as f:
                                    f.write(jetify(z.read(name), types))
                            elif not re.match(r"META-INF/.*\.(SF|RSA|DSA)$", name):
                                z.extract(name, classes_out)
            if os.path.isdir(out + "/res"):
                fix_res(out + "/res")
            open(stamp, "w").close()
        if kind == "main" and os.path.isdir(out + "/res") and os.listdir(out + "/res"):
            with open(out + "/AndroidManifest.xml", encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
            res_dirs.append(out + "/res")
    return res_dirs, packages


def r_ids():
    """(type, R name) -> id from the two R.java files in src/."""
    ids = {}
    for rel in ("com/yy/autokey/R.java", "com/yy/base/R.java"):
        kind = None
        with open(os.path.join(base, "src/main/java", rel), encoding="utf-8") as f:
            for line in f:
                m = re.search(r"static final class (\w+)", line)
                if m:
                    kind = m.group(1)
                m = re.search(r"static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
                if m and kind != "styleable":
                    ids.setdefault((kind, m.group(1)), int(m.group(2), 0))
    return ids


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "array": "array", "string-array": "array", "integer-array": "array", "attr": "attr",
              "bool": "bool", "integer": "integer", "plurals": "plurals"}


def defined():
    """(type, XML name) of each resource src/main/res defines."""
    names = set()
    for path in glob.glob(res_main + "/*/*"):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        if folder != "values":
            names.add((folder, os.path.basename(path).split(".")[0]))
            if path.endswith(".xml"):
                with open(path, encoding="utf-8") as f:
                    for i in re.findall(r'"@\+id/(\w+)"', f.read()):
                        names.add(("id", i))
            continue
        with open(path, encoding="utf-8") as f:
            text = f.read()
        for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
            if tag in VALUE_TAGS and not name.startswith("android:"):
                names.add((VALUE_TAGS[tag], name))
        for kind, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
            names.add((kind, name))
    return names


def write_public():
    ids = r_ids()
    lines = []
    for kind, name in sorted(defined() | {("id", n) for (k, n) in ids if k == "id"}):
        # aapt v1 numbers attrs as the first type, so R.java's attr ids (0x7f04) can't be kept.
        rid = None if kind == "attr" else ids.get((kind, name.replace(".", "_")))
        if kind == "id":
            lines.append('  <item type="id" name="%s"/>' % name)
        if rid is not None:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
    out = os.path.join(target, "res-public/values")
    os.makedirs(out, exist_ok=True)
    with open(out + "/public.xml", "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n"
                % "\n".join(lines))
    return os.path.dirname(out)


def main():
    os.makedirs(os.path.join(target, "classes"), exist_ok=True)
    os.makedirs(os.path.join(target, "test-classes"), exist_ok=True)
    res_dirs, packages = unpack("main", os.path.join(target, "classes"))
    unpack("test", os.path.join(target, "test-classes"))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK_RES,
           "-S", res_main, "-S", write_public()]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-J", gen,
            "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    for rel in ("com/yy/autokey/R.java", "com/yy/base/R.java"):
        if os.path.exists(os.path.join(gen, rel)):
            os.remove(os.path.join(gen, rel))


if __name__ == "__main__":
    main()
