/*
 * Holds the app's C2D_MESSAGE permission name as a string constant inside a nested permission
 * class.
 */
package com.valmevan.app.easycricketprediction;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.valmevan.app.easycricketprediction.permission.C2D_MESSAGE";
    }
}
