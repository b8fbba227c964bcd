// Stand-in for the ad service's AdView: a plain View that layouts can hold. It loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests nothing: there is no ad service behind this stand-in. */
    public void loadAd(AdRequest request) {
    }
}
