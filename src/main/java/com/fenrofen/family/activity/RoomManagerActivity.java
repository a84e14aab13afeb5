package com.fenrofen.family.activity;

import android.os.Bundle;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** The current family's rooms: extra room_manager_source (0 from the home page). A screen the app only names: it reads the extras it is sent and shows its title. */
public class RoomManagerActivity extends BaseActivity {
    int roomManagerSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        roomManagerSource = getIntent().getIntExtra("room_manager_source", 0);
        setTitle(getString(R.string.home_room_manager));
    }
}
