/*
 * Shows price charts for one goods in a pager of tabs: a minute line plus candlestick cycles with
 * MA and MACD, along with the goods' quote and its choice and trade buttons. onCreateView requests
 * settlement plans. onActivityCreated builds the views, one ChartDataHolder per tab title in
 * chartDataMap, and the goods list. When plans arrive, onPlansLoaded builds the minute time axis
 * from the first plan and requests chart data, which parseChartJson turns into the tab's holder
 * and refreshTimeChart draws. Quote events and a periodic timer refresh the quote and fold the
 * latest price into the visible tab's bars. chartType picks the hold-list path (0) or the
 * state-map path (1).
 */
package com.sellatro.tas.fragment.chart;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldevan.smaetrader.mobile_core.utils.DateDeserializer;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.taldevan.smaetrader.mobile_core.utils.MacdUtils;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.TabPageIndicator;
import com.taldevan.smaetrader.mobile_core.wheel.WheelView;
import com.sellatro.tas.R;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.business.data.BusinessHistoryData;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.data.json.ChartCycleJson;
import com.sellatro.tas.data.json.ChartTickJson;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.Trade.ToClosedFragment;
import com.sellatro.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.sellatro.tas.fragment.chart.data.ChartSelectItemData;
import com.sellatro.tas.fragment.chart.data.ChartSelectPlans;
import com.sellatro.tas.fragment.chart.listener.GridChartListener;
import com.sellatro.tas.fragment.chart.state.ChartBar;
import com.sellatro.tas.fragment.chart.state.ChartState;
import com.sellatro.tas.fragment.chart.state.ChartStick;
import com.sellatro.tas.fragment.chart.view.GridChart;
import com.sellatro.tas.fragment.chart.view.LineChart;
import com.sellatro.tas.fragment.chart.view.MACandleStickChart;
import com.sellatro.tas.fragment.chart.view.MinusStickChart;
import com.sellatro.tas.fragment.choices.ChoicesFragment;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.market.data.response.BidMarketData;
import com.sellatro.tas.trade.data.ExchangeData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.SummaryData;
import com.sellatro.tas.trade.data.chart.ChartData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.BaseActivity;
import com.sellatro.tas.view.MainFragmentActivity;
import com.sellatro.tas.view.undo.ChartPagerAdapter;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图表fragment
 *
 */
