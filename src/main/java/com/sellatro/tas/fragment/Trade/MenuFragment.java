/*
 * Builds the home screen: a news list with a flipper, a paged grid of menu icons, and an unread
 * badge on the grid cell whose icon is the notice icon. onCreateView loads account symbols, binds
 * views, fills the news list from memory or the database, builds the pager, updates the badge and
 * sends notice requests. Bus events later refresh the badge, replace the news list, or stop
 * services and finish the activity. The news and notice lists are shared through
 * GlobalApplication, and the badge can only be updated after initPager has recorded where the
 * notice cell is.
 */
package com.sellatro.tas.fragment.Trade;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.CirclePageIndicator;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.PageIndicator;
import com.sellatro.tas.R;
import com.sellatro.tas.business.request.WebSocketRequest;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.data.sql.NewsSqlStore;
import com.sellatro.tas.fragment.LoginAccountFragment;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.news.NewsControl;
import com.sellatro.tas.notice.parser.NoticeParser;
import com.sellatro.tas.notice.data.NoticeInfoData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.BaseActivity;
import com.sellatro.tas.view.MainFragmentActivity;
import com.sellatro.tas.view.pageradapter.MenuGridAdapter;
import com.sellatro.tas.view.pageradapter.MenuGridData;
import com.sellatro.tas.view.pageradapter.MenuPagerAdapter;

import java.util.ArrayList;

/**
 * 首页菜单
 */
public class MenuFragment extends EvenBusFragment implements MuchEventSubscriber, MessageEventSubscriber {

    /**
     * Inflated layout; initPager looks up the pager and indicator in it, so onCreateView must have
     * inflated it first.
     */
    View rootView;
    private AccountStore settingsStore;
    private ListView newsList;
    private ViewFlipper newsFlipper;
    private NewsListAdapter newsAdapter;
    PageIndicator indicator;

    NewsControl newsManager;


    /**
     * Symbols stored under the login account; stays null when no account is set.
     */
    private String[] accountSymbols;
    /**
     * Symbols stored under the product code; stays null when no product code is set.
     */
    private String[] settingSymbols;
    private final String tradeNameKey = "tradeName";
    private final String buyPriceKey = "buyPrice";
    private final String sellPriceKey = "sellPrice";
    private final String goodsCodeKey = "goodsCode";
    private final String orderTypeKey = "orderType";
    
    /**
     * Built lazily by getIconIds; its length sets how many rows the news list height is sized for.
     */
    private int[] iconIds = null;
    private String[][] menuItemTable = null;
    
    private int storedCount = 0; //用户配置选项库中的数量
    private TextView unloadView;
    
    private GridView menuGrid;
    private RelativeLayout bottomLayout;
    ViewPager pager;

    /**
     * Page and slot of the notice icon, found by initPager; -1 means the menu has no notice icon,
     * and refreshNoticeCount then returns at once.
     */
    private int noticePage = -1;
    private int noticeIndex = -1;
    
    /**
     * Bound to the main looper, so its messages run on the UI thread whichever thread sends them.
     */
    Handler handler = new MenuHandler(this, Looper.getMainLooper());

    /**
     * 加载通知公告
     */
    private void fetchNotices() {
        // Notice requests go out only when a login account is set. Two requests are sent, types 1 and
        // 3, over the same range from a fixed start to now. The space in the current time is
        // replaced with T to match the start timestamp's format.
        if (!"".equals(GlobalApplication.getInstance().getLoginAccount())) {
            NoticeParser parser = new NoticeParser();
            String sendUrl = parser.buildRequest("2014-01-01T00:00:00", DateUtils.getCurrentDateTime().replace(" ", "T"), 1);
            parser.sendRequest(sendUrl);

            parser = new NoticeParser();
            sendUrl = parser.buildRequest("2014-01-01T00:00:00", DateUtils.getCurrentDateTime().replace(" ", "T"), 3);
            parser.sendRequest(sendUrl);
        }
    }

    /**
     * 加载缓存的新闻并请求首页新闻
     */
    private void initData() {
        // Cached news from the database is read only when the in-memory news list is empty, so
        // it never overwrites results already held.
        if (GlobalApplication.getInstance().getNewsList().size() == 0) {
            NewsSqlStore store = new NewsSqlStore(this.getActivity());
            ArrayList list = store.queryAll();
            GlobalApplication.getInstance().setNewsList(list);
        }
        // adjustListHeight also notifies the adapter, so cached rows show before the news request
        // returns.
        adjustListHeight();
        
        //加载首页新闻
        newsManager.requestNewsTitle("", "7", "");
    }

