import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied every AAR of the
 * resolved set into target/aars/main (compile scope) and target/aars/all (all scopes; all minus main = test-only).
 * Plain JDK 17, no dependencies: `java tools/AarPrep.java --basedir=.. --aapt=aapt --framework=.. --framework-api=29 --package=..`
 *  1. unzips each AAR into target/aars/{main,test}-x/<groupId.artifactId-version>/ (once: stamps in target/aar-stamps);
 *  2. unzips its classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes), which Maven
 *     already puts on the Kotlin/javac/surefire class paths;
 *  3. copies its res/ into target/aar-res/<artifact>/ rewritten for aapt 1 and the API-29 framework-res.apk
 *     (every change listed in target/aar-res/FILTERED.txt):
 *       - folders qualified -v30 and up are dropped;
 *       - aapt2 macros (material 1.13: <macro> + @macro/x) are inlined, <macro> etc. removed;
 *       - <id name=x/> becomes <item type="id" name=x/>; <dimen>30%</dimen> becomes <item type="dimen" format="fraction">;
 *       - in declare-styleable: duplicate attrs removed, format/children of android: attrs removed, and an android:X
 *         that framework-res.apk lacks (android:lStar) becomes a local attr android_X (defined in target/compat-res),
 *         so R keeps the field Styleable_android_X that the library's bytecode reads;
 *       - items / attributes naming android: attributes or resources that framework-res.apk lacks are removed;
 *       - in XML files every @id/x becomes @+id/x (aapt 1 does not see forward id references);
 *  4. merges the AARs' assets/ (and src/main/assets) into target/merged-assets;
 *  5. copies src/main/res to target/app-res, moving res/navigation* to res/xml* (aapt 1 has no navigation type;
 *     references @navigation/x become @xml/x);
 *  6. runs aapt 1 once: app res first, then every AAR res as an overlay (--auto-add-overlay) -> target/app-res.apk
 *     and target/R.txt;
 *  7. writes R.java from R.txt (target/generated-sources/r): the app's R with every symbol (plus R.navigation = the
 *     R.xml ids of the nav graphs), and for each AAR's manifest package an R with the symbols of that AAR's own R.txt,
 *     all with the app's final ids. (aapt --extra-packages would write every symbol into every one of the 120
 *     packages: 362 MB of R.java here.)
 *  8. writes Robolectric's test_config.properties (binary resources mode) into target/test-classes.
 */
