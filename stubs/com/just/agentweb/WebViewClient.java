/* Stand-in for AgentWeb's WebViewClient: other apps' links and the main frame's error page. */
package com.just.agentweb;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    public AgentWeb agentWeb;

    /**
     * A scheme other than http, https and file opens the app that handles it, after asking when the
     * ways are ASK; with no such app it is swallowed when interceptUnkownUrl was called.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (scheme == null || scheme.matches("https?|file")) {
            return false;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
        if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
            return agentWeb.interceptUnkownUrl;
        }
        Runnable open = new Runnable() {
            @Override
            public void run() {
                view.getContext().startActivity(intent);
            }
        };
        if (agentWeb.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            agentWeb.uiController.onOpenPagePrompt(request.getUrl().toString(), open);
        } else {
            open.run();
        }
        return true;
    }

    // Called for main-frame errors only.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        agentWeb.showErrorPage();
    }
}