    /**
     * Built once and reused; it holds seven icons, so the news list is sized for seven rows.
     */
    final int[] getIconIds() {
        if (iconIds == null) {
            iconIds = new int[] {R.drawable.caijingsudi, R.drawable.guijinshu, R.drawable.qihuo,
                    R.drawable.shishiyaowen, R.drawable.waihui,
                    R.drawable.zhengquan, R.drawable.zixungaiyao};
        }
        return iconIds;
    }

    /**
     * Sizes the news list once per activity and stores the height in the activity's counter field,
     * which initViews reuses for later instances. It measures the first row with unspecified
     * specs, adds the divider height and multiplies by the icon count. For example, an 80px row
     * and a 2px divider give 82 × 7 = 574px. It acts only while counter is 0, the adapter has a
     * row and the list's measured height is under 200. Any exception leaves the height unchanged.
     */
    final void adjustListHeight() {
        // Notified first, so the adapter count reflects the current shared news list before rows
        // are measured.
        newsAdapter.notifyDataSetChanged();
        try {
            if (((MainFragmentActivity) getActivity()).counter == 0) {
                for (int i = 0; i < newsAdapter.getCount(); i++) {
                    if (newsList.getMeasuredHeight() < 200) {
                        View childView = newsAdapter.getView(i, null, newsList);
                        childView.measure(0, 0);
                        ((MainFragmentActivity) getActivity()).counter =
                                (childView.getMeasuredHeight() + newsList.getDividerHeight()) * getIconIds().length;
                        newsList.setLayoutParams(new LinearLayout.LayoutParams(-1, ((MainFragmentActivity) getActivity()).counter));
                        return;
                    }
                }
            }
        } catch (Exception err) {
        }
    }

    /**
     * 初始化pager
     */
    private void initPager() {
        ArrayList<View> views = new ArrayList<View>();
        pager = (ViewPager)rootView.findViewById(R.id.pager);
        views.clear();

            // Ceiling division with eight icons per page: 17 icons give (16/8)+1 = 3 pages, and 8
            // give 1. An empty list gives (-1/8)+1 = 1 empty page, because Java division truncates
            // toward zero.
            int pageCount = ((AppConfig.getMenuIconList().size() - 1) / 8) + 1;

            for (int i = 0; i < pageCount; i++) { // 每个页面都是inflate出一个新实例
                ArrayList<MenuGridData> menuList = new ArrayList<MenuGridData>();
                for (int j = 0; j < 8; j++) {
                    // Only the last page can be partial; slots past the end of the menu icon list
                    // are skipped.
                    if (i * 8 + j <  AppConfig.getMenuIconList().size()) {
                        // Position in the flat icon and text lists; for example, page 1, slot 3 is
                        // entry 11.
                        int entryIndex = i * 8 + j;
                        MenuGridData item = new MenuGridData();
                        item.setImageId((Integer) AppConfig.getMenuIconList().get(entryIndex));

                        // If the notice icon appears more than once, the last page and slot win.
                        // The slot is later used as a grid child index.
                        if (item.getImageId() == R.drawable.notice_home) {
                            item.setNotice(true);
                            noticePage = i;
                            noticeIndex = j;
                        }

                        // The menu text list is indexed in step with the menu icon list, so it
                        // must be at least as long.
                        item.setText(getResources().getString(((Integer) AppConfig
                                .getMenuTextList().get(entryIndex)).intValue()));
                        menuList.add(item);
                    }
                }
                addPage(menuList, views);
            }
        MenuPagerAdapter mPagerAdapter = new MenuPagerAdapter(views);
        pager.setAdapter(mPagerAdapter);
        // The indicator is attached after the adapter is set, so it sees the full page count.
        indicator = (CirclePageIndicator)rootView.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }


    /**
     * 初始化Flipper动画
     */
    private void initFlipperAnimation() {
        // Index 0 is used as the in-animation and index 1 as the out-animation, so the array needs
        // at least two ids.
        int[] animIds = GlobalApplication.getAnimationIds();
        Animation flipperInAnim = AnimationUtils.loadAnimation(getActivity(), animIds[0]);
        Animation flipperOutAnim = AnimationUtils.loadAnimation(getActivity(), animIds[1]);
        newsFlipper.setInAnimation(flipperInAnim);
        newsFlipper.setOutAnimation(flipperOutAnim);
    }

    private View.OnClickListener clickListener = new MenuClickListener(this);
    
