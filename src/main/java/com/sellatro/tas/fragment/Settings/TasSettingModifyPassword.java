/*
 * Menu screen that offers two password changes. onCreateView inflates the layout, sets the
 * parent's header and binds both entries to this fragment. onClick builds an
 * ExchangePasswordFragment for the trade-password entry or a FundPasswordFragment for the
 * fund-password entry, then passes it to the parent TasSettingsMain's showFragment with "" and 0.
 */
package com.sellatro.tas.fragment.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;

public class TasSettingModifyPassword extends BaseFragment implements View.OnClickListener
{

    private View rootView;
    private TextView tradeModifyView;
    private TextView fundModifyView;

    private void bindClickListeners()
    {
        // The views are looked up from rootView, so this must run after inflation in onCreateView.
        tradeModifyView = (TextView) rootView.findViewById(R.id.tas_modify_trade_password);
        tradeModifyView.setOnClickListener(this);
        fundModifyView = (TextView) rootView.findViewById(R.id.tas_modify_fund_password);
        fundModifyView.setOnClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        rootView = inflater.inflate(R.layout.modify_password, container, false);
        ((TasSettingsMain) getParentFragment()).setHeaderTitle(R.string.modify_password);

        bindClickListeners();
        return rootView;
    }

    @Override
    protected void onBindData()
    {

    }

    @Override
    public void onClick(View view)
    {
        BaseFragment fragment = null;
        switch (view.getId())
        {
            case R.id.tas_modify_trade_password:

                // A new fragment is built on every click, so its form is inflated fresh each time.
                // The parent fragment must be a TasSettingsMain for the cast to work.
                fragment = new ExchangePasswordFragment(getActivity());
                ((TasSettingsMain) getParentFragment()).showFragment(fragment, "", 0);
                break;

            case R.id.tas_modify_fund_password:
                fragment = new FundPasswordFragment(getActivity());
                ((TasSettingsMain) getParentFragment()).showFragment(fragment, "", 0);
                break;

            // Any other view id leaves fragment null and shows nothing.
            default:
                break;
        }


    }
}
