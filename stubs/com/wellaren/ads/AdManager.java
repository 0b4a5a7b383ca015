/* Stand-in for the ad network: loadAd shows MainActivity's placeholder banner; no ad is fetched. */
package com.wellaren.ads;

import android.view.View;

public class AdManager {
    public View banner;

    public AdManager(View banner) {
        this.banner = banner;
    }

    public void loadAd() {
        banner.setVisibility(View.VISIBLE);
    }
}
