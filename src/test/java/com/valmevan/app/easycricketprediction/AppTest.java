/*
 * Base for the screen tests. Before each test it drops the shared auth and database objects and
 * sets up Picasso. Its static helpers drive the screens the way a user would. The main looper is
 * paused, so every helper that clicks or launches ends with idle, which lets auth tasks and
 * database listeners finish before the next assertion. follow consumes the intent a screen started
 * and launches that screen, which is how tests move between activities.
 */
package com.valmevan.app.easycricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Drives the app's screens as a user would, on fresh in-memory Firebase stand-ins for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Uses the same yyyy MM dd pattern as match dates, so a match posted with TODAY is today's
     * match; the tests expect such a row to show LIVE and a later date to show UPCOMING.
     */
    static final String TODAY = new SimpleDateFormat("yyyy MM dd").format(new Date());

    @Before
    public void freshApp() throws Exception {
        // Sets the static field named instance to null on both classes before every test, so
        // nothing held there by an earlier test, such as users or stored nodes, carries over.
        for (Class<?> service : new Class<?>[] {FirebaseDatabase.class, FirebaseAuth.class}) {
            java.lang.reflect.Field instance = service.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Picasso's provider is registered by hand under the package name plus
        // .com.squareup.picasso, so screens that load images through Picasso have it in this
        // runner.
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the screen that the given one started last, checking that it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once. A screen that started nothing fails this assertion, with the
        // caller's class name in the message.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The started intent itself is passed on, so extras such as fromhome reach the new screen.
        return launch(expected, next);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs up through Register, as Home sends a new user there; returns the Home that opens. */
    static Home signUp(String email, String password) {
        Register register = follow(launch(Home.class, null), Register.class);
        type(register, R.id.editTextemail, email);
        type(register, R.id.editTextpassword, password);
        register.findViewById(R.id.buttonregister).performClick();
        idle();
        return follow(register, Home.class);
    }

    /** Posts a match through the admin screen, picking two image files. */
    static Homeuploads postMatch(String team1, String team2, String date, String title) throws IOException {
        Homeuploads uploads = launch(Homeuploads.class, null);
        pick(uploads, R.id.picbtn1, team1);
        pick(uploads, R.id.picbtn2, team2);
        type(uploads, R.id.editTextteam1, team1);
        type(uploads, R.id.editTextteam2, team2);
        type(uploads, R.id.eddate, date);
        type(uploads, R.id.editTexttitle, title);
        uploads.findViewById(R.id.postbtnid).performClick();
        idle();
        return uploads;
    }

    private static void pick(Homeuploads uploads, int button, String name) throws IOException {
        // The file's bytes are the text image of followed by the name, for example image of india,
        // which MatchesTest reads back through the stored URL.
        File image = new File(uploads.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(("image of " + name).getBytes("UTF-8"));
        }
        uploads.findViewById(button).performClick();
        Intent chooser = shadowOf(uploads).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(uploads).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Taps the match at the position on Home and returns its bottom sheet. */
    static Examplebottamsheetdialog openSheet(Home home, int position) {
        RecyclerView list = home.findViewById(R.id.recyclerviewid);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // missing position fails here with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return (Examplebottamsheetdialog) home.getSupportFragmentManager().findFragmentByTag("Example bottom sheet");
    }

    /** Fills the bottom sheet (team -1 picks none) and presses Done. */
    static void predict(Examplebottamsheetdialog sheet, int team, int scorerange, int bet) {
        // Positions index the radio buttons in order: in the tests, 0 saves TEAM1, 1 saves TEAM2
        // and 2 saves DRAW.
        if (team >= 0) {
            ((RadioButton) sheet.radioGroup.getChildAt(team)).performClick();
        }
        // These are spinner positions, not values. Score range 2 saves 150-200 and 4 saves
        // 250-300; bet 1 saves 10 and bet 2 saves 20, as MatchesTest checks.
        sheet.spinnerrange.setSelection(scorerange);
        sheet.spinnerrange2.setSelection(bet);
        sheet.buttondone.performClick();
        idle();
    }

    /** Posts a result through the admin screen; the spinners' positions pick winner and score range. */
    static void postResult(String matchid, int winner, int scorerange) {
        newresultactivity post = launch(newresultactivity.class, null);
        type(post, R.id.edmatchid, matchid);
        ((Spinner) post.findViewById(R.id.spresultid)).setSelection(winner);
        ((Spinner) post.findViewById(R.id.spscoreid)).setSelection(scorerange);
        post.findViewById(R.id.idpost).performClick();
        idle();
    }

    /** What the database holds at the path now. */
    static DataSnapshot read(String path) {
        // A one-slot array lets the anonymous listener hand the snapshot out. The listener is
        // never removed, and the method returns null if no data callback ran during idle.
        final DataSnapshot[] value = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return value[0];
    }

    static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }
}
