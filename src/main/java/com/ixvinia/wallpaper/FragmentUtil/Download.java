package com.ixvinia.wallpaper.FragmentUtil;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.R;

/**
 * The downloaded wallpapers: Favourites for the type DOWNLOAD.
 */
public class Download extends Favourites {

    public Download() {
        type = Constant.DataType.DOWNLOAD;
        title = R.string.download;
    }
}
