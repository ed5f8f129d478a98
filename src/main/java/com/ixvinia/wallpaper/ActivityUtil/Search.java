/*
 * Takes a typed word and opens ListOfWallpaper with it in the CATEGORY extra, so a search runs the
 * same way a category would. onCreate titles the shared header and turns its image into a back
 * arrow. It then routes the arrow and the search button to onClick, which tells them apart by
 * comparing view identity.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

/**
 * A word field: the word opens its wallpapers in ListOfWallpaper.
 */
public class Search extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageBack;
    private EditText editSearch;
    private View btnSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ((TextView) findViewById(R.id.txt_menu)).setText(Utility.getStringFromRes(this, R.string.search));
        // image_back serves as this screen's back button, and onClick finishes the activity when
        // it is tapped.
        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);
        editSearch = findViewById(R.id.edit_search);
        btnSearch = findViewById(R.id.btn_search);
        imageBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == imageBack) {
            finish();
        }

        if (view == btnSearch) {
            // The trim means a field holding only spaces reaches the emptiness check with nothing
            // left in it. Such input shows the EMPTY_BOX toast instead of starting a search.
            String word = editSearch.getText().toString().trim();
            if (Utility.isEmptyString(word)) {
                Utility.Toaster(this, Constant.ToastMessage.EMPTY_BOX, Toast.LENGTH_SHORT);
            } else {
                // The word itself goes in the CATEGORY extra, so ListOfWallpaper cannot tell a
                // typed search from a chosen category.
                startActivity(new Intent(this, ListOfWallpaper.class).putExtra(Constant.IntentKey.CATEGORY, word));
            }
        }
    }
}
