/*
 * Makes a forward-only InputStream repositionable by keeping every byte read from it in 512-byte
 * in-memory pages until close. Callers set position freely; each read first asks ensureLoaded for
 * the pages it needs, then finds the page as position >>> 9 and the offset as position & 0x1ff.
 */
package io.evbevo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class PagedInputStream extends InputStream {
    public final InputStream source;
    public final Vector pages = new Vector();
    /**
     * Set once the source returns -1; later ensureLoaded calls return loadedLength without
     * touching the source.
     */
    public boolean endReached = false;

    public long loadedLength = 0;
    public long position = 0;

    public PagedInputStream(BufferedInputStream stream) {
        source = stream;
    }

    public final int read() throws IOException {
        long nextPosition = position + 1;
        // Example: position 1000 needs 1001 bytes loaded, then reads page 1 at offset 488.
        if (ensureLoaded(nextPosition) >= nextPosition) {
            int index = (int) (0x1ffL & position);
            long elementAt = position;
            position = 1 + elementAt;
            return ((byte[]) pages.elementAt((int) (elementAt >>> 9)))[index] & 255;
        }
        return -1;
    }

    public final int read(byte[] dest, int offset, int count) throws IOException {
        dest.getClass();
        if (offset < 0 || count < 0 || offset + count > dest.length) {
            throw new IndexOutOfBoundsException();
        }
        if (count == 0) {
            return 0;
        }
        long loaded = ensureLoaded(position + ((long) count));
        if (loaded <= position) {
            return -1;
        }
        // Copies no further than the end of the current page and of the loaded data
        int length = (int) Math.min(Math.min(count, 512 - ((int) (0x1ffL & position))), loaded - position);
        // Example: position 1000, count 100, 2000 bytes loaded: only 24 bytes are copied, ending
        // page 1, and the caller must read again for more.
        System.arraycopy(
            pages.elementAt((int) (position >>> 9)),
            (int) (0x1ffL & position),
            dest,
            offset,
            length);
        position += (long) length;
        return length;
    }

    public final void close() throws IOException {
        pages.removeAllElements();
        source.close();
    }

    // Reads whole 512-byte pages from the source up to the page holding the target offset
    // and returns how many bytes are loaded in total.
    public long ensureLoaded(long target) throws IOException {
        // A target inside the loaded data reports target itself, not loadedLength.
        if (target < loadedLength) {
            return target;
        }
        if (endReached) {
            return loadedLength;
        }
        long currentEndIndex = loadedLength;
        int targetPageIndex = (int) (target >>> 9);
        // Until the end is hit, loadedLength stays a multiple of 512, so each pass appends one
        // fresh page through the page holding target; target 512 from empty loads pages 0 and 1.
        for (int page = (int) (currentEndIndex >>> 9); page <= targetPageIndex; page++) {
            byte[] pageBuffer = new byte[512];
            pages.addElement(pageBuffer);
            int bytesToRead = 512;
            int totalBytesRead = 0;
            while (bytesToRead > 0) {
                int bytesRead = source.read(pageBuffer, totalBytesRead, bytesToRead);
                // A short final page stays in pages, and only its filled bytes count in
                // loadedLength.
                if (bytesRead == -1) {
                    endReached = true;
                    return loadedLength;
                }
                totalBytesRead += bytesRead;
                bytesToRead -= bytesRead;
                loadedLength += (long) bytesRead;
            }
        }
        return loadedLength;
    }
}
