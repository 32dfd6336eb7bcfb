/*
 * Stand-in for the native p7zip library's reading side (the Java half of stubs/native/p7zip.c).
 * The C code of libp7zip.so calls these members through JNI and does the callbacks itself; the reading is handed
 * on to served packages: commons-compress (+ xz) for 7z and tar, junrar for rar (RAR4), zip4j for zip.
 * The format is told by the file's first bytes, as 7-Zip does, so a zip saved under a .rar name still opens.
 */
package p7zip;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;
import net.lingala.zip4j.ZipFile;
import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZMethodConfiguration;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class ArchiveReader implements Closeable {
    /** 7-Zip's extract operation results. */
    public static final int OK = 0, DATA_ERROR = 2, WRONG_PASSWORD = 9;

    private final Closeable handle;
    private final Iterator<?> headers;
    private Object current;
    private String path;
    private long size, packedSize;
    private boolean directory, encrypted;
    private Date date;

    private ArchiveReader(File file, String password) throws Exception {
        char[] pwd = password == null || password.isEmpty() ? null : password.toCharArray();
        switch (kind(file)) {
            case 'z':
                ZipFile zip = new ZipFile(file, pwd);
                handle = zip;
                headers = zip.getFileHeaders().iterator();
                break;
            case 'r':
                // junrar reads RAR4 archives only, so a RAR5 archive, which 7-Zip opens, fails
                // here.
                Archive rar = new Archive(file, pwd == null ? null : password);
                handle = rar;
                headers = rar.getFileHeaders().iterator();
                break;
            case '7':
                SevenZFile sevenZ = SevenZFile.builder().setFile(file).setPassword(pwd).get();
                handle = sevenZ;
                headers = null;
                break;
            default:
                handle = new TarArchiveInputStream(new FileInputStream(file));
                headers = null;
        }
    }

    private static char kind(File file) throws IOException {
        byte[] magic = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            int n = in.readNBytes(magic, 0, 4);
            if (n == 4 && magic[0] == 'P' && magic[1] == 'K') return 'z';
            if (n == 4 && magic[0] == 'R' && magic[1] == 'a' && magic[2] == 'r' && magic[3] == '!') return 'r';
            if (n == 4 && magic[0] == '7' && magic[1] == 'z' && (magic[2] & 0xff) == 0xBC && (magic[3] & 0xff) == 0xAF) return '7';
            // A file without the zip, rar or 7z signature is read as tar here, whereas 7-Zip also
            // recognizes formats such as gzip, bzip2 and xz by their own signatures.
            return 't';
        }
    }

    public static ArchiveReader open(String path, String password) throws Exception {
        return new ArchiveReader(new File(path), password);
    }

    /** True when the archive can't be read, or its entries can't be extracted, without a password. */
    public static boolean needsPassword(String path) {
        try (ArchiveReader reader = open(path, null)) {
            while (reader.next()) {
                if (reader.encrypted) return true;
            }
            return false;
        } catch (Exception e) {
            return e instanceof org.apache.commons.compress.PasswordRequiredException
                    || e instanceof com.github.junrar.exception.UnsupportedRarEncryptedException
                    || String.valueOf(e.getMessage()).toLowerCase(Locale.ROOT).contains("password");
        }
    }

    /** The sum of the entries' unpacked sizes. */
    public static long totalSize(String path, String password) throws Exception {
        long total = 0;
        try (ArchiveReader reader = open(path, password)) {
            while (reader.next()) total += reader.size;
        }
        return total;
    }

    public boolean next() throws Exception {
        if (handle instanceof SevenZFile) {
            SevenZArchiveEntry e = ((SevenZFile) handle).getNextEntry();
            current = e;
            if (e == null) return false;
            encrypted = false;
            if (e.getContentMethods() != null) {
                for (SevenZMethodConfiguration m : e.getContentMethods()) {
                    encrypted |= m.getMethod() == SevenZMethod.AES256SHA256;
                }
            }
            set(e, e.getName(), e.isDirectory() ? 0 : e.getSize(), 0,
                    e.getHasLastModifiedDate() ? e.getLastModifiedDate() : null);
        } else if (handle instanceof TarArchiveInputStream) {
            ArchiveEntry e = ((TarArchiveInputStream) handle).getNextEntry();
            current = e;
            if (e == null) return false;
            encrypted = false;
            set(e, e.getName(), e.getSize(), e.getSize(), e.getLastModifiedDate());
        } else {
            if (!headers.hasNext()) return false;
            current = headers.next();
            if (current instanceof FileHeader) {
                FileHeader h = (FileHeader) current;
                encrypted = h.isEncrypted();
                set(null, h.getFileName().replace('\\', '/'), h.getFullUnpackSize(), h.getFullPackSize(), h.getMTime());
                directory = h.isDirectory();
            } else {
                net.lingala.zip4j.model.FileHeader h = (net.lingala.zip4j.model.FileHeader) current;
                encrypted = h.isEncrypted();
                set(null, h.getFileName(), h.getUncompressedSize(), h.getCompressedSize(),
                        new Date(h.getLastModifiedTimeEpoch()));
                directory = h.isDirectory();
            }
        }
        return true;
    }

    private void set(ArchiveEntry entry, String name, long size, long packedSize, Date date) {
        this.path = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
        this.size = size;
        this.packedSize = packedSize;
        this.date = date;
        if (entry != null) directory = entry.isDirectory();
    }

    public String path() { return path; }

    public long size() { return size; }

    public long packedSize() { return packedSize; }

    public boolean isDir() { return directory; }

    public boolean isEncrypted() { return encrypted; }

    /** The date as p7zip formats it: "yyyy-MM-dd HH:mm:ss", or "" when the entry has none. */
    public String date() {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /** Writes the current entry under outDir; returns an operation result (OK, DATA_ERROR, WRONG_PASSWORD). */
    public int extract(String outDir) throws Exception {
        File target = new File(outDir, path);
        if (!target.getCanonicalPath().startsWith(new File(outDir).getCanonicalPath())) return DATA_ERROR;
        if (directory) {
            target.mkdirs();
            return OK;
        }
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            if (current instanceof FileHeader) {
                ((Archive) handle).extractFile((FileHeader) current, out);
            } else {
                InputStream in = current instanceof net.lingala.zip4j.model.FileHeader
                        ? ((ZipFile) handle).getInputStream((net.lingala.zip4j.model.FileHeader) current)
                        : handle instanceof SevenZFile
                        ? ((SevenZFile) handle).getInputStream((SevenZArchiveEntry) current)
                        : (InputStream) handle;
                in.transferTo(out);
                if (in != handle) in.close();
            }
        } catch (Exception e) {
            target.delete();
            if (encrypted) return WRONG_PASSWORD;
            throw e;
        }
        if (date != null) target.setLastModified(date.getTime());
        return OK;
    }

    @Override
    public void close() throws IOException {
        handle.close();
    }
}
