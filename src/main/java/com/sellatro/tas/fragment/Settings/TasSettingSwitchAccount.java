/*
 * Only inflates the tas_setting_switch_account layout. It binds no views or listeners, and
 * onBindData is empty.
 */
package com.sellatro.tas.fragment.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;

public class TasSettingSwitchAccount extends BaseFragment
{
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is added by the fragment system.
        rootView = inflater.inflate(R.layout.tas_setting_switch_account, container, false);
        return rootView;
    }

    @Override
    protected void onBindData()
    {

    }

}
