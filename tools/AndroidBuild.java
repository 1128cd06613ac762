/*
 * Jetifies every AAR, and the arouter-compiler jar, named in args[0] or on the class path, writing
 * each copy into target under the same file name. It then unpacks each AAR copy, adds its
 * classes.jar to target/classes, and runs aapt once over the app's and all AARs' resource folders
 * to write R.java. Finally it copies R.java to R2.java under a new class name. args[0] is required
 * and holds a path-separator list; the aapt tool must be on the PATH, and framework-res.apk must
 * be at the fixed path.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.InputStream;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android's Gradle plugin's work before javac: jetifier, the AARs' classes, aapt, R2.
 */
public class AndroidBuild {
  public static void main(String[] args) throws Exception {
    // This must be where aapt, given -m and -J, puts R.java for the manifest's package, or the
    // final read fails.
    Path out = Paths.get("target"), r = Paths.get("target/generated-sources/r/com/belbevik/component_live/R.java");
    Files.createDirectories(r.getParent());
    Set<FileMapping> jetify = new HashSet<>();
    for (String entry : (args[0] + File.pathSeparator + System.getProperty("java.class.path")).split(File.pathSeparator)) {
      File file = new File(entry);
      if (entry.endsWith(".aar") || entry.contains("arouter-compiler")) jetify.add(new FileMapping(file, out.resolve(file.getName()).toFile()));
    }
    // Rewrites support-library references to AndroidX with jetifier's default config. The steps
    // below read only the outputs in target.
    Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
        TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(jetify, true, false);

    // -f overwrites earlier outputs, -m creates package folders under -J, and --auto-add-overlay
    // lets later -S folders add resources that the first one lacks.
    List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
        "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target/generated-sources/r", "-F", "target/resources.ap_", "-S", "src/main/res"));
    // aapt also writes an R class with the same ids into each package listed here.
    String packages = "com.belbevik.component_login:com.belbevik.core";
    for (FileMapping mapping : jetify) {
      Path aar = Paths.get(mapping.getTo() + ".d");
      // Only AAR copies pass this check; the arouter-compiler jar maps to a .jar name and is
      // skipped.
      if (!aar.toString().endsWith(".aar.d")) continue;
      unzip(Files.newInputStream(mapping.getTo().toPath()), aar);
      // REPLACE_EXISTING lets a later AAR overwrite a class file with the same name.
      unzip(Files.newInputStream(aar.resolve("classes.jar")), Paths.get("target/classes"));
      if (Files.isDirectory(aar.resolve("res"))) aapt.addAll(List.of("-S", aar + "/res"));
      Matcher m = Pattern.compile("package=\"([^\"]+)").matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
      // Every AAR must contain R.txt, or Files.size throws. Its package is added only when R.txt
      // is non-empty and the manifest names a package.
      if (Files.size(aar.resolve("R.txt")) > 0 && m.find()) packages += ":" + m.group(1);
    }
    aapt.addAll(List.of("--extra-packages", packages));
    // A non-zero exit stops the build before R2 is written.
    if (new ProcessBuilder(aapt).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");
    // Only the top-level declaration matches, so "public final class R {" becomes "public final
    // class R2 {"; nested classes such as "class id" stay as they are.
    Files.writeString(r.resolveSibling("R2.java"), Files.readString(r).replace("class R ", "class R2 "));
  }

  private static void unzip(InputStream in, Path to) throws Exception {
    ZipInputStream zip = new ZipInputStream(in);
    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
      // Folders are created from each file's own path, so directory entries are not needed.
      if (e.isDirectory()) continue;
      Files.createDirectories(to.resolve(e.getName()).getParent());
      // Copies just the current entry, since the zip stream ends each entry at its boundary.
      Files.copy(zip, to.resolve(e.getName()), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
