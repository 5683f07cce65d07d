/*
 * Shows the friends screen: after the base activity's setup, it inflates activity_friendlist,
 * whose layout hosts the friend fragment.
 */
package com.yy.autokey.ui.activity;

import android.os.Bundle;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;

/**
 * The friends screen: hosts FriendFragment (friend_navigation).
 */
public class FriendListActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendlist);
    }
}
