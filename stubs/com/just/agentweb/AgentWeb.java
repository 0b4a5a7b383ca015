/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: the calls the screen makes, on an android.webkit.WebView. */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Its own builder, web creator and life cycle: each of those calls returns this.
 */
public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    public Activity activity;
    public LinearLayout parent;
    public LinearLayout.LayoutParams layoutParams;
    public int indicatorColor;
    public int indicatorHeight;
    public IAgentWebSettings settings;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;
    public AbsAgentWebUIController uiController;
    public int errorLayout;
    public int errorClickId;
    public DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    public boolean interceptUnkownUrl;
    public ProgressBar indicator;
    public WebView webView;
    public View errorView;

    public static AgentWeb with(Fragment fragment) {
        AgentWeb agentWeb = new AgentWeb();
        agentWeb.activity = fragment.getActivity();
        return agentWeb;
    }

    public AgentWeb setAgentWebParent(LinearLayout parent, LinearLayout.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb useDefaultIndicator(int color, int height) {
        indicatorColor = color;
        indicatorHeight = height;
        return this;
    }

    public AgentWeb setAgentWebWebSettings(IAgentWebSettings settings) {
        this.settings = settings;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
        return this;
    }

    public AgentWeb setSecurityType(SecurityType securityType) {
        // The security type is ignored in this stub, unlike AgentWeb, whose builder keeps the
        // chosen type.
        return this;
    }

    public AgentWeb setAgentWebUIController(AbsAgentWebUIController uiController) {
        this.uiController = uiController;
        return this;
    }

    public AgentWeb setMainFrameErrorView(int layout, int clickId) {
        errorLayout = layout;
        errorClickId = clickId;
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        openOtherPageWays = ways;
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        interceptUnkownUrl = true;
        return this;
    }

    /**
     * The progress indicator, then the WebView under it, in the parent.
     */
    public AgentWeb createAgentWeb() {
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
        parent.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, indicatorHeight));
        webView = new WebView(activity);
        webViewClient.agentWeb = this;
        webChromeClient.agentWeb = this;
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        parent.addView(webView, layoutParams);
        return this;
    }

    public AgentWeb ready() {
        ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        settings.toSetting(webView);
        ((WebListenerManager) settings).setDownloader(webView, null);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The error layout in place of the WebView; a tap on its click view (-1: all of it) reloads.
     */
    public void showErrorPage() {
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, parent, false);
            View clickView = errorView;
            if (errorClickId != -1) {
                clickView = errorView.findViewById(errorClickId);
            }
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.reload();
                }
            });
            parent.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onDestroy() {
        webView.destroy();
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        // This stub always returns null, unlike AgentWeb, which returns the permission interceptor
        // its builder was given, if any.
        return null;
    }
}
