/*
 * Lets a signed customer move their signed bank account to a new account number and bank. Creating
 * the view shows the current sign data and sends a bank-info query. Its reply, a MessageEvent,
 * stores bankList and posts message 1 to BankChangeHandler, which calls loadBankNames to fill the
 * selector. Committing checks the two entered numbers and sends an AccessFundReq. The
 * account-change MessageEvent then closes the spinner and either reports success and returns to
 * the previous screen, or shows the error text for the return code.
 */
package com.sellatro.tas.fragment.sign.changeBankAccount;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.global.BankDataStore;
import com.message.tas.glodAccess.bank.AccessFundQuery;
import com.message.tas.glodAccess.bank.BankInfoQuery;
import com.message.tas.glodAccess.bank.CustomerSignQuery;
import com.message.tas.glodAccess.data.AccessFundReq;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.BankInformationData;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;
import com.sellatro.tas.fragment.sign.helper.SignDialogHelper;
import com.sellatro.tas.fragment.widget.BankSelectPopup;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;

/**
 * @describe  银行账号更换
 */
public class ChangeBankAccountFragment extends EvenBusFragment implements View.OnClickListener, MuchEventSubscriber, MessageEventSubscriber {
    private View rootView;
    private Toast toast;
    private TextView signBankTitleText;
    private LinearLayout signBankLayout;
    private EditText openBankEdit;// 银行名称
    private EditText accountNameText;// 银行帐户名
    private EditText bankAccountNoText;// 银行帐号
    private EditText newAccountText;// 新银行账号
    private EditText confirmAccountText;// 确认银行账号
    private Button commitButton;
    private String title;
    /**
     * Package-private because BankSelectListener writes the picked name here; its text is the key
     * getSelectedBankId searches bankList for.
     */
    TextView signBankText;

    /**
     * fillData reads this back through getSignQueryData and dereferences its fields, so
     * setSignQueryData has to run before onCreateView.
     */
    private BankCustomerSignQueryData signQueryData;
    /**
     * Taken from SignDialogHelper in fillData; its comma-separated bank list id decides which
     * banks loadBankNames offers.
     */
    private DepositBankInforParamData bankParamData;
    /**
     * Names offered in the bank selector. Only loadBankNames fills it, clearing it first.
     */
    private ArrayList bankNames = new ArrayList();
    /**
     * At most one dialog is kept; showProgress dismisses the previous one before creating a new
     * one.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Replaced, not appended to, with BankDataStore's account list each time the bank-info event
     * arrives; package-private so BankChangeHandler can pass it to loadBankNames.
     */
    ArrayList bankList = new ArrayList();

    /**
     * Bound to the main looper, so loadBankNames runs on the UI thread as a later queued message
     * rather than inside the event callback.
     */
    Handler handler = new BankChangeHandler(this, Looper.getMainLooper());

    /**
     * Does nothing when no dialog was created or it is already hidden, so it can be called on any
     * path.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The parent must be a SignUnSignFragmentMain, or the cast throws ClassCastException; the
     * title falls back to the change-account string when none was set.
     */
    private void initViews() {
        if (title == null) {
            title = getActivity().getString(R.string.tas_change_bank_account);
        }
        ((SignUnSignFragmentMain) getParentFragment()).setTitle(title);
        signBankTitleText = (TextView) rootView.findViewById(R.id.tas_change_signbank);
        signBankLayout = (LinearLayout) rootView.findViewById(R.id.change_sign_bank);
        signBankText = (TextView) rootView.findViewById(R.id.change_signbank);

        openBankEdit = (EditText) rootView.findViewById(R.id.ever_openbank);
        accountNameText = (EditText) rootView.findViewById(R.id.ever_bankname);
        bankAccountNoText = (EditText) rootView.findViewById(R.id.ever_bankinfo);
        newAccountText = (EditText) rootView.findViewById(R.id.change_bankinfo);
        confirmAccountText = (EditText) rootView.findViewById(R.id.agree_bankinfo);
        commitButton = (Button) rootView.findViewById(R.id.commit_new_sign);
    }

