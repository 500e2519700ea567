/*
 * Creates an account from the typed email and password. It reuses MainActivity's checks and
 * completion handling, so a new user ends on Home exactly as a signed-in one does. A second button
 * switches to the sign-in screen for existing accounts.
 */
package com.valmevan.app.easycricketprediction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-up screen that Home opens when nobody is signed in. A new account is signed in at once and
 * goes on to Home.
 */
public class Register extends AppCompatActivity {

    private EditText editTextemail, editTextpassword;
    private Button buttonregister, buttonsignin;
    FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        editTextemail = findViewById(R.id.editTextemail);
        editTextpassword = findViewById(R.id.editTextpassword);
        buttonregister = findViewById(R.id.buttonregister);
        buttonsignin = findViewById(R.id.buttonsignin);

        firebaseAuth = FirebaseAuth.getInstance();

        buttonregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = editTextemail.getText().toString().trim();
                String password = editTextpassword.getText().toString();
                if (MainActivity.filled(Register.this, email, password)) {
                    // Register passes itself as the activity, so Register is the screen finished
                    // on success and the one whose context shows a failure toast.
                    MainActivity.openhome(Register.this, firebaseAuth.createUserWithEmailAndPassword(email, password));
                }
            }
        });

        buttonsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register is not finished here, so Back from the sign-in screen returns to the
                // sign-up form.
                startActivity(new Intent(Register.this, MainActivity.class));
            }
        });
    }
}
