/*
 * Wires each topic button on the home layout to its own topic activity class through opens().
 * Every tap creates a new MediaPlayer, so quick repeated taps each get their own sound. The sound
 * is started and the topic screen is requested in the same click handler, so the sound keeps
 * playing while the next screen opens.
 */
package som.baro.hab_dhaqanka;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: one button per topic. A tap plays the button sound, released once played, and starts
 * that topic's screen.
 */
public class MainActivity extends AppCompatActivity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Each id must be in activity_main, because findViewById returns null for an id that is
        // not in the layout and setOnClickListener would then throw.
        opens(R.id.salaad_button, salaad.class);
        opens(R.id.soom_button, soom.class);
        opens(R.id.tartan_button, tartan.class);
        opens(R.id.ugaadhsi_button, ugaadhsi.class);
        opens(R.id.xaj_button, xaj.class);
        opens(R.id.xoreyn_button, xoreyn.class);
    }

    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MediaPlayer player = MediaPlayer.create(MainActivity.this, R.raw.button_sound);
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
                // The home activity is not finished here, so it stays under the topic screen.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
