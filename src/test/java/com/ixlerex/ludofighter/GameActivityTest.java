/*
 * Robolectric tests that start the app through its launcher entry, fix both dice by swapping the
 * activity's random source, and check the game screen through its views, its toasts and its
 * closing dialog. launch gives each test a fresh activity with zero scores. roll installs a
 * scripted Random and then taps the player's die. text and face read back a score label and the
 * drawable resource a die shows. tenthWinEndsTheGame holds the end-of-game checks shared by the
 * two winner tests.
 */
package com.ixlerex.ludofighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Indexed by face minus one: the mobile's die showing 2 must use BLUE[1], bluetwo, as checked
     * in eachFaceShowsItsOwnDrawableOnEachDie.
     */
    private static final int[] BLUE = {R.drawable.blueone, R.drawable.bluetwo, R.drawable.bluetree,
            R.drawable.bluefour, R.drawable.bluefive, R.drawable.bluesix};
    /**
     * The player's die uses these red faces, indexed the same way: a roll of 5 is RED[4], redfive.
     */
    private static final int[] RED = {R.drawable.redone, R.drawable.redtwo, R.drawable.redthree,
            R.drawable.redfour, R.drawable.redfive, R.drawable.redsix};

    /**
     * Opens the activity that the manifest names as MAIN/LAUNCHER, found through the package manager
     * as a phone's launcher finds it.
     */
    private static GameActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent is null when the manifest names no launcher activity, and the next line then
        // throws, which fails the test.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast throws unless the launcher is GameActivity. setup() runs create, start and
        // resume, so the views are laid out before any test reads them.
        return (GameActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Taps the player's die with the mobile's die set to show cpu and the player's to show player.
     */
    private static void roll(GameActivity activity, final int cpu, final int player) {
        // The first nextInt call answers with cpu and every later one with player, so this holds
        // only if the activity draws the mobile's die first. For roll(activity, 2, 5) the calls
        // return 1, then 4.
        activity.random = new Random() {
            int rolls = 0;

            @Override
            public int nextInt(int bound) {
                // Fails the test if the activity asks for any range other than six faces.
                assertEquals(6, bound);
                return (rolls++ == 0 ? cpu : player) - 1;
            }
        };
        // The click runs the whole round at once, so the toast, labels and faces can be asserted
        // straight after this returns.
        activity.findViewById(R.id.iv_dice_player).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int face(Activity activity, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which the tests
        // compare with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startOpensTheGameScreen() throws Exception {
        GameActivity activity = launch();

        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.iv_cpu) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.iv_dice_player) instanceof ImageView);
        assertEquals("Mobile :0", text(activity, R.id.Tv_cpu));
        assertEquals("You :0", text(activity, R.id.Tv_player));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void rollShowsBothFacesAndCountsTheWinner() throws Exception {
        GameActivity activity = launch();

        // The player's 5 beats the mobile's 2, so only the player's count goes up.
        roll(activity, 2, 5);
        assertEquals("You won", ShadowToast.getTextOfLatestToast());
        assertEquals("Mobile :0", text(activity, R.id.Tv_cpu));
        assertEquals("You :1", text(activity, R.id.Tv_player));
        assertEquals(R.drawable.bluetwo, face(activity, R.id.iv_cpu));
        assertEquals(R.drawable.redfive, face(activity, R.id.iv_dice_player));
        assertTrue(activity.findViewById(R.id.iv_cpu).getAnimation() instanceof RotateAnimation);
        assertTrue(activity.findViewById(R.id.iv_dice_player).getAnimation() instanceof RotateAnimation);

        // Scores carry over between rounds: the mobile's 6 over 3 makes the score 1 to 1.
        roll(activity, 6, 3);
        assertEquals("Mobile won", ShadowToast.getTextOfLatestToast());
        assertEquals("Mobile :1", text(activity, R.id.Tv_cpu));
        assertEquals("You :1", text(activity, R.id.Tv_player));
    }

    @Test
    public void tieSaysDrownAndChangesNeitherCount() throws Exception {
        GameActivity activity = launch();

        roll(activity, 4, 4);
        assertEquals("Drown", ShadowToast.getTextOfLatestToast());
        assertEquals("Mobile :0", text(activity, R.id.Tv_cpu));
        assertEquals("You :0", text(activity, R.id.Tv_player));
    }

    @Test
    public void eachFaceShowsItsOwnDrawableOnEachDie() throws Exception {
        GameActivity activity = launch();

        for (int face = 1; face <= 6; face++) {
            // Pairing face with 7 minus face never gives a tie, and over six rounds every face
            // appears once on each die. For example, face 1 gives the player 6, which must be
            // RED[5], redsix.
            roll(activity, face, 7 - face);
            assertEquals("mobile's " + face, BLUE[face - 1], face(activity, R.id.iv_cpu));
            assertEquals("player's " + (7 - face), RED[6 - face], face(activity, R.id.iv_dice_player));
        }
    }

    /**
     * Plays ten rounds that the same side wins: the ninth opens no dialog, the tenth turns the player's
     * die off and opens one that cannot be cancelled, and its OK finishes the game screen.
     */
    private static void tenthWinEndsTheGame(int cpu, int player, String message) throws Exception {
        GameActivity activity = launch();
        for (int round = 1; round <= 9; round++) {
            // Nine wins for one side must not end the game.
            roll(activity, cpu, player);
        }
        // Null here means no dialog has been shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.findViewById(R.id.iv_dice_player).isEnabled());

        roll(activity, cpu, player);
        assertFalse(activity.findViewById(R.id.iv_dice_player).isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work still queued after the click before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mobilesTenthWinEndsTheGame() throws Exception {
        // A 6 against a 1 is a mobile win every round, so the tenth round crowns the mobile.
        tenthWinEndsTheGame(6, 1, "Mobile is winner");
    }

    @Test
    public void playersTenthWinEndsTheGame() throws Exception {
        tenthWinEndsTheGame(1, 6, "Your are winner");
    }
}
