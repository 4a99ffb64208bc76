/*
 * Shows a PDF from the app's assets in a scrollable viewer and, once ad initialization reports
 * back, adds a banner ad under it. The banner is built inside that callback, so the adView field
 * stays null until then and onDestroy checks for it. Back and the menu item take one path: play a
 * click sound, open MainActivity, finish this screen, then initialize ads again and load an
 * interstitial that is shown as soon as it loads.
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

public class salaad extends AppCompatActivity {

    PDFView pdfView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_salaad);
        pdfView = findViewById(R.id.pdfView);
        // Reads the named file from the assets folder with a draggable scroll handle; nothing
        // renders until load() ends the chain.
        pdfView.fromAsset("salaada.pdf").scrollHandle(new DefaultScrollHandle(this)).load();


        // The listener may run after onCreate returns, so everything that needs initialization
        // finished is placed inside it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // One debug line per adapter; an empty status map logs nothing and the banner is
                // still added.
                for (String adapterName : statusMap.keySet()) {
                    AdapterStatus adapterStatus = statusMap.get(adapterName);
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, adapterStatus.getDescription(), adapterStatus.getLatency()));
                }
                adView = new AdView(salaad.this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
                // Loading starts only after the view is attached to banner_container.
                adView.loadAd();
            }
        });

    }

    /**
     * Null until the initialization callback in onCreate runs; destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * Reassigned on each back press or menu selection; the load listener shows whatever this field
     * holds.
     */
    private InterstitialAd interstitialAd;

    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Skips the superclass, so back does not just pop this screen; it starts MainActivity and
     * finishes this one.
     */
    public void onBackPressed() {
        // create returns a prepared player, so start() can follow at once; releasing on completion
        // frees it after the sound ends, though the screen has already finished.
        MediaPlayer player = MediaPlayer.create(this, R.raw.button_sound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing after the start keeps this screen off the back stack.
        finish();
        // Runs after finish(), so the interstitial is built with this finishing activity as
        // context.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterName : statusMap.keySet()) {
                    AdapterStatus adapterStatus = statusMap.get(adapterName);
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, adapterStatus.getDescription(), adapterStatus.getLatency()));
                }
                interstitialAd = new InterstitialAd(salaad.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                InterstitialAdListener listener = new InterstitialAdListener() {
                    public void onInterstitialDismissed(Ad ad) {
                        ad.destroy();
                    }

                    public void onError(Ad ad, AdError adError) {
                        ad.destroy();
                    }

                    // The interstitial is shown as soon as it loads, so a failed load shows
                    // nothing. Dismissed or failed, it is destroyed so that it no longer holds
                    // this finished screen.
                    public void onAdLoaded(Ad ad) {
                        interstitialAd.show();
                    }

                    public void onAdClicked(Ad ad) {
                    }

                    public void onLoggingImpression(Ad ad) {
                    }

                    public void onInterstitialDisplayed(Ad ad) {
                    }
                };
                // The listener rides in the load config; loadAd returns at once and the outcome
                // comes through onAdLoaded or onError.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
            }
        });

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.salaad_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this item navigates; any other item goes straight to the superclass.
        if (menuItem.getItemId() == R.id.salaad_menu) {
            MediaPlayer player = MediaPlayer.create(this, R.raw.button_sound);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
            startActivity(new Intent(this, MainActivity.class));
            finish();
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterName : statusMap.keySet()) {
                        AdapterStatus adapterStatus = statusMap.get(adapterName);
                        Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, adapterStatus.getDescription(), adapterStatus.getLatency()));
                    }
                    interstitialAd = new InterstitialAd(salaad.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                    InterstitialAdListener listener = new InterstitialAdListener() {
                        public void onInterstitialDismissed(Ad ad) {
                            ad.destroy();
                        }

                        public void onError(Ad ad, AdError adError) {
                            ad.destroy();
                        }

                        public void onAdLoaded(Ad ad) {
                            // Shows through the field, not the ad argument, so it relies on the
                            // field still holding this ad.
                            interstitialAd.show();
                        }

                        public void onAdClicked(Ad ad) {
                        }

                        public void onLoggingImpression(Ad ad) {
                        }

                        public void onInterstitialDisplayed(Ad ad) {
                        }
                    };
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
                }
            });
        }
        // The superclass result is returned for every item, the handled one included.
        return super.onOptionsItemSelected(menuItem);
    }
}
