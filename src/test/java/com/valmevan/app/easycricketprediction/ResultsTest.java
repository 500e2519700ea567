/*
 * Checks how posted results settle predictions into points. After Newresults opens, cards for
 * settled predictions sit under the uid followed by History, with the points summed on screen.
 * Cup's cards sit under the uid followed by lower-case history, with different wording.
 * predictAndResult writes prediction and result nodes directly, without the screens, so many
 * scoring cases fit in one test.
 */
package com.valmevan.app.easycricketprediction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class ResultsTest extends AppTest {

    /** Each card of the node as "user's team|winner|team message|score message|points". */
    static List<String> cards(String path) {
        List<String> cards = new ArrayList<>();
        for (DataSnapshot card : read(path).getChildren()) {
            cupModel c = card.getValue(cupModel.class);
            cards.add(c.getUteam() + "|" + c.getWteam() + "|" + c.getMsg1() + "|" + c.getMsg2() + "|" + c.getBonus());
        }
        return cards;
    }

    @Test
    public void postedResultsSettlePredictionsIntoPoints() throws Exception {
        postMatch("india", "australia", TODAY, "final");
        postMatch("england", "pakistan", "2031 01 02", "semi final");
        Home home = signUp("ana@example.com", "secret1");
        predict(openSheet(home, 0), 0, 2, 1);
        predict(openSheet(home, 1), 1, 3, 2);

        // Match ids are typed in lower case, and the stored result id is upper-cased, as the
        // ENGLANDPAKISTAN check shows; winner 1 and score 2 give TEAM2 and 200-250.
        postResult("indiaaustralia" + TODAY, 0, 1);
        postResult("englandpakistan2031 01 02", 1, 2);
        Modelresult posted = read("result/ENGLANDPAKISTAN2031 01 02").getValue(Modelresult.class);
        assertEquals("ENGLANDPAKISTAN2031 01 02|TEAM2|200-250", posted.getUmatchid() + "|" + posted.getResult() + "|" + posted.getScorerangefinal());
        // An empty match id posts nothing, so result still has two children.
        postResult("", 0, 0);
        assertEquals(2, read("result").getChildrenCount());

        shadowOf(home).clickMenuItem(R.id.item1id2);
        Newresults points = follow(home, Newresults.class);
        // Both predictions were right on team and range, so each scores twice its bet: a bet of 10
        // gives 20 for India, and a bet of 20 gives 40 for Pakistan.
        assertEquals("[PAKISTAN|PAKISTAN|Correct Team Selection|Correct Score Range|40, "
                        + "INDIA|INDIA|Correct Team Selection|Correct Score Range|20]",
                cards(uid() + "History").toString());
        // These are the counts of correct team picks and of correct score ranges, followed by the
        // total of 20 plus 40.
        assertEquals("2", text(points.getWindow().getDecorView(), R.id.textViewcupid));
        assertEquals("2", text(points.getWindow().getDecorView(), R.id.textViewscoreid));
        assertEquals("TOTAL SCORE : 60", text(points.getWindow().getDecorView(), R.id.textView12));
        RecyclerView list = points.findViewById(R.id.recyclerviewfornewid);
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("INDIA   vs   AUSTRALIA", text(card, R.id.cuptitleid));
        assertEquals("You Won : 20", text(card, R.id.gresulttext));

        bethistory history = launch(bethistory.class, new Intent().putExtra("fromhome", uid()));
        // Settled predictions no longer appear in the betting history.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerviewid23)).getAdapter().getItemCount());
    }

    /** Stores a prediction as the bottom sheet does and its result as the admin screen does. */
    static void predictAndResult(String match, String team, String score, String bet, String winner, String finalscore) {
        // Ids are built from the letter: match A has teams A1 and A2 and the id A1A2 plus TODAY,
        // so each letter is its own match.
        String matchid = match + "1" + match + "2" + TODAY;
        FirebaseDatabase.getInstance().getReference(uid()).child(match).setValue(new Modelforview(TODAY, "file:///a.png", "file:///b.png",
                team, score, bet, match + "1", match + "2", TODAY, matchid, match));
        // The result node is keyed by the same match id that the prediction carries.
        FirebaseDatabase.getInstance().getReference("result").child(matchid).setValue(new Modelresult(matchid, winner, finalscore, matchid));
    }

    static void signIn() {
        // Creates the account and signs it in directly through FirebaseAuth, without opening
        // Register or Home.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secret1");
        idle();
    }

    @Test
    public void pointsScoreTeamAndScoreRangeOfEachPrediction() {
        signIn();
        predictAndResult("A", "TEAM1", "100-150", "10", "TEAM1", "100-150");
        predictAndResult("C", "TEAM2", "100-150", "20", "TEAM2", "150-200");
        predictAndResult("D", "TEAM1", "150-200", "10", "TEAM2", "150-200");
        predictAndResult("E", "TEAM2", "100-150", "20", "TEAM1", "300-350");
        predictAndResult("F", "DRAW", "100-150", "10", "DRAW", "200-250");
        predictAndResult("G", "DRAW", "100-150", "0", "TEAM1", "100-150");
        Newresults points = launch(Newresults.class, null);

        // Points per bet: team and range both right gives twice the bet (A: 20), team only gives
        // the bet (C: 20, F: 10), range only gives 0 (D, G), and neither takes away the bet (E:
        // -20). A drawn pick shows as DRAW rather than a team name.
        assertEquals("[A1|A1|Correct Team Selection|Correct Score Range|20, "
                        + "C2|C2|Correct Team Selection|Wrong Score Range|20, "
                        + "D1|D2|Wrong Team Selection|Correct Score Range|0, "
                        + "E2|E1|Wrong Team Selection|Wrong Score Range|-20, "
                        + "DRAW|DRAW|Correct Team Selection|Wrong Score Range|10, "
                        + "DRAW|G1|Wrong Team Selection|Correct Score Range|0]",
                cards(uid() + "History").toString());
        // Correct teams are A, C and F and correct ranges are A, D and G, so both counts are 3,
        // and the points total 20 + 20 + 0 - 20 + 10 + 0 = 30.
        assertEquals("3", text(points.getWindow().getDecorView(), R.id.textViewcupid));
        assertEquals("3", text(points.getWindow().getDecorView(), R.id.textViewscoreid));
        assertEquals("TOTAL SCORE : 30", text(points.getWindow().getDecorView(), R.id.textView12));
    }

    @Test
    public void cupSettlesAndListsADrawResult() throws Exception {
        postMatch("india", "australia", TODAY, "final");
        postMatch("england", "pakistan", "2027 01 20", "semi final");
        Home home = signUp("ana@example.com", "secret1");
        // India is predicted as DRAW, range 100-150, bet 20; England as TEAM2, range 200-250, bet
        // 10.
        predict(openSheet(home, 0), 2, 1, 2);
        predict(openSheet(home, 1), 1, 3, 1);
        // The results are a draw with 150-200 for India, and a win for the first team with 200-250
        // for England.
        postResult("indiaaustralia" + TODAY, 2, 1);
        postResult("englandpakistan2027 01 20", 0, 2);
        Cup cup = launch(Cup.class, null);

        // Cup keeps the picked side as TEAM1, TEAM2 or DRAW and the winner as a team name or Draw.
        // Here a right range alone and a right winner alone each earn the bet, 10 and 20.
        assertEquals("[TEAM2|ENGLAND|Wrong Winning Prediction|Correct Score Range|10, "
                        + "DRAW|Draw|Correct Winning Prediction|Wrong Score Range|20]",
                cards(uid() + "history").toString());
        RecyclerView list = cup.findViewById(R.id.recyclerviewidcup);
        View england = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ENGLAND Vs PAKISTAN|200-250", text(england, R.id.cuptitleid) + "|" + text(england, R.id.gscorerangeid));
        assertEquals("150-200", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.gscorerangeid));
    }

    @Test
    public void closedPointsAndCupScreensSettleNothingMore() {
        signIn();
        predictAndResult("A", "TEAM1", "100-150", "10", "TEAM1", "100-150");
        ActivityController<Cup> cup = Robolectric.buildActivity(Cup.class).setup();
        idle();
        ActivityController<Newresults> points = Robolectric.buildActivity(Newresults.class).setup();
        idle();
        // Both screens settled A once while they were open and are destroyed before more data
        // arrives.
        cup.pause().stop().destroy();
        points.pause().stop().destroy();
        predictAndResult("A", "TEAM2", "100-150", "20", "TEAM1", "100-150");
        predictAndResult("B", "TEAM1", "100-150", "10", "TEAM1", "100-150");

        // The later A and B predictions are stored, leaving two children under the uid, yet
        // neither history node gains a card.
        assertEquals("[A1|A1|Correct Team Selection|Correct Score Range|20]", cards(uid() + "History").toString());
        assertEquals("[TEAM1|A1|Correct Winning Prediction|Correct Score Range|20]", cards(uid() + "history").toString());
        assertEquals(2, read(uid()).getChildrenCount());
    }

    @Test
    public void resultannouncementOpensItsScreen() {
        Resultannouncement screen = launch(Resultannouncement.class, null);
        // Only checks that the screen shows its own layout.
        assertEquals(R.layout.activity_resultannouncement, shadowOf(screen).getContentView().getSourceLayoutResId());
    }
}
