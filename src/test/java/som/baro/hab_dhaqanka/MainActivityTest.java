/*
 * Starts MainActivity directly, clicks every text view under its content frame in layout order,
 * and records which activity each click asked for. The record must equal the six topic classes in
 * this exact order, so adding, removing or reordering a button or label in the layout means
 * changing this list too. Sound info is registered first because every click creates a
 * MediaPlayer.
 */
package som.baro.hab_dhaqanka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsTopicScreen() throws Exception {
        Launch.soundPlayable(RuntimeEnvironment.getApplication());
        Activity home = Launch.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        List<String> started = new ArrayList<>();
        for (TextView button : Launch.texts(home.findViewById(android.R.id.content))) {
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // exactly once.
            started.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(Arrays.asList(salaad.class.getName(), soom.class.getName(), tartan.class.getName(),
                ugaadhsi.class.getName(), xaj.class.getName(), xoreyn.class.getName()), started);
    }
}
