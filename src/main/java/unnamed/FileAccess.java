/*
 * Declares the write, resize, seek, flush and close operations that callers use on a file, without
 * tying them to how the file is opened or stored.
 */
package unnamed;

import java.io.IOException;

/**
 * Abstraction for file access.
 */
public interface FileAccess {

    void write(byte[] bytes, int offset, int length) throws IOException;
    void setLength(long length) throws IOException, IllegalAccessException;
    void seek(long offset) throws IOException, IllegalAccessException;
    void close() throws IOException;
    void flush() throws IOException;
}
