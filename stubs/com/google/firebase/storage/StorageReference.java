/*
 * Stand-in for Firebase Storage (not served here): a file in the storage folder on this machine.
 */
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Only child and putFile here; the real class also offers getDownloadUrl, delete and download
 * methods.
 */
public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    /** Starts copying the picked file here; the work runs on the main thread, after this returns. */
    public UploadTask putFile(final Uri uri) {
        final UploadTask task = new UploadTask();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.upload(FirebaseStorage.application().getContentResolver(), uri, file);
            }
        });
        return task;
    }
}
