/*
 * Screen for changing the trading password of the logged-in account. onCreateView inflates the
 * form, sets the header on the parent TasSettingsMain, shows the login account and makes this
 * fragment the confirm button's listener. onClick runs the input checks in a fixed order and shows
 * only the first failing message. When every check passes, it opens an AlertDialog whose buttons
 * get listeners built with this fragment. The outcome arrives as a MessageEvent with id "393477",
 * which closes the loading dialog and then either clears the form or shows the error text.
 */
package com.sellatro.tas.fragment.Settings;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.modifyPWD.data.TasModifyData;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.LoadingDialogHelper;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

public class ExchangePasswordFragment extends BaseFragment implements View.OnClickListener, MuchEventSubscriber, MessageEventSubscriber
{
    TasModifyData modifyData;
    private Context context;

    private View rootView;
    EditText originalPassword;
    EditText newPassword;
    private EditText confirmPassword;
    private Button confirmButton;
    private TextView accountView;
    private Toast toast;
    private LoadingDialogHelper loadingDialog = null;

    /**
     * The stored Context is used for the AlertDialog and the short toasts, while showToast uses
     * getActivity instead.
     */
    public ExchangePasswordFragment(Context context)
    {
        this.context = context;
    }

    private void clearInputs()
    {
        originalPassword.setText("");
        confirmPassword.setText("");
        newPassword.setText("");

    }


    public void showToast(String msg)
    {
        // Cancelling the earlier toast means only the newest message stays on screen instead of
        // messages queueing up.
        if (toast != null)
        {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        rootView = inflater.inflate(R.layout.exchange_account, container, false);
        ((TasSettingsMain) getParentFragment()).setHeaderTitle(R.string.tas_trade_password_update);
        accountView = (TextView) rootView.findViewById(R.id.trade_account);
        // The account field shows the current login account.
        accountView.setText(GlobalApplication.getInstance().getLoginAccount());
        originalPassword = (EditText) rootView.findViewById(R.id.trade_original_password);
        newPassword = (EditText) rootView.findViewById(R.id.trade_new_password);
        confirmPassword = (EditText) rootView.findViewById(R.id.confirm_trade_new_password);
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        modifyData = new TasModifyData();
        return rootView;
    }

    @Override
    protected void onBindData()
    {

    }

    public LoadingDialogHelper getLoadingDialog()
    {
        // Created on first request from getActivity and reused after that, so later dismiss calls
        // reach the same dialog.
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialogHelper(getActivity());
        }
        return loadingDialog;
    }

    @Override
    public void onClick(View view)
    {
        // This untrimmed comparison runs first. For example, a new password "abc " with a
        // confirmation "abc" stops here with the mismatch message before any empty-field check
        // runs.
        if (!newPassword.getText().toString().equals(confirmPassword.getText().toString()))
        {
            Toast.makeText(context, R.string.tas_password_unlike, Toast.LENGTH_SHORT).show();
        }
        else if (originalPassword.getText().toString().trim().equals(""))
        {
            showToast(getString(R.string.tas_orignal_not_null));
        }
        else if (newPassword.getText().toString().trim().equals("") || confirmPassword.getText().toString().trim().equals(""))
        {
            showToast(getString(R.string.tas_pwd_not_null));
        }
        else if (!newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim()))
        {
            showToast(getString(R.string.tas_pwd_not_same));
        }
        else if (originalPassword.getText().toString().trim().equals(newPassword.getText().toString().trim()) && newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim()))
        {
            // Reached when the trimmed old password equals the new one. For example, old, new and
            // confirm all "abc123" show the old-equals-new message.
            showToast(getString(R.string.tas_old_new_password));
        }
        else if (!(confirmPassword.getText().toString().length() >= 6))
        {
            // The length is taken from the untrimmed confirmation text, so surrounding spaces
            // count toward the minimum of six.
            showToast(getString(R.string.tas_exchnewpasswordlessthansix));
        }
        else
        {
            // Nothing is sent from onClick itself. What happens next depends on the two button
            // listeners, each built with this fragment.
            new AlertDialog.Builder(context)
                    .setMessage(R.string.tas_password_trade_pwd)
                    .setTitle(R.string.tas_password_hint)
                    .setPositiveButton(R.string.tas_password_positive, new ConfirmTradePasswordListener(this))
                    .setNegativeButton(R.string.tas_password_nagitive, new CancelTradePasswordListener(this)).create().show();
        }
    }

    /**
     * MuchEvent is accepted for the subscriber interface but ignored.
     */
    @Override
    public void onEventMainThread(MuchEvent event)
    {


    }

    @Override
    public void onEventMainThread(MessageEvent event)
    {
        // Any other MessageEvent id is ignored. For this one, the loading dialog is dismissed
        // before the result is read, and it is created first if it did not exist yet.
        if (event.mEventId.equals("393477"))
        {
            getLoadingDialog().dismiss();
            // Bundle.getInt returns 0 for a missing key, so an event without RETCODE is treated as
            // success and clears all three fields. Non-zero codes are turned into text by
            // GlobalApplication.getErrorMessage.
            int retCode = event.mBundle.getInt("RETCODE");
            if (retCode == 0)
            {
                Toast.makeText(context, R.string.tas_password_success, Toast.LENGTH_SHORT).show();
                clearInputs();
            }
            else
            {
                String msg = GlobalApplication.getErrorMessage(retCode);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
