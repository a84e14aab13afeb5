/*
 * Hosts two fragments in one container and switches between them with a two-tab bar, hiding one
 * and showing the other. The tool bar's right text is an edit toggle, shown only while the
 * messages page is visible and has messages. hasMessages keeps the last report, so switching tabs
 * can restore the button.
 */
package com.dormelin.weeye.view.activity.message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.fenrofen.base.base.activity.BaseActivity;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.fragment.HomeShareFragment;
import com.dormelin.weeye.view.fragment.HomeShareMsgFragment;

/**
 * Family sharing: the families the user owns (to share) and the family share messages. On the
 * messages tab the tool bar's right text edits the list: first tap selects, second deletes the
 * selected messages.
 */
public class NewShareMsgActivity extends BaseActivity {
    /**
     * Created with the activity and reused for every tab switch; showPage compares against these
     * instances.
     */
    private final HomeShareFragment shareFragment = HomeShareFragment.newInstance();
    private final HomeShareMsgFragment msgFragment = HomeShareMsgFragment.newInstance();
    private boolean hasMessages;
    /**
     * Not reset by tab switches, so returning to the messages page keeps the current mode.
     */
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_share_msg);
        setTitle(getString(R.string.home_title_share_msg));
        // commitNow attaches both fragments at once, with the families page showing first, before
        // the tabs and showPage touch them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_share_content, shareFragment)
                .add(R.id.fl_share_content, msgFragment)
                .hide(msgFragment)
                .commitNow();
        TabLayout tabs = findViewById(R.id.tab_share);
        tabs.addTab(tabs.newTab().setText(R.string.home_share_families));
        tabs.addTab(tabs.newTab().setText(R.string.home_share_messages));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the families tab added first; any other position shows messages.
                showPage(tab.getPosition() == 0 ? shareFragment : msgFragment);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rightText.setText(R.string.home_share_edit);
        rightText.setVisibility(View.GONE);
        rightText.setOnClickListener(v -> {
            if (editing) {
                // Delete runs before the flag flips, while the selection UI is still up.
                msgFragment.delete();
            }
            editing = !editing;
            msgFragment.showHideEditUI(editing, false);
            rightText.setText(editing ? R.string.home_share_msg_delete : R.string.home_share_edit);
        });
    }

    private void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction()
                .hide(page == shareFragment ? msgFragment : shareFragment)
                .show(page)
                .commitNow();
        // For example, switching to messages while hasMessages is false keeps the button gone.
        rightText.setVisibility(page == msgFragment && hasMessages ? View.VISIBLE : View.GONE);
    }

    /** The messages page has messages to edit ({@code enable}) or none. */
    public void updateEditBtn(boolean enable) {
        hasMessages = enable;
        // isVisible keeps the button hidden while the families page is on top; the flag is still
        // stored for the next switch.
        rightText.setVisibility(enable && msgFragment.isVisible() ? View.VISIBLE : View.GONE);
    }
}
