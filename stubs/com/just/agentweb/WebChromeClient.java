/* Stand-in for AgentWeb's WebChromeClient: progress drives the indicator. */
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    public AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        agentWeb.indicator.setProgress(newProgress);
        if (newProgress < 100) {
            agentWeb.indicator.setVisibility(View.VISIBLE);
        } else {
            agentWeb.indicator.setVisibility(View.GONE);
        }
    }
}
