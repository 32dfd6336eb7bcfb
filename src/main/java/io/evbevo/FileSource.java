/*
 * Reads a local file through a read-only RandomAccessFile, using the file pointer as the
 * SeekableSource position.
 */
package io.evbevo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileSource implements SeekableSource {
    public final RandomAccessFile file;

    public FileSource(File inputFile) throws FileNotFoundException {
        file = new RandomAccessFile(inputFile, "r");
    }

    public final long getPosition() throws IOException {
        return file.getFilePointer();
    }

    public final void setPosition(long position) throws IOException {
        file.seek(position);
    }

    /**
     * Fills dest from index 0 with exactly length bytes; a file ending sooner throws EOFException,
     * so a returned count always equals length.
     */
    public final int readFully(byte[] dest, int length) throws IOException {
        file.readFully(dest, 0, length);
        return length;
    }

    public final void close() throws IOException {
        file.close();
    }
}
