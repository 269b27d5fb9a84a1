#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

  prepare.py BUILD_DIR WHOLE ANDROID_ALL_JAR

1. Unpacks the AARs that maven-dependency-plugin copied to BUILD_DIR/aars: their classes into BUILD_DIR/classes (the
   compile and test class path), their res into BUILD_DIR/aar-res, rewritten where Debian's aapt (Android 10) can't read
   them.
2. Links src/main/res with the AARs' res through aapt2 (of Debian's aapt package) into BUILD_DIR/res-build/resources.apk (what Robolectric reads)
   and writes the R classes: the app's, the same ids under each own package that takes R from its own package, and
   each library's R with its own symbols.
3. Writes BuildConfig and Robolectric's test_config.properties.
4. Copies the sources to compile into BUILD_DIR/build-src: src/main/java less build/out-of-build.txt (with WHOLE=true,
   less only the entries marked "stays out"), and stubs/ but for stubs/server (the stand-in servers).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD, WHOLE, ANDROID_ALL = sys.argv[1], sys.argv[2] == "true", sys.argv[3]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "group.flowbird.mpp"
# Own packages (of this app and its other brands) that the sources take R from: the app's R under their name.
OWN_R_PACKAGES = ["group.flowbird.transit", "com.garlato.navitia.sdk.ui.journey", "com.garlato.navitia.sdk.ui.bookmark",
                  "com.garlato.navitia.sdk.engine.design", "group.flowbird.mobile.feedback.sdk",
                  "com.example.flutter_mobile", "com.evaluate.abstractmpp", "ru.flowbird.mpp", "cobra.mobile.common",
                  "group.flowbird.mpp.paysafecard", "group.flowbird.mpp.model"]


def run(cmd, **kw):
    proc = subprocess.run(cmd, capture_output=True, text=True, **kw)
    err = "\n".join(l for l in (proc.stdout + proc.stderr).splitlines()
                    if "Package not found for resource" not in l and l.strip())
    if proc.returncode != 0:
        sys.exit(f"{' '.join(cmd[:3])} ... failed:\n{err}")
    return proc.stdout


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(BUILD, "aars", "*.aar")))
    stamp = os.path.join(BUILD, "aar-res", ".stamp")
    # The stamp holds the AARs and this script's text, so a change to how they are unpacked unpacks them again.
    key = "\n".join(os.path.basename(a) for a in aars) + open(os.path.abspath(__file__)).read()
    classes = os.path.join(BUILD, "classes")
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(classes):
        return
    shutil.rmtree(os.path.join(BUILD, "aar-res"), ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(BUILD, "aar-res", name)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = os.path.join(out, os.path.basename(entry))
                    with open(jar, "wb") as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if not member.startswith("META-INF/") or member.startswith("META-INF/services/") \
                                    or member.endswith(".kotlin_module"):
                                j.extract(member, classes)
                                if member.endswith(".class"):
                                    jetify(os.path.join(classes, member))
                    os.remove(jar)
                elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                    z.extract(entry, out)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            fix_res(res)
    define_undeclared_attrs()
    open(stamp, "w").write(key)


def define_undeclared_attrs():
    """Gives a format to attrs that a declare-styleable names but no library defines (aapt 1 requires one)."""
    files = glob.glob(os.path.join(BUILD, "aar-res", "*", "res", "values*", "*.xml"))
    defined = set()
    for path in files:
        text = open(path, encoding="utf-8").read()
        for tag in re.finditer(r"<attr\b([^>]*?)(/?)>", text):
            name = re.search(r'name="([^"]+)"', tag.group(1))
            if name and ("format=" in tag.group(1) or not tag.group(2)):
                defined.add(name.group(1))
    for path in files:
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<attr name="([^":]+)"\s*/>',
                     lambda m: m.group(0) if m.group(1) in defined
                     else (defined.add(m.group(1)) or f'<attr name="{m.group(1)}" format="reference"/>'), text)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


# What Android's Jetifier maps for the support-library classes that a served AAR (AppIntro 4) still names.
JETIFIER = [("android/support/annotation/", "androidx/annotation/"),
            ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            ("android/support/v4/view/GestureDetectorCompat", "androidx/core/view/GestureDetectorCompat"),
            ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
            ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            ("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity")]


