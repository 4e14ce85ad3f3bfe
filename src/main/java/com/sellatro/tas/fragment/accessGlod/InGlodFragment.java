/*
 * Drives a deposit form for a bank-linked account through a chain of asynchronous requests whose
 * replies arrive as MessageEvent callbacks on the main thread. Creating the view sends a sign
 * query; its reply fills the bank list from BankDataStore and queries deposit-bank parameters for
 * the first signed bank. That reply decides which bank password row is shown and requests a bank
 * key. Pressing OK validates the form and sends the deposit request, and its reply either
 * finishes, opens a returned address or sends a password confirmation. A single progress dialog
 * guarded by a 30 second timer spans each round trip.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.global.BankDataStore;
import com.message.tas.global.DES.DesCipher;
import com.message.tas.glodAccess.bank.BankKeyQuery;
import com.message.tas.glodAccess.bank.BankSignPwdConfirm;
import com.message.tas.glodAccess.bank.CustomerSignQuery;
import com.message.tas.glodAccess.bank.DepositBankInfoParamQuery;
import com.message.tas.glodAccess.bank.OutAccessMoney;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.BankSignPWDConfrimReq;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.message.tas.glodAccess.data.OutAccessMoneyDataReq;
import com.taldevan.smaetrader.mobile_core.utils.TaPwdEncryptor;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.accessGlod.helper.DialogHelper;
import com.sellatro.tas.fragment.widget.BankSelectPopup;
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

/**
 * Receives replies through onEventMainThread, which reads shared state that earlier replies filled
 * in, so the handlers rely on arriving in request order.
 */
