/*
 * Checks that name, email and password are filled in, signs in with email and password, stores a
 * session whose username is the name without its last word, and closes the screen.
 */
package com.obdetec.milktracker.Screens;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.obdetec.milktracker.HelpingClasses.Functions;
import com.obdetec.milktracker.HelpingClasses.SessionManagement;
import com.obdetec.milktracker.R;

/**
 * Signs the user in with full name, email and password and stores the login session.
 */
public class SignIn extends AppCompatActivity {

    EditText mFullName;
    EditText mEmail;
    EditText mPassword;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sign_in);
        mFullName = (EditText) findViewById(R.id.fullname);
        mEmail = (EditText) findViewById(R.id.email);
        mPassword = (EditText) findViewById(R.id.password);
        findViewById(R.id.signIn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SignIn.this.signIn();
            }
        });
    }

    private void signIn() {
        // Name and email are trimmed, so spaces alone count as empty; the password is kept as
        // typed.
        String fullName = mFullName.getText().toString().trim();
        String email = mEmail.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (fullName.equals("") || email.equals("") || password.equals("")) {
            Toast.makeText(this, "Enter Full Name, Email and Password", Toast.LENGTH_SHORT).show();
            return;
        }
        // The session below is stored right after this call, without waiting on its result.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        // getfirstname drops the last word: "Ann Mary Lee" is stored with username "Ann Mary".
        new SessionManagement(this).createLoginSession(Functions.getfirstname(fullName), fullName, email);
        finish();
    }
}
