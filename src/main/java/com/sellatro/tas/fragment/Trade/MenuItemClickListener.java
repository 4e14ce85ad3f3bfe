/*
 * Routes taps on the home menu grid to screens of the host MainFragmentActivity. Most items call a
 * single show method. The trade item moves the tab indicator to 3, then opens login or a new
 * TradeFragment depending on connection state. The settings item shows TasSettingsMain, and the
 * website item launches a view intent. The fragment's activity must be a MainFragmentActivity for
 * the casts to succeed.
 */
package com.sellatro.tas.fragment.Trade;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Settings.TasSettingsMain;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;
import com.sellatro.tas.view.pageradapter.MenuGridData;

/**
 * Dispatches on the drawable id of the clicked MenuGridData rather than on position, so reordering
 * the grid keeps each mapping. Ids not listed do nothing.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuFragment menuFragment;

    MenuItemClickListener(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at the clicked position must be a MenuGridData, or the cast throws.
        int imageId = ((MenuGridData) parent.getAdapter().getItem(position))
                .getImageId();
        switch (imageId) {
            case R.drawable.my_choices_home:
                ((MainFragmentActivity) menuFragment.getActivity()).showChoices();
                break;
            case R.drawable.sign_home:
                ((MainFragmentActivity) menuFragment.getActivity()).showSignUnSign();
                break;
            case R.drawable.quotes_home:
                ((MainFragmentActivity) menuFragment.getActivity()).showMarket();
                break;
            case R.drawable.notice_home:
                ((MainFragmentActivity) menuFragment.getActivity()).showNotice();
                break;
            case R.drawable.news_home:
                ((MainFragmentActivity) menuFragment.getActivity()).showInformation();
                break;
            case R.drawable.transaction_home:
                ((MainFragmentActivity) menuFragment.getActivity()).moveTabIndicator(3);
                //根据当前登陆状态，跳转登陆界面或交易界面
                if (GlobalApplication.getInstance().getConnectionState() == 0) {
                    // Connection state 0 sends the user to login first rather than straight to
                    // trading.
                    menuFragment.openLogin();
                } else {
                    ((MainFragmentActivity) menuFragment.getActivity()).showFragment(
                            new TradeFragment(), "trade", 0);
                }
                break;
            case R.drawable.access_glod_home:
                ((MainFragmentActivity) menuFragment.getActivity()).showAccessGold();
                break;
            case R.drawable.home_set:
                // 进入设置界面
                TasSettingsMain main = new TasSettingsMain();
                ((MainFragmentActivity) menuFragment.getActivity()).showFragment(main,
                        "trade", 0);
                break;
            case R.drawable.home_offical_website_selector:
                // 跳转至官方网站
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with this address lets the system pick an app that handles it, such
                // as a browser.
                intent.setData(Uri.parse("http://www.trading-portal.example"));
                menuFragment.getActivity().startActivity(intent);
                break;
        }
    }
}
