/*
 * Hosts the whole app in one screen. onCreate reads the module and theme data that
 * ApplicationContext has already loaded, gives the ad banner to a new AdManager and colours the
 * action bar. On a first start only, it adds a WebBrowserFragment2 for the chosen module to the
 * container. Fragments then change the shared bars and the ads through the public setters. A
 * fragment that registers a BackPressHandler sees back and up presses before the activity closes.
 */
package com.wellaren.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.wellaren.ads.AdManager;
import com.wellaren.context.ApplicationContext;
import com.wellaren.fragment.WebBrowserFragment2;
import com.rilweb.loker.R;

import shared.common.callback.BackPressHandler;

public class MainActivity extends AppCompatActivity {
    public ApplicationContext appContext;
    /**
     * Looked up once in onCreate; the setters below are the only way these views change here.
     */
    public View tabBar;
    public View secondaryBar;
    public View adBanner;
    public BackPressHandler backPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cast needs ApplicationContext to be the app's Application class, and onCreate then
        // reads its themeManager and dataManager, so both must have loaded.
        appContext = (ApplicationContext) getApplicationContext();
        tabBar = findViewById(R.id.tab_bar);
        secondaryBar = findViewById(R.id.secondary_bar);
        adBanner = findViewById(R.id.ad_banner);
        // Each new activity replaces the app-wide adManager with one bound to its own banner.
        appContext.adManager = new AdManager(adBanner);
        // ActionBarBgColor must be a string Color.parseColor accepts, such as "#303F9F", or this
        // throws.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(appContext.themeManager.getThemeConfig().ActionBarBgColor)));

        // After a recreation the fragment manager restores the old fragment, so adding one here
        // would stack two.
        if (savedInstanceState == null) {
            // The launching intent names the module; without it the first module is shown.
            Bundle arguments = new Bundle();
            // modules must hold at least one entry, because the default reads index 0 even when
            // the extra is present.
            arguments.putLong("ModuleId", getIntent().getLongExtra("ModuleId", appContext.dataManager.modules[0].Id));
            Fragment fragment = new WebBrowserFragment2();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The registered handler gets the press first; when it does not consume it, back closes.
        if (backPressHandler != null && backPressHandler.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isTabBarVisible() {
        return tabBar.getVisibility() == View.VISIBLE;
    }

    public void setTabBarVisibility(int visibility) {
        tabBar.setVisibility(visibility);
    }

    public void setSecondaryBarVisibility(int visibility) {
        secondaryBar.setVisibility(visibility);
    }

    public void setBackPressHandler(BackPressHandler backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    /**
     * Only hides; nothing in this class shows the banner again.
     */
    public void hideAds() {
        adBanner.setVisibility(View.GONE);
    }
}
