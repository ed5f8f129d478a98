package com.ixvinia.wallpaper.ObjectUtil;

import java.util.ArrayList;

/**
 * The list a wallpaper was tapped in and its position, handed to WallpaperViewer through
 * Constant.globalObject.
 */
public class GlobalObject {
    private int position;
    private ArrayList<Object> objectArrayList;

    public int getPosition() {
        return position;
    }

    public GlobalObject setPosition(int position) {
        this.position = position;
        return this;
    }

    public ArrayList<Object> getObjectArrayList() {
        return objectArrayList;
    }

    public GlobalObject setObjectArrayList(ArrayList<Object> objectArrayList) {
        this.objectArrayList = objectArrayList;
        return this;
    }
}
