#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path: for each AAR that maven-dependency-plugin copied to target/aars, this unpacks it and puts the
classes of its classes.jar (and libs/*.jar) into target/classes, then links the app's resources with the libraries'
resources through Debian's aapt, which writes R for the app's packages and the libraries' packages and the resource
package that Robolectric reads (target/resources.ap_), named in com/android/tools/test_config.properties.
"""
import glob
import os
import re
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# packages whose R the code uses; the libraries' own packages are added from their manifests
APP_R_PACKAGES = [
    "com.xm.ark", "com.xm.ark.base", "com.xm.ark.support", "com.xm.ark.baiducore", "com.xm.ark.debugtools",
    "com.xm.wifi", "com.xm.trafficcike", "com.xm.push", "com.zensaza.traffic", "com.quavafen.stepaward",
    "com.quavafen.launch", "com.obraren.stepaward.business", "com.obraren.tool.base",
    "com.obraren.tool.forceupgrade", "cn.obraren.company.base", "com.obraren.tool.statistics",
]


def fit_for_aapt(path):
    """aapt2 wrote these values; Debian's aapt reads `<item type="id">` for `<id>` no attribute twice in a styleable
    and no format on a framework attribute."""
    text = open(path, encoding="utf-8").read()
    fixed = re.sub(r"<id name=", '<item type="id" name=', text)
    fixed = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', fixed)
    fixed = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1></item>", fixed)

    def dedupe(match):
        seen, lines = set(), []
        for line in match.group(0).split("\n"):
            name = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if name and name.group(1) in seen:
                continue
            if name:
                seen.add(name.group(1))
            lines.append(line)
        return "\n".join(lines)

    fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, fixed, flags=re.S)
    if fixed != text:
        open(path, "w", encoding="utf-8").write(fixed)


# Jetifier's renames for the support-library classes that the AARs (ARouter) use, as an Android build with Jetifier makes
JETIFIED = {
    b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
    b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
    b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat",
}
CONSTANT_SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def jetify(path):
    """Rewrites the support-library class names in a class file's constant pool to their AndroidX names."""
    data = open(path, "rb").read()
    if b"android/support/v4/app/" not in data:
        return
    count = struct.unpack(">H", data[8:10])[0]
    out, i, n = bytearray(data[:10]), 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFIED.items():
                text = re.sub(re.escape(old) + rb"(?=[;$]|$)", new, text)
            out += b"\x01" + struct.pack(">H", len(text)) + text
            i += 3 + length
        else:
            out += data[i:i + CONSTANT_SIZES[tag]]
            i += CONSTANT_SIZES[tag]
            n += 1 if tag in (5, 6) else 0
        n += 1
    open(path, "wb").write(bytes(out + data[i:]))


def main():
    base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    target = os.path.join(base, "target")
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = list(APP_R_PACKAGES), []
    for aar_file in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        aar = aar_file[:-4]
        if not os.path.isdir(aar) or os.path.getmtime(aar) < os.path.getmtime(aar_file):
            with zipfile.ZipFile(aar_file) as z:
                z.extractall(aar)
            for values in glob.glob(os.path.join(aar, "res", "values*", "*.xml")):
                fit_for_aapt(values)
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            res = os.path.join(aar, "res")
            if m and os.path.isdir(res) and os.listdir(res):
                res_dirs.append(res)
                if m.group(1) not in packages:
                    packages.append(m.group(1))
        marker = os.path.join(aar, ".classes-extracted")
        if not os.path.exists(marker):
            for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for name in z.namelist():
                            if name.endswith((".class", ".kotlin_module")) or not (name.endswith("/") or name.startswith("META-INF/")):
                                z.extract(name, classes)
                                if name.endswith(".class"):
                                    jetify(os.path.join(classes, name))
            open(marker, "w").close()

    r_dir = os.path.join(target, "generated-sources", "r")
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-J", r_dir, "-F", apk, "--extra-packages", ":".join(packages), "-S", os.path.join(base, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.obraren.step_obraren\n")


if __name__ == "__main__":
    main()
