/*
 * Hosts the app's main screen. It applies a stored theme, builds a bottom tab bar with a sliding
 * indicator, and swaps content fragments in R.id.Containers under the tags "menu", "login",
 * "trade" and "other". showMenu caches the fragment manager, so it must run before showFragment,
 * handleBack or the clear and pop helpers. MessageEvent callbacks and GlobalApplication statics
 * feed the risk-ratio and gain/deficit labels, while MuchEvent ids drive reconnection text and
 * prompt dialogs. A progress dialog arms a 30-second Timer timeout, which cancelTimers disarms,
 * and event delivery is registered in onResume and unregistered in onPause.
 */
package com.sellatro.tas.view;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.message.tas.ResultNotifier;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataListener;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.TabPageIndicator;
import com.sellatro.tas.R;
import com.sellatro.tas.business.control.BusinessControl;
import com.sellatro.tas.business.control.identification.IdentificationControl;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.fragment.LoginAccountFragment;
import com.sellatro.tas.fragment.Trade.MenuFragment;
import com.sellatro.tas.fragment.Trade.TradeFragment;
import com.sellatro.tas.fragment.accessGlod.AccessGlodFragmentMain;
import com.sellatro.tas.fragment.choices.ChoicesFragment;
import com.sellatro.tas.fragment.information.InformationFragmentMain;
import com.sellatro.tas.fragment.market.MaketFragmentMain;
import com.sellatro.tas.fragment.notice.NoticeFragmentMain;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.control.MoreControl;
import com.sellatro.tas.trade.control.TabHelper;
import com.sellatro.tas.trade.control.TimeLimitChecker;
import com.sellatro.tas.trade.data.AccountCostData;
import com.sellatro.tas.trade.data.TokenCheckResData;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.trade.order.GatewayMode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragmentActivity extends BaseActivity implements
		FunUpDataListener,
		MuchEventSubscriber, MessageEventSubscriber {
	private final String tag = MainFragmentActivity.class.getSimpleName();
	private TextView mainButton;
	private TextView businessButton;
	private TextView selfButton;
	private TextView traderButton;
	private TextView infoButton;
	TextView userNameText;// 用户名/连接状态提示
	/**
	 * Assigned in onCreate before the restore check, so it points at the newest instance even when
	 * that instance finishes at once; onEventMainThread reads it to call advanceFlipper.
	 */
	public static MainFragmentActivity instance;// 当前Activity的实例

	public boolean timeLimited = false;// 是否限制使用时间
	public int counter = 0;

	public FragmentManager fragmentManager;// 碎片管理Manager
	LinearLayout buttonZone;
	ProgressDialog progressDialog;// 进度条
	TabHelper tabHelper;// 底栏按钮的帮助类
	List items = new ArrayList();
	/**
	 * Index of the tab the indicator image currently sits under; starts at 0 and is the start
	 * point of the next indicator animation.
	 */
	int currentTab = 0;
	/**
	 * Width of one tab in pixels, set in initMoveImage as screen width divided by the number of
	 * children of buttonZone; 1080 px over 5 children gives 216.
	 */
	private int tabWidth = 0;
	private ImageView moveImage;
	private int moveImageWidth;
	private int moveOffset;
	private IdentificationControl identification;
	BusinessControl businessControl;
	private ViewFlipper toolsFlipper;
	private TextView riskRatioText;// 风险率
	private ColorTextView gainDeficitText;// 盈亏值，可变色
	private AccountStore settings;
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Counts countRefresh calls toward the fourth one; reloadData resets it to 0.
	 */
	private int tickCount = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	private NotificationManager notificationManager = null;
	private MenuFragment menuFragment;// 主页
	AlertDialog dialog = null;

	@Override
	protected void initData() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		settings = new AccountStore();
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		// Mode 0 selects the night theme and mode 1 the light one; any other value leaves the
		// theme and the static text colours untouched. setTheme runs before setContentView so the
		// layout inflates with it. AppConfig gets a colour resource id, while the two widget
		// classes get resolved colour values.
		if (settings.getThemeMode() == 0) {
			setTheme(R.style.TasThemeNight);
			AppConfig.defaultTextColor = R.color.white;
			TabPageIndicator.textColor = this.getResources().getColor(R.color.white);
			SwitchButton.textColor = this.getResources().getColor(R.color.white);
		} else if (settings.getThemeMode() == 1) {
			setTheme(R.style.TasThemeLight);
			AppConfig.defaultTextColor = R.color.tas_normal_textcolor;
			TabPageIndicator.textColor = this.getResources().getColor(R.color.tas_normal_textcolor);
			SwitchButton.textColor = this.getResources().getColor(R.color.tas_normal_textcolor);
		}

		// 恢复状态时重新打开启动界面，而不是重建当前Activity
		if (savedInstanceState != null) {
			// On state restore this instance relaunches the package's launch intent with CLEAR_TOP
			// and finishes, so no views, fragments or listeners are set up here;
			// onSaveInstanceState also saves nothing.
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			// 获得手机尺寸
			initScreenSize();
			// 更新服务
			FunUpDataService.setListener(this);
			// Registers this activity with the application before the layout exists; initActivity
			// comes after setContentView because it looks up views from that layout.
			GlobalApplication.getInstance().setFragmentHost(this);
			setContentView(R.layout.fragmentactivity_main);
			tabHelper = new TabHelper(this);
			settings = new AccountStore();
			GlobalApplication.getInstance().setMainActivity(this);
			identification = new IdentificationControl(this);
			initActivity(true);
			
			startUpdateService();
		}
	}
	
	/**
	 * Passes the version code as a string, plus the package name, icon resource and update URL, to
	 * FunUpDataService. If getPackageInfo throws, the service is not started and the stores below
	 * are not cleared either.
	 */
	private void startUpdateService() {  
        Intent intent = new Intent();        
        PackageManager manager = this.getPackageManager();  
        try {  
            PackageInfo info = manager.getPackageInfo(this.getPackageName(),0);    
            intent.setClass(this, FunUpDataService.class);
            intent.putExtra(FunUpDataService.EXTRA_VERSION_CODE, info.versionCode+"");
            intent.putExtra(FunUpDataService.EXTRA_PACKAGE_NAME, info.packageName);
            intent.putExtra(FunUpDataService.EXTRA_ICON, R.drawable.tas_icon);
            intent.putExtra(FunUpDataService.EXTRA_UPDATE_URL, AppConfig.updateInfoUrl);
            startService(intent);
            
            // isLoginRequired is cleared before the two preference stores are emptied, so the
            // clearing happens once per time the flag is set.
            if(AppConfig.isLoginRequired){
        		AppConfig.isLoginRequired = false;
        		AccountStore timeStore = new AccountStore("db_lmt_pre");
    			timeStore.clear();
    			AccountStore accountStore = new AccountStore("preference_tas");
    			accountStore.clear();
            }
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
        } 
	}
	
	/**
	 * Stores the display size in pixels at creation time; initMoveImage reads the metrics again
	 * into a local instead of using these fields.
	 */
	private void initScreenSize() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels; 
	}

	/**
	 * Converts a page index to a tab index through tabHelper; a result of -1 is ignored by
	 * moveTabIndicator.
	 */
	protected void switchTab(int tabIndex) {
		int pageIndex = this.tabHelper.pageToTab(buttonZone.getId(), tabIndex);
		moveTabIndicator(pageIndex);
	}

	/**
	 * 更新序号位置
	 * 
	 * @param tabIndex
	 */
	public void moveTabIndicator(int tabIndex) {
		// Does nothing when the tab is already current or the index is -1. The translation starts
		// at the old tab, so currentTab is updated only after the animation is built: with
		// tabWidth 216, going from tab 0 to tab 3 slides from 0 to 648 px. setFillAfter keeps the
		// image at the end position.
		if (currentTab != tabIndex && tabIndex != -1) {
			updateTabSelection(tabHelper.tabToView(buttonZone.getId(), tabIndex));
			Animation animation = new TranslateAnimation(tabWidth * currentTab, tabWidth * tabIndex, 0, 0);
			currentTab = tabIndex;
			animation.setFillAfter(true);
			animation.setDuration(250);
			moveImage.startAnimation(animation);
		}
	}

	/**
	 * Either branch ends up showing text equal to the formatted global value, because the passed
	 * value is used only when it matches that text. A null argument throws NullPointerException at
	 * equals.
	 */
	public synchronized void updateRiskAndGain(final String riskRatio, final String gainDeficit) {
		if(!riskRatio.equals(formatRiskRatio())){
			riskRatioText.setText(formatRiskRatio()+"%");
		}else{
			riskRatioText.setText(riskRatio + "%");
		}
		
		if(!gainDeficit.equals(formatGainDeficit())){
			gainDeficitText.setTextWithPlusMinus(formatGainDeficit());
		}else{
			gainDeficitText.setTextWithPlusMinus(gainDeficit);
		}
	}
	
	/**
	 * 按百分数格式化当前风险率
	 * 
	 * @return
	 */
	private String formatRiskRatio() {
		// riskRatio is held as a fraction and scaled by 100; with a pattern of "0.00", 0.1234
		// would format as "12.34", and the caller appends "%".
		DecimalFormat format = new DecimalFormat(GlobalApplication.getInstance().numberPattern);
		return format.format(GlobalApplication.riskRatio * 100D);
	}

	/**
	 * 格式化当前盈亏值
	 * 
	 * @return
	 */
	private String formatGainDeficit() {
		DecimalFormat format = new DecimalFormat(GlobalApplication.getInstance().numberPattern);
		return format.format(GlobalApplication.gainDeficit);
	}

	/**
	 * 初始化Views
	 */
	public void initActivity(boolean withMain) {
		// Order matters: initViews looks up the views that bindClickListeners and initMoveImage
		// use, and showMenu runs last once the tab buttons exist.
		initViews();
		bindClickListeners();
		initMoveImage();
		if (withMain) {
			showMenu();
		}
	}

	public void initViews() {
		toolsFlipper = (ViewFlipper) findViewById(R.id.tas_tools_flipper);
		// toolsFlipper must already be found here because initFlipperAnimations sets its
		// animations.
		initFlipperAnimations();
		riskRatioText = (TextView) findViewById(R.id.tas_risk_ratio);// 风险率
		gainDeficitText = (ColorTextView) findViewById(R.id.tas_gain_deficit);// 盈亏值
		gainDeficitText.setChangeTag(settings.getQuotationColor());
		mainButton = (TextView) findViewById(R.id.MainButton);
		businessButton = (TextView) findViewById(R.id.BusinessButton);
		selfButton = (TextView) findViewById(R.id.SelfButton);
		traderButton = (TextView) findViewById(R.id.TraderButton);
		infoButton = (TextView) findViewById(R.id.InfoButton);
		moveImage = ((ImageView) findViewById(R.id.tas_move_image));
		buttonZone = (LinearLayout) findViewById(R.id.ButtonZone);
		userNameText = (TextView) findViewById(R.id.main_userName);
		updateUserName();
	}

	public void updateUserName() {
		// An empty login account shows the not-logged-in text; otherwise the account label is
		// followed by the account.
		userNameText.setText(("".equals(GlobalApplication.getInstance().getLoginAccount())) ? getString(R.string.tas_trade_unload) : getString(R.string.user_account) + "："
				+ GlobalApplication.getInstance().getLoginAccount());
		// Resets the colour to white, undoing the red set by setUserNameText.
		userNameText.setTextColor(getResources().getColor(R.color.white));

		userNameText.invalidate();
	}

	/**
	 * Reconnection is judged only from the label's current text matching the reconnect_notice
	 * string.
	 */
	public boolean isReconnecting() {
		return userNameText.getText().toString().equals(getString(R.string.reconnect_notice));
	}

	public void bindClickListeners() {
		mainButton.setOnClickListener(clickListener);
		businessButton.setOnClickListener(clickListener);
		selfButton.setOnClickListener(clickListener);
		traderButton.setOnClickListener(clickListener);
		infoButton.setOnClickListener(clickListener);
		toolsFlipper.setOnClickListener(clickListener);
	}

	/**
	 * message must be a decimal integer string; otherwise Integer.valueOf throws
	 * NumberFormatException before anything is posted. The translated text is posted to the
	 * handler as what 3 under the key "unsuccess".
	 */
	public void sendErrorMessage(String message) {
		hideSoftInput();
		String errMsg = GlobalApplication.getErrorMessage(Integer.valueOf(message).intValue());
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		msg.what = 3;
		data.putString("unsuccess", errMsg);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	/**
	 * Stops the progress timeout first, then posts the untranslated message as what 7.
	 */
	public void sendFailureMessage(String message) {
		hideSoftInput();
		cancelTimers();
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		msg.what = 7;
		data.putString("unsuccess", message);
		msg.setData(data);
		handler.sendMessage(msg);
	}
	
	/**
	 * Like sendErrorMessage, but the soft input is hidden after posting, and code "0" also
	 * triggers resetSession.
	 */
	public void onLoginError(String message) {
		String errMsg = GlobalApplication.getErrorMessage(Integer.valueOf(message).intValue());
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		msg.what = 3;
		data.putString("unsuccess", errMsg);
		msg.setData(data);
		handler.sendMessage(msg);
		hideSoftInput();
		Logger.error(tag, "--------onLoginError-------");
		if(message!=null&&"0".equals(message)){
			resetSession();
		}
	}
	
	/**
	 * A new MenuFragment is created on every call. Without a login account, the indicator moves to
	 * tab 3 and the login or trade fragment is shown instead, so the new menu fragment is not
	 * added.
	 */
	public void showMenu() {
		menuFragment = new MenuFragment();
		this.fragmentManager = getSupportFragmentManager();
		if ("".equals(GlobalApplication.getInstance().getLoginAccount())) {
			moveTabIndicator(3);
			showLoginOrTrade();
		} else {
			updateTabSelection(mainButton.getId());
			FragmentTransaction ft = this.fragmentManager.beginTransaction();
			ft.add(R.id.Containers, menuFragment, "menu");
			ft.commitAllowingStateLoss();
		}
		
	}

	/**
	 * 重新加载帐户数据
	 */
	final void reloadAccount() {
		// Connections are closed before reopening; reloadData then shows the progress dialog, arms
		// the timeout and reloads identification data.
		GlobalApplication.getInstance().closeConnections();
		GlobalApplication.getInstance().openConnections();
		reloadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The connection state is reset, the dialog timeout stopped and the update listener
		// cleared, so neither the timer nor the service calls into this finished activity.
		cancelTimers();
		GlobalApplication.getInstance().setConnectionState(0);
		GlobalApplication.getInstance().closeConnections();
		GlobalApplication.getInstance().stopServices();
		FunUpDataService.setListener(null);
	}

	public void hideBottomZone() {
		this.findViewById(R.id.BottomZone).setVisibility(View.GONE);
	}

	public void showBottomZone() {
		this.findViewById(R.id.BottomZone).setVisibility(View.VISIBLE);
	}

	public void showLoginOrTrade() {
		// Connection state 0 shows the login fragment under "login"; any other state shows the
		// trade fragment under "trade".
		if (GlobalApplication.getInstance().getConnectionState() == 0)
			showFragment(new LoginAccountFragment(), "login", 0);
		else
			showFragment(new TradeFragment(), "trade", 0);
	}

	/**
	 * 行情
	 */
	public void showMarket() {
		// Tagging this fragment "trade" makes handleBack treat it like the trade screen and return
		// to the menu.
		moveTabIndicator(1);
		showFragment(new MaketFragmentMain(), "trade", 0);
	}

	public void showInformation() {
		moveTabIndicator(4);
		showFragment(new InformationFragmentMain(), "trade", 0);
	}
	
	/**
	 * 公告
	 */
	public void showNotice() {
		// Unlike showMarket, showInformation and showChoices, this and the next two show methods
		// leave the tab indicator where it is.
		showFragment(new NoticeFragmentMain(),"trade",0);
	}

	/**
	 * 自选
	 */
	public void showChoices() {
		moveTabIndicator(2);
		showFragment(new ChoicesFragment(), "trade", 0);
	}

	/**
	 * 接入黄金
	 */
	public void showAccessGold() {
		showFragment(new AccessGlodFragmentMain(), "trade", 0);
	}

	public void showSignUnSign() {
		showFragment(new SignUnSignFragmentMain(), "trade", 0);
	}

	/**
	 * 按下返回键时处理，可能是提示退出，也可能是返回上一个Fragment
	 * 
	 * @return 是否处理成功
	 */
	public boolean handleBack() {
		// Checks run in a fixed order: a "login" fragment shows the exit dialog, an "other"
		// fragment is removed, a "trade" fragment is removed and the menu restored at tab 0, and
		// otherwise the back stack is cleared and the exit dialog shown. Only the two removal
		// cases return true.
		boolean handled = false;
		Fragment tools = this.fragmentManager.findFragmentByTag("other");
		Fragment loginFragment = this.fragmentManager.findFragmentByTag("login");
		if (loginFragment != null) {
			MenuFragment.showExitDialog(this);
		} else {
			Fragment tradeFragment = this.fragmentManager.findFragmentByTag("trade");
			if (tools != null) {
				FragmentTransaction ft = this.fragmentManager.beginTransaction();
				ft.remove(tools);
				// popBackStack is queued and runs after this method returns, together with the
				// removal committed below.
				this.fragmentManager.popBackStack();
				ft.commitAllowingStateLoss();
				handled = true;
			} else if ((tradeFragment != null) || (loginFragment != null)) {
				if (tradeFragment != null) {
					FragmentTransaction ft = this.fragmentManager.beginTransaction();
					ft.remove(tradeFragment);
					ft.commitAllowingStateLoss();
				}
				if (loginFragment != null) {
					FragmentTransaction ft = this.fragmentManager.beginTransaction();
					ft.remove(loginFragment);
					ft.commitAllowingStateLoss();
				}
				moveTabIndicator(0);
				showMenu();
				System.gc();
				handled = true;
			} else {
				// popBackStack is asynchronous, so the count does not drop inside the loop; with 3
				// entries, three pops are queued.
				if (this.fragmentManager.getBackStackEntryCount() > 0) {
					for (int i = 0; i < this.fragmentManager.getBackStackEntryCount(); i++)
						this.fragmentManager.popBackStack();
				}
				MenuFragment.showExitDialog(this);
			}
		}
		return handled;
	}

	public void loginTrade() {
		GatewayMode gatewayMode = new GatewayMode();
		gatewayMode.send(gatewayMode.buildRequest());
	}

	final void resetFragments() {
		// Does nothing before showMenu has set fragmentManager; an open "other" fragment is first
		// removed through handleBack.
		if (this.fragmentManager != null) {
			if (this.fragmentManager.findFragmentByTag("other") != null)
				handleBack();
			showMenu();
		}
	}

	final void clearFragments() {
		Fragment tools = this.fragmentManager.findFragmentByTag("other");
		Fragment loginFragment = this.fragmentManager.findFragmentByTag("login");
		Fragment tradeFragment = this.fragmentManager.findFragmentByTag("trade");
		Fragment menuFragment = this.fragmentManager.findFragmentByTag("menu");
		// All found fragments are removed in one transaction. commit, unlike
		// commitAllowingStateLoss, throws IllegalStateException if called after the activity state
		// is saved.
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		if (tools != null) {
			ft.remove(tools);
			this.fragmentManager.popBackStack();
		}
		if (menuFragment != null)
			ft.remove(menuFragment);
		if ((tradeFragment != null) || (loginFragment != null)) {
			if (tradeFragment != null)
				ft.remove(tradeFragment);
			if (loginFragment != null)
				ft.remove(loginFragment);
		}
		ft.commit();
	}

	final void popAllFragments() {
		Fragment menuFragment = this.fragmentManager.findFragmentByTag("menu");
		Fragment toolsFragment = this.fragmentManager.findFragmentByTag("other");
		Fragment loginFragment = this.fragmentManager.findFragmentByTag("login");
		Fragment tradeFragment = this.fragmentManager.findFragmentByTag("trade");
		// With a "menu" fragment present, only showMenu runs; otherwise stacks are popped,
		// handleBack runs, and the method repeats until no "other" fragment remains.
		if (menuFragment != null) {
			showMenu();
		} else {
			for (int i = 0; i < this.fragmentManager.getBackStackEntryCount(); i++)
				this.fragmentManager.popBackStackImmediate();
			popBackStackFully(toolsFragment);
			popBackStackFully(loginFragment);
			popBackStackFully(tradeFragment);
			popBackStackFully(menuFragment);
			handleBack();
			if (this.fragmentManager.findFragmentByTag("other") != null)
				popAllFragments();
		}
	}

	/**
	 * This repeats until getBackStackEntryCount on the fragment's getChildFragmentManager()
	 * reaches zero. A null fragment, or a null child fragment manager, returns at once.
	 */
	private void popBackStackFully(Fragment fragment) {
		if (fragment != null && fragment.getChildFragmentManager() != null)
			if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
				fragment.getChildFragmentManager().popBackStackImmediate();
				popBackStackFully(fragment);
			}
	}

	final void resetSession() {
		// The session reset consists only of posting a refresh event through ResultNotifier.
		new ResultNotifier().postRefreshEvent();
	}

	public NotificationManager getNotificationManager() {
		return notificationManager;
	}

	public void checkTimeLimit() {
		// Runs only when timeLimited is set; a refused check shows a dialog whose OK button goes
		// to VerifyExitListener. onResume calls this before super.onResume.
		if (timeLimited) {
			boolean permitted = new TimeLimitChecker().isAllowed();
			if (!permitted) {
				DialogInterface.OnClickListener listener = new VerifyExitListener(this);

				new AlertDialog.Builder(this).setTitle(this.getString(R.string.tas_tips))
						.setMessage(this.getString(R.string.tas_limittime_use))
						.setPositiveButton(this.getString(R.string.OK), listener).create().show();
			}
		}
	}

	public void reloadData() {
		// Resetting tickCount makes countRefresh count four calls from this reload onward.
		tickCount = 0;
		showProgress(getString(R.string.tas_waiting));
		refreshAll();
	}

	/**
	 * A cancelled Timer cannot schedule again and a TimerTask cannot be scheduled twice, so both
	 * are nulled to make scheduleTimeout build fresh ones.
	 */
	public void cancelTimers() {

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * Reuses any existing timer and task, so callers must cancel first, as showProgress does;
	 * scheduling the same task again throws IllegalStateException. duration is in milliseconds.
	 */
	private void scheduleTimeout(int duration) {

		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new TimeoutTask(this);
		}
		timer.schedule(timerTask, duration);
	}

	private void updateTabSelection(int tabSelectedId) {
		// The theme attribute resolves to the colour resource used for unselected buttons; the
		// button whose view id matches gets the orange colour. An id matching no button leaves all
		// five unselected.
		TypedValue color = new TypedValue();  
		getTheme().resolveAttribute(R.attr.tas_main_bottom_text_color, color, true); 
		mainButton.setSelected(mainButton.getId() == tabSelectedId);
		mainButton.setTextColor(
				mainButton.getId() == tabSelectedId ? getResources().getColor(R.color.weibo_orange) : getResources().getColor(color.resourceId));

		businessButton.setSelected(businessButton.getId() == tabSelectedId);
		businessButton.setTextColor(businessButton.getId() == tabSelectedId ? getResources().getColor(R.color.weibo_orange) : getResources().getColor(color.resourceId));

		selfButton.setSelected(selfButton.getId() == tabSelectedId);
		selfButton.setTextColor(selfButton.getId() == tabSelectedId ? getResources().getColor(R.color.weibo_orange) : getResources().getColor(color.resourceId));

		traderButton.setSelected(traderButton.getId() == tabSelectedId);
		traderButton.setTextColor(traderButton.getId() == tabSelectedId ? getResources().getColor(R.color.weibo_orange) : getResources().getColor(color.resourceId));

		infoButton.setSelected(infoButton.getId() == tabSelectedId);
		infoButton.setTextColor(infoButton.getId() == tabSelectedId ? getResources().getColor(R.color.weibo_orange) : getResources().getColor(color.resourceId));
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
	}

	private void showPromptDialog(int messageId) {
		// The dialog cannot be closed by touching outside it, so OK and PromptOkListener are the
		// way out.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.prompt_str).setMessage(messageId)
				.setPositiveButton(R.string.OK, new PromptOkListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void refreshAll() {
		loadData();
	}

	private void loadData() {
		// A JSONException from identification.load is printed and dropped; any progress dialog
		// stays up until its timeout fires.
		try {
			identification.load();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isFlipping() {
		return toolsFlipper.isFlipping();
	}

	public void startFlipping() {
		toolsFlipper.startFlipping();
	}

	public void showVerifyFailure() {
		// Timers are cancelled only when a progress dialog is showing. The failure dialog cannot
		// be cancelled, so its exit button is the only way to dismiss it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			cancelTimers();
		}

		DialogInterface.OnClickListener listener = new VerifyExitListener(this);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(this.getString(R.string.tas_tips))
				.setMessage(R.string.tas_verify_failure).setNegativeButton(R.string.exit, listener).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	public void setIdentityGroupId(int groupId) {
		identification.setGroupId(groupId);
	}

	public void setIdentityServerIndex(int serverIndex) {
		identification.setServerIndex(serverIndex);
	}

	@Override
	public void refreshFragments() {
		FragmentManager manager = getSupportFragmentManager();
		BaseFragment menuFragment = (BaseFragment) manager.findFragmentByTag("menu");
		// The "other" fragment is refreshed only when a menu fragment exists and is not
		// visible.
		if (menuFragment != null && menuFragment.isVisible()) {
			menuFragment.refresh();
		} else if (menuFragment != null) {
			BaseFragment tradeFragment = (BaseFragment) manager.findFragmentByTag("other");
			if (tradeFragment != null) {
				tradeFragment.refresh();
			}
		}
	}

	public void showProgress(String message) {
		// Each call replaces the dialog and restarts the 30000 ms timeout, so repeated calls
		// extend the wait to 30 s from the last call.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
		cancelTimers();
		scheduleTimeout(30000);
	}

	/**
	 * Needs fragmentManager from showMenu. A visible "menu" fragment is removed, while a hidden
	 * one is kept. A null or empty tag becomes "other" (the equals call comes first, so null is
	 * still matched). Only type 1 adds the transaction to the back stack.
	 */
	public void showFragment(BaseFragment fragment, String tag, int type) {
		hideSoftInput();
		FragmentTransaction transaction = this.fragmentManager.beginTransaction();
		Fragment hiddenFragment = this.fragmentManager.findFragmentByTag("menu");
		if ((hiddenFragment != null) && (hiddenFragment.isVisible()))
			transaction.remove(hiddenFragment);
		transaction.add(R.id.Containers, fragment, "".equals(tag) || tag == null ? "other" : tag);
		if (type == 1)
			transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Built during field initialisation with this activity; bindClickListeners attaches it to the
	 * five tab buttons and the flipper.
	 */
	private View.OnClickListener clickListener = new MainClickListener(this);

	public void openBusinessLogin() {
		// Sends an empty bundle with the business-login action through BaseActivity's sendAction.
		Bundle bundle = new Bundle();
		sendAction(bundle, "com.taldevan.Business.login");
	}

	/**
	 * progressDialog must already exist; otherwise the NullPointerException is caught and printed,
	 * and the load thread never starts. The load itself runs on a new thread through
	 * StartLoadRunnable.
	 */
	public void startLoad() {
		try {
			GlobalApplication.getInstance().setLoginName(identification.getLoginName());
			progressDialog.setMessage(this.getString(R.string.tas_waiting));

			businessControl = new BusinessControl();
			businessControl.setActivity(this);
			new Thread(new StartLoadRunnable(this)).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 每调用4次发送一次刷新消息
	 */
	public void countRefresh() {
		// Calls one to three only raise the count; the fourth reaches 4, resets it to 0 and posts
		// what 2.
		tickCount++;
		if (tickCount == 4) {
			tickCount = 0;
			Message msg = Message.obtain();
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 清除对应的加载标志并延时继续处理
	 * 
	 * @param noticeType
	 */
	private void clearLoadFlag(int noticeType) {
		// Type 1 clears isOfflinePending and type 2 clears isSettlementPending. This keeps onResume from
		// showing the same prompt again.
		if (noticeType == 1)
			AppConfig.isOfflinePending = false;
		else if (noticeType == 2)
			AppConfig.isSettlementPending = false;

		// Sends a logout, then runs DelayedLogoutRunnable 200 ms later on a Handler bound to the
		// calling thread's Looper.
		new MoreControl().sendLogout();
		
		new Handler().postDelayed(new DelayedLogoutRunnable(this), 200);
	}

	private void showConfirmDialog(int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.prompt_str).setMessage(messageId)
				.setPositiveButton(R.string.OK, new ConfirmOkListener(this))
				.setNegativeButton(R.string.cancel, new ConfirmCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void showLoadError(int code) {
		// The numeric code is inserted into the load-error string as a format argument.
		new AlertDialog.Builder(this).setTitle(R.string.tas_tips)
				.setMessage(getString(R.string.tas_datas_load_error, code)).setPositiveButton(R.string.OK, new LoadErrorListener(this)).create()
				.show();
	}

	/**
	 * Update UI after refreshing gain deficit
	 */
	public void refreshGainDeficit() {
		// Locks on the view itself; postInvalidate allows this to be called from a thread other
		// than the UI thread.
		synchronized (gainDeficitText) {
			gainDeficitText.setChangeTag(GlobalApplication.quotationColor);
			gainDeficitText.refreshColor();
			gainDeficitText.postInvalidate();
		}
	}

	/**
	 * Send a Message waits to be handled
	 */
	public void sendUpdateMessage() {
		Message msg = Message.obtain();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/**
	 * Post a runnable waits to be update UI
	 */
	public void postRefresh() {
		// new Handler() binds to the calling thread's Looper and throws if that thread has none.
		new Handler().post(new PostRefreshRunnable(this));
	}

	public void advanceFlipper() {
		// If neither label is shown, flipping just stops; otherwise the flipper moves one view
		// forward and then stops there.
		if (!(riskRatioText.isShown() || (gainDeficitText.isShown()))) {
			toolsFlipper.stopFlipping();
		} else {
			toolsFlipper.showNext();
			toolsFlipper.stopFlipping();
		}
	}

	public void setUserNameText(String tip) {
		userNameText.setText(tip);
		// Opaque red in ARGB; updateUserName sets the colour back to white.
		userNameText.setTextColor(0xffe51519);
		userNameText.invalidate();
	}

	public void postReloadMessage() {
		Message msg = Message.obtain();
		msg.what = 6;
		handler.sendMessage(msg);
	}

	/**
	 * Receives what codes 1, 2, 3, 6 and 7 from the send and post methods in this activity.
	 */
	Handler handler = new MainHandler(this);

	@Override
	public void onEventMainThread(MuchEvent event) {
		// Dispatches on mEventId. 1001 and 2001 react to connection and account state, 500 and 502
		// show a prompt and clear a pending flag, 302, 1021, 1003 and 1004 show error or confirm
		// dialogs, and 1007 updates the reconnection label.
		if (event.mEventId == 1001) {//交易系统
			if (GlobalApplication.getInstance().getConnectionState() == 0) {
				
			} else if (GlobalApplication.getInstance().getConnectionState() == 1) {
				Logger.debug(tag, "（交易系统）尝试重连中");
				if (!riskRatioText.isShown() && gainDeficitText.isShown()) {
				}
				postRefresh();
			} else if (GlobalApplication.getInstance().getConnectionState() == 2) {
				Logger.debug(tag, "（交易系统）再次尝试重连");
			}
		} else if (event.mEventId == 2001) {//分析系统
			if (GlobalApplication.getInstance().getAccountType() == 0) {
				
			} else if (GlobalApplication.getInstance().getAccountType() == 1) {
				Logger.debug(tag, "（分析系统）尝试重连中");
			} else if (GlobalApplication.getInstance().getAccountType() == 2) {
				Logger.debug(tag, "（分析系统）再次尝试重连");
			}
		} else if (event.mEventId == 500) {
			// Every branch for event 500 shows the same prompt, so the bundle and its RETURNCODE
			// do not change the message.
			Bundle data = event.mBundle;
			if (data != null) {
				int code = data.getInt("RETURNCODE");
				if (code == 12) {
					showPromptDialog(R.string.tas_load_others);
				} else if (code == 10001) {
					showPromptDialog(R.string.tas_load_others);
				}
			} else {
				showPromptDialog(R.string.tas_load_others);
			}
			clearLoadFlag(1);
		} else if (event.mEventId == 502) {
			showPromptDialog(R.string.tas_load_settlement);
			clearLoadFlag(2);
		} else if (event.mEventId == 302) {
			Bundle data = event.mBundle;
			int code = 0;
			if (data != null) {
				// A missing bundle or key leaves the code at 0, which is then shown in the error
				// text.
				code = data.getInt("errorCode", code);
			}
			showLoadError(code);
		} else if (event.mEventId == 1021) {
			DialogInterface.OnClickListener listener = new ConfirmOkListener(this);
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.prompt_str).setMessage(R.string.tas_trade_address_failure)
					.setPositiveButton(R.string.OK, listener).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else if (event.mEventId == 1003) {
			// A bundle flagged "click" reloads the account directly; otherwise addressState 1
			// picks the address-failure text and any other value the empty-URI text.
			if (event.mBundle != null && event.mBundle.getBoolean("click")) {
				reloadAccount();
			} else {
				int tipFlag = 2;
				if (GlobalApplication.getInstance().addressState == 1) {
					tipFlag = 1;
				}
				showConfirmDialog(tipFlag == 1 ? R.string.tas_trade_business_address_failure : R.string.tas_trade_business_uri_null);
			}
		} else if (event.mEventId == 1004) {
			if (event.mBundle != null && event.mBundle.getBoolean("click")) {
				reloadAccount();
			} else {
				int tipFlag = 2;
				if (GlobalApplication.getInstance().addressState == 1) {
					tipFlag = 1;
				}
				showConfirmDialog(tipFlag == 1 ? R.string.tas_trade_address_failure : R.string.tas_trade_uri_null);
			}
		} else if (801 == event.mEventId) {
			if (event.mBundle != null) {
				event.mBundle.getString("MsgType");
				event.mBundle.getString("Title");
			}
		} else if (1007 == event.mEventId) {
			// Event 1007 requires a bundle; getInt on a null mBundle throws NullPointerException.
			// Status -1 restores the normal label and restarts flipping, status 1 shows red
			// reconnect text that depends on connection state 2, and other values do nothing.
			int status = event.mBundle.getInt("status");
			switch (status) {
			case -1:
				updateUserName();
				startFlipping();
				break;
			case 1:
				MainFragmentActivity.instance.advanceFlipper();
				if (GlobalApplication.getInstance().getConnectionState() == 2) {
					this.setUserNameText(getString(R.string.reconnect_trade_and_tcp_notice));
				} else {
					this.setUserNameText(getString(R.string.reconnect_trade_tcp_notice));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Check received events
	 */
	@Override
	public void onEventMainThread(MessageEvent event) {
		if (event != null) {
			// Either event id recomputes the first account-cost entry and shows its values; an
			// empty list changes nothing, and any exception falls back to the formatted global
			// values.
			if (("10001002".equals(event.mEventId)) || ("17104930".equals(event.mEventId))) {
				try {
					if (!GlobalApplication.getInstance().getAccountCostList().isEmpty()) {
						AccountCostData costData = (AccountCostData) GlobalApplication.getInstance().getAccountCostList().get(0);
						costData.calcAmount();
						this.updateRiskAndGain(costData.getRiskRatio(), costData.getGainDeficit());
					}
				} catch (Exception e) {
					this.updateRiskAndGain(this.formatRiskRatio(), this.formatGainDeficit());
				}
			} else if("132206".equals(event.mEventId)){
				// The "STATUS" string is parsed as JSON by handleTokenCheck.
				handleTokenCheck(event.mBundle.getString("STATUS"));
			}
		}
	}
	
	/**
	 * token 验证
	 *
	 * @param json
	 */
	private void handleTokenCheck(String json) {
		// Acts only when ReturnCode is 0 and the returned token equals the stored one. Status 1
		// logs in to trading again, and any other status shows the login fragment and clears the
		// token. Malformed JSON or a missing ReturnCode is printed and ignored.
		try {
			JSONObject obj = new JSONObject(json);
			int code = obj.getInt("ReturnCode");
			if (code == 0) {
				TokenCheckResData data = (TokenCheckResData) new com.google.gson.Gson().fromJson(json, TokenCheckResData.class);
				
				if(data.getToken().equals(GlobalApplication.getInstance().getToken())){
					if(data.getStatus()==1){		//状态为1时重新登录交易
						loginTrade();
					}else{		//否则显示登录页
						showFragment(new LoginAccountFragment(), "login", 0);
						GlobalApplication.getInstance().clearToken();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		Logger.debug(tag, "onResume");
		checkTimeLimit();
		super.onResume();
		// Events are registered here and unregistered in onPause, so they reach this activity only
		// while it is resumed.
		registerEvents();
		// Connection state 1 sends an update message when neither label is shown, and state 2
		// posts a refresh when either one is.
		if (GlobalApplication.getInstance().getConnectionState() == 1) {
			if (!(riskRatioText.isShown() || (gainDeficitText.isShown()))) {
				sendUpdateMessage();
			}
		} else if (GlobalApplication.getInstance().getConnectionState() == 2) {
			if (riskRatioText.isShown() || (gainDeficitText.isShown())) {
				postRefresh();
			}
		}
		// The two notice flags are switched back on at every resume, whatever turned them
		// off.
		if (!AppConfig.isOfflineNoticeEnabled) {
			AppConfig.isOfflineNoticeEnabled = true;
		}
		if (!AppConfig.isSettlementNoticeEnabled) {
			AppConfig.isSettlementNoticeEnabled = true;
		}

		// At most one prompt is shown per resume, and the offline prompt takes precedence over
		// the settlement one.
		if (AppConfig.isOfflinePending) {
			showPromptDialog(R.string.tas_load_others);
			clearLoadFlag(1);
		} else if (AppConfig.isSettlementPending) {
			showPromptDialog(R.string.tas_load_settlement);
			clearLoadFlag(2);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		unregisterEvents();
	}

	/**
	 * Restoring with an empty bundle brings back no fragments, which matches onCreate relaunching
	 * the app whenever state is restored.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 传入空Bundle，不保存Fragment状态
		super.onSaveInstanceState(new Bundle());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With exitOnBack set, the exit dialog is shown and the key is consumed, so the
			// activity stays under the dialog.
			if (GlobalApplication.exitOnBack) {
				MenuFragment.showExitDialog(this);
				result = true;
			} else {
				// handleBack's result is returned as is, so it is false whenever the exit dialog
				// was shown from there.
				return handleBack();
			}
			break;
		default:
			// Keys other than back go to the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onUpdateReady() {
		// The update service calls this listener, so the refresh is moved onto the UI thread.
		runOnUiThread(new UiRefreshRunnable(this));
	}

	@Override
	public void onUpdateMessage(String message) {
		
	}

	@Override
	public void onUpdateFinished() {
	}

	private void initMoveImage() {
		// The bitmap is decoded only to read its width. The indicator is centred in the first tab:
		// with a 1080 px screen, 5 tabs and a 60 px image, tabWidth is 216 and the offset is (216
		// - 60) / 2 = 78.
		Bitmap tabBmp = BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_move);
		moveImageWidth = tabBmp.getWidth();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		tabWidth = screenWidth / buttonZone.getChildCount();
		moveOffset = (tabWidth - moveImageWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(moveOffset, 0);
		moveImage.setImageMatrix(matrix);
	}

	private void initFlipperAnimations() {
		// The array needs at least two ids: index 0 is the in-animation and index 1 the
		// out-animation.
		int[] animation = GlobalApplication.getAnimationIds();
		toolsFlipper.setInAnimation(AnimationUtils.loadAnimation(this, animation[0]));
		toolsFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, animation[1]));
	}
}
