/*
 * Stand-in for the Audience Network ad SDK's banner: there is no ad to fetch here, so loadAd()
 * shows a plain placeholder bar, one solid colour with the word "Ad", as high as its size, and
 * destroy() clears it.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    /**
     * The placement id is ignored here, unlike the SDK banner, which requests its ad for that
     * placement.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * density)));
        setGravity(Gravity.CENTER);
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
        setText("Ad");
    }

    public void destroy() {
        setBackground(null);
        setText(null);
    }
}
