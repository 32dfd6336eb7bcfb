/*
 * Stand-in for the native 7z / cma_zip_tools libraries' writing side (the Java half of stubs/native/7z.c).
 * The C code of lib7z.so calls these members through JNI and does the ZipCallback calls itself; the writing is
 * handed on to served packages: commons-compress (+ xz, LZMA2) for 7z and tar, zip4j for zip.
 * Format numbers are the app's SmartCompressType raw values (1 zip, 2 7z, 3 tar). A password encrypts zip (AES-256)
 * and 7z entries (AES-256 + SHA-256); tar has no encryption and ignores it, as 7-Zip's tar does.
 */
package p7zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZMethodConfiguration;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.tukaani.xz.LZMA2Options;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public final class ArchiveWriter implements Closeable {
    private final Object out;
    private final String baseDir;
    private final ZipParameters zipParameters = new ZipParameters();

    private ArchiveWriter(String archiveName, int format, int level, String password, String[] files) throws Exception {
        baseDir = baseDir(files);
        File file = new File(archiveName);
        file.delete();
        boolean hasPassword = password != null && !password.isEmpty();
        if (format == 2) {
            SevenZOutputFile sevenZ = new SevenZOutputFile(file, hasPassword ? password.toCharArray() : null);
            sevenZ.setContentMethods(Collections.singletonList(
                    new SevenZMethodConfiguration(SevenZMethod.LZMA2, new LZMA2Options(Math.max(0, Math.min(9, level))))));
            out = sevenZ;
        } else if (format == 3) {
            TarArchiveOutputStream tar = new TarArchiveOutputStream(new FileOutputStream(file));
            tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            tar.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_POSIX);
            out = tar;
        } else {
            out = new ZipFile(file, hasPassword ? password.toCharArray() : null);
            zipParameters.setEncryptFiles(hasPassword);
            zipParameters.setEncryptionMethod(hasPassword ? EncryptionMethod.AES : EncryptionMethod.NONE);
            zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        }
    }

    public static ArchiveWriter open(String archiveName, int format, int level, String password, String[] files) throws Exception {
        return new ArchiveWriter(archiveName, format, level, password, files);
    }

    /** The deepest folder that holds every given path, so entries keep the selection's own folder names. */
    private static String baseDir(String[] files) {
        String base = null;
        for (String f : files) {
            String parent = new File(f).getAbsoluteFile().getParent();
            if (parent == null) parent = "/";
            if (base == null) base = parent;
            while (!(parent + "/").startsWith(base.endsWith("/") ? base : base + "/")) {
                base = new File(base).getParent();
                if (base == null) return "/";
            }
        }
        return base == null ? "/" : base;
    }

    /** Adds one file or folder (not its contents: the caller lists those) under its path below the base folder. */
    public void add(String path) throws Exception {
        File file = new File(path).getAbsoluteFile();
        String name = file.getPath().substring(baseDir.length()).replaceFirst("^/+", "");
        if (file.isDirectory() && !(out instanceof SevenZOutputFile)) name += "/";
        if (out instanceof ZipFile) {
            ZipParameters p = new ZipParameters(zipParameters);
            p.setFileNameInZip(name);
            p.setLastModifiedFileTime(file.lastModified());
            if (file.isDirectory()) p.setEncryptFiles(false);
            try (InputStream in = file.isDirectory() ? InputStream.nullInputStream() : new FileInputStream(file)) {
                ((ZipFile) out).addStream(in, p);
            }
            return;
        }
        ArchiveEntry entry;
        if (out instanceof SevenZOutputFile) {
            entry = ((SevenZOutputFile) out).createArchiveEntry(file, name);
            ((SevenZOutputFile) out).putArchiveEntry(entry);
        } else {
            entry = ((TarArchiveOutputStream) out).createArchiveEntry(file, name);
            ((TarArchiveOutputStream) out).putArchiveEntry((org.apache.commons.compress.archivers.tar.TarArchiveEntry) entry);
        }
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[65536];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (out instanceof SevenZOutputFile) ((SevenZOutputFile) out).write(buffer, 0, n);
                    else ((ArchiveOutputStream<?>) out).write(buffer, 0, n);
                }
            }
        }
        if (out instanceof SevenZOutputFile) ((SevenZOutputFile) out).closeArchiveEntry();
        else ((TarArchiveOutputStream) out).closeArchiveEntry();
    }

    @Override
    public void close() throws IOException {
        ((Closeable) out).close();
    }
}
