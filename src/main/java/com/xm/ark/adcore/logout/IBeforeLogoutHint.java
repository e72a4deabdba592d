package com.xm.ark.adcore.logout;

/**
 * The host's step to run before the logout hint is shown ({@code SceneAdParams.beforeLogoutHint}).
 */
public interface IBeforeLogoutHint {
    void run();
}
