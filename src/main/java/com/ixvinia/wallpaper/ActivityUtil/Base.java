/*
 * Runs the main screen: a navigation drawer whose list entries either swap a fragment into the
 * content container, start another activity, or trigger the share and rate helpers. onCreate sets
 * the layout and then calls initUI, which fills the entry list, builds the adapter from it, adds a
 * header view, shows Home and only then installs the click listener. Because the header takes list
 * position 0, onItemClick maps positions 1 to 8 onto the eight entries in the order initDrawerData
 * adds them.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ixvinia.wallpaper.DrawerUtils.NavDrawerAdapter;
import com.ixvinia.wallpaper.DrawerUtils.NavDrawerItem;
import com.ixvinia.wallpaper.FragmentUtil.AboutUs;
import com.ixvinia.wallpaper.FragmentUtil.Download;
import com.ixvinia.wallpaper.FragmentUtil.Favourites;
import com.ixvinia.wallpaper.FragmentUtil.Home;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

public class Base extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * This Base's own drawer; its fragments reach it through their activity.
     */
    public DrawerLayout layoutDrawer;
    private FrameLayout layoutContainer;
    private ListView listviewDrawer;
    private NavDrawerAdapter navDrawerAdapter;
    /**
     * Filled once by initDrawerData; its order fixes what each drawer position does.
     */
    private ArrayList<NavDrawerItem> navDrawerItemArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        initUI();
    }

    private void initUI(){
        layoutDrawer = findViewById(R.id.layout_drawer);
        // Entries are added before the adapter is constructed from this list, so the adapter
        // receives all eight.
        initDrawerData();
        listviewDrawer = findViewById(R.id.listview_drawer);
        navDrawerAdapter = new NavDrawerAdapter(this, navDrawerItemArrayList);
        listviewDrawer.setAdapter(navDrawerAdapter);
        View view = getLayoutInflater().inflate(R.layout.drawer_header, null, false);
        // The header becomes position 0 of the ListView, pushing every entry down by one, which is
        // why onItemClick starts matching at 1.
        listviewDrawer.addHeaderView(view);
        // Home is the initial content, shown before the click listener is attached.
        openFragment(new Home());
        listviewDrawer.setOnItemClickListener(this);
    }

    /**
     * Entry at index i here is handled as drawer position i + 1; reordering these lines requires
     * changing onItemClick to match.
     */
    private void initDrawerData(){
        navDrawerItemArrayList.add(new NavDrawerItem(Utility.getStringFromRes(this, R.string.home), R.drawable.ic_home, false, "0"));
        navDrawerItemArrayList.add(new NavDrawerItem(Utility.getStringFromRes(this, R.string.lockscreen), R.drawable.ic_lock, false, "0"));
        navDrawerItemArrayList.add(new NavDrawerItem(Utility.getStringFromRes(this, R.string.keyword), R.drawable.ic_keyword, false, "0"));
        navDrawerItemArrayList.add(new NavDrawerItem(Utility.getStringFromRes(this, R.string.favourites), R.drawable.ic_favourites, false, "0"));
        navDrawerItemArrayList.add(new NavDrawerItem(Utility.getStringFromRes(this, R.string.download), R.drawable.ic_download, false, "0"));
        navDrawerItemArrayList.add(new NavDrawerItem(Utility.getStringFromRes(this, R.string.share), R.drawable.ic_share, false, "0"));
        navDrawerItemArrayList.add(new NavDrawerItem(Utility.getStringFromRes(this, R.string.rate), R.drawable.ic_rate, false, "0"));
        navDrawerItemArrayList.add(new NavDrawerItem(Utility.getStringFromRes(this, R.string.about_us), R.drawable.ic_about, false, "0"));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * replace removes whatever fragment is in the container before adding the new one; a null
     * argument does nothing, and commit schedules the change rather than running it immediately.
     */
    private void openFragment(Fragment fragment){
        if(fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.layout_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The drawer closes on every tap, including a tap on the header.
        layoutDrawer.closeDrawer(Gravity.LEFT);
        // Position 0 is the header view, so it opens nothing.
        if (position != 0) {
            if (position == 1) {
                openFragment(new Home());
            }
            else if(position == 2){
                // Lock screen and keywords open as separate activities, so Base stays underneath
                // them instead of changing its fragment.
                startActivity(new Intent(this, LockScreen.class));
            }
            else if(position == 3){
                startActivity(new Intent(this, Keywords.class));
            }
            else if(position == 4){
                openFragment(new Favourites());
            }
            else if(position == 5){
                openFragment(new Download());
            }
            else if(position == 6){
                // Share and rate leave the currently shown fragment as it is.
                Utility.shareApp(this);
            }
            else if(position == 7){
                Utility.rateApp(this);
            }
            else if(position == 8){
                openFragment(new AboutUs());
            }
        }
    }
}
