/* Stand-in for AgentWeb's PermissionInterceptor: the screen only hands it on. */
package com.just.agentweb;

public interface PermissionInterceptor {
}
