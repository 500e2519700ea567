/*
 * Stand-in for Firebase Storage (not served here): copies a picked file into the storage folder on
 * this machine, reporting progress after each chunk.
 */
package com.google.firebase.storage;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private static final int CHUNK = 16 * 1024;

    UploadTask() {
    }

    void upload(ContentResolver resolver, Uri uri, File file) {
        try {
            byte[] bytes = read(resolver, uri);
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                for (int done = 0; done < bytes.length; ) {
                    int length = Math.min(CHUNK, bytes.length - done);
                    out.write(bytes, done, length);
                    done += length;
                    progress(new TaskSnapshot(done, bytes.length, null));
                }
            } finally {
                out.close();
            }
            succeed(new TaskSnapshot(bytes.length, bytes.length, Uri.fromFile(file)));
        } catch (IOException | RuntimeException e) {
            // Fails with the IOException or RuntimeException itself; the real task fails with a
            // StorageException.
            fail(e);
        }
    }

    private static byte[] read(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("cannot read " + uri);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK];
            for (int length; (length = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, length);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Only byte counts and the file: URL here; the real TaskSnapshot also gives getMetadata,
     * getStorage and getTask.
     */
    public class TaskSnapshot {

        private final long bytesTransferred;
        private final long totalByteCount;
        private final Uri downloadUrl;

        TaskSnapshot(long bytesTransferred, long totalByteCount, Uri downloadUrl) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.downloadUrl = downloadUrl;
        }

        /** The file: URL of the stored copy; null until the upload is done. */
        public Uri getDownloadUrl() {
            return downloadUrl;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
