/*
 * Copies and reads byte streams through a fixed-size buffer, and closes streams while ignoring
 * close errors. readAllBytes and copy both hand off to copyStream with a 1024-byte buffer. They
 * differ only in where the bytes go and whether the streams are closed afterwards.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class IoUtils {
    /**
     * Reads until read returns -1 and returns the total number of bytes written. bufferSize must
     * be at least 1: zero makes every read return 0 and the loop never ends.
     */
    @Deprecated
    public static long copyStream(InputStream inputStream, OutputStream outputStream, boolean closeStreams, int bufferSize) throws IOException {
        final byte[] buffer = new byte[bufferSize];
        long numRead = 0L;
        try {
            int count;
            while ((count = inputStream.read(buffer, 0, bufferSize)) != -1) {
                numRead += count;
                outputStream.write(buffer, 0, count);
            }
        } finally {
            // Closing is in finally, so when closeStreams is set both streams are closed even if a
            // read or write throws.
            if (closeStreams) {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
        return numRead;
    }

    @Deprecated
    public static byte[] readAllBytes(InputStream inputStream, boolean closeStreams) throws IOException {
        final ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
        copyStream(inputStream, byteArrayStream, closeStreams, 1024);
        return byteArrayStream.toByteArray();
    }

    /**
     * Null is skipped and an IOException from close is swallowed, so a close failure during
     * cleanup does not replace an exception already in flight.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Deprecated
    public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyStream(inputStream, outputStream, false, 1024);
    }
}
