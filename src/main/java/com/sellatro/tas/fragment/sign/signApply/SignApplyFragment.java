/*
 * Lists the deposit banks a user can sign with, and stores the picked one in the parent for the
 * next screen. Creating the view attaches an adapter and sends a deposit-bank query. Its
 * MessageEvent replaces allBankList with BankDataStore's list, shares that list with the parent
 * and posts message 1 to SignApplyHandler. filterBanks keeps the signable banks, hands them to the
 * adapter and enables Next only when some remain. Tapping a row checks its radio button and
 * records that bank in the parent; Next opens ApplyRiskFragment.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.message.tas.global.BankDataStore;
import com.message.tas.glodAccess.bank.DepositBankInfoQuery;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;

/**
 * @describe  存管银行列表
 */
public class SignApplyFragment extends EvenBusFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        MuchEventSubscriber, MessageEventSubscriber {
    
    public static String selectedBankId = null;
    private View rootView;
    private String title;
    private ListView bankListView;
    private Button nextButton;
    private Button lastButton;
    private ProgressBar progressBar;
    int selectedPosition = 0;
    private DepositBankInfoQuery bankInfoRequest = new DepositBankInfoQuery();
    private ArrayList allBankList = new ArrayList();
    /**
     * The adapter is built over the initial empty list. Because allBankList is later reassigned,
     * the filtered banks reach the adapter only through updateItems.
     */
    private SignApplyAdapter bankAdapter = new SignApplyAdapter(this, allBankList);
    /**
     * Bound to the main looper, so message 1 is handled on the UI thread.
     */
    Handler handler = new SignApplyHandler(this, Looper.getMainLooper());

    private void initViews() {
        //可签约银行
        nextButton = (Button) rootView.findViewById(R.id.tas_sign_next);
        lastButton = (Button) rootView.findViewById(R.id.tas_last);
        bankListView = (ListView) rootView.findViewById(R.id.sign_apply_listview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_apply_progress);
        bankListView.setAdapter(bankAdapter);
        DepositBankInfoQuery bankInfoQuery = new DepositBankInfoQuery();
        // The reply arrives as the deposit-bank MessageEvent handled in onEventMainThread.
        bankInfoQuery.send(bankInfoQuery.buildDepositBankInfoRequest());
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
        lastButton.setOnClickListener(this);
        bankListView.setOnItemClickListener(this);
    }

    private void setTitle() {
        if (title == null) {
            title = getActivity().getString(R.string.tas_sign_reg);
        }
        ((SignUnSignFragmentMain) getParentFragment()).setTitle(title);
    }

    /**
     * 发送消息更新消息表
     */
    private void sendUpdateMessage() {
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * The position indexes the adapter's items, which are the filtered banks, not allBankList.
     */
    void onBankSelected(int position) {
        ((SignUnSignFragmentMain) getParentFragment())
                .setDepositBankInfo((DepositBankInforData) bankAdapter.getItem(position));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_apply, container, false);
        initViews();
        setListeners();
        setTitle();
        return rootView;
    }

    /**
     * 银行列表加载完毕。
     *
     * @param bankList 银行列表
     */
    public void onBankListLoaded(ArrayList bankList) {
        // An empty list disables Next. In both cases the progress bar is swapped for the list.
        if (bankList.size() == 0 || bankList == null) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
        progressBar.setVisibility(View.GONE);
        bankListView.setVisibility(View.VISIBLE);
    }

    /**
     * 检查银行是否可以签约。
     *
     * @return true：可以签约。false：不可以签约。
     */
    public boolean isSignable(DepositBankInforData bankInfo) {
        // The ids are compared as exact strings. Example: "15" gives false and "7" gives true; a
        // null id also gives true.
        return !"19".equals(bankInfo.getCusBankID())
                && !"15".equals(bankInfo.getCusBankID())
                && !"2".equals(bankInfo.getCusBankID());
    }

    /**
     * 从列表中筛选可以签约的银行
     */
    public void filterBanks() {

        ArrayList signableBanks = new ArrayList();
        // A bank is kept only when its customer bank id is not "0", its show-sign flag equals "0",
        // and isSignable accepts it. Example: id "7" with flag "0" is kept, while flag "1" drops
        // it.
        for (int i = 0; i < allBankList.size(); i++) {
            // 可以签约的银行.过滤签约状态的银行
            if (!((DepositBankInforData) allBankList.get(i)).getCusBankID().equals("0")
                    && ((DepositBankInforData) allBankList.get(i)).getShowSign().equals("0")
                    && isSignable(((DepositBankInforData) allBankList.get(i)))) {
                signableBanks.add(allBankList.get(i));
            }
        }
        // The adapter is updated before onBankListLoaded shows the list, so the list appears with
        // its final rows.
        bankAdapter.updateItems(signableBanks);
        onBankListLoaded(signableBanks);
    }

    @Override
    public void onStart() {
        // Hides the parent's own content while this list is visible; onStop shows it again.
        super.onStart();
        ((SignUnSignFragmentMain) getParentFragment()).setContentVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((SignUnSignFragmentMain) getParentFragment()).setContentVisible(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_last:
                ((SignUnSignFragmentMain) getParentFragment()).backToPrevious();
                break;
            case R.id.tas_sign_next:
                ((SignUnSignFragmentMain) getParentFragment()).showChildFragment(new ApplyRiskFragment());
                break;
        }
    }

    /**
     * 接收消息
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        // Other event ids are ignored.
        if (event.mEventId.equals("353042632")) {
            allBankList = BankDataStore.getInstance().getDayList();
            ((SignUnSignFragmentMain) getParentFragment()).setDepositBankList(allBankList);
            // Filtering is deferred to the handler message rather than done inside this event
            // callback.
            sendUpdateMessage();
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {

    }

    /**
     * ListView点击事件
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ((RadioButton) view.findViewById(R.id.rad_sign_apply)).setChecked(true);
        // ApplyRiskFragment later reads this choice through the parent's getDepositBankInfo.
        onBankSelected(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((SignUnSignFragmentMain) getParentFragment()).setTitleRes(R.string.tas_sign);
        System.gc();
    }
}
