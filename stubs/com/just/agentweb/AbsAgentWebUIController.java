/* Stand-in for AgentWeb's UI controller base: what the WebView asks the user. */
package com.just.agentweb;

public abstract class AbsAgentWebUIController {
    /**
     * Asks before the link opens another app; runs open on yes.
     */
    public abstract void onOpenPagePrompt(String url, Runnable open);
}