public class InGlodFragment extends EvenBusFragment implements View.OnClickListener, 
        MuchEventSubscriber, MessageEventSubscriber {

    /**
     * Disabled whenever refreshBankHint decides the selected bank cannot take a deposit, and
     * disabled briefly on every press.
     */
    Button okButton;
    private View rootView;
    private View signBankView;
    TextView signBankText;
    private BankSelectPopup bankPopup;

    private TextView inGoldSummary;
    private TextView outGoldNumber;
    private TextView bankInvalidHint;
    private EditText inGoldEdit;
    private EditText moneyPasswordEdit;
    private EditText remarkEdit;
    private EditText signPasswordEdit;
    private EditText phonePasswordEdit;
    private EditText accountNameEdit;
    private EditText openBankEdit;
    private EditText bankAccountEdit;
    private TableRow signBankRow;
    private TableRow openBankRow;
    private TableRow accountNameRow;
    private TableRow bankAccountRow;
    private TableRow passwordRow;
    private TableRow phonePasswordRow;
    private RelativeLayout inoutGoldLayout;

    /**
     * Entry of depositBankInfos whose cusBankID matches selectedSignData; stays null until a match
     * is found, and getBankShowType then treats the bank as type 0.
     */
    private DepositBankInforParamData selectedBankInfo;

    /**
     * At most one dialog exists at a time, because showProgress dismisses the previous one before
     * creating another.
     */
    ProgressDialog progressDialog = null;
    /**
     * Nulled together with timerTask by cancelTimer, so the next scheduleTimeout builds a fresh
     * pair; a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Replaced by BankDataStore's history list when the sign query reply succeeds; index 0 is the
     * bank used for the form, the deposit-bank query and the key request.
     */
    ArrayList<BankCustomerSignQueryData> signQueryList = new ArrayList<BankCustomerSignQueryData>();
    /**
     * Null until a sign query reply has a non-empty list; the deposit request then falls back to
     * default account fields.
     */
    private BankCustomerSignQueryData selectedSignData;
    /**
     * Snapshot of BankDataStore's list, taken when the view is created and again when the
     * deposit-bank parameter reply arrives.
     */
    private ArrayList<DepositBankInforParamData> depositBankInfos = new ArrayList<DepositBankInforParamData>();

    Handler handler = new InGlodTimeoutHandler(this);

    /**
     * Display names for the popup, kept in the same order as signQueryList so positions match.
     */
    private ArrayList<String> bankNames = new ArrayList<String>();
    /**
     * False after onDestroyView, so late replies are dropped instead of touching views that no
     * longer belong to a live layout.
     */
    private boolean viewReady = false;
    /**
     * Holds the last validation toast so a new message can cancel it rather than queue behind it.
     */
    private Toast toast;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Event handlers check this flag before using any view field.
        viewReady = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.in_glod, container, false);
        // The loading indicator stays up until the sign query or deposit-bank reply calls
        // hideLoading, or onStop runs.
        DialogHelper.getInstance().showLoading(getActivity());
        // Must run before requestDepositInfo, which hides inGoldSummary and outGoldNumber through
        // fields assigned here.
        findViews();
        bindClickListeners();
        requestDepositInfo();
        // The row views found here are used only by later event handlers, so finding them after
        // the request is sent is enough.
        findRowViews();
        viewReady = true;
        return rootView;
    }

    /**
     * Starts the chain: the reply to this query is handled in onEventMainThread and triggers the
     * deposit-bank parameter query.
     */
    private void requestDepositInfo() {
        CustomerSignQuery customerSignQuery = new CustomerSignQuery();
        customerSignQuery.send(customerSignQuery.buildCustomerSignQueryRequest("2"));
        // Takes whatever BankDataStore holds now; the list is read again once the parameter reply
        // arrives.
        depositBankInfos = BankDataStore.getInstance()
                .getUrlList();
        inGoldSummary.setVisibility(View.GONE);
        outGoldNumber.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        signBankView.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    private void findViews() {
        okButton = (Button) rootView
                .findViewById(R.id.tas_in_glod_ok);
        signBankView = rootView.findViewById(R.id.tas_sign_bank);
        inGoldEdit = (EditText) rootView
                .findViewById(R.id.tas_in_glod);
        inGoldSummary = (TextView) rootView
                .findViewById(R.id.tas_in_glod_summary);
        outGoldNumber = (TextView) rootView
                .findViewById(R.id.tas_out_glod_number);
        moneyPasswordEdit = (EditText) rootView
                .findViewById(R.id.tas_money_password);
        accountNameEdit = (EditText) rootView
                .findViewById(R.id.tas_bank_account_name);
        bankInvalidHint = (TextView) rootView
                .findViewById(R.id.bankinvalablehint);
        signBankText = (TextView) rootView
                .findViewById(R.id.tas_signbank);
        openBankEdit = (EditText) rootView
                .findViewById(R.id.tas_openbank);
        bankAccountEdit = (EditText) rootView
                .findViewById(R.id.tas_bankaccount);
        phonePasswordEdit = (EditText) rootView
                .findViewById(R.id.tas_phone_password);
        remarkEdit = (EditText) rootView
                .findViewById(R.id.tas_gold_remark);
        signPasswordEdit = (EditText) rootView
                .findViewById(R.id.tas_sign_password);
        passwordRow = (TableRow) rootView
                .findViewById(R.id.tr_password);
        phonePasswordRow = (TableRow) rootView
                .findViewById(R.id.tr_phone_password);
    }

    private void findRowViews() {
        inoutGoldLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_inout_glod);
        signBankRow = (TableRow) rootView
                .findViewById(R.id.tr_signbank);
        openBankRow = (TableRow) rootView
                .findViewById(R.id.tr_openbank);
        accountNameRow = (TableRow) rootView
                .findViewById(R.id.tr_accoutname);
        bankAccountRow = (TableRow) rootView
                .findViewById(R.id.tr_banckaccout);

    }
    
    /**
     * Used when the sign query reply is not successful, hiding every bank-related row and the
     * surrounding layout.
     */
    private void hideBankRows() {
        inoutGoldLayout.setVisibility(View.GONE);
        signBankRow.setVisibility(View.GONE);
        openBankRow.setVisibility(View.GONE);
        accountNameRow.setVisibility(View.GONE);
        bankAccountRow.setVisibility(View.GONE);
    }
    private void showBankRows() {
        inoutGoldLayout.setVisibility(View.VISIBLE);
        signBankRow.setVisibility(View.VISIBLE);
        openBankRow.setVisibility(View.VISIBLE);
        accountNameRow.setVisibility(View.VISIBLE);
        bankAccountRow.setVisibility(View.VISIBLE);
    }


    /**
     * Cancels both the timer and its task and clears the fields, so a later scheduleTimeout starts
     * from nothing.
     */
    private void cancelTimer() {
        if (null != timer) {

            timer.cancel();
            timer = null;
        }

        if (null != timerTask) {

            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Also called where no dialog is showing, only to stop a pending timeout.
     */
    private void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        cancelTimer();
    }

    /**
     * Linear scan that keeps the first entry whose cusBankID equals the given record's cusBankId;
     * with no match selectedBankInfo keeps its previous value, and a null argument throws once the
     * list is non-empty.
     */
    public void findDepositBankInfo(BankCustomerSignQueryData bankCustomerSignQueryData) {

        int i = 0;
        for (i = 0; i < depositBankInfos.size(); i++) {
            if (depositBankInfos.get(i).getCusBankID()
                    .equals(bankCustomerSignQueryData.getCusBankId())) {
                selectedBankInfo = depositBankInfos.get(i);

                break;
            }
        }
    }

    /**
     * Decides whether OK is usable: the hint and disabled button show when the shown bank name
     * equals the literal below, or when selectedSignData's cusBankId parses to 2.
     */
    final void refreshBankHint() {
        if ("\u901a\u8054\u652f\u4ed8"
                .equals(signBankText.getText().toString())) {
            bankInvalidHint.setVisibility(View.VISIBLE);
            okButton.setEnabled(false);
            bankInvalidHint.setText(getResources()
                    .getString(R.string.tas_inoutgoldhint));
        } else {
            int bankType = -1;
            try {
                // A null selectedSignData or a non-numeric id throws here, the catch leaves
                // bankType at -1, and the else branch then enables the button; for example an id
                // of "2" disables it and "5" enables it.
                bankType = Integer.parseInt(selectedSignData
                        .getCusBankId());
            } catch (Exception e) {
            }
            if (bankType == 2) {
                bankInvalidHint.setVisibility(View.VISIBLE);
                okButton.setEnabled(false);
                bankInvalidHint.setText(getResources()
                        .getString(R.string.tas_inoutgold_build_bank));
            } else {
                bankInvalidHint.setVisibility(View.GONE);
                okButton.setEnabled(true);
            }
        }
    }

    /**
     * Always uses the first sign record, so the caller must first check that signQueryList is
     * non-empty.
     */
    private void fillSignBankInfo() {
        selectedSignData = signQueryList.get(0);
        openBankEdit
                .setText(selectedSignData.getBankName().toString());
        // The account name comes from the logged-in account, not from the sign record.
        accountNameEdit.setText(GlobalApplication.getInstance()
                .getAccountInfo().getCustomerName());
        bankAccountEdit.setText(selectedSignData.getBankAccountNo()
                .toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tas_sign_bank:
            // A new popup is built on every tap from the current bankNames, matching the width of
            // the tapped row and dropping 1 pixel below it.
            bankPopup = new BankSelectPopup(bankNames);

            bankPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            bankPopup.setWidth(signBankView.getMeasuredWidth());
            if (!bankPopup.isShowing()) {
                bankPopup.showAsDropDown(signBankView, 0, 1);
            }

            // The selection callback is set after the popup is shown; the selection handling lives
            // in InGlodAccountListener.
            bankPopup.setCallback(new InGlodAccountListener(this));

            break;

        case R.id.tas_in_glod_ok:
            // Disabled at once to stop repeat presses; the posted runnable runs after 2000 ms
            // whatever the request outcome.
            okButton.setEnabled(false);
            new Handler().postDelayed(new InGlodEnableRunnable(this), 2000);
            if (validateInput()) {
                showProgress(getString(R.string.tas_in_glod_ing));
              // 验证密钥是否存在
                if (!signQueryList.isEmpty()) {
                    // Only a bank needing a password (show type 1 or 2) requires a bank key; a
                    // type 0 bank goes ahead with an empty key.
                    if (getBankShowType(selectedBankInfo) != 0
                            && "".equals(BankDataStore.getInstance()
                                    .getKeyData().getSecretKey())) {
                        dismissProgress();
                        showErrorDialog(InGlodFragment.ERROR_DIALOG_TAG_0);
                        // This break leaves the switch, so no deposit request is sent while the
                        // error dialog is up.
                        break;
                    }
                }
                OutAccessMoney outAccessMoney = new OutAccessMoney();
                OutAccessMoneyDataReq req = new OutAccessMoneyDataReq();

                // With no signed bank the request carries fixed defaults: empty account, RMB, bank
                // id "0" and sign id 0.
                if (selectedSignData == null) {
                    req.setBankAccountNo("");
                    req.setCurrency("RMB");
                    req.setCusBankID("0");
                    req.setCustomerSignId(0);
                } else {
                    req.setBankAccountNo(bankAccountEdit.getText()
                            .toString());
                    req.setCurrency(selectedSignData.getCurrency());
                    req.setCusBankID(selectedSignData.getCusBankId());
                    // Throws NumberFormatException if the customer sign id is not numeric, before
                    // anything is sent.
                    req.setCustomerSignId(Integer
                            .parseInt(selectedSignData.getCustomerSignId()));
                }
                try {
                    // If both rows were visible the phone password, set second, would overwrite
                    // the sign password; the deposit-bank handler shows at most one of them.
                    if (passwordRow.getVisibility() == View.VISIBLE) {
                        req.setBankAccountPWD(new DesCipher()
                                .encrypt(signPasswordEdit.getText()
                                        .toString()));
                    }
                    if (phonePasswordRow.getVisibility()==View.VISIBLE){
                        req.setBankAccountPWD(new DesCipher()
                                .encrypt(phonePasswordEdit.getText()
                                        .toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                req.setAccountType(GlobalApplication.getInstance()
                        .getAccountInfo().getAccountType());
                // The amount is sent as the raw text typed, with no numeric parsing here.
                req.setAmount(inGoldEdit.getText().toString());
                req.setDesc(remarkEdit.getText().toString());
                // The fund password uses TaPwdEncryptor, while bank passwords above use DesCipher.
                req.setOldTaPWD(new TaPwdEncryptor().encrypt(moneyPasswordEdit.getText()
                        .toString()));
                req.setOutInMoneyType(1);
                outAccessMoney.send(outAccessMoney.buildOutAccessMoneyRequest(req));
            } else {
                // Validation failed, so no dialog was opened for this press; this stops any dialog
                // and timer left from an earlier request.
                dismissProgress();
            }
            break;
        }
    }

    /**
     * Clears amount, remark and all password fields but keeps the bank details filled from the
     * sign record.
     */
    final void clearInputs() {
        inGoldEdit.setText("");
        moneyPasswordEdit.setText("");
        remarkEdit.setText("");
        signPasswordEdit.setText("");
        phonePasswordEdit.setText("");
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        if (!viewReady) {
            return;
        }
        // This reply reloads the sign list; on success with entries it fills the form from the
        // first bank and asks for that bank's deposit parameters.
        if (messageEvent.mEventId.equals("353042861")) {
            if (messageEvent.mBundle
                    .getInt("RETCODE") == 0) {
                signQueryList = BankDataStore.getInstance()
                        .getHistoryList();
                populateBankNames(signQueryList);
                if (!signQueryList.isEmpty()) {
                    fillSignBankInfo();
                    DepositBankInfoParamQuery depositBankInfoParamQuery = new DepositBankInfoParamQuery();
                    depositBankInfoParamQuery.send(depositBankInfoParamQuery
                            .buildDepositBankInfoParamRequest(selectedSignData
                                    .getCusBankId()));
                    showBankRows();
                }
            }
            else {
                // Any non-zero RETCODE hides the bank rows; a successful but empty list leaves
                // them as they were.
                hideBankRows();
            }
            
            DialogHelper.getInstance().hideLoading();
            dismissProgress();
        } else if (messageEvent.mEventId
        		.equals("353042532")) {
        	// Runs for the parameter query sent above; it reloads the list and matches the
        	// selected bank before picking the password row.
        	depositBankInfos = BankDataStore.getInstance().getUrlList();
            findDepositBankInfo(selectedSignData);
            if (getBankShowType(selectedBankInfo) == BANK_TYPE_MOBILE_SMS) {
                phonePasswordRow.setVisibility(View.VISIBLE);
                passwordRow.setVisibility(View.GONE);
                // Both password types need a bank key, always requested for list index 0 to match
                // the bank shown in the form.
                requestBankKey(0);
            } else if (getBankShowType(selectedBankInfo) == BANK_TYPE_MOBILE_PASSWORD){
                passwordRow.setVisibility(View.VISIBLE);
                phonePasswordRow.setVisibility(View.GONE);
                requestBankKey(0);
            } else if (getBankShowType(selectedBankInfo) == BANK_TYPE_FREE_PASSWORD) {
                phonePasswordRow.setVisibility(View.GONE);
                passwordRow.setVisibility(View.GONE);
            }
            DialogHelper.getInstance().hideLoading();
            dismissProgress();
            // Runs last so the hint reflects the selectedSignData just used.
            refreshBankHint();
        }else if (messageEvent.mEventId
                .equals("655598")) {
            // Reply to the deposit request: STATUS 0 completes it, 2 opens an address and 1 needs
            // a bank password confirmation.
            Bundle bundle = messageEvent.mBundle;

            int ret = bundle.getInt("RETCODE");
            if (ret == 0) {
                int status = bundle.getInt("STATUS");
                String operationFlowId = bundle
                        .getString("OperationFlowId");
                String exchangeTicket = bundle
                        .getString("ExchangeTicket");
                if (status == 0) {
                    DialogHelper.getInstance().showTips( getActivity(), GlobalApplication.getInstance().getString(R.string.tas_ingold_success));
                    dismissProgress();
                    AccountCostChangeParser accountCostChangeParser = new AccountCostChangeParser();
                    // Requests fresh account figures so balances reflect the completed deposit.
                    accountCostChangeParser.send(accountCostChangeParser.buildRequest());
                    clearInputs();
                } else if (status == 2) {
                    dismissProgress();
                    String netAddr = bundle
                            .getString("NetAddr");
                    // NetAddr is Base64 text; the decoded string is parsed as a URI and handed to
                    // whatever activity handles ACTION_VIEW.
                    Uri uri = Uri.parse(new String(Base64.decode(netAddr,
                            Base64.DEFAULT)));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (status == 1) {
                    if (!signQueryList.isEmpty()) {
                        BankSignPwdConfirm bankSignPwdConfirm = new BankSignPwdConfirm();
                        BankSignPWDConfrimReq req = new BankSignPWDConfrimReq();
                        // The ticket and flow id returned by the deposit reply tie this
                        // confirmation to that deposit.
                        req.setExchTicket(exchangeTicket);
                        req.setExtOperatorID(operationFlowId);
                        req.setAccountCode(GlobalApplication.getInstance()
                                .getAccountNo());
                        try {
                            if (BankDataStore.getInstance().getKeyData()
                                    .getSecretKey().equals("")) {
                                // Without a bank key the confirmation is not sent; the user sees
                                // the message for code 5046 and the form is cleared.
                                String desc = GlobalApplication
                                        .getErrorMessage(5046);
                                showPromptDialog(getActivity(), R.string.prompt_str,
                                        desc);
                                dismissProgress();
                                clearInputs();
                                return;
                            } else {
                                if (passwordRow.getVisibility() == View.VISIBLE) {
                                    req.setBankAccountPWD(new DesCipher()
                                            .encrypt(signPasswordEdit.getText()
                                                    .toString()));
                                }
                                if(phonePasswordRow.getVisibility()==View.VISIBLE){
                                    req.setBankAccountPWD(new DesCipher()
                                            .encrypt(phonePasswordEdit.getText()
                                                    .toString()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // showProgress dismisses the current dialog and restarts the 30 second
                        // timeout for the confirmation round trip.
                        showProgress(getString(R.string.tas_pwd_confirming));
                        req.setCurrency(selectedSignData.getCurrency());
                        req.setCusBankId(selectedSignData.getCusBankId());
                        bankSignPwdConfirm.send(bankSignPwdConfirm
                                .buildBankSignPwdConfirmRequest(req));
                    } else {
                        dismissProgress();
                        DialogHelper.getInstance().showTips( getActivity(), GlobalApplication.getInstance().getString(R.string.tas_ingold_apply));
                        clearInputs();
                    }
                }
            } else {
                // Any non-zero RETCODE is shown through GlobalApplication's message for that code.
                String desc = GlobalApplication.getErrorMessage(ret);
                DialogHelper.getInstance().showTips( getActivity(), desc);
                dismissProgress();
            }
        } else if (messageEvent.mEventId
                .equals("655962")) {
            // Reply to the password confirmation; the dialog is closed and inputs cleared whether
            // it succeeded or not.
            dismissProgress();

            Bundle bundle = messageEvent.mBundle;

            int ret = bundle.getInt("RETCODE");
            if (ret == 0) {
                DialogHelper.getInstance().showTips( getActivity(), GlobalApplication.getInstance().getString(R.string.tas_ingold_success));
            } else {
                String desc = GlobalApplication.getErrorMessage(ret);
                showPromptDialog(getActivity(), R.string.prompt_str,
                        desc);
            }
            clearInputs();
        }
    }

    /**
     * Maps the bank's comma-separated show-field marks to a type: "1,8,16" gives 1 because "8" is
     * checked first, "4,16" gives 2, and a null bank or no match gives 0.
     */
    private int getBankShowType(DepositBankInforParamData depositBankInfo) {
        int bankType = BANK_TYPE_FREE_PASSWORD;
        if (depositBankInfo != null) {
            String inoutFieldMarks = depositBankInfo.getInshowfield();
            // Splitting yields exact tokens, so "18" does not match "8".
            List<String> inoutFieldContent = Arrays.asList(inoutFieldMarks
                    .split("\\,"));
            if (inoutFieldContent.contains("8")) {
                bankType = BANK_TYPE_MOBILE_SMS;
            } else if (inoutFieldContent.contains("16")) {
                bankType = BANK_TYPE_MOBILE_PASSWORD;
            }
        }
        return bankType;
    }

    /**
     * Rebuilds the popup names from the sign list and shows the first one; an empty list only
     * hides the loading indicator and leaves the previous names in place.
     */
    private void populateBankNames(ArrayList<BankCustomerSignQueryData> signList) {
        if (signList.size() == 0 || signList == null) {
            DialogHelper.getInstance().hideLoading();
        } else {
            bankNames.clear();
            for (int i = 0; i < signList.size(); i++) {
                bankNames.add(signList.get(i).getCusBankName());
            }
            signBankText.setText(bankNames.get(0)
                    .toString());
        }
    }

    /**
     * Synchronized and self-clearing, so each call leaves exactly one modal spinner that cannot be
     * dismissed by the user and one pending timeout.
     */
    public synchronized void showProgress(CharSequence message) {
        dismissProgress();

        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
        
        // The timeout task is scheduled to run once after 30000 ms unless a reply dismisses the
        // progress first.
        scheduleTimeout(30000);

    }

    /**
     * Reuses existing objects only when both are non-null; after cancelTimer both are rebuilt,
     * because a cancelled Timer or TimerTask throws if scheduled again.
     */
    private void scheduleTimeout(int timeout) {
        if (null == timer) {

            timer = new Timer();
        }

        if (null == timerTask) {
            timerTask = new InGlodDismissTask(this);
        }
        timer.schedule(timerTask, timeout);
    }

    @Override
    public void onEventMainThread(MuchEvent muchEvent) {

    }

    /**
     * Checks amount, then fund password, then the password of whichever bank row is visible,
     * stopping at the first empty field; with both rows hidden only the first two are required.
     */
    public boolean validateInput() {
        if (inGoldEdit.getText().toString().isEmpty()
                || "".equals(inGoldEdit.getText().toString())) {
            // Cancelling first keeps a burst of failed presses from stacking toasts.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            if (toast == null) {
                toast = Toast.makeText(getActivity(), R.string.tas_gold_in_money_null,
                        Toast.LENGTH_SHORT);
            }
            toast.show();
            return false;
        } else if (moneyPasswordEdit.getText().toString().isEmpty()
                || "".equals(moneyPasswordEdit.getText().toString())) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            if (toast == null) {
                toast = Toast.makeText(getActivity(), R.string.tas_gold_money_password_null,
                        Toast.LENGTH_SHORT);
            }
            toast.show();
            return false;

        } else if (passwordRow.getVisibility() == View.VISIBLE) {
            // 验证密码是否为空
            if (signPasswordEdit.getText().toString().isEmpty()
                    || "".equals(inGoldEdit.getText().toString())) {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                if (toast == null) {
                    toast = Toast.makeText(getActivity(), R.string.tas_sign_paw_null,
                            Toast.LENGTH_SHORT);
                }
                toast.show();
                return false;
            }
        } else if(phonePasswordRow.getVisibility()==View.VISIBLE){
            if (phonePasswordEdit.getText().toString().isEmpty()
                    || "".equals(inGoldEdit.getText().toString())){
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                if (toast == null) {
                    toast = Toast.makeText(getActivity(), R.string.tas_phone_paw_null,
                            Toast.LENGTH_SHORT);
                }
                toast.show();
                return false;
        }
    
        }
        return true;
    }
    /**
     * The index selects the sign record whose currency and bank id go into the key request;
     * callers pass 0 to match the bank filled by fillSignBankInfo.
     */
    void requestBankKey(int index) {
        BankKeyQuery bankKeyQuery = new BankKeyQuery();
        bankKeyQuery.send(bankKeyQuery
                .buildBankKeyRequest(
                        signQueryList
                                .get(index).getCurrency(),
                        signQueryList
                                .get(index)
                                .getCusBankId()));
    }


    /**
     * Dialog tag for a missing bank key, the only tag showErrorDialog handles.
     */
    private static final int ERROR_DIALOG_TAG_0 = 0;
    /**
     * Show types returned by getBankShowType; 1 and 2 each show one password row and request a
     * bank key, 0 needs neither.
     */
    private static final int BANK_TYPE_MOBILE_PASSWORD = 2;
    private static final int BANK_TYPE_MOBILE_SMS = 1;
    private static final int BANK_TYPE_FREE_PASSWORD = 0;   
	/**
	 * Unknown tags do nothing; the dialog is shown only while the activity exists and is not
	 * finishing, so a late call does not show it on a closing screen.
	 */
	private void showErrorDialog(int tag) {
    	switch (tag) {
        case ERROR_DIALOG_TAG_0:
            AlertDialog dialog = new AlertDialog.Builder( getActivity())
                    .setTitle(R.string.tas_tips)
                    .setMessage(R.string.tas_err_bank_key)
                    .setPositiveButton(R.string.OK,
                            new InGlodConfirmListener(this))
                    .setNegativeButton(R.string.cancel,
                            new InGlodCancelListener(this))
                    .create();
            if ( getActivity() != null
                    && !getActivity()
                            .isFinishing())
                dialog.show();
            break;
        default:
            break;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Clears the shared loading indicator and any open popup so neither outlives the visible
        // fragment.
        DialogHelper.getInstance().hideLoading();
        if(bankPopup!=null)
            bankPopup.dismiss();
    }

}