public class AarPrep {
    static Path base, target;
    static String aapt = "aapt", framework, appPackage, mainClassesDir, sourceDir;
    /** packages of the project's former modules (e.g. app_common) whose sources name their own R: they get the app's R */
    static List<String> moduleRPackages = new ArrayList<>();
    static int frameworkApi = 29;
    static Set<String> frameworkNames = new HashSet<>(); // "attr/lStar", "style/Theme.Material", ...
    static final List<String> filtered = new ArrayList<>();
    static final Map<String, List<Path>> libSymbols = new TreeMap<>(); // library package -> its AARs' R.txt
    static final Set<String> compatAttrs = new TreeSet<>(); // local stand-ins for android: attrs newer than the framework
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final Pattern ANDROID_REF = Pattern.compile("^[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)$");
    static final Set<String> AAPT2_ONLY = Set.of("macro", "overlayable", "staging-public-group",
            "staging-public-group-final", "public-group");

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            String k = a.substring(0, a.indexOf('=')), v = a.substring(a.indexOf('=') + 1);
            switch (k) {
                case "--basedir" -> base = Paths.get(v);
                case "--aapt" -> aapt = v;
                case "--framework" -> framework = v;
                case "--framework-api" -> frameworkApi = Integer.parseInt(v);
                case "--package" -> appPackage = v;
                case "--main-classes" -> mainClassesDir = v;
                case "--sources" -> sourceDir = v;
                case "--module-r-packages" -> moduleRPackages.addAll(List.of(v.split(",")));
                default -> throw new IllegalArgumentException(a);
            }
        }
        long t0 = System.currentTimeMillis();
        target = base.resolve("target");
        loadFrameworkNames();
        Path resOut = target.resolve("aar-res"), assetsOut = target.resolve("merged-assets");
        Files.createDirectories(resOut);
        Files.createDirectories(assetsOut);
        if (Files.isDirectory(base.resolve("src/main/assets"))) copyTree(base.resolve("src/main/assets"), assetsOut);

        List<Path> resDirs = new ArrayList<>();
        List<Path[]> pending = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String scope : List.of("main", "test")) {
            Path classesOut = scope.equals("main") ? (mainClassesDir != null ? base.resolve(mainClassesDir) : target.resolve("classes"))
                    : target.resolve("test-classes");
            List<Path> aarFiles = aarFiles(scope.equals("main") ? "main" : "all");
            if (scope.equals("test")) { // test-only = all minus main
                Set<String> main = new HashSet<>();
                for (Path f : aarFiles("main")) main.add(f.getFileName().toString());
                aarFiles = aarFiles.stream().filter(f -> !main.contains(f.getFileName().toString())).toList();
            }
            for (Path aarFile : aarFiles) {
                String name = aarFile.getFileName().toString().replaceFirst("\\.aar$", "");
                Path aar = target.resolve("aars").resolve(scope + "-x").resolve(name);
                Path stamp = target.resolve("aar-stamps").resolve(scope + "-" + name);
                boolean fresh = !Files.exists(stamp);
                if (fresh) {
                    deleteTree(aar);
                    unzip(aarFile, aar);
                    if (Files.isDirectory(aar.resolve("res"))) collectMacros(aar.resolve("res"));
                    if (Files.exists(aar.resolve("classes.jar"))) unzip(aar.resolve("classes.jar"), classesOut);
                    if (Files.isDirectory(aar.resolve("libs")))
                        try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
                            for (Path j : s.filter(p -> p.toString().endsWith(".jar")).toList()) unzip(j, classesOut);
                        }
                    if (Files.isDirectory(aar.resolve("assets"))) copyTree(aar.resolve("assets"), assetsOut);
                }
                Path manifest = aar.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                    if (m.find() && !m.group(1).equals(appPackage) && Files.exists(aar.resolve("R.txt"))) {
                        packages.add(m.group(1));
                        libSymbols.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(aar.resolve("R.txt"));
                    }
                }
                Path res = aar.resolve("res");
                if (Files.isDirectory(res) && !isEmptyDir(res)) {
                    Path out = resOut.resolve(name);
                    if (fresh) pending.add(new Path[]{aar, out, stamp});
                    if (fresh || Files.isDirectory(out)) resDirs.add(out);
                }
                if (fresh) { Files.createDirectories(stamp.getParent()); Files.writeString(stamp, ""); }
            }
        }
        // filter after all AARs are unzipped: a @macro/ may be defined in another AAR than the one using it
        if (!pending.isEmpty()) {
            loadMacros();
            try {
                for (Path[] pr : pending) { deleteTree(pr[1]); filterRes(pr[0].getFileName().toString(), pr[0].resolve("res"), pr[1]); }
            } catch (Exception e) { // not filtered: these AARs are prepared again on the next run
                for (Path[] pr : pending) Files.deleteIfExists(pr[2]);
                throw e;
            }
            saveMacros();
        }
        // the stand-in attrs (android_lStar, ...) get one definition of their own
        Path compatList = resOut.resolve("COMPAT_ATTRS.txt");
        if (Files.exists(compatList)) compatAttrs.addAll(Files.readAllLines(compatList));
        Files.write(compatList, compatAttrs);
        Path compatRes = target.resolve("compat-res/values");
        Files.createDirectories(compatRes);
        Files.writeString(compatRes.resolve("compat_attrs.xml"), "<resources>\n" + compatAttrs.stream()
                .map(a -> "    <attr name=\"" + a + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n")
                .collect(Collectors.joining()) + "</resources>\n");
        resDirs.add(compatRes.getParent());
        if (!filtered.isEmpty()) Files.write(resOut.resolve("FILTERED.txt"), filtered, StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.println("AarPrep: " + resDirs.size() + " AAR res folders, " + packages.size() + " library packages, "
                + filtered.size() + " items filtered now (see target/aar-res/FILTERED.txt)");

        // aapt 1: the app's res first (it wins), then the libraries as overlays
        Path rOut = target.resolve("generated-sources/r"), aaptR = target.resolve("aapt-r");
        deleteTree(rOut); deleteTree(aaptR);
        Files.createDirectories(rOut); Files.createDirectories(aaptR);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "-J", aaptR.toString(), "-F", target.resolve("app-res.apk").toString(),
                "-A", assetsOut.toString(), "--output-text-symbols", target.toString()));
        // no --extra-packages: it writes EVERY resource into every library's R.java (121 x 3 MB here); the R classes are
        // written below from aapt's R.txt, each library's R holding only the symbols in its own R.txt (as AGP does)
        cmd.add("-S"); cmd.add(appRes().toString());
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path log = target.resolve("aapt.log");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(String.join(" ", cmd).replace(target.toString(), "target"));
            Files.readAllLines(log).stream().limit(60).forEach(System.err::println);
            System.exit(rc);
        }

        writeRClasses(rOut);

        // Robolectric, binary resources mode
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + assetsOut,
                "android_resource_apk=" + target.resolve("app-res.apk"),
                "android_custom_package=" + appPackage, ""));
        System.out.println("AarPrep: aapt ok, R for " + (packages.size() + 1) + " packages, "
                + (System.currentTimeMillis() - t0) + " ms");
    }

    static List<Path> aarFiles(String dir) throws IOException {
        Path d = target.resolve("aars").resolve(dir);
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().toList(); }
    }

    // ---------------------------------------------------------------- res/navigation (unknown to aapt 1)

    static final Set<String> navNames = new TreeSet<>();

    /** copy of src/main/res with res/navigation* moved to res/xml* (aapt 1 knows no "navigation" type) */
    static Path appRes() throws IOException {
        Path src = base.resolve("src/main/res"), out = target.resolve("app-res");
        deleteTree(out);
        copyTree(src, out);
        try (Stream<Path> s = Files.list(out)) {
            for (Path d : s.filter(p -> p.getFileName().toString().startsWith("navigation")).toList()) {
                Path xml = out.resolve(d.getFileName().toString().replaceFirst("^navigation", "xml"));
                Files.createDirectories(xml);
                try (Stream<Path> f = Files.list(d)) {
                    for (Path g : f.toList()) {
                        navNames.add(g.getFileName().toString().replaceFirst("\\.xml$", ""));
                        Files.writeString(xml.resolve(g.getFileName()), Files.readString(g).replace("\"@id/", "\"@+id/"));
                        Files.delete(g);
                    }
                }
                Files.delete(d);
            }
        }
        // layouts name a graph as @navigation/x, which is @xml/x here
        try (Stream<Path> s = Files.walk(out)) {
            for (Path g : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
                String t = Files.readString(g);
                if (t.contains("\"@navigation/")) Files.writeString(g, t.replace("\"@navigation/", "\"@xml/"));
            }
        }
        return out;
    }

    /**
     * R classes from aapt's R.txt: the app's R with every symbol, each library package's R with the symbols of its
     * AARs' R.txt, all with the app's ids. res/navigation files, compiled as xml, also appear as R.navigation.
     */
    static void writeRClasses(Path rOut) throws IOException {
        Map<String, String[]> all = new LinkedHashMap<>(); // "type name" -> {kind, type, name, value}
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) all.put(f[1] + " " + f[2], f);
        }
        for (String n : navNames) {
            String[] x = all.get("xml " + n);
            if (x != null) all.put("navigation " + n, new String[]{x[0], "navigation", n, x[3]});
        }
        writeR(rOut, appPackage, all.values());
        for (String pkg : moduleRPackages) writeR(rOut, pkg, all.values());
        int missing = 0;
        for (var e : libSymbols.entrySet()) {
            // a library package whose R the project's sources already hold (with fixed ids) gets no generated R
            if (sourceDir != null && Files.exists(base.resolve(sourceDir).resolve(e.getKey().replace('.', '/')).resolve("R.java"))) continue;
            Map<String, String[]> mine = new LinkedHashMap<>();
            for (Path rtxt : e.getValue())
                for (String l : Files.readAllLines(rtxt)) {
                    String[] f = l.split(" ", 4);
                    if (f.length < 4) continue;
                    String[] v = all.get(f[1] + " " + f[2]);
                    if (v == null) { missing++; v = new String[]{f[0], f[1], f[2], f[0].equals("int[]") ? "{ }" : "0"}; }
                    mine.put(f[1] + " " + f[2], v);
                }
            writeR(rOut, e.getKey(), mine.values());
        }
        if (missing > 0) System.out.println("AarPrep: " + missing + " library symbols have no resource after filtering (id 0)");
    }

    static void writeR(Path rOut, String pkg, Collection<String[]> symbols) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String[] s : symbols)
            byType.computeIfAbsent(s[1], k -> new StringBuilder()).append("    public static final ").append(s[0]).append(' ')
                  .append(s[2]).append(" = ").append(s[3]).append(";\n");
        StringBuilder j = new StringBuilder("/* GENERATED by tools/AarPrep.java from aapt's R.txt */\npackage ").append(pkg)
                .append(";\n\npublic final class R {\n  private R() {}\n");
        byType.forEach((t, b) -> j.append("  public static final class ").append(t).append(" {\n    private ").append(t)
                .append("() {}\n").append(b).append("  }\n"));
        j.append("}\n");
        Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, j);
    }

    // ---------------------------------------------------------------- framework names

    static void loadFrameworkNames() throws Exception {
        Path cache = target.resolve("aapt-framework-names.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+):");
            List<String> names = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) names.add(m.group(1)); }
            }
            int rc = p.waitFor();
            if (rc != 0) throw new IOException(aapt + " dump resources " + framework + " failed with exit code " + rc);
            Files.createDirectories(target);
            Files.write(cache, names);
        }
        frameworkNames.addAll(Files.readAllLines(cache));
    }

    /** true when value names an android: resource that framework-res.apk lacks */
    static boolean unknownAndroidRef(String value, boolean isAttrName) {
        value = value.trim();
        if (isAttrName) return value.startsWith("android:") && !frameworkNames.contains("attr/" + value.substring(8));
        Matcher m = ANDROID_REF.matcher(value);
        if (!m.matches()) return false;
        String type = m.group(1) != null ? m.group(1) : "attr";
        return !frameworkNames.contains(type + "/" + m.group(2));
    }

    // ---------------------------------------------------------------- aapt2 macros (material 1.13 uses @macro/...)

    static final Map<String, String> macros = new TreeMap<>();
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static void collectMacros(Path res) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).toList()) {
                if (!Files.readString(f).contains("<macro")) continue;
                for (Element e : children(parse(f).getDocumentElement()))
                    if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
    }

    static void loadMacros() throws IOException {
        Path f = target.resolve("aar-res/MACROS.properties");
        if (Files.exists(f)) for (String l : Files.readAllLines(f)) { int i = l.indexOf('='); if (i > 0) macros.putIfAbsent(l.substring(0, i), l.substring(i + 1)); }
    }

    static void saveMacros() throws IOException {
        List<String> l = new ArrayList<>();
        macros.forEach((k, v) -> l.add(k + "=" + v));
        Files.write(target.resolve("aar-res/MACROS.properties"), l);
    }

    /** inline @macro/X (textual, as aapt2 does) */
    static String expandMacros(String v) {
        for (int depth = 0; depth < 10 && v.contains("@macro/"); depth++) {
            Matcher m = MACRO_REF.matcher(v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            v = sb.toString();
        }
        return v;
    }

    static boolean expandMacrosIn(Node n) {
        boolean changed = false;
        if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.ATTRIBUTE_NODE) {
            String v = n.getNodeValue();
            if (v != null && v.contains("@macro/")) { n.setNodeValue(expandMacros(v)); return true; }
            return false;
        }
        if (n instanceof Element e) {
            NamedNodeMap a = e.getAttributes();
            for (int i = 0; i < a.getLength(); i++) changed |= expandMacrosIn(a.item(i));
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) changed |= expandMacrosIn(c);
        return changed;
    }

    /** aapt 1 does not see forward references to ids in XML files: make every @id/ a @+id/ */
    static boolean plusIds(Element e) {
        boolean changed = false;
        NamedNodeMap a = e.getAttributes();
        for (int i = 0; i < a.getLength(); i++) {
            String v = a.item(i).getNodeValue();
            if (v.startsWith("@id/")) { a.item(i).setNodeValue("@+id/" + v.substring(4)); changed = true; }
        }
        for (Element c : children(e)) changed |= plusIds(c);
        return changed;
    }

    // ---------------------------------------------------------------- res filtering

    static void filterRes(String lib, Path res, Path out) throws Exception {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().toList(); }
        for (Path d : dirs) {
            String dn = d.getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)(?:$|-)").matcher(dn);
            if (v.find() && Integer.parseInt(v.group(1)) > frameworkApi) { filtered.add(lib + ": dropped folder " + dn); continue; }
            Path od = out.resolve(dn);
            Files.createDirectories(od);
            List<Path> files;
            try (Stream<Path> s = Files.list(d)) { files = s.filter(Files::isRegularFile).toList(); }
            for (Path f : files) {
                Path of = od.resolve(f.getFileName().toString());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING); continue; }
                Document doc = parse(f);
                boolean changed = expandMacrosIn(doc.getDocumentElement());
                changed |= dn.startsWith("values") ? filterValues(lib, dn, doc) : filterXmlFile(lib, dn + "/" + f.getFileName(), doc.getDocumentElement());
                if (!dn.startsWith("values")) changed |= plusIds(doc.getDocumentElement());
                if (changed) write(doc, of); else Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean filterValues(String lib, String dir, Document doc) {
        boolean changed = false;
        Element root = doc.getDocumentElement();
        for (Element res : children(root)) {
            String tag = res.getTagName(), name = res.getAttribute("name");
            if (AAPT2_ONLY.contains(tag)) { remove(res); filtered.add(lib + ": " + dir + " <" + tag + "> " + name + " (aapt2-only)"); changed = true; continue; }
            if (tag.equals("id")) { // aapt 1 knows only <item type="id">
                Element item = doc.createElement("item");
                item.setAttribute("type", "id"); item.setAttribute("name", name);
                res.getParentNode().replaceChild(item, res); changed = true; continue;
            }
            if (tag.equals("dimen") && res.getTextContent().trim().endsWith("%")) { // aapt 1: a fraction only as <item type="dimen">
                Element item = doc.createElement("item");
                item.setAttribute("type", "dimen"); item.setAttribute("name", name); item.setAttribute("format", "fraction");
                item.setTextContent(res.getTextContent().trim());
                res.getParentNode().replaceChild(item, res); changed = true; continue;
            }
            if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element attr : children(res)) {
                    String an = attr.getAttribute("name");
                    if (!attr.getTagName().equals("attr")) continue;
                    if (!seen.add(an)) { remove(attr); filtered.add(lib + ": " + dir + " styleable " + name + ": duplicate " + an); changed = true; continue; }
                    if (an.startsWith("android:") && (attr.hasAttribute("format") || attr.hasChildNodes())) { // aapt 1: no redefinition of android: attrs
                        attr.removeAttribute("format");
                        while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                        filtered.add(lib + ": " + dir + " styleable " + name + ": " + an + " format/values removed (no redefinition of android: attrs)");
                        changed = true;
                    }
                    if (attr.getTagName().equals("attr") && unknownAndroidRef(an, true)) {
                        attr.setAttribute("name", "android_" + an.substring(8)); // R field name stays Styleable_android_X
                        compatAttrs.add("android_" + an.substring(8));
                        filtered.add(lib + ": " + dir + " styleable " + name + ": " + an + " -> local attr android_" + an.substring(8));
                        changed = true;
                    }
                }
                continue;
            }
            String parent = res.getAttribute("parent").replaceFirst("^@", "").replaceFirst("^\\*", "");
            if (tag.equals("style") && parent.startsWith("android:")
                    && !frameworkNames.contains("style/" + parent.substring(8).replaceFirst("^style/", ""))) {
                remove(res); filtered.add(lib + ": " + dir + " style " + name + " (parent " + res.getAttribute("parent") + ")"); changed = true; continue;
            }
            if (refsUnknown(res)) { remove(res); filtered.add(lib + ": " + dir + " <" + tag + "> " + name + " (names a newer android: resource)"); changed = true; continue; }
            for (Element item : children(res)) { // style / array / plurals items
                String in = item.getAttribute("name");
                if ((tag.equals("style") && unknownAndroidRef(in, true)) || refsUnknown(item)) {
                    remove(item); filtered.add(lib + ": " + dir + " " + tag + " " + name + " item " + in); changed = true;
                }
            }
        }
        return changed;
    }

    /** does the element's own text (not its children's) name an unknown android: resource? */
    static boolean refsUnknown(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.TEXT_NODE && unknownAndroidRef(n.getNodeValue(), false)) return true;
        return false;
    }

    static boolean filterXmlFile(String lib, String file, Element e) {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            boolean badName = ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkNames.contains("attr/" + a.getLocalName());
            if (badName || unknownAndroidRef(a.getValue(), false)) {
                e.removeAttributeNode(a); filtered.add(lib + ": " + file + " <" + e.getTagName() + "> " + a.getName() + "=\"" + a.getValue() + "\""); changed = true;
            }
        }
        for (Element c : children(e)) changed |= filterXmlFile(lib, file, c);
        return changed;
    }

    // ---------------------------------------------------------------- helpers

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element el) l.add(el);
        return l;
    }

    static void remove(Node n) { n.getParentNode().removeChild(n); }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
        f2.setNamespaceAware(true);
        return f2.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document doc, Path out) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }

    static void unzip(Path zip, Path outDir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")
                        || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)")) continue;
                Path o = outDir.resolve(n).normalize();
                if (!o.startsWith(outDir)) continue;
                Files.createDirectories(o.getParent());
                Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.toList()) {
                Path o = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(o);
                else Files.copy(p, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
