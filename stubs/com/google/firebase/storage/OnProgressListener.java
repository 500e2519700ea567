/*
 * Stand-in for Firebase Storage (not served here).
 */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT snapshot);
}
