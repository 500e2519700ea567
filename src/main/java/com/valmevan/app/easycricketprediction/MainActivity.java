/*
 * Signs an existing account in with email and password and, on success, replaces itself with Home.
 * Its two static helpers are shared with Register: filled rejects an empty field before any
 * request is made, and openhome attaches the success and failure listeners to whichever auth task
 * the caller started. Sign-in and sign-up therefore end the same way.
 */
package com.valmevan.app.easycricketprediction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-in screen, opened after signing out of Newresults or from Register.
 */
public class MainActivity extends AppCompatActivity {

    private EditText editTextemail, editTextpassword;
    private Button buttonsignin;
    FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        editTextemail = findViewById(R.id.editTextemail);
        editTextpassword = findViewById(R.id.editTextpassword);
        buttonsignin = findViewById(R.id.buttonsignin);

        firebaseAuth = FirebaseAuth.getInstance();

        buttonsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email is trimmed; the password is sent exactly as typed, so leading or
                // trailing spaces are part of it.
                String email = editTextemail.getText().toString().trim();
                String password = editTextpassword.getText().toString();
                if (filled(MainActivity.this, email, password)) {
                    // The task is passed on without waiting for it; openhome reacts once it
                    // completes, so nothing after this call may assume the user is signed in.
                    openhome(MainActivity.this, firebaseAuth.signInWithEmailAndPassword(email, password));
                }
            }
        });
    }

    /**
     * An empty email or password gets a toast and nothing is sent.
     */
    static boolean filled(Activity activity, String email, String password) {
        // A spaces-only email arrives here empty because callers trim it first, but a spaces-only
        // password counts as filled. Callers skip the auth call when this returns false.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(activity, "Please enter email and password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Once the sign-up or sign-in succeeds the screen gives way to Home; a failure shows its message.
     */
    static void openhome(final Activity activity, Task<AuthResult> signin) {
        signin.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                activity.startActivity(new Intent(activity, Home.class));
                // Finishing takes this screen off the back stack, so Back from Home does not
                // return to the form; the account tests check isFinishing after success.
                activity.finish();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
