// Unpacks the classes of Android libraries (AARs: classes.jar and libs/*.jar) into one class folder, so that
// Maven, which puts no AAR on a class path, can pack them into a plain jar. A jar that still refers to
// android.support without holding it goes through Jetifier first (its androidx names).
// Usage: java -cp "jetifier-lib/*" AarClasses.java <out-dir> <aar>[:<aar>...]
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class AarClasses {
    public static void main(String[] args) throws Exception {
        Path out = Paths.get(args[0]);
        Path tmp = Files.createTempDirectory("aar");
        for (String aar : args[1].split(File.pathSeparator)) {
            if (aar.isBlank()) continue;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (!n.equals("classes.jar") && !(n.startsWith("libs/") && n.endsWith(".jar"))) continue;
                    Path jar = tmp.resolve(Paths.get(aar).getFileName() + "-" + n.replace('/', '_'));
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, jar, StandardCopyOption.REPLACE_EXISTING); }
                    if (needsJetifier(jar)) jar = jetify(jar);
                    unpack(jar, out);
                }
            }
        }
    }

    static boolean needsJetifier(Path jar) throws IOException {
        boolean refers = false;
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (!e.getName().endsWith(".class")) continue;
                if (e.getName().startsWith("android/support/")) return false;
                try (InputStream in = zip.getInputStream(e)) {
                    if (new String(in.readAllBytes(), "ISO-8859-1").contains("android/support/")) refers = true;
                }
            }
        }
        return refers;
    }

    static Path jetify(Path jar) {
        Path done = jar.resolveSibling("jetified-" + jar.getFileName());
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        p.transform(Set.of(new FileMapping(jar.toFile(), done.toFile())), false);
        return done;
    }

    static void unpack(Path jar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module"))) continue;
                Path to = out.resolve(n);
                Files.createDirectories(to.getParent());
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }
}
