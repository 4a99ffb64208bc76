/*
 * Resolves the app's launcher activity, brings it on screen, prints every button label and saves a
 * PNG of it in target/. If a topic label is given, it clicks the matching button and starts the
 * activity that the click asked for. It then prints that screen's class and its document texts,
 * saves a second PNG, presses back and prints the class that back starts. soundPlayable, start and
 * texts are static and shared with MainActivityTest and TopicScreenTest. soundPlayable must run
 * before any click, since each click creates a MediaPlayer.
 */
package som.baro.hab_dhaqanka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test: Robolectric is the app's host here, and this class does the phone's part.
 * It runs only when named: {@code mvn -q test -Dtest=Launch [-Dtopic=LABEL]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is registered before home exists, because the shadow MediaPlayer needs media info
        // for button_sound's resource URI before any click creates one.
        soundPlayable(context);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // setPackage limits the lookup to this app, whose manifest must declare a MAIN/LAUNCHER
        // activity; a null result makes the next line throw.
        ResolveInfo found = context.getPackageManager().resolveActivity(launcher, 0);
        // setClassName makes the intent explicit, because start() reads the activity class from
        // the intent's component.
        Activity home = start(launcher.setClassName(context, found.activityInfo.name));
        List<TextView> buttons = texts(home.findViewById(android.R.id.content));
        // The labels are printed so that the values accepted by -Dtopic can be seen.
        for (TextView button : buttons) {
            System.out.println(button.getText());
        }
        save(home, "home");
        // Without -Dtopic the run ends after the home screen. With it, the value must equal a
        // button's text exactly, such as "Xaj".
        String topic = System.getProperty("topic");
        if (topic == null) {
            return;
        }
        // If no label matches, nothing is started: getNextStartedActivity then gives null, and
        // start() throws on getComponent.
        for (TextView button : buttons) {
            if (button.getText().toString().equals(topic)) {
                button.performClick();
            }
        }
        // Robolectric only records the intent passed to startActivity and does not launch it, so
        // the recorded intent is popped here and built with start().
        Activity screen = start(shadowOf(home).getNextStartedActivity());
        System.out.println(screen.getClass().getName());
        for (TextView shown : texts(screen.findViewById(R.id.pdfView))) {
            System.out.println(shown.getText());
        }
        save(screen, topic);
        screen.onBackPressed();
        // The screen's back handling must itself start an activity; if it only finished the
        // screen, getNextStartedActivity would give null here.
        System.out.println(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a phone the decoder plays the sound; here Robolectric's MediaPlayer is told it can. */
    static void soundPlayable(Context context) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + context.getPackageName() + "/" + R.raw.button_sound), new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Starts the activity that the intent names and brings it on screen. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in turn, so the returned
        // activity's views are attached to a window.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text views under the view, buttons among them, in the order they stand. */
    static List<TextView> texts(View view) {
        // This is a depth-first walk in child order. For example, a LinearLayout holding TextViews
        // a and b, followed by a scroll handle, gives [a, b, handle]. A null view matches neither
        // branch and gives an empty list.
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already have been
        // laid out; the class's NATIVE graphics mode makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must exist; under
        // Maven it is the build output folder. The file name is "home" or the topic label.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