def jetify(path):
    """Rewrites the support-library names in a class file's constant pool to their AndroidX names."""
    data = open(path, "rb").read()
    if b"android/support/" not in data:
        return
    count = int.from_bytes(data[8:10], "big")
    out, pos, index = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length].decode("utf-8", "surrogatepass")
            for old, new in JETIFIER:
                text = text.replace(old, new)
            encoded = text.encode("utf-8", "surrogatepass")
            out.append(bytes([1]) + len(encoded).to_bytes(2, "big") + encoded)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    open(path, "wb").write(b"".join(out))


def fix_res(res):
    """Rewrites what aapt 1 can't read in current AndroidX and Material resources."""
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = text
        if macros:
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
            for _ in range(3):
                new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', new)
            new = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)

            def styleable(m):
                seen, out = set(), []
                for attr in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
                    a = attr.group(0)
                    name = re.search(r'name="([^"]+)"', a).group(1)
                    if name in seen:
                        continue
                    seen.add(name)
                    if name.startswith("android:"):
                        a = f'<attr name="{name}"/>'
                    out.append(a)
                return m.group(1) + "\n".join(out) + "</declare-styleable>"
            new = re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", styleable, new, flags=re.S)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def framework_supplement():
    """A tiny package "android" with the framework attrs and colours newer than Debian's framework-res (API 29),
    at the ids android-all gives them, so that aapt can link AARs that name android:attr/lStar and the like."""
    apk = os.path.join(BUILD, "framework-supplement", "supplement.apk")
    if os.path.exists(apk):
        return apk
    known = set()
    for line in run(["aapt", "dump", "resources", FRAMEWORK]).splitlines():
        m = re.search(r"spec resource 0x[0-9a-f]+ android:\^?(\w+?)(?:-private)?/(\w+)", line)
        if m:
            known.add((m.group(1), m.group(2)))
    values = {}
    for kind in ("attr", "color"):
        out = run(["javap", "-constants", "-cp", ANDROID_ALL, f"android.R${kind}"])
        for m in re.finditer(r"public static final int (\w+) = (-?\d+);", out):
            if (kind, m.group(1)) not in known:
                values[(kind, m.group(1))] = int(m.group(2)) & 0xFFFFFFFF
    root = os.path.dirname(apk)
    os.makedirs(os.path.join(root, "res", "values"), exist_ok=True)
    with open(os.path.join(root, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(root, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n")
        for (kind, name), rid in sorted(values.items()):
            body = f'<attr name="{name}" format="float|color|reference"/>' if kind == "attr" \
                else f'<color name="{name}">#ff808080</color>'
            f.write(f'  {body}\n  <public type="{kind}" name="{name}" id="0x{rid:08x}"/>\n')
        f.write("</resources>\n")
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(root, "AndroidManifest.xml"), "-S",
         os.path.join(root, "res"), "-I", FRAMEWORK, "-F", apk])
    return apk


def link_resources():
    out = os.path.join(BUILD, "res-build")
    gen = os.path.join(BUILD, "generated-sources", "r")
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(out)
    os.makedirs(gen)
    libs = sorted(d for d in glob.glob(os.path.join(BUILD, "aar-res", "*")) if os.path.isdir(os.path.join(d, "res")))
    flat = os.path.join(BUILD, "aar-flat")
    os.makedirs(flat, exist_ok=True)
    overlays = []
    for lib in libs:
        archive = os.path.join(flat, os.path.basename(lib) + ".zip")
        if not os.path.exists(archive):
            run(["aapt2", "compile", "--dir", os.path.join(lib, "res"), "-o", archive])
        overlays.append(archive)
    app_res = os.path.join(BASE, "src", "main", "res")
    if os.path.isdir(app_res):
        archive = os.path.join(out, "app.zip")
        run(["aapt2", "compile", "--dir", app_res, "-o", archive])
        overlays.append(archive)
    # aapt2 numbers the types as the code's numeric ids expect (anim 0x7f01, attr 0x7f04, ...); public.xml pins the
    # rest, and the stable-ids file the attr that public.xml can't pin without moving the other attrs.
    cmd = ["aapt2", "link", "-o", os.path.join(out, "resources.apk"),
           "--manifest", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", framework_supplement(), "--auto-add-overlay", "--no-version-vectors",
           "--stable-ids", os.path.join(BASE, "build", "stable-ids.txt"),
           "--java", gen, "--output-text-symbols", os.path.join(out, "R.txt"), overlays[0]]
    for archive in overlays[1:]:
        cmd += ["-R", archive]
    if os.path.isdir(os.path.join(BASE, "src", "main", "assets")):
        cmd += ["-A", os.path.join(BASE, "src", "main", "assets")]
    run(cmd)
    symbols = {}
    for line in open(os.path.join(out, "R.txt")):
        parts = line.split(" ", 3)
        symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r).read()
    for package in OWN_R_PACKAGES:
        write(os.path.join(gen, *package.split("."), "R.java"),
              text.replace(f"package {APP_PACKAGE};", f"package {package};", 1))
    by_package = {}
    for lib in libs:
        manifest = os.path.join(lib, "AndroidManifest.xml")
        rtxt = os.path.join(lib, "R.txt")
        if not os.path.exists(manifest) or not os.path.exists(rtxt):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        names = by_package.setdefault(package, set())
        for line in open(rtxt):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                names.add((parts[1], parts[2]))
    for package, names in by_package.items():
        if package == APP_PACKAGE or package in OWN_R_PACKAGES or not names:
            continue
        lines = [f"package {package};", "", "public final class R {"]
        for kind in sorted({k for k, _ in names}):
            lines.append(f"  public static final class {kind} {{")
            for k, name in sorted(names):
                if k == kind:
                    jtype, value = symbols[(k, name)]
                    value = value.replace("{", "{ ").replace("}", " }") if jtype == "int[]" else value
                    lines.append(f"    public static final {jtype} {name} = {value};")
            lines.append("  }")
        lines.append("}")
        write(os.path.join(gen, *package.split("."), "R.java"), "\n".join(lines) + "\n")


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(text)


