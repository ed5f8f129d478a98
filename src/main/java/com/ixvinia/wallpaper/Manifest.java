/*
 * Holds a custom message permission name as a string constant for code to reference.
 */
package com.ixvinia.wallpaper;

public final class Manifest {

    public static final class permission {
        //This is for gcm
            public static final String C2D_MESSAGE = "com.ixvinia.wallpaper.permission.C2D_MESSAGE";
    }
}
