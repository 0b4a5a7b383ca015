/*
 * Hosts an in-app web page for one module: either the URL stored for a "Link" module or a bundled
 * asset page named "w" plus the module GUID. onCreate loads the module data and builds the themed
 * title. onViewCreated builds the AgentWeb view and loads the page. onActivityCreated wires
 * pull-to-refresh to that view through the id given to the WebView. The two page clients keep
 * shared load flags that decide which toolbar items onPrepareOptionsMenu shows, and the search
 * view runs in-page find through the same WebView.
 */
package com.wellaren.fragment;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellaren.activity.MainActivity;
import com.wellaren.context.ApplicationContext;
import com.wellaren.data.Web;
import com.wellaren.metadata.MetadataModuleWeb;
import com.wellaren.view.MultiSwipeRefreshLayout;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.rilweb.loker.R;

import shared.common.browser.web.WebUIController;
import shared.common.callback.BackPressHandler;
import shared.common.ui.MenuItemTinter;
import shared.common.ui.TextHelper;
import shared.common.util.ColorHelper;
import shared.common.util.DisplayUtils;
import shared.common.util.ExceptionLogger;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;

public class WebBrowserFragment2 extends Fragment implements BackPressHandler, SearchView.OnQueryTextListener, SearchView.OnCloseListener, SearchView.OnSuggestionListener,
        SwipeRefreshLayout.OnRefreshListener {
    public ApplicationContext appContext;
    public MainActivity mainActivity;
    public Long moduleId;
    public AgentWeb agentWeb;
    public com.wellaren.data.Module module;
    public Web web;
    public MultiSwipeRefreshLayout swipeRefreshLayout;
    public SearchView searchView;
    /**
     * Module name wrapped in a span whose colour is picked against the action bar background; the
     * chrome client falls back to it when the page title is empty or is the asset file stem.
     */
    public SpannableString title;
    /**
     * pageFinished and userNavigated are shared by webClient and onPrepareOptionsMenu; the cancel
     * item stays visible until a load finishes with no navigation started during it.
     */
    public boolean pageFinished = false;
    public boolean userNavigated = false;
    public MenuItem searchItem = null;
    public MenuItem searchUpItem = null;
    public MenuItem searchDownItem = null;
    /**
     * Last known orientation, seeded in onCreate so onConfigurationChanged only repads the frame
     * on a real change; -1 before then makes getActionBarHeight use the portrait heights.
     */
    public int orientation = -1;


    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            try {
                ActionBar actionBar = mainActivity.getSupportActionBar();
                // A page with no usable title, or one titled after the "w"+GUID stem used for
                // bundled asset pages, shows the module title instead.
                if (!TextUtils.isEmpty(title) && !title.startsWith("w" + web.getGuid())) {
                    actionBar.setTitle(title);
                } else {
                    actionBar.setTitle(WebBrowserFragment2.this.title);
                }
            } catch (Exception ex) {
                // Exceptions without a message are dropped without being logged.
                if (ex.getMessage() != null) {
                    ExceptionLogger.log(ex);
                }
            }
        }
    };

    public WebViewClient webClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A navigation that starts before the current load finished (a redirect or an early
            // click) is flagged so the pending finish event is not taken as the end of loading.
            if (pageFinished == false) {
                userNavigated = true;
            }
            pageFinished = false;
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageFinished = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Trace: load A, redirect to B before A finishes, so userNavigated is true; A's finish
            // only clears userNavigated; B's finish then sets pageFinished and rebuilds the menu
            // so cancel is hidden.
            if (userNavigated == false) {
                pageFinished = true;
            }
            if (pageFinished && userNavigated == false) {
                if (getActivity() != null) {
                    getActivity().supportInvalidateOptionsMenu();
                }
            } else {
                userNavigated = false;
            }
        }
    };

    @Override
    public boolean handleBackPress() {
        return agentWeb.back();
    }

    /**
     * Height in dp by orientation and tab bar: landscape 48, or 98 with the tab bar; portrait 56,
     * or 106 with it. The tab bar adds 50 dp in both cases, and the result is converted to pixels.
     */
    public int getActionBarHeight() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mainActivity.isTabBarVisible() == true) {
                return DisplayUtils.dpToPx(appContext, 98);
            } else {
                return DisplayUtils.dpToPx(appContext, 48);
            }
        } else {
            if (mainActivity.isTabBarVisible() == true) {
                return DisplayUtils.dpToPx(appContext, 106);
            } else {
                return DisplayUtils.dpToPx(appContext, 56);
            }
        }
    }

    /**
     * Returns settings that swap AgentWeb's download listener for one that queues files through
     * DownloadImpl. The downloadListener argument is not used.
     */
    public IAgentWebSettings createAgentWebSettings() {
        return new AbsAgentWebSettings() {
            public AgentWeb agentWeb;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                // Kept so setDownloader can reach the permission interceptor of the AgentWeb these
                // settings are bound to.
                this.agentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                return super.setDownloader(webView, new DefaultDownloadImpl(WebBrowserFragment2.this.getActivity(), webView, agentWeb.getPermissionInterceptor()) {
                    @Override
                    public ResourceRequest createResourceRequest(String url) {
                        // Each download request uses the application context, shows a progress
                        // indicator, retries up to 5 times and is limited to a block time of
                        // 100000 ms.
                        ResourceRequest request = DownloadImpl.getInstance().with(WebBrowserFragment2.this.getActivity().getApplicationContext());
                        request.url(url);
                        request.quickProgress();
                        request.addHeader("", "");
                        request.setEnableIndicator(true);
                        request.autoOpenIgnoreMD5();
                        request.setRetry(5);
                        request.setBlockMaxTime(100000L);
                        return request;
                    }

                    @Override
                    public void taskEnqueue(ResourceRequest request) {
                        // The adapter overrides only call through to the default behaviour, so
                        // progress, start and result handling are those of
                        // DownloadListenerAdapter.
                        request.enqueue(new DownloadListenerAdapter() {
                            @DownloadingListener.MainThread
                            @Override
                            public void onProgress(String url, long loaded, long length, long useTime) {
                                super.onProgress(url, loaded, length, useTime);
                            }

                            @Override
                            public boolean onResult(Throwable throwable, Uri path, String url, Extra task) {
                                return super.onResult(throwable, path, url, task);
                            }

                            @Override
                            public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra task) {
                                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, task);
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * Needs searchView from onCreateOptionsMenu. This fragment receives query, close and
     * suggestion callbacks, and the activity's searchable configuration is applied when the search
     * service is available.
     */
    public final void setupSearchView() {
        searchView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        searchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint(getString(R.string.search));

        SearchManager searchManager = (SearchManager) appContext.getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            SearchableInfo info = searchManager.getSearchableInfo(getActivity().getComponentName());
            searchView.setSearchableInfo(info);
        }
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.setOnSuggestionListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity.setTabBarVisibility(View.GONE);
        mainActivity.setSecondaryBarVisibility(View.GONE);

        // The up arrow is set only when there is a back-stack entry to return to. Its light or
        // dark variant follows the action bar's contrast colour, and it points right under
        // right-to-left layouts on API 17 and above.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Actionbar Display Home As Up
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (ColorHelper.getContrastColor(appContext.themeManager.getThemeConfig().ActionBarBgColor) == Color.WHITE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && appContext.isRtl()) {
                    actionBar.setHomeAsUpIndicator(R.drawable.arrow_right_light);
                } else {
                    actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_light);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && appContext.isRtl()) {
                    actionBar.setHomeAsUpIndicator(R.drawable.arrow_right_dark);
                } else {
                    actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_dark);
                }
            }
        }
        // The swipe container wraps the WebView that onViewCreated tags with R.id.web, so it must
        // run after onViewCreated has set that id.
        swipeRefreshLayout = getView().findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Set the color scheme of the SwipeRefreshLayout by providing 4 color
        // resource ids
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        int startMargin = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_start_margin);
        int endMargin = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_end_margin);

        // The spinner starts and stops below the action bar. For example, portrait without the tab
        // bar starts at 56 dp in pixels plus the start margin.
        int startValue = getActionBarHeight() + startMargin;
        int endValue = getActionBarHeight() + endMargin;

        swipeRefreshLayout.setProgressViewOffset(false, startValue, endValue);
        swipeRefreshLayout.setSwipeableChildren(R.id.web);

        /* Check Ads */
        if (module != null) {
            // Ads are hidden here when the module metadata turns them off; onCreate loads them
            // when the metadata turns them on.
            MetadataModuleWeb metadata = appContext.metadataManager.getModuleWeb(module.getGuid());
            if (metadata != null && metadata.IsShowAd == false) {
                if (mainActivity != null) {
                    mainActivity.hideAds();
                }
            }
        }
    }

    @Override
    public boolean onClose() {
        // Depends on searchUpItem and searchDownItem set in onCreateOptionsMenu. Returning false
        // leaves the SearchView's default close behaviour in place.
        searchUpItem.setVisible(false);
        searchDownItem.setVisible(false);
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation != newConfig.orientation) {
            // The orientation is stored before getActionBarHeight is called so the padding uses
            // the new orientation's height.
            orientation = newConfig.orientation;

            View view = getView().findViewById(R.id.webagent_frame);
            view.setPadding(0, getActionBarHeight(), 0, 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything later in the lifecycle reads these fields, so they are filled here before the
        // view exists. Bundle.getLong yields 0 when "ModuleId" is absent.
        appContext = (ApplicationContext) getActivity().getApplicationContext();
        mainActivity = (MainActivity) getActivity();
        orientation = getActivity().getResources().getConfiguration().orientation;
        moduleId = getArguments().getLong("ModuleId");
        web = appContext.dataManager.getWeb(moduleId);
        module = appContext.dataManager.getModule(moduleId);
        title = new SpannableString(TextHelper.getDisplayText(appContext, module.getName()));
        title.setSpan(new ForegroundColorSpan(ColorHelper.getTextColor(Color.parseColor(appContext.themeManager.getThemeConfig().ActionBarBgColor))), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mainActivity.getSupportActionBar().setTitle(title);

        // Without this the fragment's option menu callbacks are not called.
        setHasOptionsMenu(true);

        /* Check Ads */
        if (module != null) {
            MetadataModuleWeb metadata = appContext.metadataManager.getModuleWeb(module.getGuid());
            if (metadata != null && metadata.IsShowAd == true && mainActivity != null) {
                if (appContext.adManager != null) {
                    appContext.adManager.loadAd();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.web_fragment2_option_menu, menu);

        try {
            // These items are cached for onClose and onQueryTextChange, which toggle the find
            // arrows. Any failure while setting up or tinting is logged, and the inflated menu is
            // kept.
            searchUpItem = menu.findItem(R.id.menu_search_up);
            searchDownItem = menu.findItem(R.id.menu_search_down);
            searchItem = menu.findItem(R.id.menu_search);
            searchView = (SearchView) searchItem.getActionView();
            setupSearchView();

            searchItem.setIcon(R.drawable.magnify);
            // Icons are white on backgrounds whose contrast colour is white and grey600 otherwise,
            // matching the up-arrow choice in onActivityCreated.
            if (ColorHelper.getContrastColor(appContext.themeManager.getThemeConfig().ActionBarBgColor) == Color.WHITE) {
                MenuItemTinter.tint(appContext, searchItem, R.color.white);
                MenuItemTinter.tint(appContext, searchUpItem, R.color.white);
                MenuItemTinter.tint(appContext, searchDownItem, R.color.white);
            } else {
                MenuItemTinter.tint(appContext, searchItem, R.color.grey600);
                MenuItemTinter.tint(appContext, searchUpItem, R.color.grey600);
                MenuItemTinter.tint(appContext, searchDownItem, R.color.grey600);
            }

        } catch (Exception ex) {
            ExceptionLogger.log(ex);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the layout's root parameters are not applied against a
        // container.
        return inflater.inflate(R.layout.webagent, null);
    }

    @Override
    public void onDestroyView() {
        // The AgentWeb lifecycle is destroyed before the view hierarchy is torn down.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each navigation item rebuilds the menu so back, forward and cancel visibility follow
            // the new history and loading state.
            case R.id.menu_forward:
                agentWeb.getWebCreator().getWebView().goForward();
                getActivity().supportInvalidateOptionsMenu();
                break;
            case R.id.menu_backward:
                agentWeb.back();
                getActivity().supportInvalidateOptionsMenu();
                break;
            case R.id.menu_cancel:
                agentWeb.getWebCreator().getWebView().stopLoading();
                getActivity().supportInvalidateOptionsMenu();
                break;
            case R.id.menu_refresh:
                agentWeb.getWebCreator().getWebView().reload();
                getActivity().supportInvalidateOptionsMenu();
                break;
            case R.id.menu_search_up:
                // findNext(false) moves to the previous match and true to the next, within matches
                // found by onQueryTextChange.
                agentWeb.getWebCreator().getWebView().findNext(false);
                break;
            case R.id.menu_search_down:
                agentWeb.getWebCreator().getWebView().findNext(true);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Back and forward are shown only when the WebView has history in that direction.
        if (agentWeb.getWebCreator().getWebView() != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
            menu.findItem(R.id.menu_backward).setVisible(true);
        } else {
            menu.findItem(R.id.menu_backward).setVisible(false);
        }
        if (agentWeb.getWebCreator().getWebView() != null && agentWeb.getWebCreator().getWebView().canGoForward()) {
            menu.findItem(R.id.menu_forward).setVisible(true);
        } else {
            menu.findItem(R.id.menu_forward).setVisible(false);
        }
        // Cancel is shown while a load is running or a mid-load navigation is still pending, using
        // the flags kept by webClient.
        if (pageFinished == false || userNavigated == true) {
            menu.findItem(R.id.menu_cancel).setVisible(true);
        } else {
            menu.findItem(R.id.menu_cancel).setVisible(false);
        }

        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        MenuItem cancelItem = menu.findItem(R.id.menu_cancel);
        MenuItem forwardItem = menu.findItem(R.id.menu_forward);
        MenuItem backwardItem = menu.findItem(R.id.menu_backward);

        // Icons are chosen by theme mode here, while onCreateOptionsMenu chooses them by action
        // bar contrast colour.
        if (appContext.themeManager.getThemeMode() == ColorHelper.ThemeMode.Dark) {
            refreshItem.setIcon(R.drawable.refresh);
            MenuItemTinter.tint(appContext, refreshItem, R.color.white);
            cancelItem.setIcon(R.drawable.close);
            MenuItemTinter.tint(appContext, cancelItem, R.color.white);

            forwardItem.setIcon(R.drawable.arrow_right_light);
            backwardItem.setIcon(R.drawable.arrow_left_light);

        } else {
            refreshItem.setIcon(R.drawable.refresh);
            MenuItemTinter.tint(appContext, refreshItem, R.color.grey600);
            cancelItem.setIcon(R.drawable.close);
            MenuItemTinter.tint(appContext, cancelItem, R.color.grey600);

            forwardItem.setIcon(R.drawable.arrow_right_dark);
            backwardItem.setIcon(R.drawable.arrow_left_dark);

        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Every keystroke starts a fresh asynchronous highlight of all matches. The up and down
        // arrows are shown only while the query is non-empty.
        agentWeb.getWebCreator().getWebView().findAllAsync(query);
        if (TextUtils.isEmpty(query)) {
            searchUpItem.setVisible(false);
            searchDownItem.setVisible(false);
        } else {
            searchUpItem.setVisible(true);
            searchDownItem.setVisible(true);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped after a fixed 1000 ms, whether or not the reload has finished.
        swipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Stop the refresh animation after 1 second
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
        agentWeb.getWebCreator().getWebView().reload();
    }

    @Override
    public void onResume() {
        // Actionbar
        if (getActivity() instanceof MainActivity) {
            // This makes back presses reach handleBackPress, which returns true only when AgentWeb
            // could step back in page history.
            mainActivity.setBackPressHandler(this);
        }
        ActionBar actionBar = mainActivity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        super.onResume();
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup webContent = view.findViewById(R.id.webagent_frame);

        String url = "";

        // A "Link" module loads its stored URL. Any other type loads the bundled HTML asset named
        // "w" plus the module GUID.
        if (web.getType().equals("Link")) {
            url = web.getData();
        } else {
            url = "file:///android_asset/web/w" + web.getGuid() + ".html";
        }

        // The parent must be a LinearLayout.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) webContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)). //传入AgentWeb 的父控件
                useDefaultIndicator(appContext.getResources().getColor(R.color.link), DisplayUtils.dpToPx(appContext, 1)). //使用默认进度条
                setAgentWebWebSettings(createAgentWebSettings()).//设置 IAgentWebSettings。
                setWebViewClient(webClient).//WebViewClient
                setWebChromeClient(chromeClient).//WebChromeClient
                setSecurityType(AgentWeb.SecurityType.STRICT_CHECK). //严格模式
                setAgentWebUIController(new WebUIController(getActivity())). //自定义UI
                setMainFrameErrorView(R.layout.agentweb_error_page, -1). //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(url); //WebView载入该url地址的页面并显示。

        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // These settings are applied after go(url) has started loading. JavaScript is on, and the
        // wide viewport with overview mode lets pages scale, with pinch zoom but no on-screen zoom
        // buttons.
        agentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);

        // Agar bisa scalable
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        agentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);

        // onActivityCreated passes this id to setSwipeableChildren, so the pull-to-refresh gesture
        // follows this WebView's scroll position.
        agentWeb.getWebCreator().getWebView().setId(R.id.web);

    }

}
