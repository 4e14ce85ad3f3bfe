/*
 * Withdrawal screen that queries the customer's bank signings on creation; each answer arrives as
 * a MessageEvent whose event id picks the next step. A signing answer fills the bank rows from the
 * first signing and asks for that bank's parameters. The parameter answer decides which password
 * row is shown and requests the bank key. Pressing OK validates the form, checks the amount
 * against the available balance and sends the withdrawal, whose answer finishes, opens a payment
 * page or triggers a signing-password confirmation. A progress dialog with a 30-second timer
 * covers each request, and isViewReady blocks events outside the view's lifetime.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.global.DES.DesCipher;
import com.message.tas.glodAccess.bank.BankSignPwdConfirm;
import com.message.tas.glodAccess.bank.CustomerSignQuery;
import com.message.tas.glodAccess.bank.DepositBankInfoParamQuery;
import com.message.tas.glodAccess.bank.BankKeyQuery;
import com.message.tas.glodAccess.bank.OutAccessMoney;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.BankSignPWDConfrimReq;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.message.tas.glodAccess.data.OutAccessMoneyDataReq;
import com.message.tas.global.BankDataStore;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.TaPwdEncryptor;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.widget.BankSelectPopup;
import com.sellatro.tas.fragment.accessGlod.helper.AvailableAmountCalculator;
import com.sellatro.tas.fragment.accessGlod.helper.DialogHelper;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.trade.order.AccountCostChangeParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OutGlodFragment extends EvenBusFragment implements View.OnClickListener, MuchEventSubscriber,
		MessageEventSubscriber {
	private View rootView;

	private TextView summaryText;
	private TextView titleText;
	Button okButton;
	private EditText moneyPasswordEdit;
	private EditText remarkEdit, amountEdit;

	private EditText signPasswordEdit, phonePasswordEdit;
	// 通银行账户
	private EditText openBankEdit, bankAccountEdit;
	// 签约银行
	private View signBankView;
	TextView signBankText;
	// 姓名
	private EditText bankAccountNameEdit;
	private TextView balanceText;
	private TextView bankInvalidHint;
	private TableRow signBankRow, openBankRow, bankAccountRow, accountNameRow;
	private TableRow passwordRow, phonePasswordRow;
	private RelativeLayout inoutGoldLayout;
	private BankSelectPopup bankPopup;
	private Toast toast;
	// 获取某银行密钥及参数Bean
	private DepositBankInforParamData selectedBankInfo;
	// 当前签约银行
	private BankCustomerSignQueryData currentBankSign;

	/**
	 * Bank parameter entries taken from BankDataStore's URL list; they are replaced on each
	 * parameter event and searched by selectDepositInfo.
	 */
	private ArrayList depositBankInfos = new ArrayList();
	/**
	 * True only between onCreateView and onDestroyView; onEventMainThread returns at once when it
	 * is false, so no event touches views that are not inflated.
	 */
	private boolean isViewReady = false;

	// 取银行列表下拉列表名
	private ArrayList bankNames = new ArrayList();
	// 银行签约列表
	ArrayList bankSigns = new ArrayList();
	ProgressDialog progressDialog = null;
	/**
	 * Upper limit for a withdrawal, set by refreshBalance. Until the first refresh it is 0, so any
	 * amount above 0, such as 5, gets the amount error.
	 */
	private double goldBalance = 0.00;
	private int selectedSignIndex;
	Handler outGoldHandler = new OutGlodTimeoutHandler(this);
	/**
	 * The timer and the task are both null while no timeout is pending; cancelTimers cancels them
	 * and sets them back to null.
	 */
	private Timer timeoutTimer = null;
	private TimerTask timeoutTask = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.in_glod, container, false);
		// The loading indicator stays up until the signing or parameter answer calls hideLoading,
		// or until onStop.
		DialogHelper.getInstance().showLoading(getActivity());
		findViews();
		setClickListeners();
		// initSummary already sends the signing query, and its handler uses the row views found
		// just below.
		initSummary();

		findRowViews();
		isViewReady = true;
		return rootView;
	}

	private void findViews() {
		okButton = (Button) rootView.findViewById(R.id.tas_in_glod_ok);
		titleText = (TextView) rootView.findViewById(R.id.tas_in_glod_title);
		titleText.setText(R.string.tas_out_glod_number);
		signBankView = rootView.findViewById(R.id.tas_sign_bank);
		bankInvalidHint = (TextView) rootView
				.findViewById(R.id.bankinvalablehint);
		// 出金金额
		amountEdit = (EditText) rootView.findViewById(R.id.tas_in_glod);
		summaryText = (TextView) rootView.findViewById(R.id.tas_in_glod_summary);
		// 可取金额（查询到的最大可取）
		balanceText = (TextView) rootView
				.findViewById(R.id.tas_out_glod_number);
		// 请输入交易密码
		moneyPasswordEdit = (EditText) rootView
				.findViewById(R.id.tas_money_password);
		// 银行账户姓名
		bankAccountNameEdit = (EditText) rootView
				.findViewById(R.id.tas_bank_account_name);

		// 签约银行
		signBankText = (TextView) rootView.findViewById(R.id.tas_signbank);
		// 开户银行
		openBankEdit = (EditText) rootView.findViewById(R.id.tas_openbank);
		// 银行账户
		bankAccountEdit = (EditText) rootView.findViewById(R.id.tas_bankaccount);
		// 手机密码
		phonePasswordEdit = (EditText) rootView
				.findViewById(R.id.tas_phone_password);
		// 备注
		remarkEdit = (EditText) rootView.findViewById(R.id.tas_gold_remark);
		// 签约密码
		signPasswordEdit = (EditText) rootView.findViewById(R.id.tas_sign_password);
		// 签约密码
		passwordRow = (TableRow) rootView.findViewById(R.id.tr_password);
		// 手机密码
		phonePasswordRow = (TableRow) rootView
				.findViewById(R.id.tr_phone_password);
	}

	private void findRowViews() {
		inoutGoldLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_inout_glod);
		signBankRow = (TableRow) rootView.findViewById(R.id.tr_signbank);
		openBankRow = (TableRow) rootView.findViewById(R.id.tr_openbank);
		accountNameRow = (TableRow) rootView.findViewById(R.id.tr_accoutname);
		bankAccountRow = (TableRow) rootView.findViewById(R.id.tr_banckaccout);
	}

	/**
	 * The bank rows are hidden when the signing query fails and shown when it returns at least one
	 * signing; the parameter answer sets the password rows separately.
	 */
	private void hideRows() {
		inoutGoldLayout.setVisibility(View.GONE);
		signBankRow.setVisibility(View.GONE);
		openBankRow.setVisibility(View.GONE);
		accountNameRow.setVisibility(View.GONE);
		bankAccountRow.setVisibility(View.GONE);
	}

	private void showRows() {
		inoutGoldLayout.setVisibility(View.VISIBLE);
		signBankRow.setVisibility(View.VISIBLE);
		openBankRow.setVisibility(View.VISIBLE);
		accountNameRow.setVisibility(View.VISIBLE);
		bankAccountRow.setVisibility(View.VISIBLE);
	}

	private void setClickListeners() {
		signBankView.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	private void initSummary() {
		summaryText.setVisibility(View.GONE);
		summaryText.setText(R.string.tas_in_gold_summary_text);
		balanceText.setVisibility(View.GONE);
		// 查询签约银行
		CustomerSignQuery customerSignQuery = new CustomerSignQuery();
		// The answer comes back as the signing-query MessageEvent handled in onEventMainThread.
		customerSignQuery.send(customerSignQuery.buildCustomerSignQueryRequest("2"));
	}

	/**
	 * Disables OK and shows a hint when the shown bank name equals one fixed literal, or when the
	 * current signing's bank id parses to 2. Otherwise it hides the hint and enables OK.
	 */
	private void updateBankHint() {
		// 签约银行为通联支付时不能操作
		// 若cusBankID=2，不能转出入至此银行
		// 其它情况可以操作
		if ("通联支付".equals(signBankText.getText().toString())) {
			bankInvalidHint.setVisibility(View.VISIBLE);
			okButton.setEnabled(false);
			bankInvalidHint.setText(getResources().getString(
					R.string.tas_inoutgoldhint));
		} else {
			int bankType = -1;
			// A null currentBankSign or a non-numeric id ends in the catch, which leaves bankType
			// at -1, so the hint is hidden and OK is enabled.
			try {
				bankType = Integer.parseInt(currentBankSign.getCusBankId());
			} catch (Exception ex) {
				// Fail to parse int
			}

			if (bankType == 2) {
				bankInvalidHint.setVisibility(View.VISIBLE);
				okButton.setEnabled(false);
				bankInvalidHint.setText(getResources().getString(
						R.string.tas_inoutgold_build_bank));
			} else {
				bankInvalidHint.setVisibility(View.GONE);
				okButton.setEnabled(true);
			}
		}
	}

	/**
	 * Setting both fields to null after cancel is needed because a cancelled Timer or TimerTask
	 * cannot be scheduled again; scheduleTimeout must find null and build new ones.
	 */
	private void cancelTimers() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}

		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
	}

	/**
	 * Calling it again on a dismissed dialog has no effect. It also stops any pending timeout,
	 * which is why every answer path calls it.
	 */
	private void dismissProgress() {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}

		cancelTimers();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A new popup is built from the current bankNames on every tap and sized to the signing
		// row's width; the choice comes back through OutGlodAccountListener.
		case R.id.tas_sign_bank:
			bankPopup = new BankSelectPopup(bankNames);
			bankPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			bankPopup.setWidth(signBankView.getMeasuredWidth());
			if (!bankPopup.isShowing()) {
				bankPopup.showAsDropDown(signBankView, 0, 1);
			}

			bankPopup.setCallback(new OutGlodAccountListener(this));
			break;

		case R.id.tas_in_glod_ok:
			okButton.setEnabled(false);

			// 防止多次点击
			new Handler().postDelayed(new OutGlodEnableRunnable(this), 2000);

			// The progress dialog and its 30-second timeout start before validation, so every
			// failing branch below must call dismissProgress to stop both.
			showProgress(getString(R.string.tas_out_glod_ing));

			// The withdrawal goes ahead when there is no signing, when the bank shows no extra
			// password row (show type 0), or when the stored secret key is not an empty string.
			// Otherwise the bank-key error dialog is shown.
			if (bankSigns.isEmpty()
					|| (resolveShowType(selectedBankInfo) == 0)
					|| !"".equals(BankDataStore.getInstance().getKeyData()
							.getSecretKey())) {

				if (validateInput()) {
					// 是否超出可取金额
					String outPutAmount = amountEdit.getText().toString()
							.equals("") ? "0" : amountEdit.getText().toString();
					// An amount equal to the balance passes: with goldBalance at 100.00, an amount
					// of 100 is sent, while 100.01 gets the amount error dialog.
					if (Double.parseDouble(outPutAmount) > goldBalance) {
						showDialog(0, getString(R.string.tas_out_amount_error));
						dismissProgress();
					} else {
						OutAccessMoney outAccessMoney = new OutAccessMoney();
						OutAccessMoneyDataReq withdrawData = new OutAccessMoneyDataReq();
						// Without a signing, fixed defaults are sent. With a signing,
						// getCustomerSignId must return an integer string, or parseInt throws.
						if (currentBankSign == null) {
							withdrawData.setBankAccountNo("");
							withdrawData.setCurrency("RMB");
							withdrawData.setCusBankID("0");
							withdrawData.setCustomerSignId(0);
						} else {
							withdrawData.setBankAccountNo(bankAccountEdit
									.getText().toString());
							withdrawData.setCurrency(currentBankSign
									.getCurrency());
							withdrawData.setCusBankID(currentBankSign
									.getCusBankId());
							withdrawData.setCustomerSignId(Integer
									.parseInt(currentBankSign
											.getCustomerSignId()));
						}

						// 银行账号或网银密码
						try {
							// If both password fields hold text, the phone password is set second
							// and overwrites the signing password. An encryption failure is only
							// printed, and the request still goes out with whatever password was
							// set before the failure.
							if (!signPasswordEdit.getText().toString().equals("")) {
								withdrawData
										.setBankAccountPWD(new DesCipher()
												.encrypt(signPasswordEdit.getText()
														.toString()));
							}
							if (!phonePasswordEdit.getText().toString().equals("")) {
								withdrawData
										.setBankAccountPWD(new DesCipher()
												.encrypt(phonePasswordEdit.getText()
														.toString()));
							}

						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// 交易帐号类型
						withdrawData.setAccountType(GlobalApplication
								.getInstance().getAccountInfo()
								.getAccountType());
						// 金额

						withdrawData.setAmount(amountEdit.getText()
								.toString());
						// 备注信息
						withdrawData.setDesc(remarkEdit.getText()
								.toString());
						// 旧交易密码
						withdrawData.setOldTaPWD(new TaPwdEncryptor()
								.encrypt(moneyPasswordEdit.getText().toString()));
						// 出入属性
						withdrawData.setOutInMoneyType(0);
						// The answer arrives as the withdrawal event in onEventMainThread, and the
						// progress dialog stays up until then or until the timeout fires.
						outAccessMoney
								.send(outAccessMoney
										.buildOutAccessMoneyRequest(withdrawData));
					}
				} else {
					dismissProgress();
				}

			} else {
				dismissProgress();
				showDialog(0, getString(R.string.tas_err_bank_key));
			}
			break;
		}
	}

	/**
	 * Takes the first parameter entry whose CusBankID equals the signing's bank id. When none
	 * matches, selectedBankInfo keeps its earlier value, which is null before any match.
	 */
	public void selectDepositInfo(BankCustomerSignQueryData sign) {
		for (int i = 0; i < depositBankInfos.size(); i++) {
			if (((DepositBankInforParamData) depositBankInfos.get(i))
					.getCusBankID().equals(sign.getCusBankId())) {
				selectedBankInfo = ((DepositBankInforParamData) depositBankInfos
						.get(i));
				break;
			}
		}
	}

	/**
	 * Always dismisses first, which also clears the timer fields, so each call shows a fresh
	 * non-cancelable dialog and schedules a fresh 30000 ms timeout. Being synchronized keeps two
	 * callers from interleaving these steps.
	 */
	public synchronized void showProgress(CharSequence message) {
		dismissProgress();

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
		// 启动计时器
		scheduleTimeout(30000);
	}

	/**
	 * Builds the Timer and the task only when they are null. Scheduling an already scheduled or
	 * cancelled task would throw IllegalStateException, which the dismissProgress call in
	 * showProgress prevents.
	 */
	private void scheduleTimeout(int delay) {
		if (timeoutTimer == null) {
			timeoutTimer = new Timer();
		}

		if (timeoutTask == null) {
			timeoutTask = new OutGlodTimeoutTask(this);
		}

		timeoutTimer.schedule(timeoutTask, delay);
	}

	protected void setSelectedSignIndex(int selectedSignIndex) {
		this.selectedSignIndex = selectedSignIndex;
		refreshBalance();
	}

	/**
	 * A negative result hides the balance text, and because goldBalance keeps that negative value,
	 * every amount, even 0, then fails the amount check in onClick. Otherwise the text shows " <="
	 * followed by the value formatted by DateUtils.formatDecimal with 2.
	 */
	private void refreshBalance() {
		AvailableAmountCalculator availableAmountCalculator = new AvailableAmountCalculator();
		goldBalance = availableAmountCalculator.getAvailableAmount();
		if (goldBalance < 0.00) {
			balanceText.setText("");
			balanceText.setVisibility(View.GONE);
		} else {
			balanceText.setText(" <=" + DateUtils.formatDecimal(goldBalance, 2));
			balanceText.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The checks run as one else-if chain: amount, trading password, then the signing-password row
	 * if it is visible, else the phone-password row if it is visible. The first failure shows its
	 * toast and makes the method return false.
	 */
	public boolean validateInput() {
		boolean validated = true;
		// 出金金额
		if (amountEdit.getText().toString().isEmpty()
				|| "".equals(amountEdit.getText().toString())
				|| !DateUtils.isNumber(amountEdit.getText().toString())) {
			validated = false;

			// Any earlier toast is cancelled first, so only the latest message is on screen.
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			if (toast == null) {
				toast = Toast.makeText(getActivity(),
						R.string.tas_gold_out_money_null, Toast.LENGTH_SHORT);
			}
			toast.show();
		}

		// 密码
		else if (moneyPasswordEdit.getText().toString().isEmpty()
				|| "".equals(moneyPasswordEdit.getText().toString())) {
			validated = false;

			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			if (toast == null) {
				toast = Toast.makeText(getActivity(),
						R.string.tas_gold_money_password_null,
						Toast.LENGTH_SHORT);
			}
			toast.show();
		} else if (passwordRow.getVisibility() == View.VISIBLE) {
			if (signPasswordEdit.getText().toString().isEmpty()
					|| "".equals(amountEdit.getText().toString())) {
				validated = false;
				if (toast != null) {
					toast.cancel();
					toast = null;
				}
				if (toast == null) {
					toast = Toast.makeText(getActivity(),
							R.string.tas_sign_paw_null, Toast.LENGTH_SHORT);
				}
				toast.show();
			}
		} else if (phonePasswordRow.getVisibility() == View.VISIBLE) {
			if (phonePasswordEdit.getText().toString().isEmpty()
					|| "".equals(amountEdit.getText().toString())) {
				validated = false;
				if (toast != null) {
					toast.cancel();
					toast = null;
				}
				if (toast == null) {
					toast = Toast.makeText(getActivity(),
							R.string.tas_phone_paw_null, Toast.LENGTH_SHORT);
				}
				toast.show();
			}
		}
		return validated;
	}

	/**
	 * Always takes the first signing; bankSigns must be non-empty, which the signing branch checks
	 * before calling this.
	 */
	private void fillBankInfo() {
		currentBankSign = (BankCustomerSignQueryData) bankSigns.get(0);
		openBankEdit.setText(currentBankSign.getBankName().toString());
		// 银行账户名称
		bankAccountNameEdit.setText(GlobalApplication.getInstance()
				.getAccountInfo().getCustomerName());

		bankAccountEdit.setText(currentBankSign.getBankAccountNo().toString());
	}

	/**
	 * Clears only the amount, the trading password and the remark; the bank fields and both
	 * bank-password fields keep their text.
	 */
	final void clearInputs() {
		amountEdit.setText("");
		moneyPasswordEdit.setText("");
		remarkEdit.setText("");
	}

	/**
	 * Splits the bank's out-show field on commas and matches tokens exactly. For example, "4,8,16"
	 * contains "8" and gives 1, "16" without "8" gives 2, and anything else or a null bankInfo
	 * gives 0. The parameter branch shows the phone-password row for 1 and the signing-password
	 * row for 2.
	 */
	private int resolveShowType(DepositBankInforParamData bankInfo) {
		int showType = 0;
		if (bankInfo != null) {
			String[] showfield = bankInfo.getOutshowfield().split("\\,");
			List showfields = Arrays.asList(showfield);
			if (showfields.contains("8")) {
				showType = 1;
			} else if (showfields.contains("16")) {
				showType = 2;
			}
		}
		return showType;
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		if (!isViewReady)
			return;
		// 签约银行查询
		if (event.mEventId.equals("353042861")) {
			if (event.mBundle.getInt("RETCODE") == 0) {
				bankSigns = BankDataStore.getInstance().getHistoryList();
				loadBankNames(bankSigns);
				if (!bankSigns.isEmpty()) {
					fillBankInfo();
					DepositBankInfoParamQuery depositBankInfoParamQuery = new DepositBankInfoParamQuery();
					depositBankInfoParamQuery
							.send(depositBankInfoParamQuery
									.buildDepositBankInfoParamRequest(currentBankSign
											.getCusBankId()));
					showRows();
				}
			} else {
				hideRows();
			}
			// Whatever the return code, after this branch the balance is recomputed, the loading
			// and progress dialogs are closed, and the bank hint is updated.
			setSelectedSignIndex(0);
			DialogHelper.getInstance().hideLoading();
			dismissProgress();

			updateBankHint();
		// 银行参数查询
		} else if (event.mEventId
				.equals("353042532")) {
			// This depends on the signing answer having come first, because selectDepositInfo
			// reads the currentBankSign set by fillBankInfo.
			depositBankInfos = BankDataStore.getInstance().getUrlList();
			selectDepositInfo(currentBankSign);
			// The bank key for signing 0 is requested only when a bank password row is shown; the
			// OK check then needs that key unless the show type is 0.
			if (resolveShowType(selectedBankInfo) == 1) {
				// 手机
				passwordRow.setVisibility(View.GONE);
				phonePasswordRow.setVisibility(View.VISIBLE);
				requestBankKey(0);
			} else if (resolveShowType(selectedBankInfo) == 2) {
				// 密码
				phonePasswordRow.setVisibility(View.GONE);
				passwordRow.setVisibility(View.VISIBLE);
				requestBankKey(0);
			} else if (resolveShowType(selectedBankInfo) == 0) {
				phonePasswordRow.setVisibility(View.GONE);
				passwordRow.setVisibility(View.GONE);
			}

			DialogHelper.getInstance().hideLoading();
			dismissProgress();

		} else if (event.mEventId.equals("655598")) {//出金
			// Progress and timeout stop as soon as a withdrawal answer arrives, whatever its code.
			dismissProgress();
			Bundle bundle = event.mBundle;
			int code = bundle.getInt("RETCODE");
			if (code == 0) {
				int status = bundle.getInt("STATUS");
				String operID = bundle.getString("OperationFlowId");// 操作流水ID
				String tickID = bundle.getString("ExchangeTicket");// 交易凭息码
				// A STATUS of 0 finishes the withdrawal, 2 opens a payment page, and 1 needs a
				// signing-password confirmation. Any other status only closes the progress.
				if (status == 0) {// 成功
					dismissProgress();
					DialogHelper.getInstance().showTips(getActivity(), GlobalApplication.getInstance().getString(R.string.tas_outgold_success));
					AccountCostChangeParser accountCostChangeParser = new AccountCostChangeParser();
					accountCostChangeParser.send(accountCostChangeParser.buildRequest());
					clearInputs();
					refreshBalance();
				} else if (status == 2) {// 跳转到网络支付
					dismissProgress();
					String netAddr = bundle.getString("NetAddr");
					// NetAddr holds Base64 text whose decoded bytes, read with the platform
					// charset, form the URI opened by ACTION_VIEW.
					Uri uri = Uri.parse(new String(Base64.decode(netAddr, Base64.DEFAULT)));
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} else if (status == 1) {
					if (!bankSigns.isEmpty()) {
						BankSignPwdConfirm bankSignPwdConfirm = new BankSignPwdConfirm();
						BankSignPWDConfrimReq bankSignPwdConfirmRequest = new BankSignPWDConfrimReq();
						bankSignPwdConfirmRequest.setExchTicket(tickID);
						bankSignPwdConfirmRequest.setExtOperatorID(operID);
						bankSignPwdConfirmRequest.setAccountCode(GlobalApplication.getInstance().getAccountNo());

						try {
							// Without a bank secret key, no confirmation is sent: a prompt shows
							// the message for code 5046, the form is cleared and the method
							// returns with progress already dismissed.
							if (BankDataStore.getInstance().getKeyData().getSecretKey().equals("")) {
								String errMessage =  GlobalApplication.getErrorMessage(5046);
								showPromptDialog(getActivity(), R.string.prompt_str,errMessage);
								clearInputs();
								return;
							} else {
								// 银行账号 网银密码
								if (passwordRow.getVisibility() == View.VISIBLE) {
									// Each password comes from whichever row the bank-parameter
									// answer made visible.
									bankSignPwdConfirmRequest.setBankAccountPWD(new DesCipher().encrypt(signPasswordEdit.getText().toString()));
								}
								// 手机 网银密码
								if (phonePasswordRow.getVisibility() == View.VISIBLE) {
									bankSignPwdConfirmRequest.setBankAccountPWD(new DesCipher().encrypt(phonePasswordEdit.getText().toString()));
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						bankSignPwdConfirmRequest.setCurrency(currentBankSign.getCurrency());
						bankSignPwdConfirmRequest.setCusBankId(currentBankSign.getCusBankId());
						bankSignPwdConfirm.send(bankSignPwdConfirm.buildBankSignPwdConfirmRequest(bankSignPwdConfirmRequest));
						// A new progress dialog and timeout cover the confirmation request until
						// its event arrives.
						showProgress(getString(R.string.tas_pwd_confirming));
					} else {
						dismissProgress();
						DialogHelper.getInstance().showTips(getActivity(), GlobalApplication.getInstance().getString(R.string.tas_outgold_apply));
						clearInputs();
					}
				}
			} else {
				String errMessage =  GlobalApplication.getErrorMessage(code);
				DialogHelper.getInstance().showTips(getActivity(), errMessage);
				dismissProgress();
			}
		// 签约密码确认
		} else if (event.mEventId.equals("655962")) {
			// Whatever the return code, the form is cleared and the balance recomputed after the
			// confirmation answer.
			dismissProgress();
			int retCode = event.mBundle.getInt("RETCODE");
			if (retCode == 0) {
				DialogHelper.getInstance().showTips(getActivity(), GlobalApplication.getInstance().getString(R.string.tas_outgold_success));
			} else {
				String errMessage =  GlobalApplication.getErrorMessage(retCode);
				showPromptDialog(getActivity(), R.string.prompt_str, errMessage);
			}
			clearInputs();
			refreshBalance();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides the loading indicator and the bank popup so that neither stays on screen once the
		// fragment stops.
		DialogHelper.getInstance().hideLoading();
		if (bankPopup != null) {
			bankPopup.dismiss();
		}

	}

	private void showDialog(int dialogType, String message) {
		switch (dialogType) {
		case 0: {
			AlertDialog dialog = new AlertDialog.Builder(getActivity())
					.setTitle(R.string.tas_tips)
					.setMessage(message)
					.setPositiveButton(R.string.OK,
							new OutGlodConfirmListener(this))
					.setNegativeButton(R.string.cancel,
							new OutGlodCancelListener(this)).create();

			// The dialog is shown only while the activity exists and is not finishing; otherwise
			// it is built and dropped.
			if (getActivity() != null && !getActivity().isFinishing()) {
				dialog.show();
			}

			break;
		}
		}

	}

	@Override
	public void onEventMainThread(MuchEvent event) {

	}

	private void loadBankNames(ArrayList signs) {
		bankNames.clear();
		for (int i = 0; i < signs.size(); i++) {
			bankNames.add(((BankCustomerSignQueryData) signs.get(i))
					.getCusBankName());
		}// 默认显示第一条银行信息
		signBankText.setText(((String) bankNames.get(0)).toString());

	}

	/**
	 * index must be a valid position in bankSigns; only 0 is passed here.
	 */
	void requestBankKey(int index) {
		// 获取银行密钥
		BankKeyQuery bankKeyQuery = new BankKeyQuery();
		bankKeyQuery.send(bankKeyQuery.buildBankKeyRequest(
				((BankCustomerSignQueryData) bankSigns.get(index)).getCurrency(),
				((BankCustomerSignQueryData) bankSigns.get(index))
						.getCusBankId()));

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// From here on, later events are ignored, because the view fields would point at a
		// discarded layout.
		isViewReady = false;
	}

}
