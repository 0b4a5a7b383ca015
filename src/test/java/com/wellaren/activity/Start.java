/*
 * Runs MainActivity under Robolectric with the intent a launcher would send, then prints what it
 * shows. The output covers the action bar title, the URL the web view last loaded, the visible
 * menu items and whether the ad banner is shown. It asserts nothing.
 */
package com.wellaren.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rilweb.loker.R;

/**
 * The start: MainActivity with its real intent (-DModuleId=N names the module), and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Without the property no extra is set, so MainActivity falls back to the first module; a
        // value that is not a number makes parseLong throw.
        if (System.getProperty("ModuleId") != null) {
            intent.putExtra("ModuleId", Long.parseLong(System.getProperty("ModuleId")));
        }
        // setup() drives the activity from create through resume, and visible() attaches its
        // window, so views report as shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        System.out.println("Action bar title: " + activity.getSupportActionBar().getTitle());
        // The web view belongs to the fragment, so it can be found only after setup has created
        // the fragment's view.
        System.out.println("Loaded URL: " + shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                System.out.println("Menu item: " + menu.getItem(i).getTitle());
            }
        }
        System.out.println("Ad banner shown: " + (activity.adBanner.getVisibility() == View.VISIBLE));
    }
}
