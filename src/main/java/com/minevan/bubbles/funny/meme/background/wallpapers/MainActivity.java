/*
 * Home screen that fills a list from a string array and maps each tapped position to a fixed
 * action in onItemClick. Positions 0 and 1 start in-app screens through ActivityLauncher, and
 * positions 2 to 10 each hand the activity to a runIntent object of its own class. The switch and
 * the array must keep the same order and length, because a position with no case does nothing.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start screen: lists the app's entries, titled by R.array.activity_000_titles in the same
 * order, and opens the one tapped.
 */
public class MainActivity extends AndromoActivity implements AdapterView.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate calls setContentView(), so R.id.list already exists when it is looked up
        // here.
        super.onCreate(savedInstanceState);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.activity_000_titles)));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For an ArrayAdapter the id equals the position, so only the position is used. For
        // example, tapping the third row (position 2) runs the first runIntent case.
        switch (position) {
            case 0:
                ActivityLauncher.launch(this, new Intent(this, Photogallery_1600449633_b91c691953.class));
                break;
            case 1:
                ActivityLauncher.launch(this, new Intent(this, Website_1600449633_323e3d598f.class));
                break;
            case 2:
                new Googleplay_1600449633_9c266fc755().runIntent(this);
                break;
            case 3:
                new Googleplay_1609878787_66bda44878().runIntent(this);
                break;
            case 4:
                new Googleplay_1609878851_7edeec1452().runIntent(this);
                break;
            case 5:
                new Googleplay_1609878926_cf2a22cf39().runIntent(this);
                break;
            case 6:
                new Googleplay_1609878997_87b03ab1e8().runIntent(this);
                break;
            case 7:
                new Googleplay_1609879062_c22620122d().runIntent(this);
                break;
            case 8:
                new Googleplay_1609879167_2b6af12eb5().runIntent(this);
                break;
            case 9:
                new Googleplay_1609879231_d33e4998c0().runIntent(this);
                break;
            case 10:
                new Googleplay_1609879337_a0a7e4355b().runIntent(this);
                break;
        }
    }

    /**
     * Called by the base onCreate; inflates the layout that holds R.id.list.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // The analytics title for the start screen is the app name.
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Main";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
}
