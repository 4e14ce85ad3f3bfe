/*
 * Runs the trading login screen for two account modes, 0 (tab A) and 1 (tab B), kept in
 * GlobalApplication.mode, and builds a radio list of server lines from AppConfig.getServerUrls().
 * onCreateView creates the store, seeds the shared login-account list, binds views, wires
 * listeners, then checks the saved "type,index" line key and rebuilds the line buttons. login
 * checks the fields, resets the connection when the chosen line differs from the saved key, and
 * then posts an event or hands off to LoginHelper. The two onEventMainThread overloads take the
 * replies: success saves the line and the remembered account, failure shows a prompt, and both end
 * the shared progress dialog and 30-second timer.
 */
package com.sellatro.tas.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.ResultNotifier;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.taldevan.smaetrader.mobile_core.utils.ViewUtils;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.Trade.TradeFragment;
import com.sellatro.tas.fragment.widget.AccountListener;
import com.sellatro.tas.fragment.widget.LoadingDialog;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.control.LoginHelper;
import com.sellatro.tas.trade.data.AccountsForLogin;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.MainFragmentActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LoginAccountFragment extends EvenBusFragment
		implements TextWatcher,
		AccountListener,
		MuchEventSubscriber,
		MessageEventSubscriber {
	private FragmentManager fragmentManager;
	/**
	 * Tab for mode 0. Its selected state decides whether a successful login updates the "TAS_A_1"
	 * or the "TAS_B_1" remembered list.
	 */
	Button lineLeftButton;
	private Button lineRightButton;
	private View tabView;
	private View linesView;
	private RadioGroup lineGroup;
	/**
	 * Created in onCreateView before bindViews runs. It holds the saved line keys, remembered
	 * accounts, guest flag and theme mode.
	 */
	AccountStore accountStore;
	View guestZone;
	private TextView backButton;
	// saved line selection in the form "type,index"
	private String lineKey;
	SwitchButton guestSwitch;
	/**
	 * Read from the store in onCreateView and applied to guestSwitch in bindViews.
	 */
	private boolean guestSaved = false;
	/**
	 * Created lazily by scheduleTimeout and nulled by cancelTimers, so each schedule gets a fresh
	 * pair. A cancelled Timer, or a TimerTask that was already scheduled, throws
	 * IllegalStateException if scheduled again.
	 */
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Every failure path here sets it back to 0. Event 1001 with a live connection shows the
	 * network prompt only while it is 1.
	 */
	public int loginPending = 0;
	/**
	 * The chosen line, in the same encoding as lineKey: type 0, 1, 2 or 4 plus the position in
	 * that row. login compares the pair with the saved key, and a successful reply saves it.
	 */
	int lineType = 0;
	int lineIndex = 0;
	private int lineTypeDefault = 0;
	public ImageButton accountsButton;
	public ImageButton deleteAccountButton;
	public ImageButton deletePasswordButton;
	ProgressDialog progressDialog;
	/**
	 * One instance is shared by every radio button that rebuildLineButtons creates.
	 */
	private View.OnClickListener lineClickListener = new AccountTagClickListener(this);
	AlertDialog alertDialog;
	SharedPreferences prefs;
	/**
	 * Dismissed when MuchEvent 500 arrives.
	 */
	LoadingDialog accountPopup;
	/**
	 * Gets what=1 after a 1002 event with FUNCODE "131293", and what=0 on event 1020.
	 */
	Handler handler = new LoginHandler(this);

	private void loadLineKey() {
		// Any mode other than 0 or 1 leaves lineKey at its previous value.
		switch (GlobalApplication.getInstance().mode) {
		case 0: 
			lineKey = accountStore.getLineKeyA();
			break;
		case 1: 
			lineKey = accountStore.getLineKeyB();
		}
	}

	/**
	 * countLines stores the total line count in lineCount. With exactly one line there is nothing
	 * to choose, so the list is hidden.
	 */
	private void initLines() {
		loadLineKey();
		validateLineKey();
		// lineCount here was set by countLines in bindViews, which onCreateView runs before
		// initLines.
		if (GlobalApplication.getInstance().lineCount == 1) {
			linesView.setVisibility(View.GONE);
		}
	}

	// resets the saved line when it no longer points to a configured server
	private void validateLineKey() {
		if (lineKey == null) {
			return;
		}
		// A key without a comma or with non-numeric parts throws here. The type part is the first
		// index into getServerUrls(), except that mobile lines, saved as type 4, sit in row 3.
		int row = Integer.parseInt(lineKey.split(",")[0]);
		if (row == 4) {
			row = 3;
		}
		// The second part is the position within that row. For example, "4,1" becomes row 3, index
		// 1.
		int index = Integer.parseInt(lineKey.split(",")[1]);
		// Mode 0 clears line A and then line B. Mode 1 clears only line B. Any
		// other mode changes nothing. A reset key is dropped, so the first line is taken.
		if (AppConfig.getServerUrls()[row] == null) {
			switch (GlobalApplication.getInstance().mode) {
			case 0:
				accountStore.clearLineA(); break;
			case 1: 
				break;
			default: 
				return;
			}
			accountStore.clearLineB();
			lineKey = null;
		} else if ((AppConfig.getServerUrls()[row].length < index + 1) ||
				(AppConfig.getServerUrls()[row][index] == null) ||
				(AppConfig.getServerUrls()[row][index].equals(""))) {
			// The same reset as above. It is taken when the row exists but the index is past its
			// end or names a null or empty URL. For example, key "1,2" against a row of two URLs
			// fails the length check, since 2 < 2 + 1.
			switch (GlobalApplication.getInstance().mode) {
			case 0:
				accountStore.clearLineA(); break;
			case 1: 
				break;
			default: 
				return;
			}
			accountStore.clearLineB();
			lineKey = null;
		}
	}

	/**
	 * Refills lineGroup with one radio button per configured URL, in row order 0 to 3. Each button
	 * is tagged "type,index", and row 3 is tagged as type 4 to match validateLineKey. With no
	 * valid key, the first button created is checked and becomes lineType and lineIndex. Otherwise
	 * the button matching the key is checked.
	 */
	final void rebuildLineButtons()
	{
		// setupListeners and then onCreateView both call this, so the old buttons must be removed
		// or every line would appear twice.
		lineGroup.removeAllViews();
		loadLineKey();
		validateLineKey();
		countLines();
		// True only until the first button is created, so exactly one button is picked by default.
		boolean defaultLineSelected = false;
		if (lineKey == null) {
			defaultLineSelected = true;
		} else {
			lineType = Integer.parseInt(lineKey.split(",")[0]);
			lineIndex = Integer.parseInt(lineKey.split(",")[1]);
			AppConfig.lineGroup = lineType+"";
		}
		String[] autoLines = AppConfig.getServerUrls()[0];
		RadioButton button;
		if ((autoLines != null) && (autoLines.length > 0)) {
			for (int i = 0; i < autoLines.length; i++) {
				button = new RadioButton(getActivity());
				button.setTag("0," + i);
				button.setButtonDrawable(getResources().getDrawable(R.drawable.select_lines));
				button.setPadding(0, 0, 15, 0);
				button.setTextColor(getResources().getColor(R.color.white));
				// A row with one URL gets the bare label. Longer rows get 1-based numbers, so
				// three URLs give label1, label2 and label3.
				button.setText(getResources().getString(R.string.tas_zidong) + (autoLines.length == 1 ? "" : Integer.valueOf(i + 1)));
				button.setOnClickListener(lineClickListener);
				lineGroup.addView(button);
				// The flag is cleared right after use, so later buttons fall through to the key
				// match instead.
				if (defaultLineSelected) {
					lineType = 0;
					lineIndex = i;
					lineGroup.check(button.getId());
					defaultLineSelected = false;
				} else if ((lineType == 0) && (lineIndex == i)) {
					lineGroup.check(button.getId());
				}
			}
		}
		String[] telecomLines = AppConfig.getServerUrls()[1];
		if ((telecomLines != null) && (telecomLines.length > 0)) {
			for (int i = 0; i < telecomLines.length; i++) {
				button = new RadioButton(getActivity());
				button.setTag("1," + i);
				button.setButtonDrawable(getResources().getDrawable(R.drawable.select_lines));
				button.setPadding(0, 0, 15, 0);
				button.setTextColor(getResources().getColor(R.color.white));
				button.setText(getResources().getString(R.string.tas_dianxin) + (telecomLines.length == 1 ? "" : Integer.valueOf(i + 1)));
				button.setOnClickListener(lineClickListener);
				lineGroup.addView(button);
				if (defaultLineSelected) {
					lineType = 1;
					lineIndex = i;
					lineGroup.check(button.getId());
					defaultLineSelected = false;
				} else if ((lineType == 1) && (lineIndex == i)) {
					lineGroup.check(button.getId());
				}
			}
		}
		String[] unicomLines = AppConfig.getServerUrls()[2];
		if ((unicomLines != null) && (unicomLines.length > 0)) {
			for (int i = 0; i < unicomLines.length; i++) {
				button = new RadioButton(getActivity());
				button.setTag("2," + i);
				button.setButtonDrawable(getResources().getDrawable(R.drawable.select_lines));
				button.setPadding(0, 0, 15, 0);
				button.setTextColor(getResources().getColor(R.color.white));
				button.setText(getResources().getString(R.string.tas_liantong) + (unicomLines.length == 1 ? "" : Integer.valueOf(i + 1)));
				button.setOnClickListener(lineClickListener);
				lineGroup.addView(button);
				if (defaultLineSelected) {
					lineType = 2;
					lineIndex = i;
					lineGroup.check(button.getId());
					defaultLineSelected = false;
				} else if ((lineType == 2) && (lineIndex == i)) {
					lineGroup.check(button.getId());
				}
			}
		}
		String[] mobileLines = AppConfig.getServerUrls()[3];
		if ((mobileLines != null) && (mobileLines.length > 0)) {
			for (int i = 0; i < mobileLines.length; i++) {
				button = new RadioButton(getActivity());
				// Row 3 is tagged with type 4. That is the value saved in lineKey and mapped back
				// to row 3 in validateLineKey.
				button.setTag("4," + i);
				button.setButtonDrawable(getResources().getDrawable(R.drawable.select_lines));
				button.setPadding(0, 0, 15, 0);
				button.setTextColor(getResources().getColor(R.color.white));
				button.setText(getResources().getString(R.string.tas_yidong) + (mobileLines.length == 1 ? "" : Integer.valueOf(i + 1)));
				button.setOnClickListener(lineClickListener);
				lineGroup.addView(button);
				if (defaultLineSelected) {
					lineType = 4;
					lineIndex = i;
					lineGroup.check(button.getId());
					defaultLineSelected = false;
				} else if ((lineType == 4) && (lineIndex == i)) {
					lineGroup.check(button.getId());
				}
			}
		}
		// Records the final type, including the one picked by default, which may differ from the
		// value set above.
		AppConfig.lineGroup = lineType+"";
		// countLines above may have changed lineCount, so visibility is applied again here.
		if (GlobalApplication.getInstance().lineCount == 1) {
			linesView.setVisibility(View.GONE);
		} else {
			linesView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One placeholder per mode, at index 0 for mode 0 and index 1 for mode 1. setupListeners reads
	 * them by those indexes.
	 */
	private void addDefaultAccounts() {
		GlobalApplication.getInstance().loginAccountList.add(0, new AccountsForLogin());
		GlobalApplication.getInstance().loginAccountList.add(1, new AccountsForLogin());
	}
	private void hideBackAndBottomZone() {
		backButton.setVisibility(View.INVISIBLE);
		((MainFragmentActivity)getActivity()).hideBottomZone();
	}

	/**
	 * Sums the lengths of the non-null rows in the production table for mode 0, or in the test
	 * table for mode 1. Any other mode gives 0. For example, rows of lengths 2, null, 1 and 0 give
	 * 3.
	 */
	private void countLines() {
		int count = 0;
		switch(GlobalApplication.getInstance().mode) {
		case 0: 
			for (int i = 0; i < AppConfig.serverUrls.length; i++) {
				if ((AppConfig.serverUrls[i] != null) && (AppConfig.serverUrls[i].length > 0)) {
					count += AppConfig.serverUrls[i].length;
				}
			}
			break;
		case 1: 
			for (int i = 0; i < AppConfig.testServerUrls.length; i++) {
				if ((AppConfig.testServerUrls[i] != null) && (AppConfig.testServerUrls[i].length > 0)) {
					count += AppConfig.testServerUrls[i].length;
				}
			}
			break;
		}
		GlobalApplication.getInstance().lineCount = count;
	}

	/**
	 * Returns null when neither tab is selected.
	 */
	final Button getSelectedLineButton() {
		if (lineLeftButton.isSelected()) {
			return lineLeftButton;
		}
		if (lineRightButton.isSelected()) {
			return lineRightButton;
		}
		return null;
	}

	void fillAccount(AccountsForLogin bean) {
		nameEdit.setText(bean.getAccount());
		guestSwitch.setCheck(bean.isSaveAccount());
	}

	// timeout in milliseconds
	private void scheduleTimeout(int timeout) {
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new LoginTimerTask(this);
		}
		timer.schedule(timerTask, timeout);
	}

	/**
	 * Keeps the tabs mutually exclusive and ties the mode to them: true gives mode 0, false gives
	 * mode 1.
	 */
	void setLineSelection(boolean isLineA) {
		lineLeftButton.setSelected(isLineA);
		lineRightButton.setSelected(!isLineA);
		GlobalApplication.getInstance().mode = (!isLineA ? 1 : 0);
	}

	/**
	 * Restarts the 30-second login timeout without touching the progress dialog.
	 */
	public void startLoginTimeout()
	{
		cancelTimers();
		scheduleTimeout(30000);
	}

	public void stopLoading()
	{
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		cancelTimers();
	}

	private LoginHelper loginHelper;

	/**
	 * Shared by both delete buttons, which tell the clicks apart inside the listener.
	 */
	private View.OnClickListener clearClickListener = new LoginClickListener(this);

	/**
	 * Requires loginAccountList to already hold entries at 0 and 1. Selects the tab for the current
	 * mode, rebuilds the lines, and pre-fills the name with the first remembered account of that
	 * mode.
	 */
	public void setupListeners() {
		guestButton.setOnClickListener(clickListener);
		ViewUtils.applyStyle(guestButton);
		lineLeftButton.setOnClickListener(clickListener);
		lineRightButton.setOnClickListener(clickListener);
		// Only the entry for the current mode is updated: its type is set and its save flag copied
		// from the switch.
		if (GlobalApplication.getInstance().mode == 0) {
			((AccountsForLogin)GlobalApplication.getInstance().loginAccountList.get(0)).setType(0);
			((AccountsForLogin)GlobalApplication.getInstance().loginAccountList.get(0)).setSaveAccount(guestSwitch.isChecked());
			setLineSelection(true);
			rebuildLineButtons();
			// The first remembered mode-A account replaces the name that bindViews filled in.
			String[] accountsA = accountStore.loadAccounts("TAS_A_1");
			if ((accountsA != null) && (accountsA.length > 0)) {
				nameEdit.setText(accountsA[0]);
			}
		} else {
			((AccountsForLogin)GlobalApplication.getInstance().loginAccountList.get(1)).setType(1);
			((AccountsForLogin)GlobalApplication.getInstance().loginAccountList.get(1)).setSaveAccount(guestSwitch.isChecked());
			setLineSelection(false);
			rebuildLineButtons();
			// Mode B reads its own list. If that list is empty, the name filled from the mode-A
			// list in bindViews stays.
			String[] accountsB = accountStore.loadAccounts("TAS_B_1");
			if ((accountsB != null) && (accountsB.length > 0)) {
				nameEdit.setText(accountsB[0]);
			}
		}
		nameEdit.addTextChangedListener(this);
		passwordEdit.setOnEditorActionListener(editorActionListener);
		passwordEdit.addTextChangedListener(this);
		deleteAccountButton.setOnClickListener(clearClickListener);
		deletePasswordButton.setOnClickListener(clearClickListener);
		backButton.setOnClickListener(new LoginBackListener(this));
		LoadingDialog.register(this);
	}

	View.OnClickListener clickListener = new LoginButtonListener(this);

	public Button guestButton;
	public EditText nameEdit;
	public EditText passwordEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: the store must exist before bindViews reads it, and the login-account list must
		// be seeded before setupListeners indexes it.
		setLoginHelper(new LoginHelper(this));
		// textColor is static and shared by every SwitchButton. It is set to white before
		// inflating, and onDestroyView sets it again from the theme.
		SwitchButton.textColor = getActivity().getResources().getColor(R.color.white);
		View rootView = inflater.inflate(R.layout.loginaccount_view, container, false);
		this.accountStore = new AccountStore();
		guestSaved = accountStore.isGuestSaved();
		// Seeded only when empty, so entries left by an earlier instance are kept.
		if (GlobalApplication.getInstance().loginAccountList.size() == 0) {
			addDefaultAccounts();
		}
		bindViews(rootView);
		setupListeners();
		this.fragmentManager = getFragmentManager();
		if (savedInstanceState != null) {
			// Restores the name written in onSaveInstanceState. An empty string counts as nothing saved.
			String username = savedInstanceState.getString("username", "");
			if (!"".equals(username)) {
				nameEdit.setText(username);
			}
		}
		// The flag is set as soon as the screen is created, before any login reply.
		GlobalApplication.getInstance().loggedIn = true;

		hideBackAndBottomZone();
		prefs = getActivity().getSharedPreferences("mianzheshuoming", Context.MODE_PRIVATE);
		// rebuildLineButtons loads and checks the key again itself, so it sees the same reset that
		// initLines may have made.
		initLines();
		rebuildLineButtons();
		return rootView;
	}

	protected void bindViews(View contentView) {
		guestSwitch = (SwitchButton)contentView.findViewById(R.id.tas_guest_switch);
		guestSwitch.setButtonsText(new int[] { R.string.closed, R.string.open });
		if ((guestSwitch != null) && (accountStore != null)) {
			guestSwitch.setCheck(guestSaved);
		}
		guestSwitch.setOnItemChangeListener(new SwitchCheckListener(this));
		guestZone = contentView.findViewById(R.id.guestZone1);
		guestButton = ((Button)contentView.findViewById(R.id.guestLand));
		nameEdit = ((EditText)contentView.findViewById(R.id.nameEdit));
		passwordEdit = ((EditText)contentView.findViewById(R.id.passwordEdit));
		lineLeftButton = ((Button)contentView.findViewById(R.id.btn_line_left));
		lineRightButton = ((Button)contentView.findViewById(R.id.btn_line_right));
		tabView = contentView.findViewById(R.id.tas_change_tab);
		accountsButton = ((ImageButton)contentView.findViewById(R.id.guest_accounts));
		lineGroup = ((RadioGroup)contentView.findViewById(R.id.lines_parent));
		// Always prefills from the mode-A list, whatever the mode. setupListeners may replace it.
		String[] accounts = accountStore.loadAccounts("TAS_A_1");
		if ((accounts != null) && (accounts.length > 0)) {
			nameEdit.setText(accounts[0]);
		}
		deleteAccountButton = ((ImageButton)contentView.findViewById(R.id.guest_delete_account));
		deletePasswordButton = ((ImageButton)contentView.findViewById(R.id.guest_delete_password));
		linesView = contentView.findViewById(R.id.lines_view);
		accountsButton.setOnClickListener(new AccountPopupClickListener(this));
		((TextView)contentView.findViewById(R.id.tas_title)).setText(R.string.tas_trade_login);
		backButton = ((TextView)contentView.findViewById(R.id.tas_back_settings));
		countLines();
		// the configured server index decides which account tabs are shown and the starting mode
		if (AppConfig.serverIndex == 0) {
			tabView.setVisibility(View.VISIBLE);
			lineLeftButton.setVisibility(View.VISIBLE);
			lineRightButton.setVisibility(View.VISIBLE);
			GlobalApplication.getInstance().mode = 0;
		} else if (AppConfig.serverIndex == 1) {
			tabView.setVisibility(View.VISIBLE);
			lineLeftButton.setVisibility(View.VISIBLE);
			lineRightButton.setVisibility(View.GONE);
			GlobalApplication.getInstance().mode = 0;
		} else if (AppConfig.serverIndex == 2) {
			tabView.setVisibility(View.VISIBLE);
			lineLeftButton.setVisibility(View.VISIBLE);
			lineLeftButton.setText(getResources().getString(R.string.tas_virtual_account));
			lineRightButton.setVisibility(View.GONE);
			GlobalApplication.getInstance().mode = 1;
		} else if (AppConfig.serverIndex == 3) {
			// Indexes 3 and 4 hide the tabs, and the mode comes only from here. Any other index
			// leaves the tabs and the mode unchanged.
			tabView.setVisibility(View.GONE);
			GlobalApplication.getInstance().mode = 0;
		} else if (AppConfig.serverIndex == 4) {
			tabView.setVisibility(View.GONE);
			GlobalApplication.getInstance().mode = 1;
		}
	}

	public void setLoginHelper(LoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	/**
	 * Replaces any dialog that is showing with a new spinner that cannot be cancelled, and
	 * restarts the 30-second timeout.
	 */
	public void showLoading(String msg) {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
		cancelTimers();
		scheduleTimeout(30000);
	}

	/**
	 * Stops with a toast when the name or password is empty. For line A, the connection is reset
	 * when no key is saved or the chosen "type,index" differs from it. Service URLs then pick the
	 * path: URL 25 empty posts a click event. URL 31 or 28 empty posts a cancel event.
	 * Otherwise, login state 0 reloads data and any other state continues the login.
	 */
	public void login(boolean selectedLineA) {
		if ((nameEdit != null) && ("".equals(nameEdit.getText().toString()))) {
			GlobalApplication.getInstance().showToast(getActivity(), getString(R.string.tas_account_or_pw_not_null), Toast.LENGTH_SHORT);
			return;
		}
		if ((passwordEdit != null) && ("".equals(passwordEdit.getText().toString()))) {
			GlobalApplication.getInstance().showToast(getActivity(), getString(R.string.tas_account_or_pw_not_null), Toast.LENGTH_SHORT);
			return;
		}
		if (selectedLineA)
		{
			// For example, saved key "1,0" with type 2 and index 1 chosen gives "2,1", so the
			// connection is reset.
			if ((lineKey == null) || (!lineKey.equals(lineType + "," + lineIndex))) {
				GlobalApplication.getInstance().getServiceUrlCache().resetConnection();
			}
			((MainFragmentActivity)getActivity()).setIdentityServerIndex(lineIndex);
			((MainFragmentActivity)getActivity()).setIdentityGroupId(lineType);
		}
		// The dialog and timeout are cleared before the next step, which may start its own.
		stopLoading();
		if ((GlobalApplication.getInstance().getServiceUrlCache().getUrl(25) == null) ||
				("".equals(GlobalApplication.getInstance().getServiceUrlCache().getUrl(25)))) {
			new ResultNotifier().postClickEvent(selectedLineA);
		} else if ((GlobalApplication.getInstance().getServiceUrlCache().getUrl(31) == null) ||
				("".equals(GlobalApplication.getInstance().getServiceUrlCache().getUrl(31))) ||
				("".equals(GlobalApplication.getInstance().getServiceUrlCache().getUrl(28))) ||
				(GlobalApplication.getInstance().getServiceUrlCache().getUrl(28) == null)) {
			new ResultNotifier().postCancelClick(selectedLineA);
		} else {
			// State 0 goes to the activity's reloadData. Any other state goes to LoginHelper.
			if (GlobalApplication.getInstance().getServiceUrlCache().getLoginState() == 0) {
				((MainFragmentActivity)getActivity()).reloadData();
			} else {
				loginHelper.proceedLogin();
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}

	/**
	 * Safe to call repeatedly. Each field is cancelled and nulled only when set.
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

	@Override
	public void clearAccountName(String selectedName) {
		// Only the trimmed text is compared. A field holding " abc" is cleared for "abc", and one
		// holding "abd" is left alone.
		if ((nameEdit != null) && (nameEdit.getText().toString().trim().equals(selectedName))) {
			nameEdit.setText("");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void setAccountName(final String account) {
		nameEdit.setText(account);
	}

	TextView.OnEditorActionListener editorActionListener = new LoginEditorActionListener(this);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreateView. An empty name is stored too, but it is ignored there.
		outState.putString("username", nameEdit.getText().toString());
	}

	@Override
	public void onEventMainThread(MessageEvent eventArgs) {
		// Only IDs "17104930" (login reply) and "131294" are handled. Events with any other or a
		// null ID are ignored.
		if (eventArgs.mEventId == null) {
			return;
		}
		if (eventArgs.mEventId.equals("17104930")) {
			int retCode = eventArgs.mBundle.getInt("RETCODE");
			// RETCODE 0 sets connection state 1. Any other code shows its mapped message, clears
			// the pending flag, cancels the login and stops loading.
			if (retCode == 0) {
				GlobalApplication.getInstance().setConnectionState(1);
			} else {
				String reasonStr = GlobalApplication.getErrorMessage(eventArgs.mBundle.getInt("RETCODE"));
				showPromptDialog(getActivity(), R.string.prompt_str, reasonStr);
				loginPending = 0;
				loginHelper.cancelLogin();
				stopLoading();
				return;
			}
			// When the activity is finishing, the line key, the account list and the navigation
			// are all left untouched.
			if (getActivity().isFinishing()) {
				return;
			}
			Logger.info("LoginAccountFragment", "登录消息接收成功");
			switch (GlobalApplication.getInstance().mode) {
			case 0: 
				// Saving the chosen line as this mode's key lets loadLineKey restore it on the
				// next start.
				accountStore.saveLineA(lineType + "," + lineIndex);
				break;
			case 1: 
				accountStore.saveLineB(lineType + "," + lineIndex);
				break;
			default: 
				break;
			}
			stopLoading();
			((MainFragmentActivity)getActivity()).showFragment(new TradeFragment(), "trade", 0);
			// With the switch on, the name is added if absent. With it off, the name is removed.
			// The list is chosen by which tab is selected.
			if (lineLeftButton.isSelected()) {
				if ((guestSwitch.isChecked()) && (!accountStore.containsAccount("TAS_A_1", nameEdit.getText().toString()))) {
					accountStore.addAccount("TAS_A_1", nameEdit.getText().toString());
				} else if (!guestSwitch.isChecked()) {
					accountStore.removeAccount("TAS_A_1", nameEdit.getText().toString());
				}
			} else if ((guestSwitch.isChecked()) && (!accountStore.containsAccount("TAS_B_1", nameEdit.getText().toString()))) {
				accountStore.addAccount("TAS_B_1", nameEdit.getText().toString());
			} else if (!guestSwitch.isChecked()) {
				accountStore.removeAccount("TAS_B_1", nameEdit.getText().toString());
			}
			// The trade screen replaces this one; left in place, every later fund reply
			// ("17104930") would open another trade screen.
			getFragmentManager().beginTransaction().remove(this).commit();
		} else if (eventArgs.mEventId.equals("131294")) {
			// Clears the login account and refreshes the activity header. The prompt shows the
			// message mapped from RETURNCODE, or an empty reason when there is no bundle. The
			// connection state drops to 0.
			GlobalApplication.getInstance().setLoginAccount("");
			((MainFragmentActivity)getActivity()).updateUserName();
			((MainFragmentActivity)getActivity()).advanceFlipper();
			String reason = "";
			if (eventArgs.mBundle != null) {
				reason = GlobalApplication.getErrorMessage(eventArgs.mBundle.getInt("RETURNCODE"));
			}
			showPromptDialog(getActivity(), R.string.prompt_str, reason);
			loginPending = 0;
			loginHelper.cancelLogin();
			if (GlobalApplication.getInstance().getConnectionState() != 0) {
				GlobalApplication.getInstance().setConnectionState(0);
			}
			stopLoading();

		}
	}

	@Override
	public void onEventMainThread(MuchEvent event) {
		// Ignored while the screen is not visible, and always for event 102.
		if ((!isVisible()) || (event.mEventId == 102)) {
			return;
		}
		// With no connection, the prompt is shown whatever the pending flag. With a connection, it
		// is shown only while loginPending is 1.
		if (event.mEventId == 1001) {
			if (GlobalApplication.getInstance().getConnectionState() == 0) {
				stopLoading();
				showPromptDialog(getActivity(), R.string.prompt_str, R.string.tas_check_net);
				loginPending = 0;
			} else if (loginPending == 1) {
				showPromptDialog(getActivity(), R.string.prompt_str, R.string.tas_check_net);
				stopLoading();
				loginPending = 0;
			}
		} else if (event.mEventId == 500) {
			if (accountPopup != null) {
				accountPopup.dismiss();
			}
		} else if (event.mEventId == 1002) {
			// Only replies whose FUNCODE is "131293" are handled. Other 1002 events are dropped.
			if ((event.mBundle != null) && ("131293".equals(event.mBundle.getString("FUNCODE")))) {
				stopLoading();
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		} else if (event.mEventId == 1020) {
			Message msg = Message.obtain();
			msg.what=0;
			handler.sendMessage(msg);
		} else if (event.mEventId == 1005) {
			// Logs in as mode B, which skips the line-key check and connection reset in login.
			login(false);
		} else if (event.mEventId == 704) {
			// Clears the login account and stops the trade service before showing the
			// account-error prompt.
			GlobalApplication.getInstance().setLoginAccount("");
			GlobalApplication.getInstance().stopTradeService();
			showPromptDialog(getActivity(), R.string.prompt_str, getActivity().getString(R.string.tas_account_error));
			loginPending = 0;
			stopLoading();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView()
	{
		// the login timeout dies with the screen; left running it reaches a detached fragment
		cancelTimers();
		// Set before super.onDestroyView(): theme mode 0 gets white switch text, any other mode the normal
		// text colour.
		if (accountStore.getThemeMode() == 0) {
			SwitchButton.textColor = getResources().getColor(R.color.white);
		} else {
			SwitchButton.textColor = getResources().getColor(R.color.tas_normal_textcolor);
		}
		super.onDestroyView();
	}
}
