/*
 * Shows the risk notice for the deposit bank chosen on the previous screen, and lets the user
 * continue only after ticking agreement. Creating the view reads that bank from the parent and
 * sends a parameter query with its customer bank id. The matching MessageEvent loads the parameter
 * list from BankDataStore, picks the entry for this bank through selectBankParams, shows its risk
 * text and closes the shared loading dialog. Next opens UserSignInfoFragment when the box is
 * ticked; Last returns to the previous screen.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.global.BankDataStore;
import com.message.tas.glodAccess.bank.DepositBankInfoParamQuery;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.sign.SignUnSignFragmentMain;
import com.sellatro.tas.fragment.sign.helper.SignDialogHelper;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.trade.data.event.MessageEvent;

import java.util.ArrayList;

/**
 * @describe  签约风险提示
 */
public class ApplyRiskFragment extends EvenBusFragment implements View.OnClickListener,
        MessageEventSubscriber {
    private View rootView;
    /**
     * Comes from the parent's selection and must be non-null by onCreateView, since
     * loadDepositInfo reads its customer bank id.
     */
    private DepositBankInforData depositBankInfo;
    /**
     * Stays null until an entry with this bank's id is found, in which case no risk text is shown.
     */
    private DepositBankInforParamData bankParams;

    private TextView riskText;
    private Button nextButton;
    private Button lastButton;
    private CheckBox agreeCheckBox;
    private Toast toast;

    /**
     * Replaced with BankDataStore's list each time the risk event arrives.
     */
    private ArrayList bankList = new ArrayList();

    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
        lastButton.setOnClickListener(this);
    }

    private void loadDepositInfo() {
        // 存管银行信息
        depositBankInfo = ((SignUnSignFragmentMain) getParentFragment()).getDepositBankInfo();
        DepositBankInfoParamQuery bankParamQuery = new DepositBankInfoParamQuery();
        // The reply arrives as the risk MessageEvent handled in onEventMainThread.
        bankParamQuery.send(bankParamQuery.buildDepositBankInfoParamRequest(depositBankInfo.getCusBankID()));
        // Attached before the risk event's handler calls dismissLoading on the same helper.
        SignDialogHelper.getInstance().attach(getActivity());
        // Makes a long risk notice scroll inside its TextView.
        riskText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void findViews() {
        riskText = (TextView) rootView.findViewById(R.id.tas_risk_text);
        nextButton = (Button) rootView.findViewById(R.id.tas_risk_next);
        lastButton = (Button) rootView.findViewById(R.id.tas_last);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.tas_sign_evenread);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.risk_apply, container, false);
        findViews();
        bindClickListeners();
        loadDepositInfo();
        return rootView;
    }

    /**
     * 获取银行风险提示
     */
    public void selectBankParams(ArrayList bankParamList) {
        // The loop does not stop at the first match, so the last matching entry wins. Example: two
        // entries with id "4" leave the second one. The field is not reset, so an earlier match
        // survives a later list that has none.
        for (int i = 0; i < bankParamList.size(); i++) {
            if (((DepositBankInforParamData) bankParamList.get(i)).getCusBankID().equals(depositBankInfo.getCusBankID())) {
                bankParams = ((DepositBankInforParamData) bankParamList.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_last:
                ((SignUnSignFragmentMain) getParentFragment()).backToPrevious();
                break;
            case R.id.tas_risk_next:
                // Ticked: the next screen opens and the switch ends here. Otherwise a reminder
                // toast is shown.
                if (agreeCheckBox.isChecked()) {
                    ((SignUnSignFragmentMain) getParentFragment()).showChildFragment(new UserSignInfoFragment());
                    break;
                }
                // The earlier toast is cancelled so repeated taps show a single reminder.
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                if (toast == null) {
                    toast = Toast.makeText(getActivity(), R.string.tas_sign_risk_tips,
                            Toast.LENGTH_SHORT);
                }
                toast.show();
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Other event ids are ignored.
        if (event.mEventId.equals("353042532")) {// 风险提示
            bankList = BankDataStore.getInstance().getUrlList();
            selectBankParams(bankList);
            // Shown only when selectBankParams found a match for this bank's id.
            if (bankParams != null) {
                riskText.setText(bankParams.getRiskinfo().toString());
            }
            SignDialogHelper.getInstance().dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }
}
