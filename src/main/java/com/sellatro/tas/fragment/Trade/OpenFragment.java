/*
 * Runs the order-opening screen: a pager whose first page is a market-order panel (OpenControl)
 * and second a limit-order panel (LimitOpenPanel), both built on one OpenOrderController, plus buy
 * and sell quote texts and a goods selector whose tag holds the chosen Cell. onCreateView binds
 * the views, reads the symbol argument and has the controller select the goods; onResume posts the
 * first start-and-refresh once, guarded by loaded. onStart puts up a non-cancelable progress
 * dialog while the state map is empty or an entry lacks a buy or sell price, and every showing
 * arms a one-shot 30 second timer that dismissProgress cancels. Bus events then dismiss that
 * dialog, refresh the controller and current page, report order results and reset the inputs of
 * the page shown.
 */
package com.sellatro.tas.fragment.Trade;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevan.smaetrader.mobile_core.viewpagerindicator.MyViewPager;
import com.sellatro.tas.R;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.choices.ChoicesFragment;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.Cell;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.control.LimitOpenPanel;
import com.sellatro.tas.trade.control.OpenControl;
import com.sellatro.tas.trade.control.OpenOrderController;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class OpenFragment extends EvenBusFragment implements
		MuchEventSubscriber, MessageEventSubscriber {
	private View marketView;
	private View limitView;
	/**
	 * Page 0 holds the market view and page 1 the limit view, in the order bindViews adds them;
	 * every switch on getCurrentItem() in this class depends on that order.
	 */
	MyViewPager pager;
	/**
	 * Read from the "symbol" argument; when present, bindViews tags the goods view with a Cell for
	 * it and scheduleRefresh sets the controller's refresh flag to false.
	 */
	private String symbol;

	private Button marketOpenButton;
	private Button limitOpenButton;

	public TextView buyValueText;
	public TextView saleValueText;
	private TextView detailText;
	private TextView summaryText;
	public AccountStore dataStore;
	OpenControl marketPanel;
	LimitOpenPanel limitPanel;
	/**
	 * Created lazily by scheduleTimer and set back to null by cancelTimers, because a cancelled
	 * Timer or TimerTask cannot be scheduled again.
	 */
	private Timer refreshTimer = null;
	private TimerTask refreshTask = null;
	public TextView goodsView;
	View currentButton;
	/**
	 * Becomes true after onResume posts its first refresh, or when event 103 reloads the limits;
	 * later resumes then post nothing.
	 */
	private boolean loaded = false;
	private ProgressDialog progressDialog;
	/**
	 * One controller instance, passed to both panels and also driven directly by scheduleRefresh,
	 * applyArguments and onRefresh.
	 */
	OpenOrderController orderManager;

	private ChoicesFragment choicesFragment;
	private TradeFragment tradeFragment;

	public OpenFragment() {
	}

	public OpenFragment(TradeFragment fragment) {
		this.setTradeFragment(fragment);
	}

	public OpenFragment(ChoicesFragment fragment) {
		this.setChoicesFragment(fragment);
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
	 * has one. onStart() and onRefresh() run after the current message finishes.
	 */
	private void postRefresh() {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				onStart();
				onRefresh();
			}
		});
	}

	/**
	 * Nothing is scheduled here: it re-reads the arguments, which makes the controller select the
	 * passed goods code, then turns the controller's refresh flag off when a symbol was passed.
	 */
	private void scheduleRefresh() {
		applyArguments(getArguments());
		if (symbol != null)
			orderManager.setRefresh(false);
	}

	/**
	 * 重置买卖报价、品种和委托输入
	 */
	private void resetValues() {
		saleValueText.setText(R.string.def_value);
		buyValueText.setText(R.string.def_value);
		saleValueText.setTextColor(getResources().getColor(
				AppConfig.defaultTextColor));
		buyValueText.setTextColor(getResources().getColor(
				AppConfig.defaultTextColor));
		goodsView.setTag(null);
		goodsView.setText(R.string.goodshow);
		//清空买入卖出报价和修改的数量
		switch (pager.getCurrentItem()) {
			case 0:
				marketPanel.initParams();
				break;
			case 1:
				limitPanel.initParams();
				break;
			default:
				break;
		}
	}

	/**
	 * 设置默认的委托数量
	 */
	private void fillDefaultQuantities() {
		// Requires the goods view tag to hold a Cell whose toString() is a key in the state map.
		// Otherwise cell or market is null and this throws NullPointerException.
		Cell cell = (Cell) goodsView.getTag();
		// The state map is keyed by the Cell's toString(); the entry's min open number fills the
		// volume field of both pages, and the limit page's price, stop-loss and take-profit fields
		// become "0", each skipped when that field or panel is null.
		MarketData market = GlobalApplication
				.getInstance()
				.getStateMap()
				.get(cell.toString());
		String minOpenNum = market.getMinOpenNum();
		if (marketPanel != null && marketPanel.getVolumeEdit() != null) {
			marketPanel.getVolumeEdit().setText(minOpenNum);
		}
		if (limitPanel != null) {
			if (limitPanel.getVolumeEdit() != null) {
				limitPanel.getVolumeEdit().setText(minOpenNum);
			}
			if (limitPanel.getPriceEdit() != null) {
				limitPanel.getPriceEdit().setText("0");
			}
			if (limitPanel.getStopLossEdit() != null) {
				limitPanel.getStopLossEdit().setText("0");
			}
			if (limitPanel.getTakeProfitEdit() != null) {
				limitPanel.getTakeProfitEdit().setText("0");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(
				R.layout.open_position_main,
				container, false);
		dataStore = new AccountStore();

		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		// Created first because both panel constructors below receive it.
		orderManager = new OpenOrderController(this);
		saleValueText = (TextView) view.findViewById(R.id.step2_value_sale);
		buyValueText = (TextView) view.findViewById(R.id.step2_value_buy);
		detailText = (TextView) view.findViewById(R.id.tas_bottom_mingxi);
		summaryText = (TextView) view.findViewById(R.id.tas_bottom_huizong);

		// Inflated without a parent so they can be handed to the pager adapter as its two pages.
		marketView = getActivity()
				.getLayoutInflater()
				.inflate(R.layout.market_open, null);
		limitView = getActivity()
				.getLayoutInflater()
				.inflate(R.layout.limit_open, null);

		// 初始化viewpager
		pager = (MyViewPager) view
				.findViewById(R.id.warningListFipper_open);
		if (pager != null && pager.getChildCount() > 0) {
			pager.removeAllViews();
		}
		ArrayList<View> pageViews = new ArrayList<>();
		pageViews.add(marketView);
		pageViews.add(limitView);
		pager.setAdapter(new OpenPagerAdapter(this, pageViews));
		// 初始化选项卡
		marketOpenButton = (Button) view.findViewById(R.id.tas_market_open);
		marketOpenButton.setOnClickListener(tradeClickListener);
		limitOpenButton = (Button) view.findViewById(R.id.tas_limit_open);
		limitOpenButton.setOnClickListener(tradeClickListener);
		// 初始化“选择品种按钮”
		goodsView = (TextView) view.findViewById(R.id.step2_production);
		goodsView.setOnClickListener(goodsClickListener);
		// 设置当前活动标签按钮
		currentButton = marketOpenButton;
		Bundle args = this.getArguments();
		if (args != null) {
			args.getString("ChioceGoodsCode");
			symbol = args.getString("symbol");
		}
		// 如果有传过来的symbol
		if (symbol != null) {
			Cell tag = new Cell();
			tag.setExChangeId(GlobalApplication.getInstance().getExchangeCode());
			tag.setGoodsCode(symbol);
			goodsView.setTag(tag);
		}
		// Built after the goods tag is set and before scheduleRefresh; the two constructors take
		// the view and the controller in opposite order.
		marketPanel = new OpenControl(this, orderManager, marketView);
		limitPanel = new LimitOpenPanel(this, limitView, orderManager);
		scheduleRefresh();
	}

	private void setTab(int i) {
	}

	private View.OnClickListener tradeClickListener = new OpenTabClickListener(this);
	private View.OnClickListener goodsClickListener = new OpenGoodsClickListener(this);

	/**
	 * Runs the single OpenTimerTask once after delay milliseconds on the timer's own thread;
	 * showProgress passes 30 * 1000. Callers cancel first, as scheduling an already scheduled task
	 * throws IllegalStateException.
	 */
	private void scheduleTimer(int delay) {
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}
		if (refreshTask == null) {
			refreshTask = new OpenTimerTask(this);
		}
		refreshTimer.schedule(refreshTask, delay);
	}

	@Override
	protected void onLazyLoad() {
	}

	@Override
	public void am() {
		super.am();
		setTab(1);
	}

	/**
	 * The smaller height is lower and the larger is higher. Swap 0 gives the detail view the smaller
	 * height, and swap 1 gives it the larger. Example: detail 200 and summary 80 becomes 80/200
	 * for swap 0, or stays 200/80 for swap 1. Other values leave both heights unchanged.
	 */
	private void swapSectionHeights(int swap) {
		ViewGroup.LayoutParams detailParams = detailText.getLayoutParams();
		ViewGroup.LayoutParams summaryParams = summaryText.getLayoutParams();

		int tmp;
		int lower;
		int higher;
		// Equal heights take the else branch and come out unchanged for both swap values.
		if (detailParams.height > summaryParams.height) {
			lower = detailParams.height;
			higher = summaryParams.height;
			tmp = lower;
			lower = higher;
			higher = tmp;
		} else {
			lower = summaryParams.height;
			higher = detailParams.height;
			tmp = lower;
			lower = higher;
			higher = tmp;
		}

		switch (swap) {
			case 0:
				detailParams.height = lower;
				summaryParams.height = higher;
				break;
			case 1:
				detailParams.height = higher;
				summaryParams.height = lower;
				break;
		}

		detailText.setLayoutParams(detailParams);
		summaryText.setLayoutParams(summaryParams);
	}

	public OpenOrderController getOrderManager() {
		return this.orderManager;
	}

	/**
	 * 当前页数
	 */
	public int getCurrentPage() {
		// 0 is the market page and 1 the limit page; pager must already be bound by onCreateView.
		return this.pager.getCurrentItem();
	}

	public void cancelTimers() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	public OpenControl getMarketPanel() {
		return marketPanel;
	}

	public LimitOpenPanel getLimitPanel() {
		return this.limitPanel;
	}

	public void setChoicesFragment(ChoicesFragment choicesFragment) {
		this.choicesFragment = choicesFragment;
	}

	public ChoicesFragment getChoicesFragment() {
		return this.choicesFragment;
	}

	public void setTradeFragment(TradeFragment tradeFragment) {
		this.tradeFragment = tradeFragment;
	}

	public TradeFragment getTradeFragment() {
		return this.tradeFragment;
	}

	/**
	 * 读取参数中的品种并重新选择
	 */
	public void applyArguments(Bundle args) {
		// With null args, goodsCode stays null and symbol keeps its previous value, and
		// selectGoods still runs with null.
		String goodsCode = null;
		if (args != null) {
			goodsCode = args.getString("ChioceGoodsCode");
			symbol = args.getString("symbol");
		}
		// 重新设置选择品种
		this.orderManager.selectGoods(goodsCode);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Does nothing while the account cost list is empty or isVisible() is false.
		if (GlobalApplication.getInstance().getAccountCostList().isEmpty()
				|| !isVisible()) {
			return;
		}

		// With no state entries there is nothing to scan, so the progress is shown at once.
		if (0 == GlobalApplication.getInstance().getStateMap().size()) {
			showProgress();
			return;
		}

		// Shows the progress at most once, at the first entry whose buy or sell price is null or
		// empty; entries with a null value are passed over. Example: A with both prices, then B
		// with sell price "", shows it on reaching B and stops.
		Iterator iter = GlobalApplication.getInstance().getStateMap().entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry entry;
			entry = (Map.Entry) iter.next();
			if (null != entry.getValue()
					&& null != ((MarketData) entry.getValue()).getBuyPrice()
					&& ((MarketData) entry.getValue()).getBuyPrice().equals(
					"")) {
				showProgress();
				break;
			}

			if (null != entry.getValue()
					&& null != ((MarketData) entry.getValue()).getSellPrice()
					&& ((MarketData) entry.getValue()).getSellPrice().equals(
					"")) {
				showProgress();
				break;
			}

			if (null != entry.getValue()
					&& (((MarketData) entry.getValue()).getBuyPrice() == null
					|| ((MarketData) entry.getValue()).getSellPrice() == null)) {
				showProgress();
				break;
			}
		}
	}

	@Override
	public void onConfirm() {
		super.onConfirm();
		// Click state 1 only shows a prompt; any other state submits the order of the page
		// currently shown, and pages other than 0 or 1 submit nothing.
		if (GlobalApplication.getInstance().getClickButtonState().getState() == 1) {
			showPromptDialog(getActivity(),
					R.string.prompt_str,
					R.string.tas_click_state);
		} else {
			switch (pager.getCurrentItem()) {
				case 0:
					marketPanel.submitOrder();
					break;
				case 1:
					limitPanel.submitOrder();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onRefresh() {
		// The flag is set true before refresh(), overriding the false that scheduleRefresh sets
		// when a symbol was passed.
		if (orderManager != null) {
			orderManager.setRefresh(true);
			orderManager.refresh();
		}
		switch (pager.getCurrentItem()) {
			case 0:
				marketPanel.refreshConfirmPrice();
				break;
			case 1:
				limitPanel.refreshConfirmPrice();
				break;
			default:
				break;
		}
	}

	public void showProgress() {
		// A dialog still showing is dismissed first, which also cancels the running timer.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissProgress();
		}
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Neither touch nor back closes it; it stays until dismissProgress runs.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.tas_datas_loading));
		progressDialog.show();
		cancelTimers();
		scheduleTimer(30 * 1000);
	}

	Handler uiHandler = new OpenFragmentHandler(this,
			Looper.getMainLooper());

	public void dismissProgress() {
		if (progressDialog != null) {
			// A failing dismiss is printed, not thrown, so the timers below are still cancelled.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cancelTimers();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void onEventMainThread(final MessageEvent response) {
		// Events are handled only while isVisible() is true.
		if (!isVisible()) {
			GlobalApplication.getInstance().getServiceUrlCache();
		} else {
			if (response != null) {
				if ("10001002".equals(response.mEventId)) {
					dismissProgress();
					onRefresh();
				} else if ("17105428".equals(response.mEventId)) {
					dismissProgress();
				}
				else if (response.mEventId.equals("196834")) {
					if (response.mBundle.getInt("RETCODE") == 0) {
						fillDefaultQuantities();
						new Handler().postDelayed(new OpenResultRunnable(this), 3 * 1000);
						resetValues();
					} else {
						dismissLoading();

						// When isDialogBlocked() is true, the error prompt is skipped.
						if (isDialogBlocked())
							return;

						String errorMsg = GlobalApplication
								.getErrorMessage(response.mBundle.getInt("RETCODE"));
						showPromptDialog(
								getActivity(),
								R.string.prompt_str,
								errorMsg);
					}
				}
			}
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public synchronized void onEventMainThread(final MuchEvent response) {

		// Inside the trade screen, events are handled only while this page (tab 0) is shown, so
		// results of orders sent from the other tabs are left to them. The method is synchronized.
		if (tradeFragment != null
				&& tradeFragment.getCurrentPage() != 0)
			return;

		// Event 101 hides the loading first; with RETCODE 0 defaults are filled before resetValues
		// clears the goods tag, otherwise the mapped error is shown.
		if (response.mEventId == 101) {
			dismissLoading();

			if (isDialogBlocked())
				return;

			if (response.mBundle.getInt("RETCODE") == 0) {
				fillDefaultQuantities();
				showPromptDialog(
						getActivity(),
						R.string.prompt_str,
						R.string.prompt_str_content_open);
				resetValues();
			} else {
				String errorMsg = GlobalApplication.getErrorMessage(response.mBundle
						.getInt("RETCODE"));
				showPromptDialog(
						getActivity(),
						R.string.prompt_str,
						errorMsg);
			}
			return;
		} else if (response.mEventId == 201) {
			// Event 201 is consumed with no action.
			return;
		} else if (response.mEventId == 103) {
			boolean sendCallBack = false;
			if (response.mBundle != null) {
				sendCallBack = response.mBundle.getBoolean("sendCallBack");
			}
			// Limits are reloaded only for RETCODE 1 with sendCallBack set, and onRefresh() runs in
			// every case. Setting loaded stops onResume() from posting its first refresh.
			if (response.mBundle != null && response.mBundle.getInt("RETCODE") == 1) {
				if (sendCallBack) {
					loaded = true;
					marketPanel.refreshLimits();
					this.limitPanel.initParams();
				}
			}
			onRefresh();
		} else if (response.mEventId == 500) { // 关闭dialog
			// Event 500 closes any open confirm dialog on both panels and hides the loading.
			if (marketPanel.getConfirmDialog() != null)
				marketPanel.getConfirmDialog().close();
			if (this.limitPanel.getConfirmDialog() != null)
				this.limitPanel.getConfirmDialog().close();
			dismissLoading();
		} else if (response.mEventId == 1002) {
			// Event 1002 always hides the loading; only for FUNCODE 196833 does it also hide the
			// activity's wait dialog and show a query error toast.
			dismissLoading();
			if (response.mBundle != null
					&& "196833".equals(response.mBundle
					.getString("FUNCODE"))) {
				// Assumes getActivity() is a BaseActivity; the cast throws ClassCastException otherwise.
				BaseActivity baseActivity = (BaseActivity) getActivity();
				baseActivity.hideWaitDialog();
				Toast.makeText(
						getActivity(),
						getActivity().getString(R.string.accumulate)
								+ getActivity().getString(R.string.query_err),
						Toast.LENGTH_SHORT).show();
			}
		}
		return;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is set right after posting, before the posted refresh runs, so only the first
		// resume posts one.
		if (!this.loaded) {
			postRefresh();
			this.loaded = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getInstance().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
