// Stand-in for the mobile ads SDK, which no registry here serves: a plain banner view, no ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * The SDK's AdView reads and requires an adSize attribute from XML. This stub reads no ad
     * attributes and needs none.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the request. No ad is fetched: there is no ad service behind this stand-in.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
