/* Stand-in for AgentWeb's DefaultWebClient: the one way the screen names. */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}
