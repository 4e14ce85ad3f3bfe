/*
 * Shows the details of one existing bank signing and lets the user start a change or an unsign. It
 * also adjusts which detail rows are visible from a show-field setting. onCreateView inflates the
 * layout, binds views, fills the text fields from the parcelable argument, sends a deposit bank
 * parameter query and shows a loading dialog. Event-bus callbacks then react on the main thread.
 * Event "353042532" stores a list and posts message 1 to QueryHandler, which matches parameters
 * and updates the rows. Event "655596" shows the unsign result, and event "353042861" reloads the
 * sign record from history. rowLayouts must be filled before any row update, because
 * updateRowVisibility indexes it.
 */
package com.sellatro.tas.fragment.sign.signQuery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.message.tas.glodAccess.bank.DepositBankInfoParamQuery;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.message.tas.global.BankDataStore;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;
import com.sellatro.tas.fragment.sign.changeBankAccount.ChangeBankAccountFragment;
import com.sellatro.tas.fragment.sign.helper.SignDialogHelper;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;

public class SignQueryFragment extends EvenBusFragment
        implements View.OnClickListener, MuchEventSubscriber, MessageEventSubscriber {
    /**
     * The sign record taken from the "SignUnSignFragment" argument, which refreshSignInfo may
     * replace with a matching history entry. It is package-visible so that the listeners and the
     * handler can read it.
     */
    BankCustomerSignQueryData customerSignInfo;
    private TextView cusBankNameView;
    private TextView bankNameView;
    private TextView accountNameView;
    private TextView bankAccountView;
    private TextView branchBankView;
    private TextView paymentNoView;
    private TextView agreementNoView;
    private TextView auditIdCardView;
    private TextView provinceView;
    private TextView cityView;
    private TextView mobilePhoneView;
    private TextView identifyCodeView;
    private TextView identifyPwsView;
    private Button removeButton;
    private Button changeButton;
    private ScrollView scrollView;
    private View rootView;
    private String title;
    private TextView agentNameView;
    private TextView agentCertTypeView;
    private TextView agentCertIdView;
    private RelativeLayout rowLayout0;
    private RelativeLayout rowLayout1;
    private RelativeLayout rowLayout2;
    private RelativeLayout rowLayout3;
    private RelativeLayout rowLayout4;
    private RelativeLayout rowLayout5;
    private RelativeLayout rowLayout6;
    private RelativeLayout rowLayout7;
    private RelativeLayout rowLayout8;
    private RelativeLayout rowLayout9;
    private RelativeLayout rowLayout10;
    private RelativeLayout rowLayout11;
    private RelativeLayout rowLayout12;
    private RelativeLayout rowLayout13;
    private RelativeLayout rowLayout14;
    private RelativeLayout rowLayout15;
    private RelativeLayout rowLayout16;
    private String logTag = "SignQueryFragment";
    private ArrayList infoViews = new ArrayList();
    private TextView passwordView;
    /**
     * Replaced as a whole, not appended to, when event "353042532" arrives. QueryHandler then
     * reads it.
     */
    ArrayList signQueryList = new ArrayList();
    /**
     * Null until matchDepositInfo finds an entry whose cusBankID equals the sign record's
     * cusBankId. It is also handed to SignDialogHelper when the user starts a change.
     */
    DepositBankInforParamData depositInfo;
    private ArrayList rowLayouts = new ArrayList();
    /**
     * Integer row numbers parsed from the show field. Rows outside updateRowVisibility's eligible
     * set ignore them.
     */
    ArrayList visibleRowIndexes = new ArrayList();
    /**
     * Holds at most one spinner, because showProgress dismisses any showing one before creating a
     * new one.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Bound to the main looper, so message 1 work runs on the UI thread even when it is posted
     * from another thread.
     */
    Handler queryHandler = new QueryHandler(this, Looper.getMainLooper());

    private void bindViews() {
        // A missing argument leaves customerSignInfo null. fillInfoFields would then throw on its
        // first getter call.
        this.customerSignInfo = this.getArguments().getParcelable("SignUnSignFragment");

        // title survives view recreation, so the resource string is looked up only when no title
        // has been set yet.
        if (this.title == null) {
            this.title = this.getActivity().getString(R.string.tas_bank_title_info);
        }
        ((SignUnSignFragmentMain)this.getParentFragment()).setTitle(this.title);

        this.scrollView = ((ScrollView)this.rootView.findViewById(R.id.scroll_query));
        removeButton = ((Button)this.rootView.findViewById(R.id.btn_sign_remove));
        changeButton = ((Button)this.rootView.findViewById(R.id.btn_sign_change));
        // Both lookups read rootView, so they must run after it is inflated.
        findRowLayouts();
        findInfoViews();
    }

    private void setClickListeners() {
        this.changeButton.setOnClickListener(this);
        this.removeButton.setOnClickListener(this);
    }

    private void fillInfoFields() {
        // Every getter must return non-null, since toString() is called on each result. Only 13 of
        // the 17 views in infoViews are set here. The password, mobile phone and two identify
        // views are not.
        this.cusBankNameView.setText(this.customerSignInfo.getCusBankName().toString());
        this.bankNameView.setText(this.customerSignInfo.getBankName().toString());
        this.accountNameView.setText(this.customerSignInfo.getAccountName().toString());
        this.bankAccountView.setText(this.customerSignInfo.getBankAccountNo().toString());
        this.branchBankView.setText(this.customerSignInfo.getBranchBankName().toString());
        this.paymentNoView.setText(this.customerSignInfo.getPaymentNo().toString());
        this.agreementNoView.setText(this.customerSignInfo.getProtocolNo().toString());
        this.agentCertIdView.setText(this.customerSignInfo.getAgentCertID().toString());
        this.agentCertTypeView.setText(this.customerSignInfo.getAgentCertType().toString());
        this.agentNameView.setText(this.customerSignInfo.getAgentName().toString());
        this.auditIdCardView.setText(this.customerSignInfo.getAuditIDCard().toString());
        this.provinceView.setText(this.customerSignInfo.getBankProvince().toString());
        this.cityView.setText(this.customerSignInfo.getBankCity().toString());
    }

    private void loadSignInfo() {
        fillInfoFields();

        DepositBankInfoParamQuery depositBankInfoParamQuery = new DepositBankInfoParamQuery();
        // The query is keyed by the sign record's cusBankId. matchDepositInfo later keeps the
        // reply entry with the same id.
        depositBankInfoParamQuery.send(depositBankInfoParamQuery.buildDepositBankInfoParamRequest(this.customerSignInfo.getCusBankId()));
    }

    private void findInfoViews() {
        this.cusBankNameView = ((TextView)this.rootView.findViewById(R.id.info_bank));
        this.paymentNoView = ((TextView)this.rootView.findViewById(R.id.info_express));
        this.agreementNoView = ((TextView)this.rootView.findViewById(R.id.info_agree));
        this.auditIdCardView = ((TextView)this.rootView.findViewById(R.id.info_paper));
        this.bankNameView = ((TextView)this.rootView.findViewById(R.id.info_open));
        this.branchBankView = ((TextView)this.rootView.findViewById(R.id.info_branchbank));
        this.bankAccountView = ((TextView)this.rootView.findViewById(R.id.info_account));
        this.accountNameView = ((TextView)this.rootView.findViewById(R.id.info_name));
        this.passwordView = ((TextView)this.rootView.findViewById(R.id.info_password));
        this.agentNameView = ((TextView)this.rootView.findViewById(R.id.info_openbank_authorize));
        this.agentCertTypeView = ((TextView)this.rootView.findViewById(R.id.info_openbank_authorize_type));
        this.agentCertIdView = ((TextView)this.rootView.findViewById(R.id.info_authorize_certid));
        this.provinceView = ((TextView)this.rootView.findViewById(R.id.info_province));
        this.cityView = ((TextView)this.rootView.findViewById(R.id.info_city));
        this.mobilePhoneView = ((TextView)this.rootView.findViewById(R.id.info_mobilephone));
        this.identifyCodeView = ((TextView)this.rootView.findViewById(R.id.info_IdentifyCode));
        this.identifyPwsView = ((TextView)this.rootView.findViewById(R.id.info_IdentifyPWS));
        // Clearing first keeps infoViews at the 17 views of the current layout when the view is
        // recreated.
        this.infoViews.clear();
        this.infoViews.add(this.cusBankNameView);
        this.infoViews.add(this.paymentNoView);
        this.infoViews.add(this.agreementNoView);
        this.infoViews.add(this.auditIdCardView);
        this.infoViews.add(this.bankNameView);
        this.infoViews.add(this.branchBankView);
        this.infoViews.add(this.bankAccountView);
        this.infoViews.add(this.accountNameView);
        this.infoViews.add(this.passwordView);
        this.infoViews.add(this.agentNameView);
        this.infoViews.add(this.agentCertTypeView);
        this.infoViews.add(this.agentCertIdView);
        this.infoViews.add(this.provinceView);
        this.infoViews.add(this.cityView);
        this.infoViews.add(this.mobilePhoneView);
        this.infoViews.add(this.identifyCodeView);
        this.infoViews.add(this.identifyPwsView);
    }


    private void findRowLayouts()
    {
        this.rowLayout0 = ((RelativeLayout)this.rootView.findViewById(R.id.rl0));
        this.rowLayout1 = ((RelativeLayout)this.rootView.findViewById(R.id.rl1));
        this.rowLayout2 = ((RelativeLayout)this.rootView.findViewById(R.id.rl2));
        this.rowLayout3 = ((RelativeLayout)this.rootView.findViewById(R.id.rl3));
        this.rowLayout4 = ((RelativeLayout)this.rootView.findViewById(R.id.rl4));
        this.rowLayout5 = ((RelativeLayout)this.rootView.findViewById(R.id.rl5));
        this.rowLayout6 = ((RelativeLayout)this.rootView.findViewById(R.id.rl6));
        this.rowLayout7 = ((RelativeLayout)this.rootView.findViewById(R.id.rl7));
        this.rowLayout8 = ((RelativeLayout)this.rootView.findViewById(R.id.rl8));
        this.rowLayout9 = ((RelativeLayout)this.rootView.findViewById(R.id.rl9));
        this.rowLayout10 = ((RelativeLayout)this.rootView.findViewById(R.id.rl10));
        this.rowLayout11 = ((RelativeLayout)this.rootView.findViewById(R.id.rl11));
        this.rowLayout12 = ((RelativeLayout)this.rootView.findViewById(R.id.rl12));
        this.rowLayout13 = ((RelativeLayout)this.rootView.findViewById(R.id.rl13));
        this.rowLayout14 = ((RelativeLayout)this.rootView.findViewById(R.id.rl14));
        this.rowLayout15 = ((RelativeLayout)this.rootView.findViewById(R.id.rl15));
        this.rowLayout16 = ((RelativeLayout)this.rootView.findViewById(R.id.rl16));
        // A layout's position in rowLayouts equals its rl suffix, and show-field numbers and
        // updateRowVisibility both index by it. The list is emptied first, so it holds the rows
        // of the view just inflated.
        this.rowLayouts.clear();
        this.rowLayouts.add(this.rowLayout0);
        this.rowLayouts.add(this.rowLayout1);
        this.rowLayouts.add(this.rowLayout2);
        this.rowLayouts.add(this.rowLayout3);
        this.rowLayouts.add(this.rowLayout4);
        this.rowLayouts.add(this.rowLayout5);
        this.rowLayouts.add(this.rowLayout6);
        this.rowLayouts.add(this.rowLayout7);
        this.rowLayouts.add(this.rowLayout8);
        this.rowLayouts.add(this.rowLayout9);
        this.rowLayouts.add(this.rowLayout10);
        this.rowLayouts.add(this.rowLayout11);
        this.rowLayouts.add(this.rowLayout12);
        this.rowLayouts.add(this.rowLayout13);
        this.rowLayouts.add(this.rowLayout14);
        this.rowLayouts.add(this.rowLayout15);
        this.rowLayouts.add(this.rowLayout16);
    }


    final void showScrollView()
    {
        this.scrollView.setVisibility(View.VISIBLE);
    }

    private void refreshSignInfo()
    {
        // Scans the whole history list and keeps the last entry whose cusBankId and cusBankName
        // both match. An entry that matches on id alone is skipped. With no match, the current
        // record stays and the fields are simply refilled.
        for (int i = 0; i < BankDataStore.getInstance().getHistoryList().size(); i++) {
            if ((this.customerSignInfo.getCusBankId().equals(((BankCustomerSignQueryData)BankDataStore.getInstance().getHistoryList().get(i)).getCusBankId())) && (this.customerSignInfo.getCusBankName().equals(((BankCustomerSignQueryData)BankDataStore.getInstance().getHistoryList().get(i)).getCusBankName())))
            {
                this.customerSignInfo = ((BankCustomerSignQueryData)BankDataStore.getInstance().getHistoryList().get(i));
            }
        }
        fillInfoFields();
    }

    private void sendRefreshMessage()
    {
        // Message.obtain takes a message from the pool. what = 1 is the only value QueryHandler
        // acts on.
        Message msg = Message.obtain();
        msg.what = 1;
        this.queryHandler.sendMessage(msg);
    }

    /**
     * resultType 1 shows a success dialog, whose OK button calls the activity's handleBack through
     * ReturnToMainListener. Type 2 shows the failure text with the error message for retCode. Any
     * other type shows nothing.
     */
    private void showResultDialog(int resultType, int retCode)
    {
        switch (resultType)
        {
            case 1:
            {
                AlertDialog dialog = new AlertDialog.Builder(this.getActivity()).setTitle(R.string.tas_tips).setMessage(R.string.tas_bank_un_sign_success).setPositiveButton(R.string.OK, new ReturnToMainListener(this)).create();
                // The dialog is shown only when getActivity() is non-null and isFinishing() returns
                // false.
                if ((this.getActivity() != null) && (!this.getActivity().isFinishing())) {
                    dialog.show();
                }
                break;
            }
            case 2:
            {
                String errorText = GlobalApplication.getErrorMessage(retCode);
                // The message is the unsign-failure string, a full-width comma, then
                // GlobalApplication's text for retCode.
                AlertDialog dialog = new AlertDialog.Builder(this.getActivity()).setTitle(R.string.tas_tips).setMessage(getString(R.string.tas_bank_un_sign_un_success) + "，" + errorText).setNegativeButton(R.string.cancel, new CancelDialogListener(this)).create();
                if ((this.getActivity() != null) && (!this.getActivity().isFinishing())) {
                    dialog.show();
                }
                break;
            }
            default:
                break;
        }
    }

    private void dismissProgress() {
        // Only a dialog that exists and is showing is dismissed, so calling this repeatedly has no
        // further effect.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
            this.progressDialog.dismiss();
    }

    // Rows 0-8 except 5, plus row 16, follow the show-field list; the rest stay hidden.
    void updateRowVisibility(ArrayList fieldList)
    {

        // Only rows 0 to 8 other than 5, plus row 16, can follow the list; contains() compares
        // Integer objects. For fieldList [1, 5, 12, 16], rows 1 and 16 become visible. Row 5 stays
        // hidden because it is excluded, and row 12 stays hidden because rows 9 to 15 are always
        // GONE.
        for (int i = 0; i < this.rowLayouts.size(); i++)
            if (((i != 5) && (i < 9)) || (i == 16))
                ((RelativeLayout)this.rowLayouts.get(i)).setVisibility(fieldList.contains(Integer.valueOf(i)) ? View.VISIBLE : View.GONE);
            else {
                ((RelativeLayout)this.rowLayouts.get(i)).setVisibility(View.GONE);
            }
        // These two calls run after the loop, so row 0 is always shown and row 8 always hidden,
        // whatever the list holds.
        this.rowLayout0.setVisibility(View.VISIBLE);
        this.rowLayout8.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.sign_query, container, false);
        this.bindViews();
        this.setClickListeners();
        this.loadSignInfo();
        // This loading dialog is closed by QueryHandler after the rows update, or on the 1002
        // event path.
        SignDialogHelper.getInstance().showLoading(this.getActivity());

        return this.rootView;
    }

    public void parseShowFields(DepositBankInforParamData bankParam)
    {
        // getShowField() must be non-null. A string such as "0,1,2,16" yields [0, 1, 2, 16]. Any
        // element that is not a plain integer, such as one with spaces around it, makes parseInt
        // throw NumberFormatException and leaves the list partly filled.
        String showField = bankParam.getShowField();
        // The raw string is stored in SignDialogHelper before any parsing, so it is kept even if
        // parsing throws.
        SignDialogHelper.getInstance().setShowField(showField);
        Log.d(this.logTag, showField);
        String[] fields = showField.split("\\,");
        // Cleared first so that row numbers from an earlier parse do not carry over.
        this.visibleRowIndexes.clear();
        for (int i = 0; i < fields.length; i++) {
           this.visibleRowIndexes.add(Integer.valueOf(Integer.parseInt(fields[i])));
        }
    }

    /**
     * Synchronized on the fragment. Any showing spinner is dismissed first, so only one is
     * tracked. It cannot be cancelled by Back or an outside touch, so it stays until
     * dismissProgress or the 1002 event path closes it.
     */
    public synchronized void showProgress(CharSequence message)
    {
        dismissProgress();
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    public void matchDepositInfo(ArrayList bankParams)
    {
        // If several entries share the id, the last one wins. With none, depositInfo keeps its
        // earlier value.
        for (int i = 0; i < bankParams.size(); i++) {
            if (((DepositBankInforParamData)bankParams.get(i)).getCusBankID().equals(this.customerSignInfo.getCusBankId())) {
                this.depositInfo = ((DepositBankInforParamData)bankParams.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_change:
                // depositInfo is passed as it is, which is null if no parameters have matched yet.
                SignDialogHelper.getInstance().setBankParam(this.depositInfo);
                ChangeBankAccountFragment changeFragment = new ChangeBankAccountFragment();
                changeFragment.setSignQueryData(this.customerSignInfo);
                ((SignUnSignFragmentMain)getParentFragment()).showChildFragment(changeFragment);
                break;
            case R.id.btn_sign_remove:
                // Confirming runs UnsignClickListener, which shows a progress spinner and sends
                // the unsign request built from customerSignInfo.
                SignDialogHelper.getInstance().showConfirmDialog(this.getActivity(), this.getActivity().getString(R.string.tas_choose_remove_bank), new UnsignClickListener(this));
                return;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent)
    {
        // mEventId must be non-null, or equals throws.
        if (messageEvent.mEventId.equals("353042532")) {
            this.signQueryList = BankDataStore.getInstance().getUrlList();
            sendRefreshMessage();
        } else if (messageEvent.mEventId.equals("655596"))
        {
            dismissProgress();
            Bundle bundle = messageEvent.mBundle;
            // A null bundle only closes the progress dialog and shows no result.
            if (bundle != null) {
                int retCode = bundle.getInt("RETCODE");
                // Bundle.getInt returns 0 for an absent key, so a bundle without RETCODE also
                // takes the success path.
                if (retCode == 0)
                    showResultDialog(1, retCode);
                else
                    showResultDialog(2, retCode);
            }
        }
        else if (messageEvent.mEventId.equals("353042861")) {
            this.refreshSignInfo();
        }
    }

    @Override
    public void onEventMainThread(MuchEvent muchEvent)
    {
        // Null events and any id other than 1002 are ignored.
        if ((muchEvent == null) || (muchEvent.mEventId != 1002)) {
            return;
        }
        // Unlike dismissProgress, this does not check isShowing first.
        if (this.progressDialog != null)
            this.progressDialog.dismiss();
        TextView centerText = (TextView)this.rootView.findViewById(R.id.sign_text_main_center);

        // Funcode "655595" reveals the rows, shows a tip, closes loading and hides the center
        // text. Any other funcode only closes the progress dialog.
        if ((muchEvent.mBundle != null) && ("655595".equals(muchEvent.mBundle.getString("FUNCODE"))))
        {
            this.scrollView.setVisibility(View.VISIBLE);
            SignDialogHelper.getInstance().showTipDialog(this.getActivity(), this.getActivity().getString(R.string.tas_access_date));
            SignDialogHelper.getInstance().dismissLoading();
            centerText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Puts the parent's sign title back when this view goes away. getParentFragment() must be
        // a SignUnSignFragmentMain, or the cast throws.
        super.onDestroyView();
        ((SignUnSignFragmentMain)getParentFragment()).setTitleRes(R.string.tas_sign);
        // System.gc() only asks the VM to collect and does not force it.
        System.gc();
    }
}
