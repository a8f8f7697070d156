/*
 * Static helpers for Java object serialization. The stream methods close the stream they are given
 * when done, and the string methods wrap them around an in-memory buffer and single-line Base64.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Java serialization to streams, and to strings (Base64) for the preference stores.
 */
public final class SerializationUtils {
    public static Object readObject(InputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream objects = new ObjectInputStream(in);
        try {
            return objects.readObject();
        } finally {
            // Closing the object stream also closes the underlying stream, so the caller's stream
            // ends up closed too.
            objects.close();
        }
    }

    public static void writeObject(Object value, OutputStream out) throws IOException {
        ObjectOutputStream objects = new ObjectOutputStream(out);
        try {
            objects.writeObject(value);
        } finally {
            // Closing also flushes the object stream, so all bytes reach out before
            // toSerializedString reads the buffer.
            objects.close();
        }
    }

    /** Returns null when the value cannot be serialized. */
    public static String toSerializedString(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeObject(value, bytes);
        } catch (IOException e) {
            return null;
        }
        // NO_WRAP keeps the text on one line with no line breaks, and fromSerializedString decodes
        // with the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** Returns null for a null, damaged or unreadable string. */
    public static Object fromSerializedString(String text) {
        if (text == null) {
            return null;
        }
        try {
            return readObject(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
        } catch (Exception e) {
            return null;
        }
    }
}
