/*
 * Hosts the five trade tabs in a view pager driven by a TabPageIndicator. Every tab starts as a
 * LoadingFragment in the shared fragments list. Then it shows a wait dialog, selects page 0 and
 * runs LoadRunnable on a new thread. openOrder and showClosePage swap slot 0 or slot 4 on demand
 * and tell TradePagerAdapter to replace that slot. selectPage records the chosen tab in a static
 * index that child fragments such as UndoFragment read, and onPause unregisters all tab fragments
 * from the EventBus.
 */
package com.sellatro.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.viewpagerindicator.MyViewPager;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.TabPageIndicator;
import com.sellatro.tas.R;
import com.sellatro.tas.auction.fragment.AuCloseFragment;
import com.sellatro.tas.auction.fragment.AuOpenFragment;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.global.Cell;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.CloseData;
import com.sellatro.tas.trade.data.event.ClosedEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.BaseActivity;
import com.sellatro.tas.view.MainFragmentActivity;

import java.util.ArrayList;

public class TradeFragment extends BaseFragment implements MuchEventSubscriber {

    private View rootView;
    private TextView openView;
    private TextView costView;
    FragmentManager fragmentManager;
    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    MyViewPager viewPager;
    TabPageIndicator tabIndicator;
    /**
     * Index i holds the fragment for titles[i]. openOrder replaces slot 0 and showClosePage
     * replaces slot 4.
     */
    ArrayList fragments;
    /**
     * Read from GlobalApplication when the fragment object is built, so the application instance
     * must already exist.
     */
    String[] titles = new String[]{
            GlobalApplication.getInstance().getString(R.string.tas_trade_position),
            GlobalApplication.getInstance().getString(R.string.tas_trade_summary),
            GlobalApplication.getInstance().getString(R.string.tas_trade_undo),
            GlobalApplication.getInstance().getString(R.string.tas_trade_deal),
            GlobalApplication.getInstance().getString(R.string.tas_trade_close),
    };
    /**
     * Bound to the main looper, so its messages are handled on the UI thread.
     */
    Handler handler = new TradeHandler(this, Looper.getMainLooper());
    private int pageIndex = 0;
    /**
     * Static, so it is shared by all TradeFragment instances; -1 means no page is selected yet,
     * and onCreateView resets it to that.
     */
    private static int currentPage = -1;
    boolean isLoaded = false;

