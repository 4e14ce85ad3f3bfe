/*
 * Handles taps on OpenControl's form, dispatching on view id: the four step buttons step the
 * volume or deviation editor up or down, and the open button starts an order. For the open button,
 * a goods must be chosen first. The button is then locked for one second and the age of the goods
 * quote is checked. A quote older than five minutes needs confirmation in a dialog before
 * OpenControl.validateAndConfirm runs.
 */
package com.sellatro.tas.trade.control;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;

class OpenClickListener implements View.OnClickListener {
    final OpenControl owner;

    OpenClickListener(OpenControl openControl) {
        owner = openControl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open:
                // The goods view carries a Cell tag only after a goods has been chosen.
                if (owner.fragment.goodsView.getTag() == null) {
                    owner.fragment.showPromptDialog(owner.fragment.getActivity(), R.string.prompt_str,
                            R.string.tas_choice_goods);
                } else {
                    // The button is disabled at once and re-enabled by ClickRestoreTask 1000 ms
                    // later, so a second tap within that time is ignored.
                    owner.openButton.setClickable(false);
                    new Handler().postDelayed(new ClickRestoreTask(this), 1000L);
                    // Both reads look up the quote under the exchange code followed by the goods
                    // code.
                    String time = GlobalApplication.getInstance().getStateMap().get(
                            (GlobalApplication.getInstance().getExchangeCode() + owner.getGoodsCode())).getAtTime1();
                    String goodsName = GlobalApplication.getInstance().getStateMap().get(
                            (GlobalApplication.getInstance().getExchangeCode() + owner.getGoodsCode())).getGoodsName();
                    double quoteAgeMillis = DateUtils.millisSince(time);
                    // 300000 ms is five minutes, which is the "5" put into the message. For
                    // example, a quote 301000 ms old opens the warning, while one 120000 ms old
                    // goes straight to validation.
                    if (quoteAgeMillis > 300000 && quoteAgeMillis > 0) {
                        String message = owner.fragment.getActivity().getString(R.string.tas_time_over, goodsName, "5");
                        // Cancel only closes the dialog; OK continues to validateAndConfirm
                        // through OpenConfirmListener.
                        new AlertDialog.Builder(owner.fragment.getActivity())
                                .setTitle(owner.fragment.getActivity().getString(R.string.tas_tips))
                                .setMessage(message)
                                .setNegativeButton(owner.fragment.getActivity().getString(R.string.cancel),
                                        new DismissDialogListener(this))
                                .setPositiveButton(owner.fragment.getActivity().getString(R.string.OK),
                                        new OpenConfirmListener(this))
                                .create().show();
                    } else {
                        owner.validateAndConfirm();
                    }
                }
                break;
            // The step buttons change only the editor text; nothing is validated until the open
            // button is pressed.
            case R.id.step2_privious1:
                owner.volumeEdit.stepDown();
                break;
            case R.id.step2_next1:
                owner.volumeEdit.stepUp();
                break;
            case R.id.step3_privious2:
                owner.deviationEdit.stepDown();
                break;
            case R.id.step3_next2:
                owner.deviationEdit.stepUp();
                break;
        }
    }
}