def build_config():
    write(os.path.join(BUILD, "generated-sources", "r", *APP_PACKAGE.split("."), "BuildConfig.java"), f"""\
package {APP_PACKAGE};

public final class BuildConfig {{
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "{APP_PACKAGE}";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // No park facility is hard-coded: the app serves every facility of the chosen country.
  public static final Integer HARDCODED_PARK_FACILITY = null;
  // No zone-number search.
  public static final int[] ZONE_SEARCH_DIGITS_COUNT_ARRAY = null;
}}
""")


def test_config():
    write(os.path.join(BUILD, "test-classes", "com", "android", "tools", "test_config.properties"),
          f"android_merged_manifest={os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')}\n"
          f"android_resource_apk={os.path.join(BUILD, 'res-build', 'resources.apk')}\n"
          f"android_custom_package={APP_PACKAGE}\n")


def copy_sources():
    out_list = []
    for line in open(os.path.join(BASE, "build", "out-of-build.txt")):
        path, _, reason = line.partition("#")
        path = path.strip()
        if path and (not WHOLE or reason.strip().startswith("stays out")):
            out_list.append(path.rstrip("/"))
    dest = os.path.join(BUILD, "build-src")
    shutil.rmtree(dest, ignore_errors=True)
    src = os.path.join(BASE, "src", "main", "java")
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        rel = "" if rel == "." else rel + "/"
        dirs[:] = [d for d in dirs if rel + d not in out_list]
        for name in files:
            if rel + name not in out_list:
                os.makedirs(os.path.join(dest, rel), exist_ok=True)
                os.link(os.path.join(root, name), os.path.join(dest, rel, name))
    stubs = os.path.join(BASE, "stubs")
    if os.path.isdir(stubs):
        # stubs/server holds the stand-in servers: compiled with the tests, not into the app.
        shutil.copytree(stubs, dest, dirs_exist_ok=True, copy_function=os.link,
                        ignore=lambda d, names: ["server"] if os.path.samefile(d, stubs) else [])


unpack_aars()
link_resources()
build_config()
test_config()
copy_sources()
