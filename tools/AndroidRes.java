import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, `java AndroidRes.java ...`, JDK 11+ single-file launch).
 *   unpack <aarFilesDir> <aarsOutDir> <classesOutDir> [classesOnlyPrefix...]
 *       every *.aar under aarFilesDir -> aarsOutDir/<name>/ (res/, AndroidManifest.xml, R.txt, ...);
 *       its classes.jar and libs/*.jar are extracted into classesOutDir. AARs whose file name starts
 *       with a classesOnlyPrefix only give classes (their res/ and manifest are not kept).
 *   aapt <manifest> <appResDir> <aarsDir> <genDir> <resApkOut> <extraAppPackages(colon-separated or "-")>
 *       one `aapt package` over app res + every AAR's res: R.java for the app package, for each
 *       extra app package and for every AAR package (same ids), plus the resources apk for Robolectric
 *       (with the app's assets, from the assets folder beside appResDir).
 *   jetify <classesDir> [jar...]
 *       extracts the jars into classesDir, then points every class there that names the pre-AndroidX
 *       support library at its AndroidX class, as Gradle's jetifier does (ARouter 1.5.2 and
 *       SmartRefreshLayout 2.1.0 are built on the support library).
 *   sources <srcDir> <excludeList> <outDir>
 *       copies srcDir to outDir less the files that excludeList names (paths relative to srcDir, one a
 *       line, # comments): the one list of files that the Kotlin and Java compiles both leave out.
 */
