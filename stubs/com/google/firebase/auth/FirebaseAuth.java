/*
 * Stand-in for Firebase Authentication, a sign-in service (not served here): email accounts kept
 * in memory for as long as the app runs. A taken email, an unknown email or a wrong password
 * fails the task with a message.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** Creates the account and signs it in. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Unlike the real client, there is no email format check and no six-character password
        // minimum, and a taken email gives a plain Exception, not
        // FirebaseAuthUserCollisionException.
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("The email " + email + " is already registered."));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email);
        users.put(email, user);
        passwords.put(email, password);
        return signIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email)) {
            // Plain Exceptions here and below; the real client fails with
            // FirebaseAuthInvalidUserException or FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(new Exception("There is no account for " + email + "."));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("The password is wrong."));
        }
        return signIn(users.get(email));
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }
}
