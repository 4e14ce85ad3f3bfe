/*
 * Hosts the settings pages in one child container. onCreateView wires the four header entries to
 * this fragment's onClick, and each entry swaps in a fresh page through showFragment on the child
 * fragment manager. The shown page names itself by calling setHeaderTitle. On a first start the
 * parameter page appears; after recreation the child manager restores whichever page was last
 * shown.
 */
package com.sellatro.tas.fragment.Settings;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * Settings hub: a header whose title the shown child sets, entries for the parameters, the
 * password forms and the account switch, and one child screen below them.
 */
public class TasSettingsMain extends BaseFragment implements View.OnClickListener
{
    /**
     * Null until onCreateView has run, so setHeaderTitle works only once the view exists.
     */
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.tas_settings_main, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tas_title);
        rootView.findViewById(R.id.tas_back_settings).setOnClickListener(this);
        rootView.findViewById(R.id.tas_param_settings).setOnClickListener(this);
        rootView.findViewById(R.id.tas_modify_password).setOnClickListener(this);
        rootView.findViewById(R.id.tas_switch_account).setOnClickListener(this);
        // Only on first creation; on restore the child manager re-adds the last page itself, and
        // adding another here would replace it.
        if (savedInstanceState == null)
        {
            showFragment(new ParamSettings(), "", 0);
        }
        return rootView;
    }

    public void setHeaderTitle(int titleId)
    {
        titleView.setText(titleId);
    }

    /**
     * Puts the fragment in place of the shown child; type 1 also puts the change on the child
     * back stack.
     */
    public void showFragment(BaseFragment fragment, String tag, int type)
    {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // An empty or null tag becomes "other", so every page shown without its own tag shares
        // that tag.
        transaction.replace(R.id.tas_settings_container, fragment, "".equals(tag) || tag == null ? "other" : tag);
        // Type 0, which every entry here uses, replaces without recording the change, so it cannot
        // be popped back.
        if (type == 1)
        {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Leaving settings is handed to the activity's handleBack; the cast requires the host
            // to be a MainFragmentActivity.
            case R.id.tas_back_settings:
                ((MainFragmentActivity) getActivity()).handleBack();
                break;
            case R.id.tas_param_settings:
                // Each tap builds a new page instance, even when the same page is already shown.
                showFragment(new ParamSettings(), "", 0);
                break;
            case R.id.tas_modify_password:
                showFragment(new TasSettingModifyPassword(), "", 0);
                break;
            case R.id.tas_switch_account:
                showFragment(new TasSettingSwitchAccount(), "", 0);
                break;
            default:
                break;
        }
    }
}
