/*
 * Shows the PDF asset "xajka.pdf" in a scrollable viewer with a drag handle, and adds a banner ad
 * under it once the Mobile Ads SDK reports that its adapters are initialized. Leaving the screen,
 * either by the back key or by the menu item xaj_menu, does four things in order: it plays a click
 * sound, starts MainActivity, finishes this activity and then requests an interstitial that is
 * shown as soon as it loads. The fields adView and interstitialAd are assigned only inside
 * initialization callbacks, so each stays null until its callback has run. The back and menu exit
 * paths carry identical copies of the same steps.
 */
package som.baro.hab_dhaqanka;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class xaj extends AppCompatActivity {
    /**
     * Package-private. It is assigned once in onCreate and used only there.
     */
    PDFView pdfView;
    /**
     * Created in the first initialization callback, so it is null if the activity is destroyed
     * before that callback runs.
     */
    private AdView adView;
    /**
     * Reassigned to a fresh instance on every exit, whether by the back key or the menu. The
     * listeners show whatever this field holds at load time, which is the latest instance.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_xaj);
        // The lookup only works after setContentView, because the view comes from the layout
        // inflated there.
        this.pdfView = this.findViewById(R.id.pdfView);
        // The configurator returned by fromAsset reads from the app's assets folder. Nothing is
        // displayed until load() is called at the end of the chain.
        this.pdfView.fromAsset("xajka.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        // The listener runs after initialization finishes, so the banner appears some time after
        // the PDF view is set up.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public final void onInitializationComplete(final InitializationStatus status) {
                // An empty adapter map skips the loop, and the banner is still created.
                final Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
                for (String adapterClass : adapterStatusMap.keySet()) {
                    final AdapterStatus adapterStatus = adapterStatusMap.get(adapterClass);
                    // One debug line per adapter, under the tag "MyApp". The latency is printed
                    // with %d, which fits the integer value getLatency returns.
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
                }
                // The banner is a fixed 50-unit-high strip built on the activity context.
                adView = new AdView(xaj.this,"YOUR_BANNER_PLACEMENT_ID",AdSize.BANNER_HEIGHT_50);
                // The activity_xaj layout must contain banner_container. If it does not,
                // findViewById returns null and addView throws.
                final LinearLayout linearLayout = findViewById(R.id.banner_container);
                linearLayout.addView(adView);
                // The load is requested only after the view is attached to the container.
                adView.loadAd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This guard covers the case where initialization never completed, so adView was never
        // assigned.
        if (adView != null) {
            adView.destroy();
        }
        // The banner is destroyed before the superclass teardown runs.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Each press creates its own player, so presses made in quick succession can overlap.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.button_sound);
        // The completion listener releases the native player once the sound ends. Without it,
        // every press would leak one player.
        mp.setOnCompletionListener(MediaPlayer::release);
        // Playback is asynchronous, so the sound keeps going while the screen switches.
        mp.start();
        Intent intent = new Intent(this, MainActivity.class);
        // No intent flags are set, so a new MainActivity is pushed onto the stack. The finish call
        // then removes this screen.
        this.startActivity(intent);
        this.finish();
        // This runs after finish(), so the interstitial is requested for an activity that is
        // already finishing, with xaj.this as its context.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public final void onInitializationComplete(final InitializationStatus status) {
                final Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
                for (String adapterClass : adapterStatusMap.keySet()) {
                    final AdapterStatus adapterStatus = adapterStatusMap.get(adapterClass);
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
                }
                // Each exit builds a new interstitial and overwrites the field.
                interstitialAd = new InterstitialAd(xaj.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                InterstitialAdListener adListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        ad.destroy();
                    }

                    // A failed load shows nothing; the ad is only destroyed.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        ad.destroy();
                    }

                    // The ad appears as soon as it finishes loading, with no separate trigger. It
                    // is destroyed once dismissed, so it no longer holds this finished screen.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };

                // loadAd returns at once. The listener supplied through the config then receives
                // onAdLoaded or onError.
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(adListener)
                                .build());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated xaj_menu visible.
        this.getMenuInflater().inflate(R.menu.xaj_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the xaj_menu item takes the exit path. Any other item goes straight to the
        // superclass.
        if (item.getItemId() == R.id.xaj_menu) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.button_sound);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            Intent intent = new Intent(this, MainActivity.class);
            this.startActivity(intent);
            this.finish();
            // Repeats the interstitial flow from onBackPressed step for step.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                public final void onInitializationComplete(final InitializationStatus status) {
                    final Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
                    for (String adapterClass : adapterStatusMap.keySet()) {
                        final AdapterStatus adapterStatus = adapterStatusMap.get(adapterClass);
                        Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
                    }
                    interstitialAd = new InterstitialAd(xaj.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                    InterstitialAdListener adListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            ad.destroy();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            ad.destroy();
                        }

                        // The show call goes through the field rather than the ad argument, so it
                        // targets the instance most recently created.
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    };

                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
            });
        }
        // The superclass result is returned even when the item was handled above.
        return super.onOptionsItemSelected(item);
    }
}
