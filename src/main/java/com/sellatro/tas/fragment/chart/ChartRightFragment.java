/*
 * Fills the right-hand panel of a price chart: a quote header with last price, change, change
 * percent, amplitude, today's open and previous close, plus a list of recent ticks. onCreateView
 * inflates the layout, creates dataList and asks a ChartTikController to load tick history;
 * onTikDataReceived later converts those ticks, merges them into the quote held in the global
 * state map and redraws the list. The parent ChartFragment's chart type picks the source: type 0
 * reads the global holding list, and type 1 reads the state map keyed by exchange code plus goods
 * code. Message events with id 10001002 drive live refreshes while the fragment is visible.
 */
package com.sellatro.tas.fragment.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.R;
import com.sellatro.tas.business.control.QuoteCalculator;
import com.sellatro.tas.business.data.BusinessGoodsData;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.chart.data.ChartRightItemData;
import com.sellatro.tas.fragment.chart.data.ChartRightTIKData;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 走势图右侧
 */
public class ChartRightFragment extends EvenBusFragment implements
        MuchEventSubscriber, MessageEventSubscriber {
    /**
     * Matched against holding entries, and appended to the exchange code to form state-map keys; a
     * null or empty value makes most refresh methods return at once.
     */
    private String goodsCode = "";
    private String baseUrl = "";
    /**
     * Symbol array from the last 10001002 event; while set, updateQuoteView skips holding entries
     * whose symbol is not in it.
     */
    private String[] symbols = null;
    private View rootView;

    private TextView nowPriceView;// 现价
    private TextView changePercentView;// 涨幅
    private TextView changeView;// 涨跌
    private TextView amplitudeView;// 振幅
    private TextView todayOpenView;// 今开
    private TextView prePriceView;// 昨收
    private ListView listView;// 明细
    private TikListAdapter adapter;//listview adapter
    /**
     * Created in onCreateView and handed to the adapter. Rows at the end count as newest:
     * refreshList scrolls to the last index, and trimming removes from index 0.
     */
    private ArrayList dataList;// listView显示的数据

    /**
     * Parses and formats every tick time string; a row whose time string does not fit this pattern
     * is skipped or ends a merge early.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private ProgressBar loadingProgress;
    /**
     * Created on the first requestData and reused for later goods switches.
     */
    private ChartTikController tikController;

    public ChartRightFragment() {
        super();
    }

    /**
     * These values are kept only in fields, so a fragment re-created through the no-argument
     * constructor starts with an empty goods code and base URL.
     */
    public ChartRightFragment(String goodsCode, String baseUrl) {
        this.setGoodsCode(goodsCode);
        this.baseUrl = baseUrl;
    }

    /**
     * 获取昨收价和小数位数
     *
     * @return [0]为昨收价，[1]为小数位数
     */
    private String[] getPriceInfo() {
        // Both values stay "0" when no source matches. For type 0 the loop scans the whole holding
        // list without breaking, so the last entry with a matching goods code wins.
        String preClose = "0";
        String decimalPlace = "0";
        if (((ChartFragment) getParentFragment()).getChartType() == 0) {
            for (int i = 0; i < GlobalApplication.getInstance().getHoldList().size(); i++) {
                if (goodsCode.equals(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList()
                        .get(i)).getGoodsCode())) {
                    preClose = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList()
                            .get(i)).getHistory().getPreClose();
                    decimalPlace = "" + ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList()
                            .get(i)).getHistory().getDecimalPlace();
                }
            }
        } else if (((ChartFragment) getParentFragment()).getChartType() == 1
                && GlobalApplication.getInstance().getStateMap()
                .get(GlobalApplication.getInstance().getExchangeCode() + goodsCode) != null) {
            // Quote entries are keyed by the exchange-code prefix plus the goods code.
            preClose = GlobalApplication.getInstance().getStateMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + goodsCode).getPreClose();
            decimalPlace = GlobalApplication.getInstance().getStateMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + goodsCode).getHqExchFigures();
        }
        return new String[]{preClose, decimalPlace};
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        nowPriceView = (TextView) rootView.findViewById(R.id.tas_now_price);
        changePercentView = (TextView) rootView.findViewById(R.id.tas_zhangfu);
        changeView = (TextView) rootView.findViewById(R.id.tas_zhangdie);
        amplitudeView = (TextView) rootView.findViewById(R.id.tas_zhenfu);
        todayOpenView = (TextView) rootView.findViewById(R.id.tas_today_open);
        prePriceView = (TextView) rootView.findViewById(R.id.tas_pre_price);
        loadingProgress = (ProgressBar) rootView
                .findViewById(R.id.tas_loading_tik_datas);
        listView = (ListView) rootView.findViewById(R.id.tas_lis_mingxi);

        // The adapter is built over dataList, so onCreateView must create dataList before calling
        // initViews.
        adapter = new TikListAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    private void initListeners() {

    }

    private void requestData() {
        if (tikController == null)
            tikController = new ChartTikController();

        // code is the goods code combined with an exchange code by encodePadFields; for a chart
        // type other than 0 or 1 it stays empty.
        String code = "";
        String planKey = null;
        if (((ChartFragment) getParentFragment()).getChartType() == 0) {// 持仓图表
            code = GlobalApplication.getInstance().encodePadFields(goodsCode,
                    ((ChartFragment) getParentFragment()).getMarketGoods().getExchangeCode());
        } else if (((ChartFragment) getParentFragment()).getChartType() == 1) {// 外盘图表
            code = GlobalApplication.getInstance().encodePadFields(goodsCode,
                    GlobalApplication.getInstance().getExchangeCode());
            // "%20" is stripped from the encoded code before it is used as a state-map key.
            // planKey stays null on holding charts or when no entry exists.
            MarketData marketData = GlobalApplication.getInstance().getStateMap()
                    .get(code.replace("%20", ""));
            if (marketData != null)
                planKey = marketData.getExchangeCode() + "_" + marketData.getSort();
        }

        // clearItems runs right after the load call. A result delivered afterwards therefore finds
        // dataList empty and takes the plain-fill branch of onTikDataReceived.
        tikController.loadTikHistory(this, baseUrl, code, planKey);
        clearItems();
    }

    private void clearItems() {
        dataList.clear();
    }


    /**
     * 刷新持仓报价
     */
    private void updateQuoteView() {
        if (goodsCode == null || "".equals(goodsCode)
                || GlobalApplication.getInstance().getHoldList().size() == 0)
            return;

        List symbolList = null;
        if (symbols != null)
            symbolList = Arrays.asList(symbols);

        QuoteCalculator calculator = new QuoteCalculator();

        // Only the entry with a matching goods code is drawn; when symbols is set, entries whose
        // symbol is missing from it are skipped first.
        for (int i = 0; i < GlobalApplication.getInstance().getHoldList().size(); i++) {
            if (symbols != null && symbolList != null)
                if (!symbolList.contains(((BusinessGoodsData) GlobalApplication.getInstance()
                        .getHoldList().get(i)).getSymbol()))
                    continue;

            if (goodsCode.equals(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList()
                    .get(i)).getGoodsCode())) {
                // A zero color from the entry means no up/down color, so the default text color
                // resource is used instead.
                int color = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(i))
                            .getUpDownPriceColor() == 0 ?
                            getResources().getColor(AppConfig.defaultTextColor) :
                            ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList()
                            .get(i)).getUpDownPriceColor();

                String lastPrice = ((BusinessGoodsData) GlobalApplication.getInstance().getHoldList().get(i))
                        .getHistory().getLast();
                // Zero prices show the def_value placeholder; a non-numeric price string makes
                // parseDouble throw a NumberFormatException.
                nowPriceView.setText(Double.parseDouble(lastPrice) != 0 ? lastPrice : getString(R.string.def_value));
                nowPriceView.setTextColor(color);
                String preCloseStr = ((BusinessGoodsData) GlobalApplication.getInstance()
                        .getHoldList().get(i)).getHistory().getPreClose();
                prePriceView.setText(Double.parseDouble(preCloseStr) != 0 ? preCloseStr : getString(R.string.def_value));
                // Change percent and change come from QuoteCalculator by field name and
                // holding-list index i, and are shown only when the previous close is nonzero.
                changePercentView.setText(Double.parseDouble(preCloseStr) != 0 ? calculator.getFieldValue("IncreaseFall", i) : getString(R.string.def_value));
                changeView.setText(Double.parseDouble(preCloseStr) != 0 ? calculator.getFieldValue("IncreaseDown", i) : getString(R.string.def_value));
                amplitudeView.setText(((BusinessGoodsData) GlobalApplication.getInstance()
                        .getHoldList().get(i)).getHistory().getAmplitude());
                String openPrice = ((BusinessGoodsData) GlobalApplication.getInstance()
                        .getHoldList().get(i)).getHistory().getOpened();
                todayOpenView.setText(Double.parseDouble(openPrice) != 0 ? openPrice : getString(R.string.def_value));

                // A row for the entry's latest price is added only when the list already has rows.
                // A clone of the adapter's items is edited, then passed back through setItems.
                if (adapter.getCount() > 0) {
                    ArrayList items = (ArrayList) adapter.getItems().clone();
                    ChartRightItemData item = new ChartRightItemData();
                    item.setHqExchFigures(((BusinessGoodsData) GlobalApplication.getInstance()
                            .getHoldList().get(i)).getHistory().getDecimalPlace() + "");
                    item.setPreClose(((BusinessGoodsData) GlobalApplication.getInstance()
                            .getHoldList().get(i)).getHistory().getPreClose());
                    item.setPrice(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList()
                            .get(i)).getHistory().getLast());
                    item.setTime(((BusinessGoodsData) GlobalApplication.getInstance().getHoldList()
                            .get(i)).getHistory().getLastTime());
                    // At exactly 50 rows the row at index 0 is removed first, so 50 rows become 49
                    // and then 50 again after the add.
                    if (items.size() == 50)
                        items.remove(0);

                    items.add(item);

                    adapter.setItems(items);
                    listView.setSelection(adapter.getCount() - 1);
                    items.clear();
                }
            }
        }
    }


    /**
     * 更新列表显示
     */
    private void refreshList() {
        // Builds the adapter here if initViews has not yet done so.
        if (adapter == null) {
            adapter = new TikListAdapter(this, dataList);
            listView.setAdapter(adapter);
        }

        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        // Scrolls to the newest row; with an empty list the index passed is -1.
        listView.setSelection(dataList.size() - 1);
    }

    /**
     * 添加当前最新的数据
     */
    private void appendLatestItem() {
        if (goodsCode == null || "".equals(goodsCode))
            return;

        MarketData itemMarket = GlobalApplication.getInstance().getStateMap()
                .get(GlobalApplication.getInstance().getExchangeCode() + goodsCode);
        if (itemMarket == null)
            return;

        // With existing rows, the state-map quote time is compared with the last row's time
        // string. If either fails to parse, the method returns before refreshList.
        Date latestTime = null, lastItemTime = null;
        if (dataList.size() > 0) {
            try {
                latestTime = dateFormat.parse(itemMarket.getAtTime1());
            } catch (Exception e) {

            }

            try {
                lastItemTime = dateFormat.parse(((ChartRightItemData) dataList
                        .get(dataList.size() - 1)).getAtTimeString());
            } catch (Exception e) {

            }

            if (latestTime == null || lastItemTime == null)
                return;

            // For example, a last row at 10:00:05 and a quote at 10:00:05 adds a row, because
            // equal times pass; a quote at 10:00:04 adds none.
            if (!latestTime.before(lastItemTime)) {// 最新时间不早于最后一条时才添加
                ChartRightItemData item = new ChartRightItemData();// 添加最新价格
                item.setHqExchFigures(itemMarket.getHqExchFigures());
                item.setPreClose(itemMarket.getPreClose());
                item.setPrice(itemMarket.getLast());
                item.setTime(itemMarket.getAtTime());
                item.setAtTimeString(itemMarket.getAtTime1());
                dataList.add(item);
                Logger.error("chart", "走 加一个");
            }
        } else {
            // An empty list takes the current quote as its first row with no time check.
            ChartRightItemData item = new ChartRightItemData();// 添加最新价格
            item.setHqExchFigures(itemMarket.getHqExchFigures());
            item.setPreClose(itemMarket.getPreClose());
            item.setPrice(itemMarket.getLast());
            item.setTime(itemMarket.getAtTime());
            item.setAtTimeString(itemMarket.getAtTime1());
            dataList.add(item);
        }
        // Runs even when no row was added; refreshData(0) calls refreshList again right after
        // this.
        refreshList();
    }

    /**
     * 更新外盘实时行情数据
     */
    private void refreshMarketView() {
        if (goodsCode == null || "".equals(goodsCode))
            return;

        List symbolList = null;
        if (symbols != null)
            symbolList = Arrays.asList(symbols);

        // Nothing is shown until a quote exists for the exchange code plus goodsCode.
        MarketData currMarket = GlobalApplication.getInstance().getStateMap()
                .get(GlobalApplication.getInstance().getExchangeCode() + goodsCode);
        if (currMarket == null)
            return;

        // A zero last price shows def_value for price, change percent and change. The open has its
        // own zero check, while amplitude and previous close are shown as given.
        nowPriceView.setText(Double.parseDouble(currMarket.getLast()) != 0 ? currMarket
                .getLast() : getString(R.string.def_value));

        int color = currMarket.getUpDownPriceColor() == 0 ?
                getResources().getColor(AppConfig.defaultTextColor) : currMarket.getUpDownPriceColor();
        nowPriceView.setTextColor(color);

        changePercentView.setText(Double.parseDouble(currMarket.getLast()) != 0 ? currMarket
                .getIncreaseVolume() : getString(R.string.def_value));
        changeView.setText(Double.parseDouble(currMarket.getLast()) != 0 ? currMarket
                .getIncreaseDown() : getString(R.string.def_value));
        amplitudeView.setText(currMarket.getZhenfu());
        todayOpenView.setText(Double.parseDouble(currMarket.getOpened()) != 0 ? currMarket
                .getOpened() : getString(R.string.def_value));
        prePriceView.setText(currMarket.getPreClose());
    }

    /**
     * Writes one tick into the shared MarketData object from the state map. The time is stored
     * first in /Date(millis+0800)/ form, then bid and ask, last price, and a wider high or low
     * when reached.
     */
    private void fillMarketData(ChartRightItemData tik, MarketData currMarket) {
        String time = toJsonDate(tik.getAtTimeString());
        currMarket.setAtTime(time);

        double price = 0, bidPrice = 0, askPrice = 0;
        try {
            price = Double.parseDouble(tik.getPrice());
            // The result is discarded. If this parse throws, the catch is reached before ask and
            // bid are read, so both stay 0 and are stored as "0.0".
            Integer.parseInt(currMarket.getHqExchFigures());
            askPrice = Double.parseDouble(tik.getAsk());
            bidPrice = Double.parseDouble(tik.getBid());
        } catch (Exception e) {

        }

        // A missing or unparseable price leaves price at 0, so the tick changes nothing except the
        // time.
        if (price == 0)
            return;

        try {
            // Bid goes to the buy price and ask to the sell price, stored as Double text, so 1234
            // becomes "1234.0".
            currMarket.setBuyPrice("" + bidPrice);
            currMarket.setSellPrice("" + askPrice);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            Logger.error("right", "现价" + price);
            currMarket.setLast("" + price);
        } catch (Exception e) {

        }

        // High and low are only widened, using the tick's own price text. For example, a high of
        // 10.5 and a tick at 10.7 sets the high to "10.7"; an unparseable stored value is left
        // unchanged.
        try {
            if (price > Double.parseDouble(currMarket.getHighest())) {
                currMarket.setHighest(tik.getPrice());
            }
        } catch (Exception e) {

        }

        try {
            if (price < Double.parseDouble(currMarket.getLowest())) {
                currMarket.setLowest(tik.getPrice());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 判断是否包含当前商品
     *
     * @param symbolArray 商品代码数组
     */
    private boolean containsCurrentSymbol(String[] symbolArray) {
        // Matches when any entry, with spaces removed, equals the exchange code plus goodsCode
        // with spaces removed; for example "AB 123" matches exchange "AB" with goods "123". A null
        // or empty array gives false.
        boolean contains = false;
        if (symbolArray != null && symbolArray.length > 0) {
            for (int i = 0; i < symbolArray.length; i++) {
                if (symbolArray[i].trim().replace(" ", "")
                        .equals((GlobalApplication.getInstance().getExchangeCode() + goodsCode).trim().replace(
                                " ", ""))) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    /**
     * 刷新数据
     *
     * @param method 为0时先追加最新数据再刷新列表
     */
    private void refreshData(int method) {
        // Type 0 redraws only the holding quote. Type 1 with method 0 first appends the newest
        // quote as a row, while other methods only redraw the list. Any other chart type does
        // nothing.
        if (((ChartFragment) getParentFragment()).getChartType() == 0) {// 更新持仓行情
            updateQuoteView();
        } else if (((ChartFragment) getParentFragment()).getChartType() == 1) {// 更新外盘行情
            if (method == 0) {
                appendLatestItem();
                refreshList();
            } else {
                refreshList();
            }
            refreshMarketView();
        }
    }

    /**
     * Feeds each tick not earlier than the state-map quote time into that quote through
     * fillMarketData, in list order, so the last such tick sets the final last price. If the quote
     * time fails to parse, every parseable tick qualifies.
     */
    private void mergeTikData(ArrayList datas) {
        if (goodsCode == null || "".equals(goodsCode))
            return;

        Date latestTime = null, lastItemTime = null;
        MarketData itemMarket = GlobalApplication.getInstance().getStateMap()
                .get(GlobalApplication.getInstance().getExchangeCode() + goodsCode);
        if (itemMarket == null)
            return;

        try {
            latestTime = dateFormat.parse(itemMarket.getAtTime1());
        } catch (Exception e) {

        }

        boolean appendLast = true;
        for (ChartRightItemData data : (ArrayList<ChartRightItemData>) datas) {
            try {
                lastItemTime = dateFormat.parse(data.getAtTimeString());
            } catch (Exception e) {
                continue;
            }

            // A tick whose time fails to parse was already skipped by the continue above.
            if (latestTime == null || !lastItemTime.before(latestTime)) {
                appendLast = false;
                fillMarketData(data, itemMarket);
            }
        }

        // The header is redrawn before the parent refreshes its own quote, so both show the merged
        // values.
        refreshMarketView();
        ((ChartFragment) getParentFragment()).refreshMarketQuote();

        // appendLast stays true only when every parseable tick is earlier than the quote time, so
        // the added row is newer than all of them.
        if (appendLast) {
            // 如果没有不早于最新行情时间的Tik数据，则补上最新价格
            ChartRightItemData item = new ChartRightItemData();// 添加最新价格
            item.setHqExchFigures(itemMarket.getHqExchFigures());
            item.setPreClose(itemMarket.getPreClose());
            item.setPrice(itemMarket.getLast());
            item.setTime(itemMarket.getAtTime());
            item.setAtTimeString(itemMarket.getAtTime1());
            dataList.add(item);
        }
    }

    /**
     * Returns null on a parse failure, and fillMarketData stores that null as the time. The millis
     * come from parsing in the default time zone, while "+0800" is fixed text.
     */
    private String toJsonDate(String time) {
        String result = null;
        try {
            Date date = dateFormat.parse(time);
            long millis = date.getTime();
            result = "/Date(" + millis + "+0800)/";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chart_right, container, false);
        // dataList must exist before initViews gives it to the adapter and before requestData
        // clears it.
        dataList = new ArrayList();
        initViews();
        initListeners();
        requestData();
        return rootView;
    }

    /**
     * 切换商品
     */
    public void switchGoods(String goodsCode) {
        // The progress bar is hidden again by onTikDataReceived or hideLoading. The adapter gets a
        // new empty list here, while requestData empties dataList itself.
        loadingProgress.setVisibility(View.VISIBLE);
        setGoodsCode(goodsCode);
        adapter.setItems(new ArrayList());
        requestData();
    }

    /**
     * 处理tik返回结果
     *
     * @param datas ArrayList<ChartRightTIKData>类型的数据集合
     */
    public void onTikDataReceived(ArrayList datas) {
        loadingProgress.setVisibility(View.GONE);

        // Reads the received ticks from the last index down to 0, so items holds them in reverse
        // order. Every row gets the same previous close and decimal places from getPriceInfo.
        ArrayList items = new ArrayList();
        String[] priceInfo = getPriceInfo();
        for (int i = datas.size() - 1; i >= 0; i--) {
            ChartRightItemData item = new ChartRightItemData();
            item.setPreClose(priceInfo[0]);
            item.setAtTime(((ChartRightTIKData) datas.get(i)).getAtTime());
            item.setPrice(((ChartRightTIKData) datas.get(i)).getPrice());
            item.setHqExchFigures(priceInfo[1]);
            item.setAsk(((ChartRightTIKData) datas.get(i)).getAsk());
            item.setBid(((ChartRightTIKData) datas.get(i)).getBid());
            items.add(item);
        }

        // With rows already shown, the ticks are merged into the quote and the list is rebuilt;
        // with no rows, the ticks become the list.
        if (dataList.size() > 0) {
            Logger.error("chart", "走 size>0");
            // Any quote row that mergeTikData appends to dataList here survives the rebuild below,
            // because its time is later than every tick's.
            mergeTikData(items);
            // With no new rows the list is kept as it is and not redrawn.
            if (items.isEmpty())
                return;

            Date beginTime = null, endTime = null;
            try {
                beginTime = dateFormat.parse(((ChartRightItemData) items
                        .get(0)).getAtTimeString());
                endTime = dateFormat.parse(((ChartRightItemData) items
                        .get(items.size() - 1)).getAtTimeString());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // If the first or last tick time fails to parse, the method returns without a redraw
            // and dataList is left as it was.
            if (beginTime == null || endTime == null)
                return;

            // mixed is the new ticks followed by each existing row strictly later than the last
            // tick's time; earlier, equal and unparseable rows are dropped. For example, ticks at
            // 10:00:01 to 10:00:03 and old rows at 10:00:02 and 10:00:04 give the three ticks plus
            // 10:00:04.
            ArrayList mixed = new ArrayList();
            mixed.addAll(items);
            for (int i = 0; i < dataList.size(); i++) {
                Date rowTime = null;
                try {
                    rowTime = dateFormat.parse(((ChartRightItemData) dataList
                            .get(i)).getAtTimeString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (rowTime == null)
                    continue;

                if (rowTime.after(endTime)) {
                    mixed.add(dataList.get(i));
                }
            }
            // Keeps at most 50 rows, dropping the oldest.
            while (mixed.size() > 50) {
                // For example, 60 rows lose their 10 oldest here.
                mixed.remove(0);
            }

            dataList.clear();
            dataList.addAll(mixed);
        } else {
            Logger.error("chart", "走 size<0");
            // The ticks are added before mergeTikData runs, so a quote row it appends comes after
            // them.
            dataList.addAll(items);
            mergeTikData(items);
        }

        refreshList();
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        loadingProgress.setVisibility(View.GONE);
    }


    /**
     * 设置商品代码
     */
    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Events are ignored while the fragment is not visible.
        if (!isVisible() || event == null)
            return;

        if ("10001002".equals(event.mEventId)) {
            if (event.mBundle != null) {
                // The SYMBOL array filters later holding-quote redraws and must name the current
                // goods; a null bundle refreshes without changing symbols.
                symbols = event.mBundle.getStringArray("SYMBOL");
                // A null symbol array, or one without the exchange code plus goodsCode, skips the refresh.
                if (!(symbols != null && containsCurrentSymbol(symbols)))
                    return;
            }
            refreshData(0);
        }
    }
    
    @Override
    public void onEventMainThread(MuchEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
