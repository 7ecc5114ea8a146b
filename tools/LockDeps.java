import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Flattens the dependency graph of deps/wanted.xml into deps/pom.xml (the app's parent POM).
 *
 * Why: Gradle-made POMs of AAR libraries name their AAR dependencies without <type>aar</type>,
 * so plain Maven looks for G:A:V.jar files that do not exist. We let Maven only COLLECT the graph
 * (dependency:tree -Dverbose needs no artifact downloads), then write every node once with its real
 * type (from the POM's <packaging>), the highest requested version (Gradle's rule) unless a
 * dependencyManagement pin applies, and an exclusion of * so Maven never walks the bad POMs again.
 *
 * Run:  java tools/LockDeps.java            (from the project root; re-run when deps/wanted.xml changes)
 */
public class LockDeps {
    static final Path ROOT = Paths.get("").toAbsolutePath();
    static final Path M2 = Paths.get(System.getProperty("maven.repo.local",
            System.getProperty("user.home") + "/.m2/repository"));

    record Node(String g, String a, String type, String classifier, String version, String scope, boolean managed) {}

    public static void main(String[] args) throws Exception {
        Path wanted = ROOT.resolve(args.length > 0 ? args[0] : "deps/wanted.xml");
        Path out = ROOT.resolve(args.length > 1 ? args[1] : "deps/pom.xml");
        Path tree = ROOT.resolve("target/lock/tree.txt");
        Files.createDirectories(tree.getParent());
        String mvn = System.getProperty("os.name").toLowerCase().contains("win") ? "mvn.cmd" : "mvn";
        Path log = tree.resolveSibling("tree.log");
        Process p = new ProcessBuilder(mvn, "-B", "-f", wanted.toString(),
                "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", "-Dverbose",
                "-DoutputFile=" + tree).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        List<String> missing = new ArrayList<>();
        for (String l : Files.readAllLines(log)) {
            if (l.contains("ERROR") || (l.contains("The POM for") && !l.contains(":unspecified "))) System.err.println(l);
            if (l.contains("The POM for") && l.contains("is missing") && !l.contains(":unspecified ")) missing.add(l);
        }
        if (rc != 0) throw new IllegalStateException("dependency:tree failed (a range conflict? pin that family in wanted.xml); see " + log);
        if (!missing.isEmpty()) throw new IllegalStateException(missing.size() + " POMs are not served: pick versions that are (pins in wanted.xml)");

        Pattern coord = Pattern.compile("^[|+\\\\\\- ]*\\(?([^ ()]+)(.*)$");
        List<Node> nodes = new ArrayList<>();
        List<String> lines = Files.readAllLines(tree);
        for (String line : lines.subList(1, lines.size())) {
            Matcher m = coord.matcher(line);
            if (!m.matches()) continue;
            String[] c = m.group(1).split(":");
            String rest = m.group(2);
            if (c.length < 5 || line.contains(":unspecified:")) continue; // a broken POM names version "unspecified"
            boolean hasCl = c.length == 6;
            nodes.add(new Node(c[0], c[1], c[2], hasCl ? c[3] : "", c[hasCl ? 4 : 3], c[hasCl ? 5 : 4],
                    rest.contains("version managed from")));
        }
        // group by G:A:classifier (type ignored: jar and aar nodes of one library are the same library)
        Map<String, List<Node>> byKey = new TreeMap<>();
        for (Node n : nodes) byKey.computeIfAbsent(n.g + ":" + n.a + ":" + n.classifier, k -> new ArrayList<>()).add(n);

        StringBuilder deps = new StringBuilder();
        int count = 0;
        for (var e : byKey.entrySet()) {
            List<Node> ns = e.getValue();
            List<Node> managed = ns.stream().filter(Node::managed).toList();
            List<Node> pool = managed.isEmpty() ? ns : managed;
            String version = pool.stream().map(Node::version).max(LockDeps::compareVersions).get();
            String scope = ns.stream().map(Node::scope).max(Comparator.comparingInt(LockDeps::scopeRank)).get();
            if (scope.equals("runtime")) scope = "compile"; // Android puts implementation deps in the app: compile them too
            Node n = ns.get(0);
            String type = realType(n.g, n.a, version, n.type);
            if (type == null) continue; // KMP root module: its -android / -jvm artifact is in the graph
            count++;
            deps.append("    <dependency><groupId>").append(n.g).append("</groupId><artifactId>").append(n.a)
                .append("</artifactId><version>").append(version).append("</version>");
            if (!type.equals("jar")) deps.append("<type>").append(type).append("</type>");
            if (!n.classifier.isEmpty()) deps.append("<classifier>").append(n.classifier).append("</classifier>");
            if (!scope.equals("compile")) deps.append("<scope>").append(scope).append("</scope>");
            deps.append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
        }
        String pom = """
            <?xml version="1.0" encoding="UTF-8"?>
            <!-- GENERATED by tools/LockDeps.java from deps/wanted.xml: do not edit; re-run `java tools/LockDeps.java` -->
            <project xmlns="http://maven.apache.org/POM/4.0.0">
              <modelVersion>4.0.0</modelVersion>
              <groupId>cz.garrolix.android</groupId>
              <artifactId>garrolix-android-deps</artifactId>
              <version>1.0-SNAPSHOT</version>
              <packaging>pom</packaging>
              <dependencies>
            %s  </dependencies>
            </project>
            """.formatted(deps);
        Files.writeString(out, pom);
        System.out.println("LockDeps: wrote " + count + " dependencies to " + ROOT.relativize(out));
    }

    /** aar / jar / pom from the POM's packaging; null for a KMP root whose platform artifact carries the code. */
    static String realType(String g, String a, String v, String fallback) throws IOException {
        Path pom = M2.resolve(g.replace('.', '/')).resolve(a).resolve(v).resolve(a + "-" + v + ".pom");
        if (!Files.exists(pom)) return fallback;
        String x = Files.readString(pom);
        if (x.contains("<artifactId>" + a + "-android</artifactId>") || x.contains("<artifactId>" + a + "-jvm</artifactId>")
                || x.contains("<artifactId>" + a + "-android-debug</artifactId>")) return null;
        Matcher m = Pattern.compile("<packaging>\\s*([^<\\s]+)\\s*</packaging>").matcher(x);
        String pk = m.find() ? m.group(1) : "jar";
        return switch (pk) { case "aar" -> "aar"; case "pom" -> "pom"; default -> "jar"; };
    }

    static int scopeRank(String s) {
        return switch (s) { case "compile" -> 4; case "runtime" -> 3; case "provided" -> 2; case "system" -> 1; default -> 0; };
    }

    /** Simplified Maven/Gradle version order: numeric parts numerically, a release above its alpha/beta/rc. */
    static int compareVersions(String x, String y) {
        String[] a = x.split("[.\\-]"), b = y.split("[.\\-]");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String p = i < a.length ? a[i] : null, q = i < b.length ? b[i] : null;
            if (p == null) return q.matches("\\d+") ? -1 : 1;
            if (q == null) return p.matches("\\d+") ? 1 : -1;
            boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
            int c = pn && qn ? new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q))
                    : pn ? 1 : qn ? -1 : p.compareToIgnoreCase(q);
            if (c != 0) return c;
        }
        return 0;
    }
}
