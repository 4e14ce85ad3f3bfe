/*
 * Drives a bank-signing form. On creation it finds the form's rows and edits, sends queries for
 * the deposit bank's parameters and key, and receives replies later as MessageEvents. Those
 * replies are stored in the fragment's lists and queued to a main-looper handler, while
 * setShowFields and updateRowVisibility decide which rows appear and which edits are collected. On
 * confirmation the positional edit list becomes a sign request with a DesCipher-encrypted
 * password; the reply either ends the flow or triggers a second request carrying the password,
 * whose own reply shows the final dialog. Timeouts arrive as MuchEvents and either hide the form
 * or re-enable it.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.global.BankDataStore;
import com.message.tas.global.DES.DesCipher;
import com.message.tas.glodAccess.bank.BankKeyQuery;
import com.message.tas.glodAccess.bank.BankSignPwdConfirm;
import com.message.tas.glodAccess.bank.BankSignRequest;
import com.message.tas.glodAccess.bank.DepositBankInfoParamQuery;
import com.message.tas.glodAccess.data.BankInformationData;
import com.message.tas.glodAccess.data.BankSignData;
import com.message.tas.glodAccess.data.BankSignPWDConfrimReq;
import com.message.tas.glodAccess.data.BankSignReq;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;
import com.sellatro.tas.fragment.sign.helper.SignDialogHelper;
import com.sellatro.tas.fragment.widget.BankSelectPopup;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.LoadingDialogHelper;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives two event types: a MessageEvent carries a server reply identified by mEventId, and a
 * MuchEvent carries a timeout identified by FUNCODE. Both callbacks update views directly.
 */
public class UserSignInfoFragment extends EvenBusFragment implements View.OnClickListener, MuchEventSubscriber, MessageEventSubscriber {

    private ScrollView scrollView;
    private EditText expenseEdit;
    private EditText expressEdit;
    private EditText paperEdit;
    private EditText signBankEdit;
    private EditText openBankOtherEdit;
    private EditText passwordEdit;
    private EditText authorizeNameEdit;
    private EditText authorizeNumbEdit;
    private EditText authorizeCertIdEdit;
    private EditText provinceEdit;
    private EditText cityEdit;
    private EditText mobilePhoneEdit;
    private EditText identifyCodeEdit;
    private EditText identifyPwdEdit;
    private EditText agreesSignAccountEdit;

    private LinearLayout openBankLayout;
    private LinearLayout authorizeNumbLayout;

    private Button lastButton;
    Button riskCompleteButton;
    private EditText infoSignBankNameEdit;
    private EditText infoSignAccountEdit;

    private View rootView;

    private BankInformationData selectedBank;
    private Toast toast;

    /**
     * Bank chosen on the parent fragment; the queries and requests take their bank id and currency
     * from it.
     */
    private DepositBankInforData depositBankInfo;
    /**
     * Parameter record for the current bank, set by selectDepositParam; it stays null until a
     * match is found, and fillBankNames does nothing while it is null.
     */
    DepositBankInforParamData depositBankParam;

    /**
     * Row indices parsed from the show-field string, stored as Integer so that contains(i) in
     * updateRowVisibility autoboxes i and matches them.
     */
    ArrayList showFields = new ArrayList();
    private List cardTypes = new ArrayList();

    private ProgressBar progressBar;
    private TableRow row1;
    private TableRow row2;
    private TableRow row3;
    private TableRow row4;
    private TableRow row5;
    private TableRow row6;
    private TableRow row7;
    private TableRow row8;
    private TableRow row12;
    private TableRow row15;
    private TableRow row13;
    private TableRow row14;
    private TableRow row16;
    private TableRow row0;
    private TableRow row9;
    private TableRow row10;
    private TableRow row11;
    private ArrayList pendingEdits = new ArrayList();

    /**
     * Banks taken from BankDataStore's account list; they drive the name-to-id lookup and the
     * drop-down names.
     */
    ArrayList bankInfoList = new ArrayList();
    /**
     * Parameter records taken from BankDataStore's url list; selectDepositParam picks the one that
     * matches depositBankInfo.
     */
    ArrayList depositBankList = new ArrayList();

