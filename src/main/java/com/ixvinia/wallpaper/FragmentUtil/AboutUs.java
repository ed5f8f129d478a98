/*
 * A fragment for the about screen. onViewCreated sets the header title to the about-us string and
 * turns the header image into the drawer button. Tapping that image opens the host's drawer, and
 * tapping the privacy text opens PRIVACY_URL.
 */
package com.ixvinia.wallpaper.FragmentUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvinia.wallpaper.ActivityUtil.Base;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

/**
 * About the app, with a link to its privacy page.
 */
public class AboutUs extends Fragment implements View.OnClickListener {

    private ImageView imageMenu;
    private TextView txtPrivacy;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params on the root view in the XML are not
        // applied.
        return inflater.inflate(R.layout.activity_about_us, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txt_menu)).setText(Utility.getStringFromRes(getActivity(), R.string.about_us));
        imageMenu = view.findViewById(R.id.image_back);
        imageMenu.setVisibility(View.VISIBLE);
        imageMenu.setImageResource(R.drawable.ic_drawer);
        txtPrivacy = view.findViewById(R.id.txt_privacy);
        imageMenu.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The cast requires the host activity to be Base, whose public layoutDrawer is opened from
        // the left edge.
        if (view == imageMenu) {
            ((Base) getActivity()).layoutDrawer.openDrawer(Gravity.LEFT);
        }

        if (view == txtPrivacy) {
            // An implicit VIEW intent, so the system picks whichever app opens the link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ServerInformation.PRIVACY_URL)));
        }
    }
}
