/*
 * Drives WebBrowserFragment2 inside a real MainActivity under Robolectric. Each test starts the
 * activity for a module id, then calls the web view's clients and the shadow web view directly and
 * checks the action bar, menu, swipe layout, ads and dialogs. The tests expect module 1 to be a
 * link module and module 2 a bundled page titled Help. Every start call overwrites the shared
 * fields, so assertions always read the newest activity.
 */
package com.wellaren.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.*;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.webkit.*;

import androidx.appcompat.app.*;
import androidx.appcompat.widget.*;
import androidx.core.view.MenuItemCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rilweb.loker.R;
import com.sun.net.httpserver.HttpServer;
import com.wellaren.activity.MainActivity;
import com.wellaren.view.MultiSwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import shared.common.util.ColorHelper;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserFragment2Test {
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public WebBrowserFragment2 fragment;
    public WebView webView;
    public ShadowWebView web;

    /**
     * The fragment is the one MainActivity added to the container, and the web view is found
     * through the activity's view tree.
     */
    public void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        activity = controller.get();
        fragment = (WebBrowserFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        webView = activity.findViewById(R.id.web);
        web = shadowOf(webView);
    }

    public void start(long moduleId) {
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ModuleId", moduleId));
    }

    /**
     * Idles the main looper first, so a pending menu rebuild, such as one asked for by
     * supportInvalidateOptionsMenu, has run before the item is read.
     */
    public MenuItem item(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getOptionsMenu().findItem(id);
    }

    /**
     * A main-frame GET with no redirect and no gesture, as shouldOverrideUrlLoading receives for a
     * tapped link; its headers are null.
     */
    public static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void startShowsFirstModuleTitleInContrastOnThemedBar() {
        // No extra, so MainActivity shows the first module of data.json, which is expected to be
        // titled Loker.
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CharSequence title = activity.getSupportActionBar().getTitle();
        assertEquals("Loker", title.toString());
        // The title carries a colour span. White follows from getTextColor on #303F9F, whose
        // brightness works out to 69, below 128.
        assertEquals(Color.WHITE, ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        // The bar colour is read by reflection from the container's mBackground field, where the
        // ColorDrawable built from ActionBarBgColor ends up.
        assertEquals(Color.parseColor("#303F9F"), ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
    }

    @Test
    public void linkModuleLoadsItsUrl() {
        start(1);
        // Module 1 is expected to be a link, so its Data URL is loaded as it stands.
        assertEquals("https://example.com/", web.getLastLoadedUrl());
    }

    @Test
    public void pageModuleLoadsBundledPage() throws Exception {
        start(2);
        // A page module loads its file from the assets web folder. Opening that asset afterwards
        // fails the test with an IOException if the file is missing.
        assertEquals("file:///android_asset/web/w2d5f8b91.html", web.getLastLoadedUrl());
        activity.getAssets().open("web/w2d5f8b91.html").close();
    }

    @Test
    public void pageTitleReplacesModuleTitleUnlessEmptyOrAssetName() {
        start(2);
        WebChromeClient chrome = web.getWebChromeClient();
        ActionBar bar = activity.getSupportActionBar();
        chrome.onReceivedTitle(webView, "Guide");
        assertEquals("Guide", bar.getTitle().toString());
        // A title equal to the bundled file's own name is replaced by the module name, Help.
        chrome.onReceivedTitle(webView, "w2d5f8b91");
        assertEquals("Help", bar.getTitle().toString());
        chrome.onReceivedTitle(webView, "Guide");
        // An empty title also falls back to the module name, rather than keeping the earlier
        // Guide.
        chrome.onReceivedTitle(webView, "");
        assertEquals("Help", bar.getTitle().toString());
    }

    @Test
    public void navigationMenuFollowsHistoryAndLoading() {
        start(1);
        // Right after start the page is still loading, so cancel shows; with no history, back does
        // not.
        assertTrue(item(R.id.menu_cancel).isVisible());
        assertFalse(item(R.id.menu_backward).isVisible());
        // Icons follow the theme: white with the mode in theme.json, and grey600 once the mode is
        // set to Light further down.
        assertEquals(Color.WHITE, MenuItemCompat.getIconTintList(item(R.id.menu_refresh)).getDefaultColor());
        WebViewClient client = web.getWebViewClient();
        // A new navigation starts before the first page finishes, so finishing the older URL must
        // not hide cancel.
        client.shouldOverrideUrlLoading(webView, request("https://example.com/next"));
        client.onPageFinished(webView, "https://example.com/");
        activity.supportInvalidateOptionsMenu();
        assertTrue(item(R.id.menu_cancel).isVisible());
        // The shadow history now holds two entries with the second current, so back is possible
        // and forward is not.
        web.pushEntryToHistory("https://example.com/");
        web.pushEntryToHistory("https://example.com/next");
        client.onPageFinished(webView, "https://example.com/next");
        assertFalse(item(R.id.menu_cancel).isVisible());
        assertTrue(item(R.id.menu_backward).isVisible());
        assertFalse(item(R.id.menu_forward).isVisible());

        // Going back once is expected to make forward available.
        shadowOf(activity).clickMenuItem(R.id.menu_backward);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(item(R.id.menu_forward).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        assertEquals(1, web.getReloadInvocations());

        // The shared ThemeConfig is changed in place, and the rebuilt menu reads the new mode from
        // it.
        fragment.appContext.themeManager.getThemeConfig().ThemeMode = ColorHelper.ThemeMode.Light;
        activity.supportInvalidateOptionsMenu();
        assertEquals(activity.getColor(R.color.grey600), MenuItemCompat.getIconTintList(item(R.id.menu_cancel)).getDefaultColor());
    }

    @Test
    public void searchShowsStepItemsOnlyForAQuery() {
        start(1);
        SearchView search = fragment.searchView;
        // The step buttons need both an expanded search view and a non-empty query; clearing the
        // query or collapsing the view hides them.
        search.setIconified(false);
        search.setQuery("loker", false);
        assertTrue(item(R.id.menu_search_up).isVisible() && item(R.id.menu_search_down).isVisible());
        search.setQuery("", false);
        assertFalse(item(R.id.menu_search_up).isVisible() || item(R.id.menu_search_down).isVisible());
        search.setQuery("loker", false);
        search.setIconified(true);
        assertFalse(item(R.id.menu_search_up).isVisible() || item(R.id.menu_search_down).isVisible());
    }

    @Test
    public void pullToRefreshReloadsAndStopsAfterASecond() {
        start(1);
        MultiSwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // The web view is shown and at its top, so MultiSwipeRefreshLayout allows the pull.
        assertFalse(swipe.canChildScrollUp());
        // After a main-frame error the web view is hidden, so no swipeable child is shown and
        // canChildScrollUp returns true, which blocks the pull.
        web.getWebViewClient().onReceivedError(webView, -2, "no network", "https://example.com/");
        assertTrue(swipe.canChildScrollUp());

        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertEquals(1, web.getReloadInvocations());
        // Refreshing must last exactly one second: still on at 999 ms, and off after one more ms.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertTrue(swipe.isRefreshing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void backGoesBackInHistoryThenCloses() {
        start(1);
        web.pushEntryToHistory("https://example.com/");
        web.pushEntryToHistory("https://example.com/next");
        // With history to go back to, the fragment's handler consumes the press and the activity
        // stays open.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Up runs onBackPressed. After one goBack the handler is expected not to consume it, so
        // the activity finishes.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadLandsInDownloadFolder() throws Exception {
        // 20000 bytes need at least three reads of the 8192-byte buffer in
        // ResourceRequest.download: 8192, 8192, then 3616.
        final byte[] data = new byte[20000];
        Arrays.fill(data, (byte) 7);
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/report.pdf", exchange -> {
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.start();
        start(1);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/report.pdf";
        // The download runs on another thread, and the file is named after the URL's last path
        // segment, report.pdf.
        web.getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", data.length);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        // Polls every 100 ms, for up to about 10 seconds, until the file has the full length.
        for (int i = 0; i < 100 && !(file.exists() && file.length() == data.length); i++) {
            Thread.sleep(100);
        }
        server.stop(0);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void adsFollowModuleMetadata() {
        start(1);
        // Module 1's metadata is expected to allow ads, and module 2's to hide the banner.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_banner).getVisibility());
        // A second start builds a new activity, which installs its own adManager in the shared
        // ApplicationContext.
        start(2);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_banner).getVisibility());
    }

    @Test
    public void rotationRepadsFrameToBarHeight() {
        start(1);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The frame's top padding is expected to follow the action bar height after each
        // configuration change: 48 in landscape and 56 in portrait.
        controller.configurationChange(config);
        assertEquals(48, activity.findViewById(R.id.webagent_frame).getPaddingTop());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(56, activity.findViewById(R.id.webagent_frame).getPaddingTop());
    }

    @Test
    public void upIndicatorContrastsWithBarAndPointsRightInRtl() {
        start(1);
        // A second fragment on the back stack makes the action bar show an up indicator.
        pushFragment();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // The light arrow goes with the white text that getTextColor gives on #303F9F.
        assertEquals(R.drawable.arrow_left_light, shadowOf(bar.getNavigationIcon()).getCreatedFromResId());
        // +ldrtl adds right-to-left layout to the qualifiers; the next fragment is expected to
        // point its arrow right.
        RuntimeEnvironment.setQualifiers("+ldrtl");
        pushFragment();
        assertEquals(R.drawable.arrow_right_light, shadowOf(bar.getNavigationIcon()).getCreatedFromResId());
        // #FFEB3B has brightness (255*299 + 235*587 + 59*114)/1000 = 220, which is not below 128,
        // so the text is black and the dark arrow is expected.
        fragment.appContext.themeManager.getThemeConfig().ActionBarBgColor = "#FFEB3B";
        pushFragment();
        assertEquals(R.drawable.arrow_right_dark, shadowOf(bar.getNavigationIcon()).getCreatedFromResId());
    }

    /**
     * Replaces the current fragment with one for the same module and puts it on the back stack;
     * executePendingTransactions applies this before the next assertion.
     */
    public void pushFragment() {
        WebBrowserFragment2 next = new WebBrowserFragment2();
        next.setArguments(fragment.getArguments());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, next).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void otherAppOpensOnlyAfterYesAndUnknownSchemeIsSwallowed() {
        start(1);
        // The package manager now resolves tel: links to an activity, so the link counts as one
        // another app can open.
        Intent tel = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:123"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(tel, dialer);
        WebViewClient client = web.getWebViewClient();

        // The link is consumed right away; the prompt from WebUIController decides whether
        // anything starts.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:123")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work posted by the dialog click, so any started activity is recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:123")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tel.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // With no app registered for this scheme, the link is still consumed and nothing starts.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("nothing:here")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mainFrameErrorShowsErrorPageAndTapReloads() {
        start(1);
        web.getWebViewClient().onReceivedError(webView, -2, "no network", "https://example.com/");
        View errorPage = fragment.agentWeb.errorView;
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // Tapping the error page hides it, shows the web view again and reloads once.
        errorPage.performClick();
        assertEquals(View.GONE, errorPage.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void indicatorShowsProgressUntilDone() {
        start(1);
        // At 40 the indicator is expected to be shown, hold that value and be 1 pixel high; at 100
        // it is gone.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, fragment.agentWeb.indicator.getVisibility());
        assertEquals(40, fragment.agentWeb.indicator.getProgress());
        assertEquals(1, fragment.agentWeb.indicator.getLayoutParams().height);
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, fragment.agentWeb.indicator.getVisibility());
    }
}