    /**
     * Rows 0 to 16 in index order; index i pairs with editList index i, and addVisibleEdit relies
     * on this pairing.
     */
    private ArrayList rowList = new ArrayList();
    /**
     * Edits whose rows updateRowVisibility has shown, appended in row order.
     */
    ArrayList visibleEdits = new ArrayList();
    /**
     * Seventeen edits in the fixed order set by initEdits; submitSignRequest reads them by
     * position, so reordering the list changes which text goes into which request field.
     */
    ArrayList editList = new ArrayList();

    private RowVisibilityController rowHelper = new RowVisibilityController();

    /**
     * Names offered in the open-bank drop-down, filled by fillBankNames.
     */
    private ArrayList bankNames = new ArrayList();

    /**
     * Every lookup goes through rootView, so this must run only after onCreateView has inflated
     * it.
     */
    private void initViews() {

        initEdits();

        scrollView = (ScrollView) rootView.findViewById(R.id.tas_signinfo_scroll);
        progressBar = (ProgressBar) rootView.findViewById(R.id.tas_signinfo_bar);
        lastButton = (Button) rootView.findViewById(R.id.tas_last);
        riskCompleteButton = (Button) rootView.findViewById(R.id.tas_risk_complete);

        openBankLayout = (LinearLayout)rootView.findViewById(R.id.tas_apply_open_bank);
        authorizeNumbLayout = (LinearLayout) rootView.findViewById(R.id.linear_sign_authorize_numb);

        initRows();

    }
    
    /**
     * Only these four views are wired; onClick tells them apart by view id.
     */
    private void bindListeners() {
        lastButton.setOnClickListener(this);
        riskCompleteButton.setOnClickListener(this);
        openBankLayout.setOnClickListener(this);
        authorizeNumbLayout.setOnClickListener(this);
    }

