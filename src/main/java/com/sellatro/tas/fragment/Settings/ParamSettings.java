/*
 * Settings screen that edits values held in an AccountStore created whenever the view is built.
 * initViews fills the quotation-color and entrust-list spinners from string-array resources, sets
 * up two numeric inputs from stored values, and connects two switches to their listeners. The
 * entrust spinner's listener is attached only after initViews. onResume restores both spinner
 * selections from the store, and onStop writes the two numeric inputs back, so values typed in are
 * saved when the screen stops.
 */
package com.sellatro.tas.fragment.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.switchwidget.Switch;
import com.taldevan.smaetrader.mobile_core.utils.RangeType;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.BaseFragment;

public class ParamSettings extends BaseFragment
{
    AccountStore settingsData;

    private View rootView;
    private Spinner quotationColorSpinner;
    private Spinner entrustListSpinner;
    private TaldeVanEditText openNumInput;
    private TaldeVanEditText valueNumInput;
    private Switch tradeConfirmSwitch;
    private Switch autoRefreshSwitch;

    /**
     * The three listeners are created once per fragment instance when it is constructed, and each
     * receives this fragment.
     */
    AdapterView.OnItemSelectedListener entrustSelectListener = new EntrustSelectListener(this);
    CompoundButton.OnCheckedChangeListener tradeConfirmListener = new TradeConfirmCheckListener(this);

    CompoundButton.OnCheckedChangeListener autoRefreshListener = new AutoRefreshCheckListener(this);

    private void initViews()
    {
        quotationColorSpinner = (Spinner) rootView.findViewById(R.id.tas_sw_quotation_color);
        String[] stringArray = getResources().getStringArray(R.array.param_settings_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner_text, stringArray);
        quotationColorSpinner.setAdapter(adapter);
        // The quotation-color listener is attached as soon as its adapter is set, whereas the
        // entrust spinner's listener waits for bindEntrustSpinner.
        quotationColorSpinner.setOnItemSelectedListener(new QuotationColorSelectListener(this));

        entrustListSpinner = (Spinner) rootView.findViewById(R.id.tas_sw_entrust_list);
        String[] entrustArrays = getResources().getStringArray(R.array.param_entrust_list);
        ArrayAdapter<String> entrustAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner_text, entrustArrays);
        entrustListSpinner.setAdapter(entrustAdapter);

        openNumInput = (TaldeVanEditText)rootView.findViewById(R.id.tas_open_num);

        // If setup throws, the error is only logged, so the remaining views still bind.
        try
        {
            openNumInput.setup(settingsData.getOpenNum(), 0.0, 1000.0, 1.0, 2, RangeType.INCLUDE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // valueNumInput gets the same bounds and RangeType as the open number but different step
        // and precision arguments, and it is also guarded so a failure only logs.
        valueNumInput = (TaldeVanEditText)rootView.findViewById(R.id.tas_value_num);

        try
        {
            valueNumInput.setup(settingsData.getValueNum(), 0.0, 1000.0, 0.1, 0, RangeType.INCLUDE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        tradeConfirmSwitch = (Switch)rootView.findViewById(R.id.tas_trade_confirm);
        // The stored state is applied before the listener is attached, so the initial setChecked
        // does not go through tradeConfirmListener.
        tradeConfirmSwitch.setChecked(settingsData.isTradeConfirm());
        tradeConfirmSwitch.setOnCheckedChangeListener(tradeConfirmListener);

        autoRefreshSwitch = (Switch)rootView.findViewById(R.id.tas_sw_auto_refresh);
        // As with the trade switch, the stored value is set before autoRefreshListener is
        // attached.
        autoRefreshSwitch.setChecked(settingsData.isAutoRefresh());
        autoRefreshSwitch.setOnCheckedChangeListener(autoRefreshListener);
    }

    // update frontend data by backend data

    private int toSpinnerPosition(int db_value)
    {
        // Maps stored entrust values to spinner rows: 0 to 0, 1 to 1 and 3 to 2. Any other value,
        // such as 2 or -1, falls to the default and gives row 0.
        int spinner_pos = 0;
        switch(db_value)
        {
            case 0:
            default:
                spinner_pos = 0;
                break;
            case 1:
                spinner_pos = 1;
                break;
            case 3:
                spinner_pos = 2;
                break;
        }
        return spinner_pos;
    }

    private void bindEntrustSpinner()
    {
        entrustListSpinner.setOnItemSelectedListener(entrustSelectListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.param_settings, container, false);
        ((TasSettingsMain) getParentFragment()).setHeaderTitle(R.string.prama_settings);
        // A new AccountStore is made on every onCreateView, and initViews reads from it, so it
        // must exist before initViews runs.
        settingsData = new AccountStore();
        initViews();

        bindEntrustSpinner();

        return rootView;
    }

    @Override
    protected void onBindData()
    {

    }

    // Stores the entered numbers, empty input counts as "0"
    @Override
    public void onStop()
    {
        super.onStop();

        // Input is trimmed before saving. For example, "  " is stored as "0" and " 12 " is stored
        // as "12".
        settingsData.setOpenNum("".equals(openNumInput.getText().toString().trim())?"0":openNumInput.getText().toString().trim());
        settingsData.setValueNum("".equals(valueNumInput.getText().toString().trim())?"0":valueNumInput.getText().toString().trim());
    }

    // Restores the spinner selections from the stored settings
    @Override
    public void onResume()
    {
        super.onResume();
        // Example: a stored value of 3 maps to row 2, which needs at least 3 rows. With only 2
        // rows, the spinner and the store are both reset to 0.
        int entrustnum = settingsData.getEntrustList();
        // A stored value whose row is missing resets both the spinner and the store to 0.
        if (entrustListSpinner.getAdapter().getCount() < toSpinnerPosition(entrustnum) + 1)
        {
            entrustListSpinner.setSelection(0);
            settingsData.setEntrustList(0);
        }
        else{
            entrustListSpinner.setSelection(toSpinnerPosition(settingsData.getEntrustList()));
        }
        // The stored quotation color is used directly as the row index, without the mapping
        // applied to entrust values.
        quotationColorSpinner.setSelection(settingsData.getQuotationColor());
    }


}
