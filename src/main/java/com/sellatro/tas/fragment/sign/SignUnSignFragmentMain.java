/*
 * Hub for bank signing. On creation it sends a sign query for status signType, and when the reply
 * event arrives it fills a bank list from BankDataStore. Its pages are stacked in a child
 * container. The child back stack drives what is visible: with no entries the hub's own content
 * shows, otherwise the container does. Child pages reach back through the public methods for the
 * title, navigation, sign type and shared deposit bank info.
 */
package com.sellatro.tas.fragment.sign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.message.tas.global.BankDataStore;
import com.message.tas.glodAccess.bank.CustomerSignQuery;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.sign.signApply.SignApplyFragment;
import com.sellatro.tas.fragment.sign.signQuery.SignQueryFragment;
import com.sellatro.tas.fragment.sign.unSignApply.UnSignApplyFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.view.MainFragmentActivity;

import java.util.ArrayList;

/**
 * 签约/解约 - 主页: the signed banks of the account, and the container in which the sign wizard,
 * a sign record, the account change and the unsign-apply page are shown.
 */
public class SignUnSignFragmentMain extends EvenBusFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Non-null once a view has been created; the event handler uses it to ignore replies that
     * arrive before that.
     */
    private View rootView;
    private TextView titleView;
    private View contentView;
    private View containerView;
    private TextView emptyView;
    private ArrayAdapter<String> bankAdapter;

    /** Sign status that this hub queries ("2" = signed); children re-query with it. */
    private String signType = "2";
    /**
     * Parallel to bankAdapter: entry i is the record behind list row i, so both are rebuilt
     * together.
     */
    private ArrayList<BankCustomerSignQueryData> signList = new ArrayList<BankCustomerSignQueryData>();
    private ArrayList depositBankList = new ArrayList();
    private DepositBankInforData depositBankInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_unsign_main, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tas_title);
        contentView = rootView.findViewById(R.id.sign_main_content);
        containerView = rootView.findViewById(R.id.sign_container);
        emptyView = (TextView) rootView.findViewById(R.id.sign_main_empty);
        ListView bankListView = (ListView) rootView.findViewById(R.id.sign_bank_list);
        bankAdapter = new ArrayAdapter<String>(getActivity(), R.layout.bank_select_item, new ArrayList<String>());
        bankListView.setAdapter(bankAdapter);
        bankListView.setOnItemClickListener(this);
        rootView.findViewById(R.id.tas_back_settings).setOnClickListener(this);
        rootView.findViewById(R.id.btn_sign_apply).setOnClickListener(this);
        rootView.findViewById(R.id.btn_unsign_apply).setOnClickListener(this);
        // Added for each new view and removed in onDestroyView, so a recreated view does not
        // register a second listener.
        getChildFragmentManager().addOnBackStackChangedListener(this);
        setTitleRes(R.string.tas_sign);
        // On a recreated view the child back stack may still hold pages, so visibility starts from
        // its count rather than always showing the list.
        setContentVisible(getChildFragmentManager().getBackStackEntryCount() == 0);
        // The reply comes later as MessageEvent "353042861"; this call shows nothing by itself.
        querySigns();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        getChildFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroyView();
    }

    private void querySigns() {
        CustomerSignQuery query = new CustomerSignQuery();
        query.send(query.buildCustomerSignQueryRequest(signType));
    }

    public void setTitle(String title) {
        // Child pages may call this when the hub has no view; the title change is then dropped.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleRes(int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }

    /**
     * Shows a page of the hub in its container over the page before, which is hidden with its
     * view kept (the pages fill their row lists once a view); back shows it again.
     */
    public void showChildFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment current = getChildFragmentManager().findFragmentById(R.id.sign_container);
        // The page on top of the container is hidden, not removed, so popping shows it again as it
        // was. With no page yet, only the add happens.
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(R.id.sign_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // Visibility is switched at once as well as in onBackStackChanged, because the commit runs
        // later.
        setContentVisible(false);
    }

    public void backToPrevious() {
        // Pops one page. onBackStackChanged then shows the hub's list again when no page is left.
        getChildFragmentManager().popBackStack();
    }

    /**
     * Closes every page of the sign wizard and returns to the hub.
     */
    public void finishSign() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, e.g. three wizard pages deep
        // goes straight back to the list.
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Shows the hub's own list (true) or the container of its pages (false).
     */
    public void setContentVisible(boolean visible) {
        // Before onCreateView the views are null and the call does nothing. The two views always
        // get opposite visibility.
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
            containerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    public String getSignType() {
        return signType;
    }

    public DepositBankInforData getDepositBankInfo() {
        return depositBankInfo;
    }

    public void setDepositBankInfo(DepositBankInforData depositBankInfo) {
        this.depositBankInfo = depositBankInfo;
    }

    public void setDepositBankList(ArrayList depositBankList) {
        this.depositBankList = depositBankList;
    }

    @Override
    public void onBackStackChanged() {
        setContentVisible(getChildFragmentManager().getBackStackEntryCount() == 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_back_settings:
                // Back first unwinds the hub's own pages and leaves the screen only when none are
                // stacked.
                if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                    backToPrevious();
                } else {
                    ((MainFragmentActivity) getActivity()).handleBack();
                }
                break;
            case R.id.btn_sign_apply:
                showChildFragment(new SignApplyFragment());
                break;
            case R.id.btn_unsign_apply:
                showChildFragment(new UnSignApplyFragment());
                break;
            default:
                break;
        }
    }

    /**
     * A signed bank opens its record.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle arguments = new Bundle();
        // The clicked position indexes signList, which relies on it matching bankAdapter's rows.
        // The record travels as a Parcelable under "SignUnSignFragment".
        arguments.putParcelable("SignUnSignFragment", signList.get(position));
        SignQueryFragment fragment = new SignQueryFragment();
        fragment.setArguments(arguments);
        showChildFragment(fragment);
    }

    /**
     * The signed banks (353042861): RETCODE 0 with records, 1 when there are none.
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        // Other events, and replies that arrive before a view exists, are ignored.
        if (!"353042861".equals(event.mEventId) || rootView == null) {
            return;
        }
        // Both lists are reset first, so a failed reply leaves an empty list rather than stale
        // banks.
        signList = new ArrayList<BankCustomerSignQueryData>();
        bankAdapter.clear();
        int retCode = event.mBundle.getInt("RETCODE");
        if (retCode == 0) {
            // On RETCODE 0 the records are read from the shared BankDataStore history and cast one
            // by one. Each row label joins bank name and account number with two spaces.
            ArrayList history = BankDataStore.getInstance().getHistoryList();
            for (int i = 0; i < history.size(); i++) {
                BankCustomerSignQueryData sign = (BankCustomerSignQueryData) history.get(i);
                signList.add(sign);
                bankAdapter.add(sign.getCusBankName() + "  " + sign.getBankAccountNo());
            }
        }
        // The empty text shows whenever no record was added. Codes 0 and 1 give the no-sign text
        // and any other code gives its error message, e.g. code 0 with an empty history still
        // reads as no signs.
        emptyView.setVisibility(signList.isEmpty() ? View.VISIBLE : View.GONE);
        emptyView.setText(retCode == 0 || retCode == 1 ? getString(R.string.tas_sign_none)
                : GlobalApplication.getErrorMessage(retCode));
    }
}
