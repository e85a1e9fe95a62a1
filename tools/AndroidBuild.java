/*
 * Unpacks the AARs in target/aars so that a plain javac build can use them, and generates R
 * classes for the app and for each library package. main works in a fixed order. It clears the
 * generated folders, then makes one pass over each AAR, sorted by name, to collect its classes,
 * its resource tree, its manifest package and the symbol names in its R.txt. It then makes a
 * single aapt call over the app's and the libraries' resources, and finally writes one R.java per
 * library from the R.txt that aapt produced. The lists resDirs and libSymbols are filled during
 * that pass and read afterwards.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: puts the classes of every AAR in target/aars into
 * target/classes, copies their resources (rewritten where Debian's aapt v1 can't read aapt2
 * syntax), runs aapt over the app's and the libraries' resources, and writes R for the app and
 * for each library package.
 */
public class AndroidBuild {
    /**
     * Passed to aapt with -I, so that android: references resolve against the framework resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project root, and the other paths are all resolved against it.
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        // Clearing these two trees on each run removes resources or R classes left by an AAR that
        // has since gone, while classes is only created, so class files from earlier runs stay.
        deleteTree(aarRes);
        deleteTree(gen);
        Files.createDirectories(gen);

        List<String> resDirs = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the order of the -S arguments and the overwrite order when two jars
            // contain the same class file, since later copies replace earlier ones.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replace(".aar", "");
            Path res = aarRes.resolve(name).resolve("res");
            String pkg = null;
            Set<String> symbols = new LinkedHashSet<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String entryName = e.getName();
                    if (entryName.equals("classes.jar") || (entryName.startsWith("libs/") && entryName.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classes);
                    } else if (entryName.startsWith("res/") && !e.isDirectory()) {
                        // The second path segment is the resource folder, so
                        // "res/values-v31/values.xml" gives "values-v31".
                        String folder = entryName.split("/")[1];
                        Matcher m = Pattern.compile("-v(\\d+)$").matcher(folder);
                        // A folder whose -vN qualifier is above 29 is dropped, so "values-v31" is
                        // skipped while "values-v21" and "values" are kept.
                        if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
                        // substring(4) strips "res/", which puts the file under
                        // aar-res/<name>/res.
                        Path out = res.resolve(entryName.substring(4));
                        Files.createDirectories(out.getParent());
                        Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                    } else if (entryName.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        // The first package attribute wins; if there is none, pkg stays null and
                        // this AAR gets no R class.
                        if (m.find()) pkg = m.group(1);
                    } else if (entryName.equals("R.txt")) {
                        for (String line : new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                            String[] fields = line.trim().split(" ");
                            // A line such as "int string app_name 0x7f0e0001" keeps only "string
                            // app_name"; the value is dropped because the final ids come from the
                            // merged aapt run.
                            if (fields.length >= 3) symbols.add(fields[1] + " " + fields[2]);
                        }
                    }
                }
            }
            if (Files.isDirectory(res)) {
                // Rewriting waits until the whole AAR is extracted, because a macro can be defined
                // in a different file from the one that uses it.
                rewrite(res);
                resDirs.add(res.toString());
            }
            if (pkg != null && !symbols.isEmpty()) {
                // AARs that share a package merge into one symbol set and therefore one R class.
                libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(symbols);
            }
        }

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's output in the build log, and a nonzero exit stops the build
        // before any library R is written.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Library R classes: the names each AAR declares, with the merged values.
        Map<String, String[]> merged = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // The limit of 4 keeps spaced values whole, so "int[] styleable Foo { 0x1, 0x2 }" maps
            // the key "styleable Foo" to the value "{ 0x1, 0x2 }", which becomes "int[] Foo = {
            // 0x1, 0x2 };".
            String[] fields = line.split(" ", 4);
            if (fields.length == 4) merged.put(fields[1] + " " + fields[2], fields);
        }
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
            // This package is skipped because aapt's -J output already contains its R.
            if (lib.getKey().equals("ir.almelix.mpapp")) continue;
            // A TreeMap emits the nested classes in type-name order.
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String sym : lib.getValue()) {
                String[] fields = merged.get(sym);
                // A name that the AAR declared but aapt did not produce is left out rather than
                // given an invented value.
                if (fields == null) continue;
                byType.computeIfAbsent(fields[1], k -> new StringBuilder())
                        .append("    public static final ").append(fields[0]).append(' ').append(fields[2]).append(" = ")
                        .append(fields[3].trim()).append(";\n");
            }
            StringBuilder out = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> type : byType.entrySet()) {
                out.append("  public static final class ").append(type.getKey()).append(" {\n").append(type.getValue()).append("  }\n");
            }
            out.append("}\n");
            // The path mirrors the package, so "androidx.core" becomes gen/androidx/core/R.java.
            Path file = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.toString());
        }
    }

    static void unzipJar(InputStream in, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // META-INF entries are skipped so that the manifests and signature files of different
            // jars do not overwrite each other in classes.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = dest.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // Copying from zin reads only the current entry's bytes before moving on to the next
            // one.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The aapt2-only syntax of these AARs, in forms aapt v1 reads. */
    static void rewrite(Path res) throws IOException {
        List<Path> files;
        // Every XML file under the tree is collected first, so that the macro table is complete
        // before any file is rewritten.
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path file : files) {
            Matcher m = macro.matcher(Files.readString(file));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path file : files) {
            String original = Files.readString(file);
            String rewritten = original.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "")
                    .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1")
                    .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>")
                    .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            for (Map.Entry<String, String> macroEntry : macros.entrySet()) {
                // A reference is replaced only when followed by < or ", so "@macro/foo" does not
                // match inside "@macro/foobar".
                rewritten = rewritten.replace("@macro/" + macroEntry.getKey() + "<", macroEntry.getValue() + "<")
                        .replace("@macro/" + macroEntry.getKey() + "\"", macroEntry.getValue() + "\"");
            }
            if (file.getParent().getFileName().toString().startsWith("layout")) {
                // Inside layout folders, "@id/ becomes "@+id/ so that aapt declares any id that a
                // layout references.
                rewritten = rewritten.replace("\"@id/", "\"@+id/");
            }
            // Only files whose text changed are written back.
            if (!rewritten.equals(original)) Files.writeString(file, rewritten);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so "a/b/c.xml" is deleted before
            // "a/b", and "a/b" before "a", and each directory is empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