    /**
     * Neither query waits for its reply; the replies come back later through onEventMainThread.
     * The parent must be a SignUnSignFragmentMain, or the cast throws ClassCastException.
     */
    private void initData() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialogHelper(getActivity());
        }

        depositBankInfo = ((SignUnSignFragmentMain) getParentFragment()).getDepositBankInfo();
        DepositBankInfoParamQuery depositBankInfoParamQuery = new DepositBankInfoParamQuery();
        depositBankInfoParamQuery.send(depositBankInfoParamQuery.buildDepositBankInfoParamRequest(depositBankInfo.getCusBankID()));

        BankKeyQuery bankKeyQuery = new BankKeyQuery();
        bankKeyQuery.send(bankKeyQuery.buildBankKeyRequest(depositBankInfo.getCurrency(), depositBankInfo.getCusBankID()));
    }


    private String logTag = "UserSignInfoFragment";


    /**
     * Maps the name in signBankEdit to its bank id by an exact, case-sensitive match against
     * bankInfoList. The first match wins, and a name that matches nothing yields an empty string.
     */
    private String getSelectedBankId()
    {
    	String bankName=signBankEdit.getText().toString();
    	String bankId="";
    	for(int i=0;i<bankInfoList.size();i++)
    	{
    		if(((BankInformationData)bankInfoList.get(i)).getBankName().equals(bankName))
    		{
    			bankId=((BankInformationData)bankInfoList.get(i)).getBankId();
    			return bankId;
    		}
    	}
    	return bankId;
    }
    
	/**
	 * Returns the chosen entry's position in the card_type array as a string, so the third entry
	 * gives "2". Text that matches no entry gives "-1", which submitSignRequest parses and sends
	 * unchanged.
	 */
	private String getCardTypeIndex()
    {
		// The array is re-read on each call, so positions always match the same R.array.card_type
		// that the drop-down in onClick shows.
		cardTypes=Arrays.asList(GlobalApplication.getInstance().getResources().getStringArray(R.array.card_type));
    	for(int i=0;i<cardTypes.size();i++)
    	{
    		if(cardTypes.get(i).toString().equals(authorizeNumbEdit.getText().toString()))
    		return String.valueOf(i);
    	}
    	return "-1";
    }
    
    /**
     * Rows are appended strictly by number, so rowList.get(i) is row i; the hard-coded indices in
     * updateRowVisibility and validateInputs depend on this.
     */
    private void initRows() {

        row0 = (TableRow) rootView.findViewById(R.id.tr0);
        row1 = (TableRow) rootView.findViewById(R.id.tr1);
        row2 = (TableRow) rootView.findViewById(R.id.tr2);
        row3 = (TableRow) rootView.findViewById(R.id.tr3);
        row4 = (TableRow) rootView.findViewById(R.id.tr4);
        row5 = (TableRow) rootView.findViewById(R.id.tr5);
        row6 = (TableRow) rootView.findViewById(R.id.tr6);
        row7 = (TableRow) rootView.findViewById(R.id.tr7);
        row8 = (TableRow) rootView.findViewById(R.id.tr8);
        row9 = (TableRow) rootView.findViewById(R.id.tr9);
        row10 = (TableRow) rootView.findViewById(R.id.tr10);
        row11 = (TableRow) rootView.findViewById(R.id.tr11);
        row12 = (TableRow) rootView.findViewById(R.id.tr12);
        row13 = (TableRow) rootView.findViewById(R.id.tr13);
        row14 = (TableRow) rootView.findViewById(R.id.tr14);
        row15 = (TableRow) rootView.findViewById(R.id.tr15);
        row16 = (TableRow) rootView.findViewById(R.id.tr16);

        // Cleared first because a fragment's view can be created again, and appending would push
        // the rows past their expected indices.
        rowList.clear();
        rowList.add(row0);
        rowList.add(row1);
        rowList.add(row2);
        rowList.add(row3);
        rowList.add(row4);
        rowList.add(row5);
        rowList.add(row6);
        rowList.add(row7);
        rowList.add(row8);
        rowList.add(row9);
        rowList.add(row10);
        rowList.add(row11);
        rowList.add(row12);
        rowList.add(row13);
        rowList.add(row14);
        rowList.add(row15);
        rowList.add(row16);
    }

    /**
     * The add order below fixes the positional layout used elsewhere: index 0 is
     * agreesSignAccountEdit, 4 signBankEdit, 6 infoSignAccountEdit, 7 infoSignBankNameEdit, 8
     * passwordEdit, 10 authorizeNumbEdit and 16 identifyPwdEdit.
     */
    private void initEdits() {
    	agreesSignAccountEdit = (EditText) rootView.findViewById(R.id.edt_agrees_signaccount);
    	expenseEdit = (EditText) rootView.findViewById(R.id.edt_sign_expense);
        expressEdit = (EditText) rootView.findViewById(R.id.edt_sign_express);
        paperEdit = (EditText) rootView.findViewById(R.id.edt_sign_paper);
        signBankEdit = (EditText) rootView.findViewById(R.id.tas_apply_info_signbank);
        openBankOtherEdit = (EditText) rootView.findViewById(R.id.edt_sign_openbanck_other);
        infoSignAccountEdit = (EditText) rootView.findViewById(R.id.edt_info_signaccount);
        infoSignBankNameEdit = (EditText) rootView.findViewById(R.id.edt_info_signbankname);
        // Prefilled with the customer name from GlobalApplication's account info.
        infoSignBankNameEdit.setText(GlobalApplication.getInstance().getAccountInfo().getCustomerName());

        passwordEdit = (EditText) rootView.findViewById(R.id.edt_sign_password);

        authorizeNameEdit = (EditText) rootView.findViewById(R.id.edt_sign_authorize_name);
        authorizeNumbEdit = (EditText) rootView.findViewById(R.id.edt_sign_authorize_numb);
        authorizeCertIdEdit = (EditText) rootView.findViewById(R.id.edt_sign_authorize_certid);
        provinceEdit = (EditText) rootView.findViewById(R.id.edt_sign_province);
        cityEdit = (EditText) rootView.findViewById(R.id.edt_sign_city);
        mobilePhoneEdit = (EditText) rootView.findViewById(R.id.edt_sign_mobilephone);
        identifyCodeEdit = (EditText) rootView.findViewById(R.id.edt_sign_identifycode);
        identifyPwdEdit = (EditText) rootView.findViewById(R.id.edt_sign_identifypws);
        
        // Cleared before refilling, so a recreated view cannot leave stale edits at the front of
        // the list.
        editList.clear();
        editList.add(agreesSignAccountEdit);
        editList.add(expenseEdit);
        editList.add(expressEdit);
        editList.add(paperEdit);
        editList.add(signBankEdit);
        editList.add(openBankOtherEdit);
        editList.add(infoSignAccountEdit);
        editList.add(infoSignBankNameEdit);
        editList.add(passwordEdit);
        editList.add(authorizeNameEdit);
        editList.add(authorizeNumbEdit);
        editList.add(authorizeCertIdEdit);
        editList.add(provinceEdit);
        editList.add(cityEdit);
        editList.add(mobilePhoneEdit);
        editList.add(identifyCodeEdit);
        editList.add(identifyPwdEdit);
        
    }
    
    /**
     * Swaps the progress bar for the scrollable form.
     */
    final void showContent() {
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The work is queued to the handler instead of run inline, so it happens in a later
     * main-looper turn after the event callback has returned.
     */
    private void sendBankListMessage() {
        Message bankListMessage = Message.obtain();
        bankListMessage.what = 2;
        handler.sendMessage(bankListMessage);
    }

    /**
     * Same queuing as above, with what set to 1.
     */
    private void sendDepositListMessage() {
        Message depositListMessage = Message.obtain();
        depositListMessage.what = 1;
        handler.sendMessage(depositListMessage);
    }


    /**
     * Bound to the main looper, so queued messages are processed on the UI thread no matter which
     * thread sends them.
     */
    Handler handler = new SignInfoHandler(this, Looper.getMainLooper());


    /**
     * Only retcode 0 shows anything, so failure paths call this with 0 and the error text. An
     * empty msg falls back to the sign-success string, and the OK button gets an
     * UnsignConfirmListener holding the same msg. The dialog is skipped when the activity is gone
     * or finishing, because showing it then would fail.
     */
    private void showResultDialog(int retcode, String msg) {
        switch (retcode) {
            case 0:
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tas_tips)
                        .setMessage("".equals(msg) ? getActivity().getString(R.string.tas_sign_success) : msg)
                        .setPositiveButton(R.string.OK, new UnsignConfirmListener(this,msg)).create();
                if (this.getActivity() == null || this.getActivity().isFinishing()) {
                } else {
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the edit at the same index as the row being shown, then returns VISIBLE so the call
     * can sit inline inside setVisibility. The list is recreated first if it is null.
     */
    private int addVisibleEdit(int id)
    {
    	if(visibleEdits==null)
    		visibleEdits=new ArrayList<EditText>();
    	visibleEdits.add((EditText)editList.get(id));
    	return View.VISIBLE;
    }
    
    // Only rows 0-8 (except 5) and row 16 may be shown; row 0 follows row 6.
    void updateRowVisibility(ArrayList fieldList) {
        // Example with fieldList [1, 6, 9, 16]: rows 1, 6 and 16 become visible and their edits
        // are collected, row 9 is forced to GONE even though it is listed, and every unlisted row
        // is GONE.
        for (int i = 0; i < rowList.size(); i++) {
            if(i==5||i>=9&&i!=16)
            {
            	((TableRow) rowList.get(i)).setVisibility(View.GONE);
            }
            else
           ((TableRow) rowList.get(i)).setVisibility(fieldList.contains(i) ? addVisibleEdit(i) : View.GONE);
        }
        // Row 0 is settled after the loop so it copies row 6's final state; in the example above,
        // row 0 ends VISIBLE although 0 was not listed.
        if(((TableRow) rowList.get(6)).getVisibility()==View.VISIBLE)
        	((TableRow) rowList.get(0)).setVisibility(View.VISIBLE);
        else
        	((TableRow) rowList.get(0)).setVisibility(View.GONE);
    }

    /**
     * Reads result by position, so it must follow editList's order and hold at least 14 entries.
     * Indices 0, 5 and 10 are never read as text: the card type comes from getCardTypeIndex and
     * the bank id from getSelectedBankId.
     */
    void submitSignRequest(ArrayList result) {
        BankSignReq bankSignReq = new BankSignReq();
        bankSignReq.setPaymentNo(((EditText) result.get(1)).getText().toString());
        bankSignReq.setProtocolNo(((EditText) result.get(2)).getText().toString());
        bankSignReq.setCertID(((EditText) result.get(3)).getText().toString());
        bankSignReq.setExBankName(((EditText) result.get(4)).getText().toString());
        bankSignReq.setExBankNo(getSelectedBankId());
        // Open-bank number and name are always sent as this fixed string, whatever
        // openBankOtherEdit holds.
        bankSignReq.setOpenBankNo("000000000");
        bankSignReq.setOpenBankName("000000000");
        bankSignReq.setBankAccountNo(((EditText) result.get(6)).getText().toString());
        bankSignReq.setBankAccountName(((EditText) result.get(7)).getText().toString());
        // The password is set only when one was entered; an empty field leaves it unset on the
        // request.
        if (!"".equals(((EditText) result.get(8)).getText().toString())) {
            try {
                // When getSecretKey returns an empty string, the progress dialog closes, the error
                // text for code 5046 is shown and the method returns without sending.
                if (BankDataStore.getInstance().getKeyData().getSecretKey().equals("")) {
                    getProgressDialog().dismiss();
                    String msg = GlobalApplication.getErrorMessage(5046);
                    showResultDialog(0, msg);
                    return;
                }
                bankSignReq.setBankAccountPWD(new DesCipher().encrypt(((EditText) result.get(8)).getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bankSignReq.setAgentName(((EditText) result.get(9)).getText().toString());
        bankSignReq.setAgentCertType(Integer.parseInt(getCardTypeIndex()));
        bankSignReq.setAgentCertID(((EditText) result.get(11)).getText().toString());
        bankSignReq.setBankProvince(((EditText) result.get(12)).getText().toString());
        bankSignReq.setBankCity(((EditText) result.get(13)).getText().toString());

        // The request is built with depositBankInfo, so initData must have run before this point.
        BankSignRequest bankSignRequest = new BankSignRequest();
        bankSignRequest.send(bankSignRequest.buildBankSignRequest(bankSignReq, depositBankInfo));
    }

    /**
     * Fails on the first empty edit, and then, if row 6 is shown, on any difference between
     * infoSignAccountEdit and agreesSignAccountEdit. Each failure replaces any earlier toast,
     * shows one message and closes the progress dialog. An empty result list skips both checks and
     * passes.
     */
    boolean validateInputs(ArrayList result) {
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                if (((EditText) result.get(i)).getText().toString().isEmpty() || "".equals(((EditText) result.get(i)).getText().toString())) {
                    // Cancelling the old toast first stops repeated taps from building a backlog
                    // of identical messages.
                    if (toast != null) {
                        toast.cancel();
                        toast = null;
                    }
                    if (toast == null) {
                        toast = Toast.makeText(getActivity(), R.string.tas_sign_complete_info, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                    getProgressDialog().dismiss();
                    return false;
                }
            }
            // While row 6 is visible the account must be typed twice and match exactly; for
            // example "123" against "124" fails.
            if (row6.getVisibility() == View.VISIBLE && !(infoSignAccountEdit.getText().toString().equals(agreesSignAccountEdit.getText().toString()))) {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                if (toast == null) {
                    toast = Toast.makeText(getActivity(), R.string.tas_bank_equals_error, Toast.LENGTH_SHORT);
                }
                toast.show();
                getProgressDialog().dismiss();
                return false;
            }

        }

        return true;
    }

    /**
     * Keeps only the banks whose ids appear in depositBankParam's comma list, in bankList order.
     * For example, ids "01,03" with banks 01 A, 02 B and 03 C give bankNames [A, C], and
     * signBankEdit shows A.
     */
    void fillBankNames(ArrayList bankList) {
        if (depositBankParam != null) {
            ArrayList option = new ArrayList();
            String[] bankIds = depositBankParam.getBankListId().split(",");
            for (int i = 0; i < bankIds.length; i++) {
                option.add(bankIds[i]);
            }
            for (int j = 0; j < bankList.size(); j++) {
                if (option.contains(((BankInformationData) bankList.get(j)).getBankId())) {
                    bankNames.add(((BankInformationData) bankList.get(j)).getBankName());
                }
            }
            // Reads bankInfoList rather than the bankList argument, and throws
            // IndexOutOfBoundsException when that list is empty.
            selectedBank = (BankInformationData) bankInfoList.get(0);
            // When no id matches, signBankEdit keeps its current text.
            if (bankNames != null && bankNames.size() > 0) {
                signBankEdit.setText(bankNames.get(0).toString());
            }
        }
    }


    /**
     * Order matters: views are found before listeners are bound, and the queries go out last, so
     * their replies always find a built view tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_info, container, false);

        initViews();
        bindListeners();
        initData();
        return rootView;
    }

    /**
     * A new popup is built on every call, 210 high and as wide as the anchor, and shown 1 pixel
     * below it. The callback is attached after showing and receives the target editText.
     */
    public void showArrayDropDown(final int array, LinearLayout anchor, EditText editText) {
        BankSelectPopup popup = new BankSelectPopup(array);
        popup.setHeight(210);
        popup.setWidth(anchor.getMeasuredWidth());
        if (!popup.isShowing()) {
            popup.showAsDropDown(anchor, 0, 1);
        }
        popup.setCallback(new PaymentTextCallback(this,editText));
    }


    /**
     * Parses a comma list such as "1,2,6" into the Integers [1, 2, 6], replacing the earlier
     * contents. A non-numeric or empty entry makes Integer.parseInt throw NumberFormatException,
     * which leaves showFields only partly filled.
     */
    public void setShowFields(DepositBankInforParamData depositBankParam) {
        String showField = depositBankParam.getShowField();
        Log.d(logTag, showField);
        String[] temp = showField.split("\\,");
        showFields.clear();
        for (int i = 0; i < temp.length; i++) {
            showFields.add(Integer.parseInt(temp[i]));
        }

    }


    /**
     * Scans every record for one whose cusBankID equals depositBankInfo's. With duplicates the
     * last match wins; with no match, depositBankParam keeps its previous value.
     */
    public void selectDepositParam(ArrayList depositBankList) {
        for (int i = 0; i < depositBankList.size(); i++) {
            if (((DepositBankInforParamData) depositBankList.get(i)).getCusBankID().equals(depositBankInfo.getCusBankID())) {
                depositBankParam = (DepositBankInforParamData) depositBankList.get(i);
            }
        }
    }



    /**
     * Same popup layout as showArrayDropDown, but filled from a list, and an AccountTextCallback
     * receives the target edit.
     */
    public void showListDropDown(ArrayList items, LinearLayout layout, EditText editText) {
        BankSelectPopup popup = new BankSelectPopup(items);
        popup.setHeight(210);
        popup.setWidth(layout.getMeasuredWidth());
        if (!popup.isShowing()) {
            popup.showAsDropDown(layout, 0, 1);
        }
        popup.setCallback(new AccountTextCallback(this,editText));
    }


    private LoadingDialogHelper progressDialog = null;

    /**
     * Created lazily so callers never get null; initData may already have created it.
     */
    public LoadingDialogHelper getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialogHelper(getActivity());
        }
        return progressDialog;
    }

    long lastActionTime = 0;
    long lastPollTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_last:
                ((SignUnSignFragmentMain) getParentFragment()).backToPrevious();
                break;
            case R.id.tas_apply_open_bank:
                showListDropDown(bankNames, openBankLayout,signBankEdit);
                break;
            case R.id.linear_sign_authorize_numb:
                showArrayDropDown(R.array.card_type, authorizeNumbLayout, authorizeNumbEdit);
                break;
            case R.id.tas_risk_complete:
                // The button is disabled at once and EnableButtonTask is posted to run 2000 ms
                // later, so further taps in that window are ignored and cannot open a second
                // confirmation dialog.
                riskCompleteButton.setEnabled(false);
         	    new Handler().postDelayed(new EnableButtonTask(this), 2 * 1000);
                AlertDialog riskNotify = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tas_tips)
                        .setMessage(R.string.tas_sign_ok)
                        .setPositiveButton(R.string.OK, new SignClickListener(this))
                        .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                        .create();
                // Skipped when the activity is null or finishing, because showing a dialog then
                // would fail.
                if (this.getActivity() == null || this.getActivity().isFinishing()) {
                } else {
                    riskNotify.show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Dispatches on the reply's event id. The two list replies store data from BankDataStore and
     * queue a handler message, "655594" handles the sign reply and "655962" the later reply; any
     * other id is ignored.
     */
    @Override
    public void onEventMainThread(MessageEvent evt) {
        if (evt.mEventId.equals("353042532")) {
            depositBankList = BankDataStore.getInstance().getUrlList();
            sendDepositListMessage();
        } else if (evt.mEventId.equals("353042454")) {
            bankInfoList = BankDataStore.getInstance().getAccountList();
            sendBankListMessage();
        } else if (evt.mEventId.equals("655594")) {
            // RETCODE 0 continues according to the returned status; any other code closes the
            // progress dialog and shows getErrorMessage's text.
            int responseFlag = evt.mBundle.getInt("RETCODE");
            if (responseFlag == 0) {
                getProgressDialog().setMessageById(R.string.tas_pwd_confirming);
                BankSignData bankSignData = BankDataStore.getInstance().getSignData();
                String msg;
                // Status 0 finishes at once with the success dialog. Status 1 sends a second
                // request carrying getExchTicket, getExtOperatorID, the account number and the
                // encrypted password. Any other status leaves the progress dialog open.
                switch (bankSignData.getStatus()) {
                    case 0:
                        getProgressDialog().dismiss();
                        showResultDialog(responseFlag, "");
                        break;
                    case 1:
                        BankSignPwdConfirm bankSignConfirm = new BankSignPwdConfirm();
                        BankSignPWDConfrimReq bankSignPWDConfrimReq = new BankSignPWDConfrimReq();
                        bankSignPWDConfrimReq.setExchTicket(bankSignData.getExchTicket());
                        bankSignPWDConfrimReq.setExtOperatorID(String.valueOf(bankSignData.getExtOperatorID()));
                        bankSignPWDConfrimReq.setAccountCode(GlobalApplication.getInstance().getAccountNo());
                        try {
                            // With an empty secret key the second request is not sent: break
                            // leaves the switch after the prompt shows the 5046 error text.
                            if (BankDataStore.getInstance().getKeyData().getSecretKey().equals("")) {
                                getProgressDialog().dismiss();
                                msg = GlobalApplication.getErrorMessage(5046);
                                showPromptDialog(getActivity(), R.string.prompt_str, msg);
                                break;
                            }
                            bankSignPWDConfrimReq.setBankAccountPWD(new DesCipher().encrypt(passwordEdit.getText().toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bankSignPWDConfrimReq.setCurrency(depositBankInfo.getCurrency());
                        bankSignPWDConfrimReq.setCusBankId(depositBankInfo.getCusBankID());
                        bankSignConfirm.send(bankSignConfirm.buildBankSignPwdConfirmRequest(bankSignPWDConfrimReq));
                        break;
                }
            } else {
                getProgressDialog().dismiss();
                showResultDialog(0, GlobalApplication.getErrorMessage(responseFlag));
            }
        } else if (!evt.mEventId.equals("655964") && evt.mEventId.equals("655962")) {
            getProgressDialog().dismiss();
            int responseFlag = evt.mBundle.getInt("RETCODE");
            if (responseFlag == 0) {
                showResultDialog(responseFlag, "");
            } else {
                showResultDialog(0, GlobalApplication.getErrorMessage(responseFlag));
            }
        }
    }

    /**
     * Only event 1002 that carries a bundle is handled, routed by FUNCODE; unknown codes are
     * ignored.
     */
    @Override
    public void onEventMainThread(MuchEvent muchEvent) {
        if (muchEvent != null && muchEvent.mEventId == 1002) {
            Bundle timeoutBundle = muchEvent.mBundle;
            if (timeoutBundle != null) {
                String funcode = timeoutBundle.getString("FUNCODE");
                TextView textView = (TextView) rootView.findViewById(R.id.sign_text_main_center);
                // For "353042531" the form is hidden, the center text is shown and the complete
                // button is disabled, which leaves no way to submit. The other two codes restore
                // the form and re-enable the button so the user can try again.
                if ("353042531".equals(funcode)) {
                    SignDialogHelper.getInstance().showTipDialog(getActivity(), getActivity().getString(R.string.tas_bankinfo_timeout));
                    getProgressDialog().dismiss();
                    progressBar.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    riskCompleteButton.setEnabled(false);
                } else if ("655593".equals(funcode)) {
                    SignDialogHelper.getInstance().showTipDialog(getActivity(), getActivity().getString(R.string.tas_sign_timeout));
                    getProgressDialog().dismiss();
                    textView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    riskCompleteButton.setEnabled(true);
                } else if ("655961".equals(funcode)) {
                    SignDialogHelper.getInstance().showTipDialog(getActivity(), getActivity().getString(R.string.tas_bankkey_timeout));
                    getProgressDialog().dismiss();
                    textView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    riskCompleteButton.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; rowList still holds the destroyed view's rows until initRows refills
        // it.
        rowHelper.updateRowVisibility(rowList);
        // Only a hint; the runtime may ignore it.
        System.gc();
    }
}
