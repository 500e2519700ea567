/*
 * Checks the account flow through the real screens. Signing up lands on Home for the new user.
 * Signing out from the points screen leads to sign-in and then back to Home for the same uid.
 * Empty fields or a wrong password leave nobody signed in and start no screen.
 */
package com.valmevan.app.easycricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends AppTest {

    @Test
    public void signUpOpensHomeForTheNewUser() {
        Home home = signUp("ana@example.com", "secret1");

        assertEquals("ana@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // usernamefrommainn on Home holds the uid of the user who is signed in.
        assertEquals(uid(), home.usernamefrommainn);
        assertFalse(home.isFinishing());
    }

    @Test
    public void signOutFromPointsThenSignInOpensHome() {
        Home home = signUp("ben@example.com", "secret2");
        String uid = uid();
        // Home's second menu item opens Newresults, and that screen's first menu item signs out
        // and starts MainActivity.
        shadowOf(home).clickMenuItem(R.id.item1id2);
        Newresults points = follow(home, Newresults.class);

        shadowOf(points).clickMenuItem(R.id.item1id);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        MainActivity signin = follow(points, MainActivity.class);
        type(signin, R.id.editTextemail, "ben@example.com");
        type(signin, R.id.editTextpassword, "secret2");
        signin.findViewById(R.id.buttonsignin).performClick();
        idle();

        // The uid after signing in again equals the one saved before signing out, so the same
        // account is reused rather than a new one made.
        assertEquals(uid, follow(signin, Home.class).usernamefrommainn);
        assertTrue(signin.isFinishing());
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsAToastAndSignsNobodyIn() {
        Register register = follow(launch(Home.class, null), Register.class);
        type(register, R.id.editTextemail, "cy@example.com");
        // Only the email is filled, so filled stops the request; the toast text and the absence of
        // a started screen both show it.
        register.findViewById(R.id.buttonregister).performClick();
        idle();
        assertEquals("Please enter email and password", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(register).getNextStartedActivity());

        signUp("cy@example.com", "right-one");
        FirebaseAuth.getInstance().signOut();
        MainActivity signin = launch(MainActivity.class, null);
        type(signin, R.id.editTextemail, "cy@example.com");
        type(signin, R.id.editTextpassword, "wrong-one");
        signin.findViewById(R.id.buttonsignin).performClick();
        idle();
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(signin).getNextStartedActivity());
    }
}
