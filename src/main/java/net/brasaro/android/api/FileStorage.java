/*
 * Reads a file's entire content as UTF-8 text and deletes the file on request; read turns failures
 * into a null return value instead of throwing.
 */
package net.brasaro.android.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One text file, read whole.
 */
public final class FileStorage {
    private final File file;

    public FileStorage(File file) {
        this.file = file;
    }

    public final String read() {
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 at the end of the file.
                for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
                    bytes.write(buffer, 0, count);
                }
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file gives null, so callers tell "no file" apart from an
            // empty file by checking for null.
            return null;
        }
    }

    public final void delete() {
        file.delete();
    }
}
