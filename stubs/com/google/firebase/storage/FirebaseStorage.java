/*
 * Stand-in for Firebase Storage, client and server (not served here): uploaded files are kept in a
 * folder of the app's files on this machine, and a download URL is the file: URL of the stored
 * copy. Written for this app from its callers.
 */
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference(String path) {
        return new StorageReference(new File(folder(), path));
    }

    /** Takes a download URL that this storage gave. */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null
                || !path.startsWith(folder().getPath() + File.separator)) {
            throw new IllegalArgumentException("not a URL of this storage: " + url);
        }
        return new StorageReference(new File(path));
    }

    private static File folder() {
        return new File(application().getFilesDir(), "firebase-storage");
    }

    /** The real client learns the app from its own content provider; this asks the framework. */
    static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to store files for", e);
        }
    }
}