    /**
     * 初始化界面
     */
    private void initViews() {
        ((TextView) rootView.findViewById(R.id.tas_title)).setText(R.string.tas_menu_trade);
        costView = (TextView) rootView.findViewById(R.id.tas_cost);
        costView.setOnClickListener(new CostClickListener(this));
        openView = (TextView) rootView.findViewById(R.id.tas_open);
        openView.setOnClickListener(new OpenClickListener(this));
        viewPager = (MyViewPager) rootView.findViewById(R.id.pager2);
        //fragment管理
        fragmentManager = getActivity().getSupportFragmentManager();
        //将fragment集合生成TradePagerAdapter
        fragments = new ArrayList();
        // Five placeholders, one per title, so the adapter and selectPage can index slots 0 to 4
        // before any slot is replaced.
        fragments.add(new LoadingFragment());
        fragments.add(new LoadingFragment());
        fragments.add(new LoadingFragment());
        fragments.add(new LoadingFragment());
        fragments.add(new LoadingFragment());
        pagerAdapter = new TradePagerAdapter(this, fragmentManager, fragments);
        // A limit of 4 keeps the other four pages alive beside the visible one, so none of the
        // five is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        ((BaseActivity) getActivity()).showWaitDialog(getString(R.string.tas_holding));
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        tabIndicator.setViewPager(viewPager);

        tabIndicator.setSmoothScroll(false);
        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
        //初始化选中第一个menu
        selectPage(0);
        // Started after selectPage(0), so page 0 is already shown when LoadRunnable begins on its
        // own thread.
        new Thread(new LoadRunnable(this)).start();

    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade, container, false);
        // Reset on every view rebuild, before initViews calls selectPage(0) and sets it to 0.
        currentPage = -1;
        initViews();
        return rootView;
    }

    /**
     * 展示平仓页面
     *
     * @param position
     * @param data
     */
    public void showClosePage(int position, CloseData data) {
        // Position 0 posts a ClosedEvent with code 10 and the data on the EventBus. Position 1
        // updates the AuCloseFragment in slot 4, or if slot 4 holds something else, builds one
        // with the data under "CloseData" and has the adapter replace slot 4. Other positions do
        // nothing.
        if (position == 0) {
            EventBus.getInstance().post(new ClosedEvent(10, data));
        } else if (position == 1) {
            if (fragments.get(4) instanceof AuCloseFragment) {
                ((AuCloseFragment) fragments.get(4)).updateCloseData(data);
            } else {
                AuCloseFragment fragment = new AuCloseFragment(this);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CloseData", data);
                fragment.setArguments(bundle);
                fragments.set(4, fragment);
                ((TradePagerAdapter) viewPager.getAdapter()).updateFragments(fragments, true, 4);
            }
        }
    }

    /**
     * 展示建仓页面
     *
     * @param position
     * @param goodsCode
     */
    public void openOrder(int position, String goodsCode) {
        // The cell carries the exchange code and goods code. It is used only when slot 0 already
        // holds an OpenFragment, where it becomes the goods view's tag before the order manager
        // refreshes.
        Cell cell = new Cell();
        cell.setExChangeId(GlobalApplication.getInstance().getExchangeCode());
        cell.setGoodsCode(goodsCode);
        // Position 0 works with OpenFragment and position 1 with AuOpenFragment, both in slot 0. A
        // fragment of the other type there is replaced rather than updated, and new ones get the
        // goods code under "symbol".
        if (position == 0) {
            if (fragments.get(0) instanceof OpenFragment) {
                ((OpenFragment) fragments.get(0)).goodsView.setTag(cell);
                ((OpenFragment) fragments.get(0)).getOrderManager().refresh(false);
            } else {
                OpenFragment fragment = new OpenFragment(this);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", goodsCode);
                fragment.setArguments(bundle);
                fragments.set(0, fragment);
                ((TradePagerAdapter) viewPager.getAdapter()).updateFragments(fragments, true, 0);
            }
        } else if (position == 1) {
            if (fragments.get(0) instanceof AuOpenFragment) {
                ((AuOpenFragment) fragments.get(0)).updateSymbol(goodsCode);
            } else {
                AuOpenFragment fragment = new AuOpenFragment(1, this);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", goodsCode);
                fragment.setArguments(bundle);
                fragments.set(0, fragment);
                ((TradePagerAdapter) viewPager.getAdapter()).updateFragments(fragments, true, 0);
            }
        }

    }

    @Override
    protected void onLazyLoad() {

    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void selectPage(int page) {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        // Hides the fragment at the pager's current item and shows the chosen page within one
        // transaction.
        ft.hide((Fragment) this.fragments.get(this.viewPager.getCurrentItem()));
        ft.show((Fragment) this.fragments.get(page));

        ((BaseFragment) this.fragments.get(page)).onShow();
        // Set after onShow and before onResume(). UndoFragment only reacts to events while this equals 2,
        // its tab in titles.
        currentPage = page;
        ((BaseFragment) this.fragments.get(page)).onResume();

        // Committed last; the page's onShow and onResume are called directly beforehand, not by
        // the transaction.
        ft.commit();
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    /**
     * Forwards the refresh to the adapter's item at the pager's current index, which must be a
     * BaseFragment.
     */
    @Override
    public void onRefresh() {
        // 调用当前界面刷新方法
        ((BaseFragment) ((TradePagerAdapter) viewPager.getAdapter())
                .getItem(viewPager.getCurrentItem())).onRefresh();
    }

    /**
     * 事件订阅方法
     */
    @Override
    public void onEventMainThread(MuchEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 显示底部tag区域
        ((MainFragmentActivity) getActivity()).showBottomZone();


        // Each time this fragment resumes, removes a fragment tagged "login" from the activity's
        // manager if one exists. The transaction is committed even when nothing was removed.
        final FragmentManager fm = this.fragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        //判断登录fragment是否显示 显示就移除
        Fragment login = fm.findFragmentByTag("login");
        if (login != null) {
            ft.remove(login);
        }
        ft.commit();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregisters each slot's fragment, placeholders included, from the EventBus when this
        // fragment pauses.
        for (int i = 0; i < fragments.size(); i++) {
            EventBus.getInstance().unregister(fragments.get(i));
        }
    }

}
