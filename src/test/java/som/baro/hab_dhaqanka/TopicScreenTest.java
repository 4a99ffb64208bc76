/*
 * The three arrays are read by the same index, giving a screen's class, the first text its
 * document shows and its menu item id, so they must keep the same length and order. @Before
 * registers media info for the button sound and records every MediaPlayer created. That lets
 * assertReturnedHome check that the newest player is playing. Each test walks all six screens in
 * turn with Launch.start. Both back and the screen's own menu item must start MainActivity, finish
 * the screen, play the sound and log an interstitial.
 */
package som.baro.hab_dhaqanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicScreenTest {

    private static final Class<?>[] SCREENS = {salaad.class, soom.class, tartan.class, ugaadhsi.class, xaj.class, xoreyn.class};
    /**
     * These are compared after trim(), so line breaks around the extracted page text do not
     * matter.
     */
    private static final String[] DOCUMENT_TEXTS = {"Salaad", "Soom", "Tartan", "Ugaadhsi", "Xaj", "Xoreyn"};
    private static final int[] MENU_ITEMS = {R.id.salaad_menu, R.id.soom_menu, R.id.tartan_menu,
            R.id.ugaadhsi_menu, R.id.xaj_menu, R.id.xoreyn_menu};

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void soundPlayable() {
        Launch.soundPlayable(RuntimeEnvironment.getApplication());
        // The listener sees every MediaPlayer built, including those made by MediaPlayer.create.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private Activity start(int screen) throws Exception {
        return Launch.start(new Intent(RuntimeEnvironment.getApplication(), SCREENS[screen]));
    }

    @Test
    public void eachScreenShowsItsOwnDocumentWithTheScrollHandle() throws Exception {
        for (int i = 0; i < SCREENS.length; i++) {
            List<TextView> shown = Launch.texts(start(i).findViewById(R.id.pdfView));
            // Exactly two views are expected: the single page's text first, then the scroll
            // handle. So each document must have one page, which also gives the "1 / 1" label.
            assertEquals(2, shown.size());
            assertEquals(DOCUMENT_TEXTS[i], shown.get(0).getText().toString().trim());
            assertTrue(shown.get(1) instanceof DefaultScrollHandle);
            // isShown holds only if the handle and every ancestor are visible.
            assertTrue(shown.get(1).isShown());
            assertEquals("1 / 1", shown.get(1).getText().toString());
        }
    }

    @Test
    public void eachScreenHoldsOneBanner() throws Exception {
        for (int i = 0; i < SCREENS.length; i++) {
            ViewGroup banners = start(i).findViewById(R.id.banner_container);
            // The check is for exactly one child, so a banner added twice to the container would
            // fail here.
            assertEquals(1, banners.getChildCount());
            assertTrue(banners.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void backReturnsHomeWithSoundAndInterstitial() throws Exception {
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = start(i);
            // onBackPressed is called directly, with no key event.
            screen.onBackPressed();
            assertReturnedHome(screen);
        }
    }

    @Test
    public void onlyTheScreensMenuItemReturnsHome() throws Exception {
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = start(i);
            // RoboMenu lets onCreateOptionsMenu inflate the screen's menu without an action bar,
            // and each screen must offer its own item id.
            RoboMenu menu = new RoboMenu(screen);
            screen.onCreateOptionsMenu(menu);
            MenuItem home = menu.findItem(MENU_ITEMS[i]);
            assertNotNull(home);

            // The Up button is checked first, while nothing has been started yet; it must neither
            // start an activity nor finish the screen.
            screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());

            screen.onOptionsItemSelected(home);
            assertReturnedHome(screen);
        }
    }

    private void assertReturnedHome(Activity screen) {
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Removing the newest player means the next screen's check sees only players created after
        // this one.
        assertTrue(players.remove(players.size() - 1).isPlaying());
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("InterstitialAd");
        // The newest InterstitialAd log line must name the placement. Clearing the log afterwards
        // keeps one screen's lines from satisfying the next screen's check.
        assertEquals("Showing interstitial YOUR_INTERSTITIAL_PLACEMENT_ID", shown.get(shown.size() - 1).msg);
        ShadowLog.clear();
    }
}
