/*
 * Declares two parameterless callbacks, one for the lock screen, one for charging.
 */
package com.ixvinia.wallpaper.InterfaceUtil;

public interface UpdateCallback {
    void updateLockScreen();
    void onCharging();
}