    private void bindGridClick(GridView grid) {

        grid.setOnItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * Moves the tab indicator to tab 3 first. It then shows login when the connection state is 0,
     * and otherwise a new TradeFragment under the tag "trade".
     */
    final void openTrade() {
        ((MainFragmentActivity) getActivity()).moveTabIndicator(3);
        if (GlobalApplication.getInstance().getConnectionState() == 0) {
            openLogin();
        } else {
            TradeFragment tf = new TradeFragment();
            ((MainFragmentActivity) getActivity()).showFragment(tf, "trade", 0);
        }

    }

    /**
     * 刷新企业公告数量
     */
    private void refreshNoticeCount() {
        if (noticePage == -1) {
            return;
        }
        ArrayList<NoticeInfoData> listData = GlobalApplication.getInstance().getNoticeList();
        // The grid is looked up again on each call from the stored page. getChildAt returns only
        // laid-out children, so before layout the item is null and the badge is left as it is.
        menuGrid = (GridView) ((MenuPagerAdapter)pager.getAdapter()).getPage(noticePage).findViewById(R.id.menu_viewpager);
        if (menuGrid == null) {
            return;
        }
        View item = menuGrid.getChildAt(noticeIndex);
        if (item == null) {
            return;
        }
        TextView noticeNum = (TextView) item.findViewById(R.id.notice_number);
        // Counts entries whose read status is "0"; for example, statuses "0", "1", "0" show 2. A
        // zero count, an empty list or a null list hides the badge.
        if (listData != null && listData.size() > 0) {
            int msgNum = 0;
            for (int j = 0; j < listData.size(); j++) {
                String status = listData.get(j).getReadStatus();
                if (status.equals("0"))
                {
                    msgNum++;
                }
            }

            if (msgNum > 0) {
                noticeNum.setVisibility(View.VISIBLE);
                noticeNum.setText(msgNum + "");
            } else {
                noticeNum.setVisibility(View.GONE);
            }

        } else {
            noticeNum.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Views
     * 
     * @param view
     */
    private void initViews(View view) {
        unloadView = (TextView) view.findViewById(R.id.tas_home_unload);
        unloadView.setOnClickListener(new UnloadClickListener(this));
        
        // 新闻列表
        newsList = (ListView) view.findViewById(R.id.tas_news);
        newsAdapter = new NewsListAdapter(this);
        newsList.setAdapter(newsAdapter);
        // Reuses the height already computed by adjustListHeight in this activity, so the list is
        // not measured again.
        if (((MainFragmentActivity) getActivity()).counter != 0) {
            newsList.setLayoutParams(new LinearLayout.LayoutParams(
                            -1, ((MainFragmentActivity) getActivity()).counter));
        }
        newsList.setOnItemClickListener(new NewsItemClickListener(this));

        
        bottomLayout = (RelativeLayout)view.findViewById(R.id.itemBottom);
        bottomLayout.setOnClickListener(clickListener);

        view.findViewById(R.id.tas_back_settings).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.tas_title)).setText(R.string.app_name);

        // 设置滚动新闻
        newsFlipper = (ViewFlipper)view.findViewById(R.id.tas_news_flipper);
        //设置翻页动画
        initFlipperAnimation();
        // The animations are set before flipping starts, so the first flip is already animated.
        newsFlipper.startFlipping();
    }

    
    /**
     * Static, so any activity can show it without a fragment instance. OK goes to
     * LogoutDialogListener with the activity, and Cancel goes to EmptyDialogClickListener.
     */
    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tas_tips)
                .setMessage(R.string.tas_exits_message)
                .setPositiveButton(R.string.OK, new LogoutDialogListener(activity))
                .setNegativeButton(R.string.cancel, new EmptyDialogClickListener()).create().show();
    }

    /**
     * 退出程序
     */
    public static void exitApp(Activity activity) {
        // Stops both services, then clears the connection state and session values, and ends the
        // process with status 0.
        GlobalApplication.getInstance().stopBusinessService();
        GlobalApplication.getInstance().stopTradeService();
        GlobalApplication.getInstance().setConnectionState(0);
        GlobalApplication.getInstance().resetState();
        GlobalApplication.getInstance().setLoginAccount("");
        GlobalApplication.getInstance().setProductCode("");
        System.exit(0);
    }

    public void openLogin() {
        // 交易登录界面
        LoginAccountFragment loginFragment = new LoginAccountFragment();
        ((MainFragmentActivity) getActivity()).showFragment(loginFragment, "login", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_activity,container,false);


        settingsStore = new AccountStore();
        storedCount = settingsStore.getStoredCount();
        newsManager = new NewsControl();
        // Symbols are loaded only for a non-empty login account or product code; otherwise the arrays stay
        // null.
        if (GlobalApplication.getInstance().getLoginAccount() != null
                && !"".equals(GlobalApplication.getInstance().getLoginAccount())) {
            accountSymbols = settingsStore.getSymbols(
                    GlobalApplication.getInstance().getLoginAccount());
        }
        if (GlobalApplication.getInstance().getProductCode() != null
                && !"".equals(GlobalApplication.getInstance().getProductCode())) {
            settingSymbols = settingsStore.getSymbols(
                    GlobalApplication.getInstance().getProductCode());
        }
        // Order matters: initViews creates the newsList and newsAdapter that initData uses through
        // adjustListHeight, and initPager must set noticePage before refreshNoticeCount runs.
        initViews(rootView);

        initData();

        initPager();
        refreshNoticeCount();
        // Cleared again in onDestroyView(), which also notifies the business channel.
        GlobalApplication.exitOnBack = true;
        fetchNotices();

        return rootView;
    }

    /**
     * 增加显示的pagerview
     * 
     * @param menuList
     */
    public void addPage(ArrayList<MenuGridData> menuList, ArrayList<View> views) {
        // Inflated without a parent; the page is only collected into views, and MenuPagerAdapter
        // receives the list later in initPager.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.menu_viewpager,
                null);

        GridView grid = (GridView) layout.findViewById(R.id.menu_viewpager);
        // A transparent selector removes the grid's default highlight on press.
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));// 取消GridView中Item选中时的默认颜色
        // 获取数据适配器
        MenuGridAdapter adapter = new MenuGridAdapter(menuList);
        grid.setAdapter(adapter);
        views.add(layout);
        // 绑定点击事件
        bindGridClick(grid);
    }

    @Override
    protected void onInit() {

    }

    public void refresh() {

    }

    @Override
    public synchronized void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Events are ignored unless isVisible() returns true.
        if (isVisible() && event != null) {
            if ("131296".equals(event.mEventId)) {
                Message message = Message.obtain();
                message.what = 0;
                // The logout reply is passed on as message 0 (the logout teardown) through the
                // main-looper handler.
                handler.sendMessage(message);

            } else if ("17826225".equals(event.mEventId)) {

                this.refreshNoticeCount();
            }
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Events that arrive while the fragment is hidden are dropped, so the badge or news list
        // can be stale until the next matching event.
        if (isVisible()) {

            switch (event.mEventId) {
            default:
                break;
            case 1006:
                this.refresh();
                break;
            case 397:
                this.refreshNoticeCount();
                break;
            case 801:
                this.refreshNoticeCount();
                this.refreshNoticeCount();
                break;
            // Hides the wait dialog, sets the connection state to 0, stops the business and trade
            // services, then finishes the host activity. The casts require the host to be both a
            // BaseActivity and a MainFragmentActivity.
            case -102:
                ((BaseActivity) getActivity()).hideWaitDialog();
                GlobalApplication.getInstance().setConnectionState(0);
                GlobalApplication.getInstance().stopBusinessService();
                GlobalApplication.getInstance().stopTradeService();
                ((MainFragmentActivity) getActivity()).finish();
                break;
            case 2004:
                Bundle bundle = event.mBundle;
                // Only NewsTitleHandler's 2004 carries "values"; the cache handlers send a count.
                if (bundle != null && bundle.containsKey("values")) {
                    ArrayList list = bundle.getParcelableArrayList("values");
                    // The shared list is cleared before the new one is set.
                    GlobalApplication.getInstance().getNewsList().clear();
                    GlobalApplication.getInstance().setNewsList(list);
                    // An empty list still replaces the results and empties the list, but the
                    // list height is only re-adjusted (which also tells the adapter) when there
                    // is something to show.
                    if (list.size() != 0) {

                        adjustListHeight();
                    } else {
                        newsAdapter.notifyDataSetChanged();
                    }
                }

                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 停止自动刷新并通知业务通道
        WebSocketRequest request = new WebSocketRequest();
        // Reverses the true set in onCreateView.
        GlobalApplication.exitOnBack = false;
        if (GlobalApplication.getInstance().getWebsocketManager().getConnection("websocket_business") != null) {
            // Sends a subscribe built from an empty symbol array on the business connection, only
            // when that connection exists.
            GlobalApplication.getInstance().getWebsocketManager().getConnection("websocket_business").send((request.buildSubscribe(new String[0])));
        }
    }
}