public class AndroidRes {
  public static void main(String[] a) throws Exception {
    if (a[0].equals("unpack"))
      unpack(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), Arrays.asList(a).subList(4, a.length));
    else if (a[0].equals("aapt")) aapt(a[1], a[2], Paths.get(a[3]), a[4], a[5], a[6]);
    else if (a[0].equals("jetify")) jetify(Paths.get(a[1]), Arrays.asList(a).subList(2, a.length));
    else if (a[0].equals("sources")) sources(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]));
    else throw new IllegalArgumentException(a[0]);
  }

  static void unpack(Path aarFiles, Path aarsOut, Path classesOut, List<String> classesOnly)
      throws IOException {
    deleteTree(aarsOut); // no stale AARs after a version change
    deleteTree(classesOut);
    List<Path> aars;
    try (Stream<Path> s = Files.walk(aarFiles)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      boolean resToo = classesOnly.stream().noneMatch(name::startsWith);
      Path dir = aarsOut.resolve(resToo ? name : "classes-only/" + name);
      unzip(Files.readAllBytes(aar), dir, n -> true);
      if (!"0".equals(System.getenv("AAPT1_FIX"))) fixForAapt1(dir.resolve("res"));
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
      for (Path j : jars)
        unzip(Files.readAllBytes(j), classesOut,
            n -> !n.equals("module-info.class") && !n.endsWith("/module-info.class")
                && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") && !n.equals("META-INF/MANIFEST.MF"));
    }
    deleteTree(aarFiles); // copy-dependencies never removes old versions: start from scratch next time
    System.out.println("[AndroidRes] unpacked " + aars.size() + " AARs into " + aarsOut + " and " + classesOut);
  }

  /** The support-library names ARouter and SmartRefreshLayout use, and their AndroidX classes (in order). */
  static final String[][] JETIFY = {
      {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
      {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
      {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
      {"android/support/annotation/", "androidx/annotation/"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/view/", "androidx/core/view/"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
      {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
      {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"}};

  static void jetify(Path classesDir, List<String> jars) throws IOException {
    for (String jar : jars) unzip(Files.readAllBytes(Paths.get(jar)), classesDir, n -> !n.startsWith("META-INF/MANIFEST"));
    List<Path> classes;
    try (Stream<Path> s = Files.walk(classesDir)) {
      classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
    }
    int changed = 0;
    for (Path c : classes) {
      byte[] in = Files.readAllBytes(c);
      byte[] out = jetifyClass(in);
      if (out != in) { Files.write(c, out); changed++; }
    }
    System.out.println("[AndroidRes] jetified " + changed + " classes in " + classesDir);
  }

  /** Rewrites the class file's UTF8 constants (class names, descriptors, strings); the rest is copied. */
  static byte[] jetifyClass(byte[] b) throws IOException {
    if (!new String(b, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")
        && !new String(b, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android.support.")) return b;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean changed = false;
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          String v = in.readUTF();
          String w = v;
          for (String[] m : JETIFY) w = w.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
          changed |= !w.equals(v);
          out.writeUTF(w);
          break;
        }
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    if (!changed) return b;
    in.transferTo(out);
    return bytes.toByteArray();
  }

  static void sources(Path src, Path excludeList, Path out) throws IOException {
    Set<String> excluded = new HashSet<>();
    for (String line : Files.readAllLines(excludeList)) {
      String t = line.replaceFirst("#.*", "").trim();
      if (!t.isEmpty()) excluded.add(t);
    }
    deleteTree(out);
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    int copied = 0;
    for (Path f : files) {
      String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
      if (excluded.remove(rel)) continue;
      Files.createDirectories(out.resolve(rel).getParent());
      Files.copy(f, out.resolve(rel));
      copied++;
    }
    if (!excluded.isEmpty()) throw new IOException("excluded but not found: " + excluded);
    System.out.println("[AndroidRes] " + copied + " source files, " + (files.size() - copied) + " excluded");
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  /**
   * aapt2-only `<id name="x"/>` in values files -> aapt v1's `<item type="id" name="x"/>`; a framework
   * attr that a styleable re-declares with a format loses the format (aapt v1: "already defined");
   * a layout's `@id/x` that names an id declared later becomes `@+id/x` (aapt v1 reads in order).
   */
  static void fixForAapt1(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString();
      String x = Files.readString(f);
      String y = x;
      if (dir.startsWith("values"))
        y = x.replaceAll("<id\\s+name=", "<item type=\"id\" name=")
            .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
      else if (dir.startsWith("layout")) y = x.replace("\"@id/", "\"@+id/");
      if (!y.equals(x)) Files.writeString(f, y);
    }
  }

  static void unzip(byte[] zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !keep.test(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Debian's framework-res.apk is API 29; newer androidx (core >= 1.7) declares android:lStar (API 31).
   * aapt v1 accepts a second "android" (0x01) package given with -I, so build one holding only the
   * missing framework attrs at their real ids (android.R.attr values from android-all).
   */
  static final String[][] NEW_FRAMEWORK_ATTRS = {{"lStar", "0x01010647", "float"}};

  static String frameworkStub(Path dir) throws Exception {
    Path values = dir.resolve("res/values");
    Files.createDirectories(values);
    StringBuilder x = new StringBuilder("<resources>\n");
    for (String[] a : NEW_FRAMEWORK_ATTRS)
      x.append("  <attr name=\"").append(a[0]).append("\" format=\"").append(a[2]).append("\"/>\n")
       .append("  <public type=\"attr\" name=\"").append(a[0]).append("\" id=\"").append(a[1]).append("\"/>\n");
    Files.writeString(values.resolve("attrs.xml"), x.append("</resources>\n"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    String out = dir.resolve("framework-stub.apk").toString();
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", out));
    return out;
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) // the stub's attr table is longer than the real one
        if (!line.contains("ResourceType W")) System.out.println(line);
    }
    int rc = p.waitFor();
    if (rc != 0) { System.err.println("[AndroidRes] failed: " + String.join(" ", cmd)); System.exit(rc); }
  }

  static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

  static void aapt(String manifest, String appRes, Path aarsDir, String gen, String apk, String extra)
      throws Exception {
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest, "-J", gen, "-F", apk,
        "-I", "/usr/share/android-framework-res/framework-res.apk",
        "-I", frameworkStub(Paths.get(apk).toAbsolutePath().getParent().resolve("fwstub")),
        "-S", appRes));
    Path assets = Paths.get(appRes).toAbsolutePath().getParent().resolve("assets"); // the app's assets, beside res
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Set<String> pkgs = new LinkedHashSet<>();
    if (!extra.equals("-")) pkgs.addAll(Arrays.asList(extra.split(":")));
    List<Path> dirs;
    try (Stream<Path> s = Files.list(aarsDir)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path d : dirs) {
      Path m = d.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Matcher pm = PKG.matcher(Files.readString(m));
      if (!pm.find()) continue;
      if (Files.isDirectory(d.resolve("res"))) {
        cmd.add("-S");
        cmd.add(d.resolve("res").toString());
      }
      pkgs.add(pm.group(1)); // library code refers to <its package>.R even when it has no res of its own
    }
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    deleteTree(Paths.get(gen));
    Files.createDirectories(Paths.get(gen));
    Files.createDirectories(Paths.get(apk).toAbsolutePath().getParent());
    run(cmd);
    System.out.println("[AndroidRes] aapt: R for " + pkgs.size() + " extra packages, resources apk " + apk);
  }
}
