/*
 * Stand-in for the Firebase Realtime Database client (not served here). The in-memory tree never
 * cancels a listener, so it makes no errors; the app's listeners still name this type.
 */
package com.google.firebase.database;

/**
 * Abstract with only getMessage here; the real DatabaseError also offers getCode and toException.
 */
public abstract class DatabaseError {

    public abstract String getMessage();
}
