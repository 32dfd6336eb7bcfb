/*
 * Random-access byte source: callers move a position, then read a fixed length from it.
 */
package io.evbevo;

import java.io.IOException;

public interface SeekableSource {
    long getPosition() throws IOException;
    void setPosition(long position) throws IOException;

    int readFully(byte[] buffer, int length) throws IOException;

    void close() throws IOException;
}
