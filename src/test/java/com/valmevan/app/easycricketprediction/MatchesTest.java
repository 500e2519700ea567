/*
 * Exercises posting matches and making predictions end to end. Matches posted on the admin screen
 * appear on Home, and predictions from the bottom sheet are stored under the user's uid and listed
 * in the betting history. Incomplete input stores nothing, and destroyed list screens stop
 * updating. Each test builds its data through the same steps a user would take, then reads the
 * database directly to check what was saved.
 */
package com.valmevan.app.easycricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MatchesTest extends AppTest {

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String stored(String url) throws Exception {
        // Turns a file URL back into a local path and reads it as UTF-8 text; this only works for
        // URLs with a file path, as the stored images here have.
        return new String(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()), "UTF-8");
    }

    @Test
    public void postedMatchesAppearOnOpenHomeAsLiveOrUpcoming() throws Exception {
        Home home = signUp("ana@example.com", "secret1");
        Homeuploads admin = postMatch("india", "australia", TODAY, "final");
        // The upload progress bar ends at 100 once the post has finished.
        assertEquals(100, ((ProgressBar) admin.findViewById(R.id.progressBar2)).getProgress());
        postMatch("england", "pakistan", "2031 01 02", "semi final");

        RecyclerView list = home.findViewById(R.id.recyclerviewid);
        assertEquals(2, list.getAdapter().getItemCount());
        View live = row(list, 0);
        // Team names and the title were posted in lower case but are shown upper-cased.
        assertEquals("INDIA", text(live, R.id.team1));
        assertEquals("AUSTRALIA", text(live, R.id.team2));
        assertEquals("FINAL", text(live, R.id.textViewheading));
        assertEquals(TODAY, text(live, R.id.textviewdate));
        // This match was posted with today's date, so its row is LIVE, while the 2031 match is
        // UPCOMING.
        assertEquals("LIVE", text(live, R.id.textViewstatus));
        assertEquals("UPCOMING", text(row(list, 1), R.id.textViewstatus));

        // Both images of a match are stored copies of the picked files, read back through their URLs.
        Modelclassforrecyclerview match = home.muploads.get(0);
        assertEquals("image of india", stored(match.getImageuri1()));
        assertEquals("image of australia", stored(match.getImageuri2()));
        // The model's mkey equals the key of the first node under uploads.
        assertEquals(match.getMkey(), read("uploads").getChildren().iterator().next().getKey());
    }

    @Test
    public void predictionsAreSavedAndListedInTheBettingHistory() throws Exception {
        postMatch("india", "australia", TODAY, "final");
        postMatch("england", "pakistan", "2031 01 02", "semi final");
        Home home = signUp("ana@example.com", "secret1");

        // A second Home is built and recreated with its bottom sheet open, to check that the sheet
        // survives recreation and still shows the first match.
        ActivityController<Home> turned = Robolectric.buildActivity(Home.class).setup();
        idle();
        openSheet(turned.get(), 0);
        turned.recreate();
        idle();
        Examplebottamsheetdialog sheet = (Examplebottamsheetdialog) turned.get().getSupportFragmentManager().findFragmentByTag("Example bottom sheet");
        assertEquals("INDIA", text(sheet.getView(), R.id.Team1id));
        sheet = openSheet(home, 0);
        predict(sheet, 0, 2, 1);
        // Pressing Done on a complete prediction starts bethistory; following it here also clears
        // that intent before the next prediction.
        follow(home, bethistory.class);
        predict(openSheet(home, 1), 2, 4, 2);
        shadowOf(home).clickMenuItem(R.id.item1id);
        bethistory history = follow(home, bethistory.class);

        List<String> saved = new ArrayList<>();
        for (DataSnapshot prediction : read(uid()).getChildren()) {
            Modelforview m = prediction.getValue(Modelforview.class);
            assertEquals(prediction.getKey(), m.getAutokey());
            saved.add(m.getMatchid() + "|" + m.getTeamselection() + "|" + m.getScorerangeformatch() + "|" + m.getBetamount());
        }
        // Match ids join the upper-cased team names and the date, for example INDIAAUSTRALIA plus
        // TODAY. Sheet choices 0,2,1 become TEAM1, 150-200 and 10, and 2,4,2 become DRAW, 250-300
        // and 20.
        assertEquals("[INDIAAUSTRALIA" + TODAY + "|TEAM1|150-200|10, ENGLANDPAKISTAN2031 01 02|DRAW|250-300|20]", saved.toString());

        RecyclerView list = history.findViewById(R.id.recyclerviewid23);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("2031 01 02", text(second, R.id.textviewdateid));
        assertEquals("DRAW", text(second, R.id.textviewwinningteamid));
        assertEquals("20", text(second, R.id.textviewscoreid));
        assertEquals("250-300", text(second, R.id.textviewbetid));
    }

    @Test
    public void closedListScreensStopFollowingTheDatabase() throws Exception {
        ResultsTest.signIn();
        Intent user = new Intent().putExtra("fromhome", uid());
        // Every list screen is destroyed before any data exists, so whatever arrives later must
        // not reach its list.
        Home home = Robolectric.buildActivity(Home.class).setup().pause().stop().destroy().get();
        bethistory history = Robolectric.buildActivity(bethistory.class, user).setup().pause().stop().destroy().get();
        Robolectric.buildActivity(newbathistory.class, user).setup().pause().stop().destroy();
        postMatch("india", "australia", TODAY, "final");
        // This stores a prediction together with its result; the check below expects no toast
        // reading ok to have appeared afterwards.
        ResultsTest.predictAndResult("A", "TEAM1", "100-150", "10", "TEAM1", "100-150");
        idle();

        assertEquals(0, home.muploads.size());
        assertEquals(0, history.uploads.size());
        assertFalse(ShadowToast.showedToast("ok"));
    }

    @Test
    public void postWithoutImagesOrPredictionWithoutTeamOrScoreSavesNothing() throws Exception {
        Homeuploads admin = launch(Homeuploads.class, null);
        admin.findViewById(R.id.postbtnid).performClick();
        idle();
        assertEquals("no file selected", ShadowToast.getTextOfLatestToast());
        assertNull(read("uploads").getValue(Object.class));

        postMatch("india", "australia", TODAY, "final");
        Home home = signUp("ana@example.com", "secret1");
        // Team -1 leaves the radio group empty. The second attempt picks TEAM2 but score position
        // 0, which is treated the same as no score chosen.
        predict(openSheet(home, 0), -1, 1, 1);
        assertTrue(ShadowToast.showedToast("Please choose Winning Teams and Average score"));
        ShadowToast.reset();
        predict(openSheet(home, 0), 1, 0, 1);
        assertTrue(ShadowToast.showedToast("Please choose Winning Teams and Average score"));
        // Neither attempt stored anything under the uid node or opened another screen.
        assertNull(read(uid()).getValue(Object.class));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void newbathistoryListsTheNodeNamedByItsExtra() throws Exception {
        postMatch("india", "australia", TODAY, "final");
        Home home = signUp("ana@example.com", "secret1");
        predict(openSheet(home, 0), 1, 3, 2);

        // The fromhome extra names the node to list, here the user's uid. Choices 1,3,2 show as
        // TEAM2, 200-250 and 20.
        newbathistory screen = launch(newbathistory.class, new Intent().putExtra("fromhome", uid()));
        View row = row((RecyclerView) screen.findViewById(R.id.newbathistoryidrecycler), 0);
        assertEquals(TODAY, text(row, R.id.textviewdateid));
        assertEquals("TEAM : TEAM2", text(row, R.id.textViewteamid));
        assertEquals("SCORE : 200-250", text(row, R.id.textviewscoreid));
        assertEquals("20", text(row, R.id.textviewbetid));
    }
}