    private void setListeners() {
        signBankLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * Must run after initViews, because it writes into the views found there. Each toString call
     * throws NullPointerException if the matching sign-data getter returns null.
     */
    private void fillData() {
        // 从取当前签约信息
        signQueryData = getSignQueryData();
        signBankTitleText.setText(signQueryData.getCusBankName().toString());
        openBankEdit.setText(signQueryData.getBankName().toString());
        accountNameText.setText(signQueryData.getAccountName().toString());
        bankAccountNoText.setText(signQueryData.getBankAccountNo().toString());
        bankParamData = SignDialogHelper.getInstance().getBankParam();
        BankInfoQuery bankInfoRequest = new BankInfoQuery();
        // 查询银行信息列表
        bankInfoRequest.send(bankInfoRequest.buildBankInfoRequest());
    }

    /**
     * 获取选中银行ID。
     */
    private String getSelectedBankId() {
        // Stays empty when the selector text names no bank in bankList, for example before the
        // list has arrived. Names are compared exactly, and the first match wins for duplicate
        // names.
        String bankId = "";
        // 获取当前选中银行名称
        String bankName = signBankText.getText().toString();
        for (int i = 0; i < bankList.size(); i++) {
            if (((BankInformationData) bankList.get(i)).getBankName().equals(bankName)) {
                bankId = ((BankInformationData) bankList.get(i)).getBankId();
                break;
            }
        }
        return bankId;
    }

    /**
     * 发送更新显示消息
     */
    private void sendUpdateMessage() {
        Message msg = Message.obtain();
        // Code 1 is the only one BankChangeHandler acts on.
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * 加载指定银行的信息
     *
     * @param banks
     */
    void loadBankNames(ArrayList banks) {
        // Example: a bank list id of "3,7" gives ids "3" and "7". Only banks whose id equals one
        // of them exactly are offered, in the order of banks. Parts are not trimmed, so " 7"
        // matches nothing.
        String[] bankIdStrings = bankParamData.getBankListId().split(",");
        // 将数组转换为列表
        ArrayList signBanks = new ArrayList();
        bankNames.clear();
        // 将数组数所有数据转为列表数据
        for (int i = 0; i < bankIdStrings.length; i++) {
            signBanks.add(bankIdStrings[i]);
        }
        // Names keep the order of banks, not of the id list; a bank id appearing twice in banks
        // adds its name twice.
        for (int i = 0; i < banks.size(); i++) {
            // 是否存在当前id选项
            boolean isSame = signBanks.contains(((BankInformationData) banks.get(i)).getBankId());
            if (isSame) {
                bankNames.add(((BankInformationData) banks.get(i)).getBankName());
            } else {
                continue;
            }
        }
        // After each reload the selector is reset to the current bank's name. Unless the user
        // picks another bank, getSelectedBankId therefore resolves to the current bank's id,
        // provided that name appears in bankList.
        signBankText.setText(signQueryData.getBankName().toString());
    }

    public BankCustomerSignQueryData getSignQueryData() {
        return signQueryData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.change_bank_account, container, false);
        initViews();
        SignDialogHelper.getInstance().attach(getActivity());
        setListeners();
        // 加载指定银行的信息
        fillData();
        return rootView;
    }

    /**
     * Must be called before the view is created, since fillData reads the data immediately.
     */
    public void setSignQueryData(BankCustomerSignQueryData signQueryData) {
        this.signQueryData = signQueryData;
    }

    /**
     * 显示进度条
     */
    public synchronized void showProgress(CharSequence title)
    {
        // Closing any earlier dialog first keeps a single spinner. It cannot be cancelled by the
        // user, so it stays until dismissProgress runs or MuchEvent 1002 arrives.
        dismissProgress();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    /**
     * The empty new account is checked first, then an empty or different confirmation. Example:
     * new "123" with confirm "124" shows tas_bank_equals_error and returns false. The texts are
     * compared untrimmed, so "123 " and "123" also fail, even though the commit trims the number.
     */
    public boolean validateAccount() {
        boolean isPass = true;
        if (newAccountText.getText().toString().isEmpty() || "".equals(newAccountText.getText())) {
            // The previous toast is cancelled so that repeated taps replace the message instead of
            // queueing several.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            if (toast == null) {
                toast = Toast.makeText(getActivity(), R.string.tas_bank_account_null, Toast.LENGTH_SHORT);
            }
            toast.show();
            isPass = false;
        } else if (confirmAccountText.getText().toString().isEmpty() || !newAccountText.getText().toString().equals(confirmAccountText.getText().toString())) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            if (toast == null) {
                toast = Toast.makeText(getActivity(), R.string.tas_bank_equals_error, Toast.LENGTH_SHORT);
            }
            toast.show();
            isPass = false;
        }
        return isPass;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_sign_bank: {
                // A new popup is built on each click over bankNames, which stays empty until the
                // bank list has loaded.
                BankSelectPopup bankSelectPopup = new BankSelectPopup(bankNames);
                bankSelectPopup.setHeight(210);
                bankSelectPopup.setWidth(signBankLayout.getMeasuredWidth());
                if (!bankSelectPopup.isShowing()) {
                    bankSelectPopup.showAsDropDown(signBankLayout, 0, 1);
                }
                // The callback is attached after showing, but before any user pick can arrive.
                bankSelectPopup.setCallback(new BankSelectListener(this));
                break;
            }
            case R.id.commit_new_sign: {
                // If validation fails, the spinner is closed and nothing is sent.
                if (validateAccount()) {
                    showProgress(getString(R.string.tas_bank_changing));
                    AccessFundQuery accessFundQuery = new AccessFundQuery();
                    AccessFundReq accessFundReq = new AccessFundReq();

                    accessFundReq.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType());
                    // The current bank, whatever the selector shows.
                    accessFundReq.setOldBankName(signQueryData.getBankName().trim());
                    accessFundReq.setNewAccountNo(newAccountText.getText().toString().trim());
                    // This may be an empty string when the selector text matches no bank in
                    // bankList.
                    accessFundReq.setNewBankId(getSelectedBankId());
                    accessFundReq.setCurrency(signQueryData.getCurrency());
                    accessFundReq.setCusBankId(signQueryData.getCusBankId());
                    accessFundReq.setCustomerSignId(signQueryData.getCustomerSignId());
                    // 发送帐户更换请求
                    accessFundQuery.send(accessFundQuery.buildAccessFundRequest(accessFundReq));
                } else {
                    dismissProgress();
                    return;
                }
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Event ids other than the two tested here are ignored.
        if (event.mEventId.equals("353042454")) {// 银行信息
            bankList = BankDataStore.getInstance().getAccountList();
            sendUpdateMessage();
        } else if (event.mEventId.equals("655740")) {// 账户变更
            dismissProgress();
            // RETCODE 0 means success; any other code is turned into display text by
            // GlobalApplication.getErrorMessage.
            int state = event.mBundle.getInt("RETCODE");
            if (state == 0) {
                SignDialogHelper.getInstance().showTipDialog(getActivity(), getActivity().getString(R.string.tas_bank_change_success));
                ((SignUnSignFragmentMain) getParentFragment()).backToPrevious();
                // Sign data is re-queried with "2" only when the sign type equals "2".
                if (((SignUnSignFragmentMain) getParentFragment()).getSignType().equals("2")) {
                    CustomerSignQuery customerSignQuery = new CustomerSignQuery();
                    customerSignQuery.send(customerSignQuery.buildCustomerSignQueryRequest("2"));
                }
            } else {
                String errDesc = GlobalApplication.getErrorMessage(state);
                SignDialogHelper.getInstance().showTipDialog(getActivity(), errDesc);
            }
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        if (event != null) {
            if (event.mEventId == 1002) {// 关闭进度条
                // Only dismissed, not cleared, so a later showProgress still replaces this dialog
                // through dismissProgress.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Restores the parent's bank-info title, which initViews replaced with this screen's
        // title.
        super.onDestroyView();
        ((SignUnSignFragmentMain) getParentFragment()).setTitleRes(R.string.tas_bank_title_info);
        System.gc();
    }
}
