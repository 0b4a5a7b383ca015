/*
 * Loads the three JSON asset sets once per process, at app start. It holds them, together with the
 * current AdManager, for activities and fragments to reach through getApplicationContext.
 */
package com.wellaren.context;

import android.app.Application;
import android.view.View;

import com.wellaren.ads.AdManager;
import com.wellaren.data.DataManager;
import com.wellaren.metadata.MetadataManager;
import com.wellaren.theme.ThemeManager;

import java.io.IOException;

import shared.common.util.ExceptionLogger;

public class ApplicationContext extends Application {
    public DataManager dataManager;
    public MetadataManager metadataManager;
    public ThemeManager themeManager;
    // Set by MainActivity, which holds the ad banner.
    public AdManager adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The managers load in order; an IOException is logged and leaves the manager that threw,
        // and any after it, null.
        try {
            dataManager = new DataManager(this);
            metadataManager = new MetadataManager(this);
            themeManager = new ThemeManager(this);
        } catch (IOException ex) {
            ExceptionLogger.log(ex);
        }
    }

    public boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