@SuppressLint("ValidFragment")
public class ChartFragment extends EvenBusFragment implements GridChartListener, MuchEventSubscriber,
        MessageEventSubscriber {

    TextView titleView;
    private TextView backSettingsView;
    private TextView buyPriceView;
    private TextView salePriceView;
    private TextView highView;
    private TextView lowView;
    private TextView openView;
    TextView closeBuyView;
    TextView closeSaleView;
    BaseActivity activity;
    private String baseUrl;
    private Button addChoiceButton;
    private Button deleteChoiceButton;
    /**
     * Set by setMarketGoods, setGoodsInfo or setGoodsCode; when still null, loadGoods picks the
     * first usable goods from the hold list or state map and fills both code and name.
     */
    String goodsCode;
    String goodsName;
    private View rootView;
    View fragmentView;
    private LayoutInflater inflater;
    private Button refreshButton;
    private Button settingButton;
    /**
     * Maps each tab title string to its ChartDataHolder. It is created in initViews, so every
     * lookup by getCurrentCycle or chartName assumes the views have been built.
     */
    HashMap chartDataMap;
    ProgressBar progressBar;
    Gson gson;
    List chartViews;
    private ViewPager chartPager;
    PopupWindow popupWindow;
    private Button popCloseButton;
    private Button popOkButton;
    /**
     * ChartSelectItemData entries for the goods wheel, filled once by loadGoods and read by
     * createPopupWindow by index, in the same order as goodsList for chartType 0.
     */
    List goodsItems;
    int popupWidth;
    int popupHeight;
    /**
     * Fraction digits for every legend and chart axis; loadGoods and setGoodsInfo reset it to 2
     * whenever the goods changes.
     */
    int decimalDigits = 2;
    private ChartMarketGoodsDatas marketGoods;
    /**
     * Keyed by exchangeCode + goods code.
     */
    HashMap marketMap = GlobalApplication.getInstance().getStateMap();
    private View.OnClickListener clickListener = new ChartClickListener(this);
    /**
     * BusinessGoodsData entries from the application's hold list, the goods source and quote
     * source for chartType 0.
     */
    ArrayList goodsList = GlobalApplication.getInstance().getHoldList();
    int chartType;
    private ChoicesFragment choicesFragment;
    private ChartRightFragment rightFragment;
    Handler uiHandler = new ChartMessageHandler(this);
    /**
     * Set when the refresh task is scheduled so startRefreshTimer does not schedule the same task
     * twice; only stopRefreshTimer clears it.
     */
    private boolean timerRunning = false;
    private AccountStore settings;
    Toast toast = null;
    /**
     * Tab titles are resource strings. The same strings key chartDataMap and come back from
     * getCurrentCycle, so tabs are told apart by string comparison.
     */
    String tickTab = GlobalApplication.getInstance().getResources().getString(R.string.chat_ticktab);
    private String timeTab = GlobalApplication.getInstance().getResources().getString(R.string.chat_timetab);
    private String m1Tab = GlobalApplication.getInstance().getResources().getString(R.string.chat_m1tab);
    private String m5Tab = GlobalApplication.getInstance().getResources().getString(R.string.chat_m5tab);
    private String m30Tab = GlobalApplication.getInstance().getResources().getString(R.string.chat_m30tab);
    private String h1Tab = GlobalApplication.getInstance().getResources().getString(R.string.chat_h1tab);
    private String h2Tab = GlobalApplication.getInstance().getResources().getString(R.string.chat_h2tab);
    private String m240Tab = GlobalApplication.getInstance().getResources().getString(R.string.chat_m240tab);
    private String d1Tab = GlobalApplication.getInstance().getResources().getString(R.string.chat_d1tab);
    private String m1zTab = GlobalApplication.getInstance().getResources().getString(R.string.chat_m1ztab);
    private String h1yTab = GlobalApplication.getInstance().getResources().getString(R.string.chat_h1ytab);
    /**
     * Pager tabs in display order. Page index i shows allTabs[i], and createChartViews and
     * chartDataMap use this same array.
     */
    private String[] allTabs = {timeTab, m1Tab, m5Tab, m30Tab, h1Tab, h2Tab, m240Tab, d1Tab};
    private String[] dayTabs = {timeTab, m1Tab, m5Tab, m30Tab, d1Tab};
    /**
     * Raw plan response stored by onPlansLoaded; null until then. "[]" and "" both mean no plans.
     */
    private String plansJson;
    /**
     * Both are strings set by the quote refresh. preClose pads the minute line before the first
     * bar, and lastPrice is handed to the line charts as the last-price marker.
     */
    private String preClose = "0";
    private String lastPrice = "0";
    /**
     * Timer and task are recreated after every stop, because stopRefreshTimer cancels and nulls
     * both.
     */
    private Timer refreshTimer = null;
    private TimerTask refreshTimerTask = null;
    private String settlementUrl = "";
    /**
     * Touch readout of the minute tab. While it is visible, showAvgLegend leaves the normal legend
     * untouched.
     */
    private TextView lineTitleGkds;
    /**
     * Rebuilt by buildMinuteTimes. Entry i is the i-th slot of the minute axis, and
     * buildPriceSeries, calcMovingAverage and countSkippedBars all index into it.
     */
    private List timeLabels;// 时间列表
    private AlertDialog alertDialog = null;
    /**
     * Created in onCreateView and only appended to by parseSettlementPlans; every reader uses
     * element 0.
     */
    private List settlementPlans;// 结算计划
    private int backgroundColor = Color.BLACK;
    /**
     * Static, so other classes can read it through getThemeMode. It is -1 until an onCreateView
     * runs, then 0 or 1 as set by the most recent instance.
     */
    private static int themeMode = -1;

    /**
     * chartType 0 works from the hold list and product code, chartType 1 from the state map and
     * login account. Other values skip most type-specific branches.
     */
    public ChartFragment(String baseUrl, int chartType) {
        // baseUrl may be empty; requestChartData then builds the URL but sends nothing.
        this.setChartType(chartType);
        this.setBaseUrl(baseUrl);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // fragmentView must already hold the inflated layout; onActivityCreated sets it just
        // before calling this.
        buyPriceView = (TextView) fragmentView.findViewById(R.id.tas_buy); // 买价
        salePriceView = (TextView) fragmentView.findViewById(R.id.tas_sale); // 卖价
        highView = (TextView) fragmentView.findViewById(R.id.tas_high); // 最高
        lowView = (TextView) fragmentView.findViewById(R.id.tas_low); // 最低
        closeBuyView = (TextView) fragmentView.findViewById(R.id.tas_chart_close_buy); // 平买
        closeSaleView = (TextView) fragmentView.findViewById(R.id.tas_chart_close_sale); // 平卖
        openView = (TextView) fragmentView.findViewById(R.id.tas_chart_open); // 开仓
        // Fills the price texts plus preClose and lastPrice before any chart exists;
        // setupMinuteLine later reads the high and low texts for its axis range.
        refreshQuote();
        createChartViews();
        // getCycleName reads the adapter's page titles, and chartDataMap is keyed by
        // getChartTitles, so both must come from the same array for lookups to match.
        ChartPagerAdapter pagerAdapter = new ChartPagerAdapter(chartViews, getChartTitles());
        chartPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        chartPager.setAdapter(pagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator) fragmentView.findViewById(R.id.indicator);
        indicator.setBackgroundColor(backgroundColor);
        indicator.setViewPager(chartPager);
        indicator.setCurrentItem(0);
        indicator.setOnPageChangeListener(new ChartPageChangeListener(this));
        titleView = (TextView) fragmentView.findViewById(R.id.tas_title); // 合约名称
        backSettingsView = (TextView) fragmentView.findViewById(R.id.tas_back_settings); // 返回
        addChoiceButton = (Button) fragmentView.findViewById(R.id.tas_add_choice); // 添加自选
        deleteChoiceButton = (Button) fragmentView.findViewById(R.id.tas_delete_choice); // 删除自选
        refreshButton = (Button) fragmentView.findViewById(R.id.chart_refreshBtn);
        settingButton = (Button) fragmentView.findViewById(R.id.chart_settingBtn);
        progressBar = (ProgressBar) fragmentView.findViewById(R.id.chartProgress);
        // Must follow the findViewById calls above, since it attaches the shared listener to each
        // of those views.
        bindClickListeners();
        // goodsItems must exist before refreshData, which fills it, and chartDataMap before any
        // chart response arrives.
        goodsItems = new ArrayList();
        chartDataMap = new HashMap();
        for (String title : getChartTitles()) {
            ChartDataHolder holder = new ChartDataHolder(this);
            chartDataMap.put(title, holder);
        }
        // The DateDeserializer is registered so that chart, tick and plan JSON dates are parsed
        // the same way by every gson call in this class.
        GsonBuilder jsonCodecBuilder = new GsonBuilder();
        jsonCodecBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gson = jsonCodecBuilder.create();
        // refreshData calls loadGoods, which reads goodsItems and chartDataMap, so both are
        // created before this call.
        refreshData();
        // The choice and trade buttons depend on goodsCode, which loadGoods may have just chosen.
        updateTradeButtons();
        showPositionMarkers();
    }

    /**
     * 显示平仓持仓按钮
     */
    final void showPositionMarkers() {
        // Markers only show when AppConfig.isShowSummary is set. "0" shows close-buy and "1"
        // shows close-sale, and several positions can show both. This method never hides them; the
        // position-change event does that first.
        if (AppConfig.isShowSummary) {
            for (int i = 0; i < GlobalApplication.getInstance().getSummaryList().size(); i++) {
                // getGoodsCode is null-checked because loadGoods may find no goods to select.
                if (getGoodsCode() != null && getGoodsCode().equals(
                                ((SummaryData) GlobalApplication.getInstance().getSummaryList().get(i)).getGoodsCode())) {
                    if ("0".equals(((SummaryData) GlobalApplication.getInstance().getSummaryList().get(i)).getBuyOrSell())) {
                        closeBuyView.setVisibility(View.VISIBLE);
                    } else if ("1".equals(((SummaryData) GlobalApplication.getInstance().getSummaryList().get(i)).getBuyOrSell())) {
                        closeSaleView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 初始化多个图表视图
     */
    private void createChartViews() {
        // One view per tab title, in the same order, so chartViews index equals pager index. The
        // tick and time tabs get the line layout; all others get candlestick plus MACD.
        chartViews = new ArrayList();
        for (String title : getChartTitles()) {
            View chartView;
            if (title.equals(tickTab)) {
                chartView = inflater.inflate(R.layout.chart_t, null);
                initTickChart(chartView);
            } else if (title.equals(timeTab)) {
                chartView = inflater.inflate(R.layout.chart_t, null);
                initMinuteChart(chartView);
            } else {
                chartView = inflater.inflate(R.layout.chart_k, null);
                initLineCharts(chartView);
            }
            chartViews.add(chartView);
        }
    }

    /**
     * 获取图表标题
     */
    private String[] getChartTitles() {
        return allTabs;
    }

    /**
     * 获取当前周期
     */
    final String getCurrentCycle() {
        // Reads the visible page's title, so it needs the pager from initViews. The result is a
        // chartDataMap key.
        return getCycleName(chartPager.getCurrentItem());
    }

    /**
     * 获取当前图表视图
     */
    private View getCurrentChartView() {
        return (View) chartViews.get(chartPager.getCurrentItem());
    }

    /**
     * 计算两个时间相差的毫秒数
     */
    private int parseTimeDiff(String timeA, String timeB, String format) {
        // Returns timeA - timeB in milliseconds, cast to int, so gaps over about 24.8 days
        // overflow. A string that fails to parse gives Integer.MIN_VALUE.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date parsedTimeA = null;
        Date parsedTimeB = null;
        try {
            parsedTimeA = formatter.parse(timeA);
            parsedTimeB = formatter.parse(timeB);
        } catch (ParseException e) {
            return Integer.MIN_VALUE;
        }
        // Bars at 10:00 and 10:05 give 300000.
        return (int) (parsedTimeA.getTime() - parsedTimeB.getTime());
    }

    /**
     * 时间按周期取整
     *
     * @param timestamp time as long
     */

    private long roundToInterval(long timestamp, int interval) {
        // Truncates down to a multiple of interval in epoch milliseconds: 1000 with interval 300
        // gives 900.
        return timestamp - (timestamp % interval);
    }

    /**
     * 创建商品选择弹窗
     */
    PopupWindow createPopupWindow(Context context) {
        // Built anew on each call, with the wheel positioned on the current goods before the
        // buttons are wired.
        PopupWindow window = new PopupWindow(context);
        View layout = LayoutInflater.from(activity).inflate(R.layout.pop_layout, null);
        window.setContentView(layout);
        WheelView wheelView = (WheelView) layout.findViewById(R.id.goods);
        wheelView.setVisibleItems(3);
        wheelView.setViewAdapter(new GoodsWheelAdapter(this, activity));
        if (chartType == 0) {
            int position = 0;
            // goodsItems was built from goodsList in the same order, so index i names the same
            // goods in both. The loop also stops at the first goods without a name.
            for (int i = 0; i < goodsItems.size()
                    && ((BusinessGoodsData) goodsList.get(i)).getGoodsName() != null; i++) {
                if (((BusinessGoodsData) goodsList.get(i)).getGoodsName().equals(goodsName)) {
                    position = i;
                    break;
                }
            }
            wheelView.setCurrentItem(position);
        } else {
            int position = 0;
            // Each item's display name is looked up in marketMap by exchangeCode + code. The wheel
            // starts at position 0 if goodsName is not found.
            for (int i = 0; i < goodsItems.size(); i++) {
                String name = ((MarketData) marketMap.get(GlobalApplication.getInstance().getExchangeCode()
                        + ((ChartSelectItemData) goodsItems.get(i)).getGoodsCode())).getGoodsName();
                if (name.equals(goodsName)) {
                    position = i;
                    break;
                }
            }
            wheelView.setCurrentItem(position);
        }
        popCloseButton = (Button) layout.findViewById(R.id.pop_closeBtn);
        popCloseButton.setOnClickListener(new PopupDismissListener(this, window));
        popOkButton = (Button) layout.findViewById(R.id.pop_OkBtn);
        popOkButton.setOnClickListener(new ChartSelectClickListener(this, window, wheelView));
        window.setWidth(popupWidth);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        return window;
    }

    /**
     * 解析 JSON 对象
     */
    private ChartCycleJson parseCycleJson(JSONObject json) {
        // Converts the org.json object to its string form so gson, with the registered date
        // adapter, can map it onto ChartCycleJson.
        return gson.fromJson(json.toString(), ChartCycleJson.class);
    }

    /**
     * 时间递增计算
     */
    private String addTimeOffset(int timeDiff, String currentTime, String format) {
        // 10:05 plus 300000 gives 10:10 in the same format. If currentTime does not parse, the
        // result is "", which updateLastTick treats as no new bar.
        String result = "";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            Date parsedTime = formatter.parse(currentTime);
            long outputTime = parsedTime.getTime() + timeDiff;
            Date outputParse = new Date(outputTime);
            result = formatter.format(outputParse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取移动平均值
     *
     * @param days 需要计算多少个周期
     */
    private List calcMovingAverage(int days, ChartDataHolder holder) {
        // Fewer than two periods gives null, which the chart series take as no line;
        // refreshMaChart checks for null entries before using them.
        if (days < 2) {
            return null;
        }
        // No bars, or an index past the list size (as after a failed parse), also gives null, so a
        // half-filled holder draws no average.
        if (holder.index == 0 || holder.items.size() == 0 || holder.index > holder.items.size()) {
            return null;
        }
        List averages = new ArrayList();
        double currentClose = 0;
        double total = 0;
        AppConfig.getPriceNumberFormat(decimalDigits);
        // The padding branch depends on the visible tab, not on which holder was passed in.
        if (getCurrentCycle().equals(timeTab)) {
            // 数据开始之前的时间段用昨收价补足

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.CHINA);
            // 取得数据的开始时间
            String startDateNum = ((ChartBar) holder.items.get(0)).getTime();
            // 取得交易计划的第一日
            DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINA);
            String planFirstDay = formatDate.format(((ChartSelectPlans) settlementPlans.get(0)).getOpenTime());
            try {
                long firstBarTime = sdf.parse(startDateNum).getTime();
                String labelDay = formatDate.parse(((String) timeLabels.get(0)).split(" ")[0]).getTime() + "";
                long timeLineStartNum = Long.parseLong(sdf
                        .parse((String) timeLabels.get(0)).getTime() + "");
                // Padding applies only when the first axis label is earlier than the first bar and
                // falls on the first plan's open day. One preClose entry is added per five
                // minutes, matching the slots from buildMinuteTimes: labels from 09:00 with a
                // first bar at 09:15 give three preClose entries.
                if (timeLineStartNum < firstBarTime && Long.parseLong(labelDay) == formatDate.parse(planFirstDay).getTime()) {
                    while (timeLineStartNum < firstBarTime) {
                        currentClose = Double.parseDouble(preClose);
                        averages.add(currentClose);

                        timeLineStartNum = timeLineStartNum + 5 * 60 * 1000;
                    }
                } else {
                    currentClose = 0L;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            currentClose = 0L;
        }
        // Running average over the first index bars. The first days entries are the mean of all
        // closes so far; after that, a sliding total gives the mean of the last days closes. With
        // days 3 and closes 10, 12, 14, 16, the results are 10, 11, 12, 14.
        for (int i = 0; i < holder.index; i++) {
            if (holder.items.size() > 0) {
                double close = ((ChartData) holder.items.get(i)).getClose();
                if (i < days) {
                    total = total + close;
                    currentClose = total / (i + 1);
                } else {
                    if (holder.items.size() >= i - days) {
                        total = total + close;
                        total = total - ((ChartData) holder.items.get(i - days)).getClose();
                        currentClose = total / (days);
                    }
                }
                // Each value goes through DateUtils.formatDecimal with 3 and is parsed back to
                // double before being stored.
                currentClose = Double.parseDouble(DateUtils
                        .formatDecimal(currentClose, 3));
                averages.add(currentClose);
            }
        }

        return averages;
    }

    /**
     * 初始化K线图 ChartK
     */
    private void initLineCharts(View chartView) {
        TextView lineTitle = (TextView) chartView.findViewById(R.id.lineTitle);
        lineTitle.setTextSize(12);
        MACandleStickChart candleStickChart = (MACandleStickChart) chartView
                .findViewById(R.id.macandlestickchart);
        // 主图样式
        styleMaChart(candleStickChart);
        TextView minusstickTitle = (TextView) chartView
                .findViewById(R.id.minusstickTitle);
        minusstickTitle.setTextSize(12);
        // MACD样式
        MinusStickChart macdChart = (MinusStickChart) chartView
                .findViewById(R.id.minusstickchart);
        styleMacdChart(macdChart);
        // The two charts are linked both ways, and the candle chart reports touches to this
        // fragment's onGridChartUpdate.
        candleStickChart.linkChart(macdChart);
        candleStickChart.setOnChartListener(this);
        macdChart.linkChart(candleStickChart);
    }

    /**
     * 刷新K线图 ChartK
     *
     * @param view  当前视图
     * @param pull  是否重置左边距与起始位置
     * @param holder 图表数据保持者
     */
    private void refreshMaChart(View view, boolean pull,
                               ChartDataHolder holder) {
        MACandleStickChart candleChart = (MACandleStickChart) view.findViewById(R.id.macandlestickchart);
        // MA series and OHLC data are replaced before invalidate so the redraw uses the holder's
        // current bars.
        setupMaSeries(candleChart, holder);
        // pull resets the left margin to 42 and startIndex to -1, the same startIndex the style
        // methods set at creation.
        if (pull) {
            candleChart.setNotifyAxisMarginLeft(42.0f);
            candleChart.setStartIndex(-1);
        }

        candleChart.invalidate();
        TextView lineTitle = (TextView) view.findViewById(R.id.lineTitle);

        Logger.debug("ChartFragment-----------图表fragment-----------", "macandlestickchart:" + candleChart.getLineData().get(2));
        // 最后一个tip

        ChartState ma5State = (ChartState) candleChart.getLineData().get(0);
        ChartState ma10State = (ChartState) candleChart.getLineData().get(1);
        ChartState ma15State = (ChartState) candleChart.getLineData().get(2);
        // A null series in any of the three MAs (too few bars) skips both legends and the MACD
        // update.
        if (ma5State.getEntries() != null && ma10State.getEntries() != null && ma15State.getEntries() != null) {
            double lastMa5 = (Double) ma5State.getEntries().get(
                    ma5State.getEntries().size() - 1);
            double lastMa10 = (Double) ma10State.getEntries().get(ma10State.getEntries().size() - 1);
            double lastMa15 = (Double) ma15State.getEntries().get(ma15State.getEntries().size() - 1);
            if (holder.items == null || holder.items.size() == 0) {
                return;
            }
            // The legend shows the bar at index - 1 next to the last value of each MA series.
            ChartBar lastBar = (ChartBar) holder.items.get(holder.index - 1);
            showMaLegend(lineTitle, lastBar, lastMa5, lastMa10, lastMa15);
            MinusStickChart macdChart = (MinusStickChart) view.findViewById(R.id.minusstickchart);
            // MACD data is set only after the candle chart, reading the DIF, DEA and MACD fields
            // that updateMacdData stored on the bars.
            setupMacdSeries(macdChart, holder);
            if (pull) {
                macdChart.setNotifyAxisMarginLeft(42.0f);
                macdChart.setStartIndex(-1);
            }
            macdChart.invalidate();
            TextView minusstickTitle = (TextView) view.findViewById(R.id.minusstickTitle);
            // 最后一个tip
            ChartData lastBars = (ChartData) holder.items.get(holder.index - 1);
            showMacdLegend(minusstickTitle, lastBars);
        }
    }

    /**
     * ma 提示
     */
    private void showMaLegend(TextView lineTitle, ChartBar lastBar,
                              double lastMa5, double lastMa10, double lastMa15) {
        // The three values fill the %s slots in MA5, MA10, MA15 order. Theme 0, the
        // black-background theme set in onCreateView, uses one palette and any other value the
        // light one.
        String lineTitleFormat = "";
        if (settings.getThemeMode() == 0) {
            lineTitleFormat = lineTitleFormat + "<font color='#FA00FE'>MA5:%s </font>";
            lineTitleFormat = lineTitleFormat + "<font color='#F49123'>MA10:%s </font>";
            lineTitleFormat = lineTitleFormat + "<font color='#00FF00'>MA15:%s</font>";
        } else {
            lineTitleFormat = lineTitleFormat + "<font color='#FFC387'>MA5:%s </font>";
            lineTitleFormat = lineTitleFormat + "<font color='#DE7C7C'>MA10:%s </font>";
            lineTitleFormat = lineTitleFormat + "<font color='#5D86D7'>MA15:%s</font>";
        }
        // Exactly decimalDigits fraction digits and no grouping: 1234.5 with 2 digits prints as
        // 1234.50.
        NumberFormat doubleFormat = NumberFormat.getInstance();
        doubleFormat.setGroupingUsed(false);
        doubleFormat.setMaximumFractionDigits(decimalDigits);
        doubleFormat.setMinimumFractionDigits(decimalDigits);

        String ma5Text = doubleFormat.format(lastMa5);
        String ma10Text = doubleFormat.format(lastMa10);
        String ma15Text = doubleFormat.format(lastMa15);
        lineTitle.setText(Html.fromHtml(String.format(lineTitleFormat, ma5Text, ma10Text, ma15Text)));
    }

    /**
     * Macd图提示
     */
    private void showMacdLegend(TextView lineTitle, ChartData lastBar) {
        NumberFormat doubleFormat = NumberFormat.getInstance();
        doubleFormat.setGroupingUsed(false);
        doubleFormat.setMaximumFractionDigits(decimalDigits);
        doubleFormat.setMinimumFractionDigits(decimalDigits);

        String macdText = doubleFormat.format(lastBar.getMACD());
        // A negative MACD is shown green; zero or above is shown red.
        String minColor = lastBar.getMACD() < 0 ? "#009900" : "#FF0000";
        String difText = doubleFormat.format(lastBar.getDIF());
        String deaText = doubleFormat.format(lastBar.getDEA());

        String mdsLegendFormat = "<font color='%s'>MACD:%s </font>";
        if (settings.getThemeMode() == 0) {
            mdsLegendFormat = mdsLegendFormat + "<font color='#FFFFFF'>DIF:%s </font>";
            mdsLegendFormat = mdsLegendFormat + "<font color='#FFFF00'>DEA:%s</font>";
        } else {
            mdsLegendFormat = mdsLegendFormat + "<font color='#14C68B'>DIF:%s </font>";
            mdsLegendFormat = mdsLegendFormat + "<font color='#FF6161'>DEA:%s</font>";
        }
        lineTitle.setText(Html.fromHtml(String.format(mdsLegendFormat, minColor, macdText, difText, deaText)));
    }

    private void setupTickLine(LineChart linechart, ChartDataHolder holder) {
        // An index of 0 leaves the chart's previous line data in place.
        if (holder.index == 0) {
            return;
        }
        List timeTick = new ArrayList();
        // Marker times are those of the first index bars, formatted HH:mm:ss by updateTickData.
        for (int i = 0; i < holder.index; i++) {
            timeTick.add(((ChartData) holder.items.get(i)).getTime());
        }
        List entries = new ArrayList();
        ChartState ls = new ChartState();
        ls.setLabel("Tick");
        ls.setPosition(GlobalApplication.getInstance().getResources().getColor(AppConfig.defaultTextColor));
        // buildPriceSeries walks timeLabels, so the number of prices follows the minute axis, not
        // the tick count.
        ls.setEntries(buildPriceSeries(holder));
        ls.setMarkers(timeTick);
        entries.add(ls);
        linechart.setLineData(entries);
        linechart.setDecimalNum(decimalDigits);
    }

    /**
     * 设置分时图 结算时间
     */

    private void setupMinuteLine(LineChart linechart, ChartDataHolder holder,
                                 String cycle) {
        if (holder.index == 0 || holder.items.size() == 0) {
            return;
        }
        // buildMinuteTimes must run first. Both series use timeLabels as markers, and
        // buildPriceSeries iterates it.
        buildMinuteTimes(cycle, holder);
        List entries = new ArrayList();
        // Series 0 is the price line and series 1 the average; refreshMinuteChart and showLegendAt
        // read them by these positions.
        ChartState closeSeries = new ChartState();
        closeSeries.setLabel("M5");
        if (settings.getThemeMode() == 0) {
            closeSeries.setPosition(0xFF66CCFF);
        } else {
            closeSeries.setPosition(GlobalApplication.getInstance().getResources().getColor(R.color.tas_line_chart_normal));
        }
        closeSeries.setEntries(buildPriceSeries(holder));
        closeSeries.setMarkers(timeLabels);
        entries.add(closeSeries);

        ChartState avgSeries = new ChartState();
        avgSeries.setLabel("AVG10");

        if (settings.getThemeMode() == 0) {
            avgSeries.setPosition(0xFFFFFF00);
        } else {
            avgSeries.setPosition(GlobalApplication.getInstance().getResources().getColor(R.color.tas_line_chart_avg));
        }
        // days is index plus the skipped slots, so every bar falls in the i < days branch and the
        // average is the running mean since the first bar. After any preClose padding, closes 10,
        // 12, 14 give 10, 11, 12.
        avgSeries.setEntries(calcMovingAverage(
                (holder.index + countSkippedBars(holder)), holder));
        avgSeries.setMarkers(timeLabels);
        entries.add(avgSeries);
        Logger.debug("ChartFragment-----------图表fragment-----------", " tas_high " + highView.getText().toString().trim() + " tas_low " + lowView.getText().toString()
                + " tasPreprice  " + preClose + " lastPrice " + lastPrice);


        // The axis range comes from the high and low quote texts, with def_value mapped to 0. Text
        // that does not parse leaves the previous range, because the exception is dropped.
        try {
            linechart.setMaxValue(Double.parseDouble(highView.getText().toString().trim().equals(
                    GlobalApplication.getInstance().getString(R.string.def_value)) ? "0" : highView.getText().toString().trim()));
            linechart.setMinValue(Double.parseDouble(lowView.getText().toString().trim().equals(
                    GlobalApplication.getInstance().getString(R.string.def_value)) ? "0" : lowView.getText().toString().trim()));
        } catch (Exception e) {
        }
        linechart.setPrices(preClose, lastPrice);
        linechart.setLineData(entries);
        // The point count is padded slots plus bars: 4 skipped slots and 20 bars give 24 points.
        linechart.setDatasNum(
                (countSkippedBars(holder) + (holder.index)));
        linechart.setDecimalNum(decimalDigits);
    }

    /*
     * 设置主图样式
     */

    private void styleMaChart(MACandleStickChart candleChart) {
        int textSize = GlobalApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.s_font_size);
        candleChart.setLongitudeFontSize(textSize);
        candleChart.setLatitudeFontSize(textSize);
        candleChart.setAxisXColor(Color.LTGRAY);
        candleChart.setAxisYColor(Color.LTGRAY);
        candleChart.setLatitudeColor(Color.GRAY);
        candleChart.setLongitudeColor(Color.GRAY);
        candleChart.setBorderColor(Color.LTGRAY);
        candleChart.setLongitudeFontColor(Color.GRAY);
        candleChart.setLatitudeFontColor(Color.GRAY);
        candleChart.setAxisMarginRight(1f);
        // The MACD chart uses the same 52-stick limit, so both charts show the same number of
        // sticks.
        candleChart.setMaxSticksNum(52);
        candleChart.setLatitudeNum(4);
        candleChart.setLongitudeNum(1);
        candleChart.setStartIndex(-1);
        candleChart.setDisplayAxisXTitle(true);
        candleChart.setDisplayAxisYTitle(true);
        candleChart.setDisplayLatitude(true);
        candleChart.setDisplayLongitude(true);
        candleChart.setBackgroundColor(backgroundColor);
        candleChart.setDisplayCrossXOnTouch(true);
        candleChart.setDisplayCrossYOnTouch(true);
    }

    /**
     * 设置主图MA数据
     */

    private void setupMaSeries(MACandleStickChart candleChart, ChartDataHolder holder) {
        // Series order 0, 1, 2 is MA5, MA10, MA15; refreshMaChart and showLegendAt read them by
        // position.
        List maSeries = new ArrayList();
        ChartState ma5State = new ChartState();
        ma5State.setLabel("MA5");
        if (settings.getThemeMode() == 0) {
            ma5State.setPosition(Color.parseColor("#FA00FE"));
        } else {
            ma5State.setPosition(GlobalApplication.getInstance().getResources().getColor(R.color.tas_line_chart_avg));
        }
        ma5State.setEntries(calcMovingAverage(5, holder));
        maSeries.add(ma5State);

        ChartState ma10State = new ChartState();
        ma10State.setLabel("MA10");
        if (settings.getThemeMode() == 0) {
            ma10State.setPosition(Color.parseColor("#F49123"));
        } else {
            ma10State.setPosition(Color.parseColor("#DE7C7C"));
        }
        ma10State.setEntries(calcMovingAverage(10, holder));
        maSeries.add(ma10State);
        ChartState ma15State = new ChartState();
        ma15State.setLabel("MA15");
        if (settings.getThemeMode() == 0) {
            ma15State.setPosition(Color.GREEN);
        } else {
            ma15State.setPosition(GlobalApplication.getInstance().getResources().getColor(R.color.tas_line_chart_avg_fifteen));
        }
        ma15State.setEntries(calcMovingAverage(15, holder));
        maSeries.add(ma15State);
        candleChart.setLineData(maSeries);
        // OHLC data is the first index bars. A subList failure is dropped and leaves the chart's
        // previous data.
        if (holder.items.size() > 0 && holder.items.size() >= holder.index) {
            try {
                candleChart.setOHLCData(holder.items.subList(0, holder.index));
            } catch (Exception e) {
            }
        }
        candleChart.setDecimalNum(decimalDigits);
    }

    /**
     * 设置主图macd样式
     */

    private void styleMacdChart(MinusStickChart macdChart) {
        // Same 52-stick limit as styleMaChart.
        macdChart.setMaxSticksNum(52);
        macdChart.setAxisMarginRight(1f);
        macdChart.setAxisMarginTop(5f);
        int textSize = GlobalApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.s_font_size);
        macdChart.setLongitudeFontSize(textSize);
        macdChart.setLatitudeFontSize(textSize);
        macdChart.setBorderColor(Color.GRAY);
        macdChart.setAxisXColor(GlobalApplication.getInstance().getResources().getColor(AppConfig.defaultTextColor));
        macdChart.setAxisYColor(GlobalApplication.getInstance().getResources().getColor(AppConfig.defaultTextColor));
        macdChart.setLatitudeFontColor(Color.GRAY);
        macdChart.setLatitudeColor(Color.GRAY);
        macdChart.setLongitudeFontColor(Color.GRAY);
        macdChart.setLongitudeColor(Color.GRAY);
        macdChart.setBackgroundColor(backgroundColor);
        macdChart.setLatitudeNum(2);
        macdChart.setLongitudeNum(1);
        macdChart.setStartIndex(-1);
        macdChart.setAxisMarginBottom(0f);
        macdChart.setDisplayAxisXTitle(false);
        macdChart.setDisplayAxisYTitle(true);
        macdChart.setDisplayLatitude(true);
        macdChart.setDisplayLongitude(true);
        macdChart.setStickBorderColor(Color.TRANSPARENT);
        macdChart.setStickFillColor(Color.GREEN);
        macdChart.setDisplayCrossXOnTouch(true);
        macdChart.setEnableCrossOnTouch(false);
    }

    /**
     * 设置MACD图表数据
     */
    private void setupMacdSeries(MinusStickChart macdChart, ChartDataHolder holder) {
        List macdSeries = new ArrayList();
        ChartState diffLine = new ChartState();
        diffLine.setPosition(0xFFFFFF00);
        ChartState deaLine = new ChartState();
        if (settings.getThemeMode() == 0) {
            deaLine.setPosition(Color.WHITE);
        } else {
            deaLine.setPosition(GlobalApplication.getInstance().getResources().getColor(R.color.tas_line_chart_avg_dif));
        }
        List difEntries = new ArrayList();
        List deaEntries = new ArrayList();

        // One line value per bar for the first index bars, taken from the fields updateMacdData
        // stored.
        for (int i = 0; i < holder.index; i++) {
            ChartData bar = (ChartData) holder.items.get(i);
            difEntries.add(bar.getDEA());
            deaEntries.add(bar.getDIF());
        }
        diffLine.setEntries(difEntries);
        if (settings.getThemeMode() == 0) {
            diffLine.setPosition(0xFFFFFF00);
        } else {
            diffLine.setPosition(GlobalApplication.getInstance().getResources().getColor(R.color.tas_line_chart_avg_dea));
        }
        macdSeries.add(diffLine);
        deaLine.setEntries(deaEntries);
        macdSeries.add(deaLine);
        macdChart.setLineData(macdSeries);
        try {
            // macdSticks can be longer than index, so it is cut to index. A shorter list throws,
            // and the previous sticks stay.
            macdChart.setStickData(holder.macdSticks.subList(0, holder.index));
        } catch (Exception e) {
        }
        macdChart.setDecimalNum(decimalDigits);
    }

    /**
     * 设置分时图 结算时间  获取结算时间与开始时间
     */

    private void buildMinuteTimes(String cycle, ChartDataHolder holder) {
        // Only the exact cycle "Minute" steps by 60000. Any other value, including "Minute5" from
        // refreshMinuteChart, steps by 300000.
        String dateTime = "Minute".equals(cycle) ? "60000" : "300000";
        try {
            long timeLineDate = Integer.parseInt(dateTime);
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm", Locale.CHINA);
            // With no plan, timeLabels keeps its previous value (null on first use) and only a
            // toast is shown.
            if (settlementPlans.size() == 0) {
                GlobalApplication.getInstance().showToast(getActivity(), "获取不到结算计划", 2000);
            } else {
                String timeClose = format.format(((ChartSelectPlans) settlementPlans.get(0)).getCloseTime());
                long dateLine = format.parse(timeClose).getTime();
                String startDate = format.format(((ChartSelectPlans) settlementPlans.get(0)).getOpenTime());
                long timeLineStartNum = format.parse(startDate).getTime();
                Logger.debug("ChartFragment-----------图表fragment-----------", "nomorlTime:" + (dateLine - timeLineStartNum) + " ," + dateLine + " ," + timeLineStartNum);
                // The axis has three parts: slots from plan open up to the first bar, rounded down
                // to five minutes; one label per bar; then slots after the last bar up to and
                // including the close. Open 09:00, bars 09:10 and 09:15, close 09:30 and step
                // 300000 give 09:00, 09:05, 09:10, 09:15, 09:20, 09:25, 09:30.
                timeLabels = new ArrayList();
                timeLabels.clear();
                // With no bars the new list stays empty.
                if (holder.items.size() != 0) {
                    long firstBarTime = format.parse(((ChartBar) holder.items.get(0)).getTime()).getTime();
                    while (timeLineStartNum < firstBarTime) {
                        timeLabels.add(format.format(new Date(roundToInterval(
                                timeLineStartNum, 300000))));
                        timeLineStartNum = timeLineStartNum + timeLineDate;
                    }
                    for (int i = 0; i < holder.items.size(); i++) {
                        timeLabels.add(((ChartBar) holder.items.get(i)).getTime());
                    }
                    long labelTime = format.parse(((ChartBar) holder.items.get(holder.items.size() - 1)).getTime()).getTime() + timeLineDate;
                    // The bound dateLine + step - 1 keeps the close time itself as the last label
                    // and stops before the next slot.
                    while (labelTime < dateLine + timeLineDate - 1) {
                        timeLabels.add(format.format(new Date(labelTime)));
                        labelTime = labelTime + timeLineDate;
                    }
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求图表数据
     */
    void requestChartData(String goodsCode, final String chartName, int flag) {
        String url = "";

        String base = "";
        if (getBaseUrl() != null && getBaseUrl().length() > 0) {
            base = getBaseUrl();
        }
        // 构造查询参数
        url = buildQueryString(goodsCode);
        // buildQueryString uses the visible tab, while the endpoint and cycle code below come from
        // chartName. A null result means the minute tab has no plan yet, and nothing is sent.
        if (url != null) {
            // Matched by suffix. Tick uses the tick-price endpoint; h1 and h2 use the custom-cycle
            // endpoint with 60 or 120; every other tab uses the history endpoint with cycleCodeOf.
            if (chartName.endsWith(tickTab)) {
                url = String.format("%s/GetHistoryTikPrice?%s", base, url);
            } else if (chartName.endsWith(h1Tab) || chartName.endsWith(h2Tab)) {
                url = String.format("%s/GetCustomerCycle?cycle=%s&%s", base,
                        cycleCodeOf(chartName), url);
            } else {
                url = String.format("%s/GetHistoryCycle?cycle=%s&%s", base,
                        cycleCodeOf(chartName), url);
            }
            Logger.error("ChartFragment-----------图表fragment-----------",
                    "url:" + url);
            // The same listener object serves as both callbacks passed to sendRequest and carries
            // chartName and flag with it.
            ChartDataResponseListener listener = new ChartDataResponseListener(
                    this, chartName, flag);
            // An empty base URL, left by newInstance when the service URL cache fails, sends nothing.
            if (!"".equals(getBaseUrl())) {
                activity.sendRequest(url, listener, listener);
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // One shared ChartClickListener handles all eight views.
        refreshButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        backSettingsView.setOnClickListener(clickListener);
        addChoiceButton.setOnClickListener(clickListener);
        deleteChoiceButton.setOnClickListener(clickListener);
        openView.setOnClickListener(clickListener);
        closeBuyView.setOnClickListener(clickListener);
        closeSaleView.setOnClickListener(clickListener);
    }

    /**
     * 刷新自选
     */
    final void refreshChoices() {
        // Does nothing until setChoicesFragment has supplied the list fragment.
        if (choicesFragment != null) {
            choicesFragment.getSelectedGoodsCode();
            choicesFragment.refreshData();
        }
    }

    /**
     * 更新自选 交易按钮
     */
    final void updateTradeButtons() {
        // Choices are keyed by product code for chartType 0 and by login account for chartType 1. The
        // trade area is shown only for chartType 1.
        if (chartType == 0) {
            // 隐藏交易按钮
            fragmentView.findViewById(R.id.tas_trade_operate).setVisibility(View.GONE);
            // Exactly one of add and delete is shown, depending on whether the goods is already
            // stored as a choice under that key.
            if (settings.isChoice(GlobalApplication.getInstance().getProductCode(),
                    getGoodsCode())) {
                addChoiceButton.setVisibility(View.GONE);
                deleteChoiceButton.setVisibility(View.VISIBLE);
            } else {
                addChoiceButton.setVisibility(View.VISIBLE);
                deleteChoiceButton.setVisibility(View.GONE);
            }
        } else if (chartType == 1) {
            // 显示交易按钮
            fragmentView.findViewById(R.id.tas_trade_operate).setVisibility(View.VISIBLE);
            if (settings.isChoice(
                    GlobalApplication.getInstance().getLoginAccount(),
                    getGoodsCode())) {
                addChoiceButton.setVisibility(View.GONE);
                deleteChoiceButton.setVisibility(View.VISIBLE);
            } else {
                addChoiceButton.setVisibility(View.VISIBLE);
                deleteChoiceButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 删除自选
     */
    final void deleteChoice() {
        // Same key split as updateTradeButtons: product code for type 0, login account for type 1.
        if (chartType == 0) {
            settings.removeChoice(
                    GlobalApplication.getInstance().getProductCode(), goodsCode);
        } else if (chartType == 1) {
            settings.removeChoice(
                    GlobalApplication.getInstance().getLoginAccount(), goodsCode);
        }
        Toast.makeText(
                getActivity(),
                String.format(getString(R.string.tas_delete_choice_success),
                        getGoodsName()), Toast.LENGTH_SHORT).show();
    }

    /**
     * 添加自选
     */
    final void addChoice() {
        // Adds under the same key updateTradeButtons checks, so a later updateTradeButtons shows
        // the delete button.
        if (chartType == 0) {
            settings.addChoice(GlobalApplication.getInstance().getProductCode(),
                    getGoodsCode());
        } else if (chartType == 1) {
            settings.addChoice(
                    GlobalApplication.getInstance().getLoginAccount(), getGoodsCode());
        }
        Toast.makeText(
                getActivity(),
                String.format(getString(R.string.tas_add_choice_success),
                        getGoodsName()), Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载商品
     */
    private void loadGoods() {
        if (chartType == 0) {
            // An empty hold list returns before the title, picker list or timer are touched.
            if (goodsList.isEmpty()) {
                return;
            }
            // Stops at the first goods with both code and name. If none has both, the last entry's
            // values remain.
            if (goodsCode == null) {
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsCode = ((BusinessGoodsData) goodsList.get(i)).getGoodsCode();
                    goodsName = ((BusinessGoodsData) goodsList.get(i)).getGoodsName();
                    if (goodsCode != null && goodsName != null) {
                        break;
                    }
                }
            }
            // Every goods in this class is shown with two decimals.
            decimalDigits = 2;
            // 合约名称
            if (goodsName != null && goodsName.length() > 0) {
                titleView.setText(goodsName);
            }
            // 合约切换列表
            if (goodsItems.size() <= 0) {
                // Built only while empty, so later reloads keep the existing picker list.
                for (int i = 0; i < goodsList.size(); i++) {
                    ChartSelectItemData item = new ChartSelectItemData();
                    item.setGoodsCode(((BusinessGoodsData) goodsList.get(i)).getGoodsCode());
                    item.setGoodsName(((BusinessGoodsData) goodsList.get(i)).getGoodsName());
                    goodsItems.add(item);
                }
            }
        } else if (chartType == 1) {
            // 交易
            if (marketMap.isEmpty()) {
                return;
            }
            // Takes the first key of a HashMap iteration, so which goods is picked does not follow
            // insertion order.
            if (goodsCode == null) {
                Iterator iterMap = marketMap.keySet().iterator();
                MarketData goods = (MarketData) marketMap.get(iterMap.next());
                goodsCode = goods.getGoodsCode();
                goodsName = goods.getGoodsName();
            }
            // Same fixed two decimals as the hold-list path.
            decimalDigits = 2;
            // 合约名称
            if (goodsName != null && goodsName.length() > 0) {
                titleView.setText(goodsName);
            }
            // 合约切换列表
            if (goodsItems.size() <= 0) {
                // For chartType 1, the picker lists the codes of the first exchange in the quote
                // list, looked up in marketMap by exchangeCode + code.
                ArrayList list = ((ExchangeData) GlobalApplication.getInstance().getExchangeList()
                        .get(0)).getCodeArray();
                for (int i = 0; i < list.size(); i++) {
                    ChartSelectItemData item = new ChartSelectItemData();
                    item.setGoodsCode(((MarketData) marketMap.get(GlobalApplication.getInstance().getExchangeCode() + (String) list.get(i))).getGoodsCode());
                    item.setGoodsName(((MarketData) marketMap.get(GlobalApplication.getInstance().getExchangeCode() + (String) list.get(i))).getGoodsName());
                    goodsItems.add(item);
                }
            }
        }
        // After the goods are chosen, the activity refreshes its fragments and the refresh timer
        // is stopped.
        activity.refreshFragments();
        stopRefreshTimer();

        // The timer restarts only when the auto-refresh setting reads true, so each reload gives a
        // fresh 20-second delay.
        if (Boolean.valueOf(settings.getAutoRefresh())) {
            startRefreshTimer();
        }
    }

    /**
     * 更新最新点
     */
    private synchronized void updateLastTick() {
        // Start time for the elapsed-time printout at the end.
        long startMillis = System.currentTimeMillis();
        String lastPrice = "";
        String lastDateTime = "";
        BusinessHistoryData history = null;
        // Pending quotes take precedence over the state map, and both are keyed by exchangeCode +
        // goodsCode. If neither has the goods, lastPrice and lastDateTime stay empty.
        if (GlobalApplication.getInstance().getPendingMap()
                .get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()) != null) {
            history = ((BidMarketData) GlobalApplication.getInstance().getPendingMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()))
                    .getHistoryData();
            lastPrice = ((BidMarketData) GlobalApplication.getInstance().getPendingMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()))
                    .getLastPrice();
            history.getOpened();
            history.getLowest();
            history.getHighest();
            lastDateTime = history.getFormattedLastTime();
        } else if (GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()) != null) {
            MarketData market = GlobalApplication.getInstance().getStateMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode());
            lastPrice = market.getLast();
            market.getOpened();
            market.getLowest();
            market.getHighest();
            lastDateTime = market.getAtTime1();
        }
        // Works only on the visible tab's holder; other tabs are updated when they are next
        // loaded.
        List timelines = ((ChartDataHolder) chartDataMap.get(getCurrentCycle())).items;
        // 至少需要两个点才能得到时间间隔
        if (timelines.size() < 2) {
            return;
        }

        // barInterval is the gap between the last two bars in milliseconds, taken as the interval
        // of the visible tab. Bars sharing a time, or times without a clock (day tab), give no
        // interval, and the tick is not folded in.
        int barInterval = parseTimeDiff(
                ((ChartBar) timelines.get(timelines.size() - 1)).getTime(),
                ((ChartBar) timelines.get(timelines.size() - 2)).getTime(), "yyyy-MM-dd HH:mm");
        if (barInterval <= 0) {
            return;
        }
        // 返回值相差的毫秒数

        double timeNum = parseTimeDiff(lastDateTime, ((ChartBar) timelines.get(timelines.size() - 1)).getTime() + ":00",
                "yyyy-MM-dd HH:mm:ss") / barInterval;

        // timeNum comes from an int division done before the widening to double, so it is always a
        // whole number. With bars at 10:00 and 10:05, barInterval is 300000. A tick at 10:07:30 gives
        // 150000 / 300000 = 0, and a tick at 10:11:00 gives 360000 / 300000 = 1. A negative value
        // means the tick is older than the last bar, so it is ignored.
        if (timeNum < 0) {// 如果时间超了时间轴
            return;
        } else if (timeNum >= 2) {// 如果时间超了两个时间轴
            startRefreshTimer();
            return;
        }

        // 处理 0<=timeNum<1 与 1<=timeNum<2 两种情况
        else if (timeNum >= 0 && timeNum < 2) {
            if (timeNum >= 0 && timeNum < 1) {// 0<=timeNum<1的情况
                // Same interval: the last bar's close becomes the tick price, and its low and high
                // widen to include it. A bar with low 10.0 and high 10.5 and a tick at 10.8 ends
                // with high 10.8.
                ChartData chartData = (ChartData) timelines.get(timelines
                        .size() - 1);
                chartData.setClose(Double.parseDouble(lastPrice)); // 更新闭点
                if (Double.parseDouble(lastPrice) < chartData.getLow()) { // 更新最低点
                    chartData.setLow(Double.parseDouble(lastPrice));
                }
                if (Double.parseDouble(lastPrice) > chartData.getHigh()) { // 更新最高点
                    chartData.setHigh(Double.parseDouble(lastPrice));
                }
            } else if (timeNum >= 1 && timeNum < 2) {// 1<=timeNum<2的情况
                // 增加新的数据点
                ChartData newData = new ChartData();
                // The new bar opens, closes and sits at the tick price; later ticks in the same
                // interval widen it through the branch above.
                newData.setOpen(Double.parseDouble(lastPrice));
                newData.setClose(Double.parseDouble(lastPrice));
                newData.setLow(Double.parseDouble(lastPrice));
                newData.setHigh(Double.parseDouble(lastPrice));
                // The new bar starts one barInterval after the last bar: with bars at 10:00 and
                // 10:05, a tick at 10:11:00 gives 10:10. An empty result means the time did not
                // parse, and nothing is added.
                String timelineEntry = addTimeOffset(barInterval,
                        ((ChartBar) timelines.get(timelines.size() - 1)).getTime(), "yyyy-MM-dd HH:mm");
                if ("".equals(timelineEntry)) {
                    return;
                }
                newData.setTime(timelineEntry);
                // Appending and dropping the oldest bar keeps the bar count the same, so
                // holder.index still matches the list.
                timelines.add(newData);
                timelines.remove(0);
            }
        }
        // Candle tabs get MACD recomputed so the changed or new last bar has DIF, DEA and MACD
        // values before the redraw.
        if (!getCurrentCycle().equals(timeTab)) {
            updateMacdData(getCurrentCycle());
        }
        // false redraws without the left-margin and start-index reset.
        refreshTimeChart(false);
        long endMillis = System.currentTimeMillis();

        System.out.println(" ss  " + (endMillis - startMillis));
    }

    /**
     * 刷新商品信息
     */
    private void refreshHoldingQuote() {
        // No goods selected yet means nothing to show.
        String code = getGoodsCode();
        if (code == null || "".equals(code)) {
            return;
        }
        // Every matching hold entry is applied in turn, so with duplicates the last match wins.
        if (GlobalApplication.getInstance().getHoldList().size() != 0) {
            for (int j = 0; j < GlobalApplication.getInstance().getHoldList().size(); j++) {
                String holdCode = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j))
                        .getGoodsCode();
                if (code.equals(holdCode)) {
                    // A color of 0 in the data falls back to the default text color. Each price
                    // equal to the string "0" is shown as the def_value placeholder.
                    int color = 0;
                    // 着色
                    if (((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j)).getUpDownPriceColor() == 0) {
                        color = GlobalApplication.getInstance().getResources()
                                .getColor(AppConfig.defaultTextColor);
                    } else {
                        color = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j))
                                .getUpDownPriceColor();
                    }
                    // 买价
                    buyPriceView.setText("0".equals(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j))
                            .getHistory().getAsk()) ? getString(R.string.def_value)
                            : ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j)).getHistory().getAsk());
                    buyPriceView.setTextColor(color);
                    // preClose and lastPrice are kept as strings for the minute line's padding and
                    // last-price marker.
                    preClose = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j)).getHistory()
                            .getPreClose();
                    lastPrice = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j)).getHistory()
                            .getLast();
                    // 卖
                    salePriceView.setText("0".equals(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j))
                            .getHistory().getBid()) ? getString(R.string.def_value)
                            : ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j)).getHistory().getBid());
                    salePriceView.setTextColor(color);
                    // 最高
                    highView.setText("0".equals(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j))
                            .getHistory().getHighest()) ? getString(R.string.def_value)
                            : ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j)).getHistory().getHighest());
                    // 最低
                    lowView.setText("0".equals(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j))
                            .getHistory().getLowest()) ? getString(R.string.def_value)
                            : ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(j)).getHistory().getLowest());
                }
            }
        }
    }

    /**
     * 刷新商品信息
     */
    final void refreshQuote() {
        // Other chartType values leave the quote views as they are.
        if (chartType == 0) {
            refreshHoldingQuote();
        } else if (chartType == 1) {
            refreshMarketQuote();
        }
    }

    public static int getThemeMode() {
        return themeMode;
    }

    /**
     * 创建实例
     */
    public static ChartFragment newInstance(int type) {
        String baseUrl = "";
        // Type 0 uses service URL 30 with "/GetLastDayQuotes" removed; type 1 uses URL 28
        // as is. Any failure leaves "", which later requests treat as "do not send".
        if (type == 0) {
            try {
                baseUrl = GlobalApplication.getInstance().getServiceUrlCache()
                        .getUrl(30) != null ? GlobalApplication
                        .getInstance().getServiceUrlCache().getUrl(30)
                        .replace("/GetLastDayQuotes", "") : "";

            } catch (Exception e) {
            }
        } else if (type == 1) {
            try {
                baseUrl = GlobalApplication.getInstance().getServiceUrlCache()
                        .getUrl(28);
            } catch (Exception e) {
            }
        }
        // The type goes into the constructor as chartType.
        return new ChartFragment(baseUrl, type);
    }

    /**
     * 生成分时图价格数据
     *
     */
    private List buildPriceSeries(ChartDataHolder holder) {
        // 求出数据的开始时间与闭市时间的比较
        if (holder.index == 0 || holder.items.size() == 0 || holder.index > holder.items.size()) {
            return null;
        }
        // Same null cases as calcMovingAverage.
        List prices = new ArrayList();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        // 取得数据的开始时间
        DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        formatDate.format(calendar.getTime());

        double currentClose = 0;
        String startDateStr = ((ChartBar) holder.items.get(0)).getTime();
        try {
            long firstBarTime = sdf.parse(startDateStr).getTime();
            int insertNum = 0;
            int mSize = holder.index;
            Logger.debug("ChartFragment-----------图表fragment-----------", "mSize:" + mSize);
            // 取得交易计划的第一日
            String planFirstDay = formatDate.format(((ChartSelectPlans) settlementPlans.get(0)).getOpenTime());
            // One price per axis label. Labels before the first bar on the plan's open day get
            // preClose and shift later lookups by insertNum. Labels within the data get the
            // matching bar's close, and labels after it repeat the last price. With labels 09:00
            // to 09:15, one bar at 09:10 closing 10.2 and preClose 10.0, the result is 10.0, 10.0,
            // 10.2, 10.2 (on the minute tab).
            for (int l = 0; l < timeLabels.size(); l++) {
                //timeLabels.get(l).split(" ")[0]取得不包含时间在内的年月日的字符串
                String labelDay = ((String) timeLabels.get(l)).split(" ")[0];
                if (sdf.parse((String) timeLabels.get(l)).getTime() < firstBarTime && formatDate.parse(labelDay).getTime() == formatDate.parse(planFirstDay).getTime() && getCurrentCycle().equals(timeTab)) {

                    currentClose = Double.parseDouble(preClose);
                    insertNum = l + 1;
                    mSize = holder.index + l + 1;
                } else {
                    if (l < mSize) {
                        if (holder.items.size() == 0) {
                            return null;
                        }
                        currentClose = ((ChartData) holder.items.get(l - insertNum)).getClose();
                    }
                }
                prices.add(currentClose);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return prices;
    }

    /**
     * 初始化分时图
     */
    private void initMinuteChart(View chartView) {
        // 初始化标题栏
        TextView lineTitle = (TextView) chartView.findViewById(R.id.lineTitle);
        lineTitleGkds = (TextView) chartView.findViewById(R.id.lineTitle_gkds);
        lineTitle.setTextSize(12);
        // 初始化图表
        LineChart linechart = (LineChart) chartView.findViewById(R.id.linechart);
        linechart.setAxisXColor(Color.LTGRAY);
        linechart.setAxisYColor(Color.LTGRAY);
        linechart.setBorderColor(Color.LTGRAY);
        int textSize = GlobalApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.s_font_size);
        linechart.setLongitudeFontSize(textSize);
        linechart.setLatitudeFontSize(textSize);
        linechart.setLongitudeColor(Color.GRAY);
        linechart.setLongitudeFontColor(Color.GRAY);
        linechart.setLatitudeNum(4);
        linechart.setLongitudeNum(1);
        linechart.setStartIndex(-1);
        linechart.setLatitudeColor(Color.GRAY);
        linechart.setLatitudeFontColor(Color.GRAY);
        linechart.setBackgroundColor(backgroundColor);
        // Up to 800 points on the minute line, against 40 on the tick line.
        linechart.setMaxPointNum(800);
        linechart.setDisplayAxisXTitle(true);
        linechart.setDisplayAxisYTitle(true);
        linechart.setDisplayLatitude(true);
        linechart.setDisplayLongitude(true);
        linechart.setDisplayCrossXOnTouch(true);
        linechart.setDisplayCrossYOnTouch(true);
        linechart.setOnChartListener(this);
    }

    /**
     * 刷新分时图
     */
    private void refreshMinuteChart(View view, boolean pull, ChartDataHolder holder) {
        LineChart linechart = (LineChart) view.findViewById(R.id.linechart);
        // The cycle is fixed at "Minute5", so this axis always steps five minutes.
        setupMinuteLine(linechart, holder, "Minute5");
        if (pull) {
            linechart.setNotifyAxisMarginLeft(42.0f);
            linechart.setStartIndex(-1);
        }
        linechart.invalidate();
        ChartState closeSeries = (ChartState) linechart.getLineData().get(0);
        ChartState avgSeries = (ChartState) linechart.getLineData().get(1);
        // Null entries come from too few bars or no plan; the legend then keeps its previous text.
        if (closeSeries.getEntries() == null || avgSeries.getEntries() == null) {
            return;
        }
        double lastClose = (Double) closeSeries.getEntries().get(avgSeries.getEntries().size() - 1);
        double lastAvg = (Double) avgSeries.getEntries().get(avgSeries.getEntries().size() - 1);
        TextView lineTitle = (TextView) view.findViewById(R.id.lineTitle);
        showAvgLegend(lineTitle, lastClose, lastAvg);
    }

    /**
     * 解析图表数据
     */

    void parseChartJson(String response, String chartName) {
        Logger.debug("ChartFragment-----------图表fragment-----------", "chartName=" + chartName);
        Logger.debug("ChartFragment-----------图表fragment-----------", "goodsresponse=" + response);
        JSONArray jsonArray = null;

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        // Only when chartName is the d1Tab string object itself (==) are bar times formatted
        // yyyyMMdd; otherwise they use yyyy-MM-dd HH:mm.
        if (chartName == d1Tab) {
            sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        } else if (chartName == timeTab) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }
        try {
            // The bars may come wrapped in a GoodsQuotes object or as a bare array.
            if (response.contains("GoodsQuotes")) {
                jsonArray = new JSONObject(response).getJSONArray("GoodsQuotes");
            } else {
                jsonArray = new JSONArray(response);
            }
            ChartDataHolder holder = (ChartDataHolder) chartDataMap.get(chartName);// 图表数据保持者

            // Clearing first makes maxIndex 0 below, so every bar is created new and the reuse
            // branch does not run.
            holder.items.clear();

            holder.index = jsonArray.length();
            // An empty array returns with no bars and index 0, and the method returns before the
            // MACD step.
            if (holder.index == 0) {
                return;
            }
            List appendItems = new ArrayList();
            int maxIndex = holder.items.size();
            // The array is walked from its end, so its last element becomes bar 0 and the holder
            // holds the bars in reverse array order.
            for (int i = holder.index - 1; i >= 0; i--) {
                ChartCycleJson item = parseCycleJson((JSONObject) jsonArray
                        .get(i));
                String time = sdf.format(item.getStartTime());// 时间
                DateFormat formatDate = new SimpleDateFormat("MM-dd",
                        Locale.CHINA);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                formatDate.format(calendar.getTime());
                if ((holder.index - 1) - i < maxIndex) {
                    Logger.debug("ChartFragment-----------图表fragment-----------", "boolean:" + sdf.parse(time).getTime());
                    ChartData bar = (ChartData) holder.items.get((holder.index - 1) - i);
                    bar.reset();
                    bar.setOpen(item.getOpened());
                    bar.setClose(item.getClosed());
                    bar.setHigh(item.getHighest());
                    bar.setLow(item.getLowest());
                    bar.setTime(time);
                    Logger.debug("ChartFragment-----------图表fragment-----------", "getclsoe:" + item.getClosed());
                } else {
                    appendItems.add(new ChartData(item.getOpened(),
                            item.getHighest(), item.getLowest(),
                            item.getClosed(), time));
                }
            }
            if (appendItems.size() > 0) {
                holder.items.addAll(appendItems);
            }
            // index is reset to the real count. If a JSON or parse error stops the loop, index
            // stays at the array length while items stay empty, and the MA and minute builders
            // then draw nothing.
            holder.index = holder.items.size();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out
                .println("------------end--------------------------------");
        // Candle tabs get MACD recomputed right after parsing, so refreshMaChart finds the
        // indicator fields filled.
        if (chartName != timeTab) {
            updateMacdData(chartName);
        }
    }

    void requestOrSettle(String goodsCode, String chartName, int flag) {
        // The spinner is shown before either request.
        progressBar.setVisibility(View.VISIBLE);
        // Plans are requested instead of chart data when the minute tab is visible and plansJson
        // is "[]", or whenever plansJson is ""; otherwise the chart data for chartName is
        // requested.
        if (getCurrentCycle().equals(
                timeTab)
                && "[]".equals(plansJson) || "".equals(plansJson)) {
            requestSettlement();
        } else {
            requestChartData(goodsCode, chartName, flag);
        }

    }

    /**
     * 初始化分笔
     */
    private void initTickChart(View chartView) {
        // 初始化标题栏
        TextView lineTitle = (TextView) chartView.findViewById(R.id.lineTitle);
        lineTitle.setTextSize(12);
        // 初始化图表
        LineChart linechart = (LineChart) chartView.findViewById(R.id.linechart);
        linechart.setAxisXColor(Color.LTGRAY);
        linechart.setAxisYColor(Color.LTGRAY);
        linechart.setBorderColor(Color.LTGRAY);
        int textSize = GlobalApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.s_font_size);
        linechart.setLongitudeFontSize(textSize);
        linechart.setLatitudeFontSize(textSize);
        linechart.setLongitudeColor(Color.GRAY);
        linechart.setLongitudeFontColor(Color.GRAY);
        linechart.setLatitudeNum(4);
        linechart.setLongitudeNum(1);
        linechart.setStartIndex(-1);
        linechart.setLatitudeColor(Color.GRAY);
        linechart.setLatitudeFontColor(Color.GRAY);

        // Only 40 points fit on the tick line.
        linechart.setMaxPointNum(40);
        linechart.setDisplayAxisXTitle(true);
        linechart.setDisplayAxisYTitle(true);
        linechart.setDisplayLatitude(true);
        linechart.setDisplayLongitude(true);
        linechart.setDisplayCrossXOnTouch(true);
        linechart.setDisplayCrossYOnTouch(true);
        linechart.setOnChartListener(this);
    }

    /**
     * 刷新分笔图
     */
    private void refreshTickChart(View view, boolean pull, ChartDataHolder tickHolder) {
        LineChart linechart = (LineChart) view.findViewById(R.id.linechart);
        setupTickLine(linechart, tickHolder);
        if (pull) {
            linechart.setNotifyAxisMarginLeft(42.0f);
            linechart.setStartIndex(-1);
        }
        linechart.invalidate();
        // The legend shows the last price of series 0.
        ChartState closeSeries = (ChartState) linechart.getLineData().get(0);
        double lastClose = (Double) closeSeries.getEntries().get(closeSeries.getEntries().size() - 1);
        TextView lineTitle = (TextView) view.findViewById(R.id.lineTitle);
        showPriceLegend(lineTitle, lastClose);
    }

    /**
     * 获取图表名称
     */
    String getCycleName(int index) {
        // The title string is what chartDataMap and cycleCodeOf expect.
        return chartPager.getAdapter().getPageTitle(index).toString();
    }

    /**
     * 获取图表周期
     */
    private String cycleCodeOf(String cycle) {
        // tickTab and unknown titles give "". timeTab and m5Tab both give Minute5, and h1Tab and
        // h2Tab give 60 and 120 for the custom-cycle endpoint.
        return cycle.equals(tickTab) ? "" : cycle
                .equals(timeTab) ? "Minute5" : cycle.equals(m1Tab) ? "Minute"
                : cycle.equals(m5Tab) ? "Minute5" : cycle.equals(m30Tab) ? "Minute30"
                : cycle.equals(m240Tab) ? "Minute240" : cycle.equals(d1Tab) ? "day"
                : cycle.equals(h1Tab) ? "60" : cycle.equals(h2Tab) ? "120"
                : cycle.equals(m1zTab) ? "Week" : cycle.equals(h1yTab) ? "Month" : "";
    }

    /**
     * 跳转到平仓
     */
    void openClosedTrades(int buyOrSell) {
        // Opens the close-position screen for this goods, with buyOrSell passed as text.
        ToClosedFragment fragment = new ToClosedFragment("1", null,
                getGoodsCode(), buyOrSell + "");
        ((MainFragmentActivity) getActivity()).showFragment(fragment, "other", 1);

    }

    /**
     * 更新 MACD 图表数据
     */
    private void updateMacdData(String cycle) {
        ChartDataHolder holder = (ChartDataHolder) chartDataMap.get(cycle);
        Logger.debug("ChartFragment-----------图表fragment-----------", "updateMinusStickData:" + cycle);
        int mSize = holder.index;
        List barList = holder.items;
        List itemsList = holder.macdSticks;
        // Needs at least one bar and an index within the list.
        if (mSize <= 0 || barList.size() == 0 || mSize > barList.size()) {
            return;
        }
        // Recomputed from bar 0 each time, since each bar's EMAs and DEA build on the previous
        // bar's stored values.
        for (int i = 0; i < mSize; i++) {
            double EMA12 = 0d;// EMA12
            double EMA26 = 0d;// EMA26
            double DIF = 0d;// DIF
            double DEA = 0d;// DEA
            double MACD = 0d;// MACD

            ChartData bar = (ChartData) barList.get(i);
            double close = bar.getClose();
            // Bar 0 seeds both EMAs with its close, and its DIF, DEA and MACD stay 0.
            if (i == 0) {
                EMA12 = close;
                EMA26 = close;
            } else {
                ChartData prev = (ChartData) barList.get(i - 1);
                EMA12 = MacdUtils.calcEma12(prev.getEMA12(), close);
                EMA26 = MacdUtils.calcEma26(prev.getEMA26(), close);
                DIF = MacdUtils.calcDif(EMA12, EMA26);
                DEA = MacdUtils.calcDea(prev.getDEA(), DIF);
                MACD = MacdUtils.calcMacd(DIF, DEA);
            }
            bar.setEMA12(EMA12);
            bar.setEMA26(EMA26);
            bar.setDIF(DIF);
            bar.setDEA(DEA);
            bar.setMACD(MACD);

            // Existing sticks are updated in place and new ones appended, so macdSticks never
            // shrinks. setupMacdSeries therefore cuts it to holder.index.
            if (i < itemsList.size()) {
                // A positive MACD goes in the up value; zero or negative goes in the down value.
                if (MACD > 0) {
                    ((ChartStick) itemsList.get(i)).setUpValue(MACD); // 设置涨值
                    ((ChartStick) itemsList.get(i)).setDownValue(0.0); // 设置跌值
                } else {
                    ((ChartStick) itemsList.get(i)).setUpValue(0.0); // 设置涨值
                    ((ChartStick) itemsList.get(i)).setDownValue(MACD); // 设置跌值
                }
            } else {
                if (MACD > 0) {
                    ChartStick stick = new ChartStick(MACD, 0.0,
                            2014);
                    itemsList.add(stick);
                } else {
                    ChartStick stick = new ChartStick(0.0, MACD,
                            2014);
                    itemsList.add(stick);
                }
            }
        }
    }

    /**
     * 构造接口参数
     */
    private String buildQueryString(String goodsCode) {
        String url = null;
        String padding = "%20";
        String cycle = getCurrentCycle();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        //从计划获取开市时间
        String startTime = null;
        String endTime = null;
        Logger.debug("ChartFragment-----------图表fragment-----------", "chartsize" + settlementPlans.size());
        // Only the first plan is used. Its close and open times have spaces and colons
        // percent-encoded for the query string.
        if (settlementPlans.size() > 0) {
            endTime = sdf.format(((ChartSelectPlans) settlementPlans.get(0)).getCloseTime()).replace(" ", "%20").replace(":", "%3A");
            startTime = sdf.format(
                    ((ChartSelectPlans) settlementPlans.get(0)).getOpenTime()).replace(
                    " ", "%20").replace(":", "%3A");
        } else {
            // Without plans, the minute tab gets null; other tabs continue because they do not use
            // plan times.
            if (cycle.equals(timeTab)) {
                return url;
            }
        }
        String paddedGoodsCode = goodsCode;
        // Codes shorter than six characters are left-padded with %20 up to six, so "12" becomes
        // %20%20%20%2012. Longer codes are left as they are.
        for (int i = 6 - goodsCode.length(); i > 0; i--) {
            paddedGoodsCode = padding + paddedGoodsCode;
        }
        String exchangeCode = "";
        // chartType 0 takes the exchange from marketGoods, so setMarketGoods must have run first.
        if (getChartType() == 0) {
            exchangeCode = marketGoods.getExchangeCode();
        } else {
            exchangeCode = GlobalApplication.getInstance().getExchangeCode();
        }
        // Exchange codes are padded to three characters the same way.
        for (int i = 3 - exchangeCode.length(); i > 0; i--) {
            exchangeCode = padding + exchangeCode;
        }
        String symbol = exchangeCode + paddedGoodsCode;
        // 时间轴
        if (timeTab.equals(cycle)) {
            // The minute tab asks for all bars (topN -1) within the plan's hours. Other tabs ask
            // for the latest 360 from a fixed start date up to now, with the space in the time
            // replaced by T.
            url = String
                    .format("topN=%s&symbol=%s&startTime=%s&endTime=%s",
                            -1,
                            symbol, startTime, endTime);
        } else {
            url = String.format(
                    "topN=%s&symbol=%s&startTime=%s&endTime=%s", 360,
                    symbol, "2002-7-18", DateUtils
                            .getCurrentDateTime().replace(" ", "T"));
        }
        return url;

    }

    /**
     * 加载异常提醒对话框
     */

    private void showLoadError(int flag) {
        progressBar.setVisibility(View.GONE);
        String message = "";
        // flag 0 and 1 pick the two messages; any other flag gives an empty message.
        if (flag == 0) {
            message = getString(R.string.tas_plants_untrust);
        } else if (flag == 1) {
            message = getString(R.string.tas_plants_unsuccess);
        }
        // Any earlier dialog is cancelled first, so only one is on screen.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        // OK goes to ChartRetryListener and cancel to ChartCancelListener.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tas_tips)
                .setMessage(message)
                .setPositiveButton(R.string.OK, new ChartRetryListener(this))
                .setNegativeButton(R.string.cancel,
                        new ChartCancelListener(this)).create();
        // Shown only while the activity is alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * 更新分笔数据
     */
    void updateTickData(String response) {
        Logger.debug("ChartFragment-----------图表fragment-----------", "updateTickData");
        JSONArray jsonArray = null;
        String time = "";
        DateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        try {
            jsonArray = new JSONArray(response);
            // Unlike parseChartJson, the tick holder is not cleared. Existing bars are reused in
            // place by position and only the extras appended, while index counts just this
            // response's ticks.
            ChartDataHolder holder = (ChartDataHolder) chartDataMap.get(tickTab);

            holder.index = jsonArray.length();
            if (holder.index == 0) {
                return;
            }
            List appendItems = new ArrayList();
            int maxIndex = holder.items.size();
            // Walked from the end, as in parseChartJson, so the array's last element fills bar 0.
            for (int i = holder.index - 1; i >= 0; i--) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                String jsonStr = json.toString();
                ChartTickJson item = gson.fromJson(jsonStr, ChartTickJson.class);
                time = sdf.format(item.getAtTime());
                if ((holder.index - 1) - i < maxIndex) {
                    ChartData bar = (ChartData) holder.items.get((holder.index - 1) - i);
                    bar.reset();
                    bar.setClose(item.getPrice());
                    bar.setTime(time);
                } else {
                    // Ticks carry only a price, so open, high and low are 0.
                    appendItems.add(new ChartData(0.0, 0.0, 0.0, item
                            .getPrice(), time));
                }
            }
            if (appendItems.size() > 0) {
                holder.items.addAll(appendItems);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析结算计划的 JSON 响应
     */

    private void parseSettlementPlans(String response) {
        Logger.debug("ChartFragment-----------图表fragment-----------", "responesurl:" + response);
        JSONArray jsonArray = null;
        getCurrentCycle();
        try {
            jsonArray = new JSONArray(response);
            // An empty response adds no plans and caches nothing.
            if (jsonArray == null || jsonArray.length() <= 0) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                Logger.debug("ChartFragment-----------图表fragment-----------", "jsonsettle:" + json.toString());
                if (json != null) {
                    String jsonStr = json.toString();
                    ChartSelectPlans item = gson.fromJson(jsonStr, ChartSelectPlans.class);
                    GlobalApplication.getInstance().getChartPlanMap().put(
                            item.getExchangeCode() + "_"
                                    + item.getSort(), item);
                    // Every plan is cached under exchangeCode_sort. Only matching plans are kept:
                    // sort 23 on the exchangeCode exchange for chartType 1, or the goods' own sort for
                    // chartType 0.
                    if ((item.getSort() == 23
                            && chartType == 1
                            && GlobalApplication.getInstance().getExchangeCode()
                            .equals(item.getExchangeCode()))
                            || (item.getSort() == Integer
                            .parseInt(marketGoods.getSort()) && chartType == 0)) {
                        settlementPlans.add(item);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // region 公共方法
    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void requestSettlement() {

        String base = "";
        if (getBaseUrl() != null && getBaseUrl().length() > 0) {
            base = getBaseUrl();
        }
        // chartType 0 asks by date: today's local midnight in epoch milliseconds, wrapped as
        // /Date(ms+0800)/, with the goods' exchange code and sort from marketGoods.
        if (getChartType() == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"
                    + " 00:00:00");
            try {
                // The pattern ends in literal zeros, so format followed by parse drops today's
                // time of day.
                long times = sdf.parse(sdf.format(new Date())).getTime();
                Logger.debug("ChartFragment-----------图表fragment-----------", "plantime" + sdf.format(new Date()));

                SettlementPlanLoader.loadSettlementPlans(
                        String.format("/Date(%s+0800)/", times + ""),
                        marketGoods.getExchangeCode(), marketGoods.getSort(),
                        this);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // Other types fetch the latest plans from the base URL; the loader gets this fragment
            // to report back to.
            settlementUrl = String.format("%s/GetLastSettlementPlans", base);
            SettlementPlanLoader.loadPlans(settlementUrl, this);
            Logger.debug("ChartFragment-----------图表fragment-----------", "settelurl=" + settlementUrl);
        }
    }

    /**
     * 显示分时数据无法加载的对话框
     */

    public void showUnloadDialog() {
        // The spinner stops even when the activity is finishing and no dialog appears.
        progressBar.setVisibility(View.GONE);
        if (getActivity() != null
                && !getActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.tas_tips);
            builder.setMessage(R.string.tas_timetab_unload);
            builder.setPositiveButton(R.string.OK, new ChartRestoreClickListener(this));
            builder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
            builder.create().show();
        }
    }

    /**
     * 创建并显示右侧面板
     */

    public void showRightPanel() {
        // Created once and added to the panel container; later calls only switch its goods.
        if (rightFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            rightFragment = new ChartRightFragment(getGoodsCode(), baseUrl);

            transaction.add(R.id.tas_container_time, rightFragment);

            // The transaction is committed only while the activity is alive.
            if (getActivity() != null && !getActivity().isFinishing()) {
                transaction.commit();
            }
        } else {
            rightFragment.switchGoods(goodsCode);
        }
    }

    public ChartMarketGoodsDatas getMarketGoods() {
        return marketGoods;
    }

    public void startRefreshTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, which is why stopRefreshTimer
        // nulls both and fresh ones are made here.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        if (refreshTimerTask == null) {
            refreshTimerTask = new ChartRefreshTask(this);
        }
        if (refreshTimer != null && refreshTimerTask != null && !timerRunning) {
            refreshTimer.schedule(refreshTimerTask, 20000, 15000);
            // First run after 20 seconds, then every 15 seconds.
            timerRunning = true;
        }
    }

    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }
        // Cleared even when nothing was running, so the next start always schedules.
        timerRunning = false;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getChartType() {
        return chartType;
    }

    /**
     * 刷新商品信息
     */
    public synchronized void refreshMarketQuote() {
        String code = getGoodsCode();
        if (code == null || "".equals(code)) {
            return;
        }
        MarketData item = GlobalApplication.getInstance().getStateMap()
                .get(GlobalApplication.getInstance().getExchangeCode() + code);
        // A goods missing from the state map leaves the views unchanged. Prices are compared with
        // zero as numbers, so "0.00" also shows def_value, and a non-numeric price throws
        // NumberFormatException.
        if (item != null) {
            int color = 0;
            if (item.getUpDownPriceColor() == 0) {
                color = GlobalApplication.getInstance().getResources()
                        .getColor(AppConfig.defaultTextColor);
            } else {
                color = item.getUpDownPriceColor();
            }

            // 买价
            buyPriceView.setText(
                    Double.parseDouble(item.getGoodsBuyPrice()) == 0
                            ? GlobalApplication
                            .getInstance().getString(
                                    R.string.def_value) : item
                            .getGoodsBuyPrice());
            buyPriceView.setTextColor(color);
            // 卖
            salePriceView.setText(
                    Double.parseDouble(item.getGoodsSalePrice()) == 0
                            ? GlobalApplication
                            .getInstance()
                            .getString(
                                    R.string.def_value)
                            : item.getGoodsSalePrice());
            salePriceView.setTextColor(color);
            // preClose and lastPrice feed the minute line; lastPrice goes through
            // DateUtils.formatDecimal with 2 first.
            preClose = item.getPreClose();
            lastPrice = DateUtils.formatDecimal(item.getLast(), 2);
            highView.setText(
                    Double.parseDouble(item.getHighest()) == 0
                            ? GlobalApplication
                            .getInstance().getString(
                                    R.string.def_value) : item
                            .getHighest());
            lowView.setText(
                    Double.parseDouble(item.getLowest()) == 0
                            ? GlobalApplication
                            .getInstance().getString(
                                    R.string.def_value) : item
                            .getLowest());
        }
    }

    /**
     * 计算数据开始时间距时间轴开始时间相差的5分钟个数
     */
    public int countSkippedBars(ChartDataHolder holder) {
        int firstBarMillis = 0;
        int skipped = 0;
        int firstLabelMillis = 0;
        try {
            // Compares only the HH:mm of the first bar and of the first axis label, so dates are
            // ignored.
            if (holder.items.size() != 0 && holder.items != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
                        Locale.CHINA);
                // 数据时间轴开始时间
                String firstBarTime = ((ChartBar) holder.items.get(0)).getTime();
                // 计划时间轴开始时间
                String firstLabelTime = ((String) timeLabels.get(0)).split(" ")[1];
                try {
                    firstBarMillis = (int) sdf.parse(
                            firstBarTime.split(" ")[1]).getTime();
                    firstLabelMillis = (int) sdf.parse(
                            firstLabelTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Integer division by five minutes: label 09:00 and first bar 09:20 give 1200000 /
                // 300000 = 4 slots.
                skipped = (firstBarMillis - firstLabelMillis)
                        / 300000;
            } else {
                skipped = 0;
            }
        } catch (Exception e) {
            // Any failure, such as timeLabels not built yet, counts as 0.
            skipped = 0;
        }
        return skipped;
    }

    // endregion

    // 重载方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // settings and settlementPlans are created here, before the plan request below can answer.
        settings = new AccountStore();
        settlementPlans = new ArrayList();
        rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        // Theme 0 gives a black background and any other setting a white one; the static themeMode
        // follows it.
        if (settings.getThemeMode() == 0) {
            backgroundColor = Color.BLACK;
            themeMode = 0;
        } else {
            backgroundColor = Color.WHITE;
            themeMode = 1;
        }
        // Plans are requested before the views exist. onPlansLoaded reads chartDataMap and the
        // pager, which initViews builds in onActivityCreated, so the response must be handled
        // after that.
        requestSettlement();
        return rootView;
    }

    /**
     * 显示 OHL 提示
     */
    public void showOhlcLegend(int color, TextView textView, double high,
                               double open, double low, double lastClose) {
        textView.setVisibility(View.VISIBLE);
        // A color of 0 keeps the current text color.
        if (color != 0) {
            textView.setTextColor(color);
        }
        // Hides the visible tab's normal legend while the readout shows; action 3 in
        // onGridChartUpdate brings it back.
        getCurrentChartView().findViewById(R.id.lineTitle).setVisibility(
                View.GONE);
        NumberFormat doubleFormat = NumberFormat.getInstance();
        doubleFormat.setGroupingUsed(false);
        doubleFormat.setMaximumFractionDigits(decimalDigits);
        doubleFormat.setMinimumFractionDigits(decimalDigits);
        String highText = doubleFormat.format(high);
        String openText = doubleFormat.format(open);
        String lowText = doubleFormat.format(low);
        String closeText = doubleFormat.format(lastClose);
        textView.setText(Html.fromHtml(String.format(getString(R.string.tas_high_title)
                        + ": %s " + getString(R.string.open) + " : %s " + getString(R.string.tas_low_title) + " : %s " + getString(R.string.shou) + " : %s ",
                highText, openText, lowText, closeText)));
        System.gc();
    }

    @Override
    public void onGridChartUpdate(int action, GridChart chart) {
        // Action 2 is a touch that shows the legend at the touched bar; action 3 restores the
        // normal legends.
        switch (action) {
            case 2: { // 显示触摸位置的提示
                ChartDataHolder holder = (ChartDataHolder) chartDataMap.get(getCurrentCycle());
                float xDisplayed = chart.getClickPostX();

                // A touch x at or left of 0 shows the legend for the last bar.
                if (xDisplayed <= 0) {
                    showLegendAt(holder.index - 1);
                } else {
                    showLegendAt(chart.getIndexAt(xDisplayed));
                }

                if (timeTab.equals(getCurrentCycle())) {
                    ChartBar bar;
                    // On the minute tab, chart points include the padded slots, so the bar is the
                    // touched index minus the skipped count: with 4 skipped, index 6 is bar 2.
                    // Touches on the padding show no readout.
                    int i = countSkippedBars(holder);
                    if (chart.getIndexAt(xDisplayed) < (holder.items.size() + i) && chart.getIndexAt(xDisplayed) - i >= 0) {
                        Logger.debug("ChartFragment-----------图表fragment-----------",

                                "high:" + (chart.getIndexAt(xDisplayed) - i) + "Open:"
                                        + (chart.getIndexAt(xDisplayed) - i) + "Low:"
                                        + (chart.getIndexAt(xDisplayed) - i) + "close:"
                                        + (chart.getIndexAt(xDisplayed) - i));
                        try {
                            bar = (ChartBar) holder.items.get(chart.getIndexAt(xDisplayed) - i);

                            showOhlcLegend(0, lineTitleGkds, bar.getHigh(),
                                    bar.getOpen(), bar.getLow(),
                                    bar.getClose());
                        } catch (Exception e) {

                        }
                    }

                } else {
                    if (!timeTab.equals(getCurrentCycle()) || !tickTab.equals(getCurrentCycle())) {
                        int i = 0;
                        if (chart.getIndexAt(xDisplayed) < holder.items.size()
                                && chart.getIndexAt(xDisplayed) - i >= 0) {
                            try {
                                ChartBar cData = (ChartBar) holder.items.get(chart.getIndexAt(xDisplayed) - i);

                                // The readout is red when close is above open and 0xFF009900 when
                                // below; otherwise it is white for theme 0 or the normal text
                                // color for theme 1.
                                showOhlcLegend(cData.getOpen() < cData.getClose() ? Color.RED
                                                : cData.getOpen() > cData.getClose() ? 0xFF009900
                                                : ChartFragment.themeMode == 0 ? Color.WHITE
                                                : ChartFragment.themeMode == 1 ? getResources()
                                                .getColor(R.color.tas_normal_textcolor)
                                                : Color.TRANSPARENT, (TextView) getCurrentChartView()
                                                .findViewById(R.id.lineTitle_t_gkds),
                                        cData.getHigh(), cData.getOpen(),
                                        cData.getLow(), cData.getClose());
                            } catch (Exception e) {
                            }
                        }
                    }
                }

            }
            break;
            case 3: // 恢复标题显示
                // The minute tab swaps its touch readout back to the legend, found from the root
                // view, and stops there.
                if (timeTab.equals(getCurrentCycle())) {
                    lineTitleGkds.setVisibility(View.GONE);
                    rootView.findViewById(R.id.lineTitle).setVisibility(
                            View.VISIBLE);
                    break;
                }
                if (timeTab.equals(getCurrentCycle())
                        && tickTab.equals(getCurrentCycle())) {
                    break;
                }
                getCurrentChartView().findViewById(R.id.lineTitle_t_gkds).setVisibility(
                        View.GONE);
                getCurrentChartView().findViewById(R.id.lineTitle)
                        .setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示分笔提醒
     */
    public void showPriceLegend(TextView lineTitle, double price) {
        NumberFormat doubleFormat = NumberFormat.getInstance();
        doubleFormat.setGroupingUsed(false);
        doubleFormat.setMaximumFractionDigits(decimalDigits);
        doubleFormat.setMinimumFractionDigits(decimalDigits);
        String priceText = doubleFormat.format(price);
        // Uses the same fraction-digit rule as the other legends.
        lineTitle.setText(Html.fromHtml(String.format(
                "<font color='#FFFFFF'>价位:%s </font>", priceText)));
    }

    /**
     * 显示分时提示
     */
    public void showAvgLegend(TextView lineTitle, double lastClose,
                              double lastAvg) {
        // Skipped while the minute touch readout is showing, so live updates do not overwrite a
        // touched value.
        if (this.lineTitleGkds.getVisibility() != View.VISIBLE) {
            lineTitle.setVisibility(View.VISIBLE);
            lineTitleGkds.setVisibility(View.GONE);
            NumberFormat doubleFormat = NumberFormat.getInstance();
            doubleFormat.setGroupingUsed(false);
            doubleFormat.setMaximumFractionDigits(decimalDigits);
            doubleFormat.setMinimumFractionDigits(decimalDigits);

            String closeText = doubleFormat.format(lastClose);
            String avgText = doubleFormat.format(lastAvg);
            String lineTitleFormat = "";
            if (settings.getThemeMode() == 0) {
                lineTitleFormat = "<font color='#77CCFF'>M5:%s </font><font color='#FFFF00'>AVG10:%s</font>";
            } else {
                lineTitleFormat = "<font color='#6A6A6A'>M5:%s </font><font color='#FFC387'>AVG10:%s</font>";
            }
            lineTitle.setText(Html.fromHtml(String.format(lineTitleFormat,
                    closeText, avgText)));
            System.gc();
        }
    }

    // region 设置属性
    public void setMarketGoods(ChartMarketGoodsDatas marketGoods) {
        // Name and code come with the goods, which buildQueryString, parseSettlementPlans and
        // requestSettlement read for chartType 0.
        this.goodsName = marketGoods.getGoodsName();
        this.goodsCode = marketGoods.getGoodsCode();
        this.marketGoods = marketGoods;
    }

    public void setChoicesFragment(ChoicesFragment choicesListFragment) {
        this.choicesFragment = choicesListFragment;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsInfo(String goodsName, String goodsCode) {
        this.goodsName = goodsName;
        this.goodsCode = goodsCode;
        // Resets the digits as loadGoods does for any goods.
        decimalDigits = 2;
    }

    /**
     * 刷新自选时间图
     */
    public void refreshTimeChart(boolean pull) {
        Logger.debug("ChartFragment-----------图表fragment-----------", "refreshTimeChart");
        // Draws only the visible tab; an index of 0 means nothing is loaded for it.
        String cycle = getCurrentCycle();
        ChartDataHolder holder = (ChartDataHolder) chartDataMap.get(cycle);
        if (holder.index == 0) {
            return;
        }
        if (cycle.equals(timeTab)) {
            refreshMinuteChart(getCurrentChartView(), pull, holder);
        } else if (cycle.equals(tickTab)) {
            refreshTickChart(getCurrentChartView(), pull, holder);
        } else {
            // Candle tabs draw only when bars exist, as after a failed parse index can be nonzero
            // with an empty list.
            if (holder.items.size() > 0) {
                refreshMaChart(getCurrentChartView(), pull, holder);
            }
        }
    }

    @Override
    protected void onInit() {
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * 显示相应位置的 tips 提醒索引
     */
    public void showLegendAt(int loc) {
        // Negative positions are ignored.
        if (loc >= 0) {
            String cycle = getCurrentCycle();
            View chartView = getCurrentChartView();
            ChartDataHolder holder = (ChartDataHolder) chartDataMap.get(cycle);

            if (cycle.equals(timeTab)) {
                LineChart linechart = (LineChart) chartView.findViewById(R.id.linechart);
                List series = linechart.getLineData();
                if (series.size() > 0) {
                    ChartState close = (ChartState) series.get(0);
                    ChartState avg = (ChartState) series.get(1);

                    if (avg.getEntries() != null) {
                        // The minute readout needs loc inside both series and below index.
                        if (loc < close.getEntries().size()
                                && loc < avg.getEntries().size()
                                && loc < holder.index) {
                            double lastClose = (Double) close.getEntries().get(
                                    loc);
                            double lastAvg = (Double) avg.getEntries().get(loc);

                            TextView lineTitle = (TextView) chartView.findViewById(R.id.lineTitle);
                            showAvgLegend(lineTitle, lastClose,
                                    lastAvg);
                        }
                    }
                }
            } else if (cycle.equals(tickTab)) {
                LineChart linechart = (LineChart) chartView.findViewById(R.id.linechart);
                List series = linechart.getLineData();
                if (series.size() > 0) {
                    ChartState seriesEntry = (ChartState) series.get(0);
                    if (loc < seriesEntry.getEntries().size()) {
                        double price = (Double) seriesEntry.getEntries().get(loc);
                        TextView lineTitle = (TextView) chartView.findViewById(R.id.lineTitle);
                        showPriceLegend(lineTitle, price);
                    }
                }
            } else {
                // Candle tabs read the three MA series at loc and the bar's own MACD fields.
                if (loc < holder.items.size()) {
                    ChartData cData = (ChartData) holder.items.get(loc);
                    MACandleStickChart candleChart = (MACandleStickChart) chartView.findViewById(R.id.macandlestickchart);
                    List series = candleChart.getLineData();
                    if (series.size() > 0) {
                        double ma5Price = (Double) ((ChartState) series.get(0)).getEntries().get(loc);
                        double ma10Price = (Double) ((ChartState) series.get(1)).getEntries().get(loc);
                        double ma15Price = (Double) ((ChartState) series.get(2)).getEntries().get(loc);
                        TextView lineTitle = (TextView) chartView.findViewById(R.id.lineTitle);
                        TextView minusTitle = (TextView) chartView.findViewById(R.id.minusstickTitle);
                        showMaLegend(lineTitle, cData, ma5Price, ma10Price, ma15Price);
                        showMacdLegend(minusTitle, cData);
                    }
                }
            }
        }
    }

    /**
     * 加载结算计划的响应
     */
    public void onPlansLoaded(String json) {
        this.plansJson = json;
        // An empty or "[]" response shows the plan error dialog with flag 0.
        if ("[]".equals(plansJson) || "".equals(plansJson)) {
            showLoadError(0);
        } else {
            parseSettlementPlans(plansJson);
            Logger.debug("ChartFragment-----------图表fragment-----------", "mGoodsCodePlans" + goodsCode);
            ChartDataHolder holder = (ChartDataHolder) chartDataMap.get(getCurrentCycle());
            // The axis is built from the new plan before chart data is requested.
            buildMinuteTimes(getCurrentCycle(), holder);
            // flag 2 travels with the request to its response listener.
            requestOrSettle(goodsCode,
                    getCurrentCycle(), 2);
            // The right panel is added only once the layout exists.
            if (rootView != null) {
                showRightPanel();
            }
        }
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    // endregion

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // activity must be set before initViews, which sends requests through it.
        activity = (BaseActivity) getActivity();
        super.onActivityCreated(savedInstanceState);
        // getView returns the layout from onCreateView, which initViews searches.
        fragmentView = getView();
        initViews();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops refreshing while the fragment is not visible.
        stopRefreshTimer();
    }

    @Override
    public void refreshData() {
        System.gc();
        // Reloading goods also restarts the refresh timer inside loadGoods.
        loadGoods();
    }

    // 消息事件处理
    @Override
    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            if ("10001002".equals(event.mEventId)) { // 更新商品报价的通知
                if (event.mBundle.getStringArray("SYMBOL") != null) {
                    String[] symbols = event.mBundle.getStringArray("SYMBOL");
                    // Spaces are removed from both sides before comparing, so padded symbols
                    // match.
                    for (int i = 0; i < symbols.length; i++) {
                        // Spaces are stripped on both sides, so padded symbols still match
                        // exchangeCode + goodsCode.
                        if (symbols[i].replace(" ", "").equals((GlobalApplication.getInstance().getExchangeCode() + getGoodsCode())
                                .replace(" ", ""))) {
                            refreshQuote();
                            // refreshQuote updates the quote views and fields first;
                            // updateLastTick then reads the latest price from the pending or state
                            // map itself.
                            updateLastTick();
                            break;
                        }
                    }
                }
                // Runs on every quote event, matched or not, passing the stored lastPrice;
                // findViewById returns the first linechart in the tree.
                LineChart lineChart = (LineChart) rootView.findViewById(R.id.linechart);
                if (lineChart != null) {
                    lineChart.setLastPrice(lastPrice);
                    lineChart.invalidate();
                }

            } else if ("17104950".equals(event.mEventId)) { // 持仓变化的通知
                closeBuyView.setVisibility(View.GONE);
                closeSaleView.setVisibility(View.GONE);
                showPositionMarkers();
            }
        }

    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Ignored unless the fragment is visible: 201 reloads the goods and 500 closes the goods
        // popup.
        if (isVisible()) {
            if (event.mEventId == 201) {
                refreshData();
            } else if (event.mEventId == 500) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the timer only when auto refresh is on, matching loadGoods.
        if (Boolean.valueOf(settings.getAutoRefresh())) {
            startRefreshTimer();
        }
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause so no refresh runs while the fragment is pausing.
        stopRefreshTimer();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the task and the timer so no scheduled refresh reaches the destroyed view.
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

}
