/*
 * Drives the limit order form. The constructor binds the four inputs, the switch and the button,
 * and initParams sets their limits from the chosen goods' quote and rule. onClick validates and
 * either opens a confirm dialog or calls submitOrder, which fills a MarketOpenData and sends it
 * through LimitOpenRequestBuilder. The chosen goods lives as a Cell in the tag of
 * fragment.goodsView, and a global click state of 1 blocks another order while it stays 1.
 */
package com.sellatro.tas.trade.control;

import android.view.View;

import com.message.tas.tradenum.data.MarketParameterRuleData;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.RangeType;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.ConfirmDialogFragment;
import com.sellatro.tas.fragment.Trade.OpenFragment;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.Cell;
import com.sellatro.tas.global.DecimalPlaces;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.ConfirmContentData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.MarketOpenData;
import com.sellatro.tas.trade.order.LimitOpenRequestBuilder;
import com.sellatro.tas.view.TipDialog;

/**
 * The limit open page of the open screen: side, volume, price, stop-loss and take-profit; the
 * order (196833, OrderType 102) waits on the server until the price reaches it.
 */
public class LimitOpenPanel implements View.OnClickListener {
    private final OpenFragment fragment;
    private final AccountStore accountStore = new AccountStore();
    private final SwitchButton buySellSwitch;
    private final TaldeVanEditText volumeEdit;
    private final TaldeVanEditText priceEdit;
    private final TaldeVanEditText stopLossEdit;
    private final TaldeVanEditText takeProfitEdit;
    /**
     * Created by onClick only when trade confirmation is on; refreshConfirmPrice does nothing
     * while it is null.
     */
    private ConfirmDialogFragment confirmDialog;

    public LimitOpenPanel(OpenFragment fragment, View view, OpenOrderController orderController) {
        this.fragment = fragment;
        buySellSwitch = (SwitchButton) view.findViewById(R.id.limit_buyorsell_switch);
        volumeEdit = (TaldeVanEditText) view.findViewById(R.id.limit_volume_edit);
        priceEdit = (TaldeVanEditText) view.findViewById(R.id.limit_price_edit);
        stopLossEdit = (TaldeVanEditText) view.findViewById(R.id.limit_stop_loss_edit);
        takeProfitEdit = (TaldeVanEditText) view.findViewById(R.id.limit_take_profit_edit);
        // Everywhere below, a checked switch is taken as sell: submitOrder sends BuyOrSell 1 and
        // the confirm dialog shows the sale text.
        buySellSwitch.setButtonsText(new int[]{R.string.tas_buy, R.string.tas_sale});
        view.findViewById(R.id.limit_open_button).setOnClickListener(this);
        // Run here so the form is ready when a goods is already chosen. With none, the inputs stay
        // unset until OpenOrderController.refresh calls initParams after a goods change.
        initParams();
    }

    /**
     * The quote of the chosen goods, null while none is chosen or its quote is missing.
     */
    private MarketData getMarket() {
        Cell cell = (Cell) fragment.goodsView.getTag();
        // The state map is keyed by the Cell's string form.
        return cell == null ? null : GlobalApplication.getInstance().getStateMap().get(cell.toString());
    }

    /**
     * The price the order's side deals at now: the ask for a buy, the bid for a sell.
     */
    private String getQuotePrice(MarketData market) {
        return buySellSwitch.isChecked() ? market.getGoodsBuyPrice() : market.getGoodsSalePrice();
    }

    /**
     * Volume limits of the goods (its open rule first), the price at the current quote and no
     * stop-loss or take-profit.
     */
    public void initParams() {
        MarketData market = getMarket();
        if (market == null) {
            return;
        }
        double min = DateUtils.toDouble(market.getMinOpenNum());
        double max = DateUtils.toDouble(market.getMaxOpenNum());
        MarketParameterRuleData rule = GlobalApplication.getInstance().findMarketRule(market.getGoodsCode());
        // A rule value of 0 is ignored, leaving the quote's own MinOpenNum or MaxOpenNum in place.
        if (rule != null && rule.getMinOpenNum() != 0) {
            min = rule.getMinOpenNum();
        }
        if (rule != null && rule.getMaxOpenNum() != 0) {
            max = rule.getMaxOpenNum();
        }
        // HqExchFigures serves as the price's decimal count; e.g. "2" gives figures 2 and tick
        // 10^-2 = 0.01, and both go to the price, stop-loss and take-profit inputs.
        int figures = (int) DateUtils.toDouble(market.getHqExchFigures());
        double tick = Math.pow(10, -figures);
        // Volume is given min as its text and in two more places, max once, and the decimal count
        // of min; price gets the current side's quote as text, stop-loss and take-profit get "0".
        volumeEdit.setup(min + "", min, max, min, DecimalPlaces.countDecimalPlaces(min), RangeType.INCLUDE);
        priceEdit.setup(getQuotePrice(market), 0, Double.MAX_VALUE, tick, figures, RangeType.INCLUDE);
        stopLossEdit.setup("0", 0, Double.MAX_VALUE, tick, figures, RangeType.INCLUDE);
        takeProfitEdit.setup("0", 0, Double.MAX_VALUE, tick, figures, RangeType.INCLUDE);
    }

    public TaldeVanEditText getVolumeEdit() {
        return volumeEdit;
    }

    public TaldeVanEditText getPriceEdit() {
        return priceEdit;
    }

    public TaldeVanEditText getStopLossEdit() {
        return stopLossEdit;
    }

    public TaldeVanEditText getTakeProfitEdit() {
        return takeProfitEdit;
    }

    public ConfirmDialogFragment getConfirmDialog() {
        return confirmDialog;
    }

    /**
     * The open button: checks the goods, the order in progress, the volume and the price, then
     * asks for confirmation when the setting wants it.
     */
    @Override
    public void onClick(View v) {
        // The checks run in order and only the first failing one is shown. The goods must have a
        // live quote, not just a tag.
        if (fragment.goodsView.getTag() == null || getMarket() == null) {
            fragment.showPromptDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_choice_goods);
        } else if (GlobalApplication.getInstance().getClickButtonState().getState() == 1) {
            fragment.showPromptDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_click_state);
        } else if (DateUtils.toDouble(volumeEdit.getText().toString()) <= 0
                || DateUtils.toDouble(volumeEdit.getText().toString()) < volumeEdit.getMin()) {
            new TipDialog(fragment.getActivity()).show(fragment.getString(R.string.tas_can_not_be_min) + volumeEdit.getMin());
        } else if (DateUtils.toDouble(priceEdit.getText().toString()) <= 0) {
            new TipDialog(fragment.getActivity()).show(R.string.tas_input_limit_price);
        } else if (accountStore.isTradeConfirm()) {
            ConfirmContentData confirmData = new ConfirmContentData();
            // The dialog receives the side, goods code and volume; its price is set through
            // refreshConfirmPrice.
            confirmData.setBuy_or_sale(fragment.getString(buySellSwitch.isChecked() ? R.string.sale : R.string.buy));
            confirmData.setGoodsCode(((Cell) fragment.goodsView.getTag()).getGoodsCode());
            confirmData.setPianlidiancha("0");
            confirmData.setTrade_num(volumeEdit.getText().toString());
            confirmDialog = new ConfirmDialogFragment(fragment.getString(R.string.tas_limit_open), fragment, confirmData);
            confirmDialog.show(fragment.getFragmentManager(), "dialog");
        } else {
            submitOrder();
        }
    }

    /**
     * Sends the limit open order and marks an order in progress.
     */
    public void submitOrder() {
        // Returns without sending or touching the click state when the quote has vanished since
        // the click.
        MarketData market = getMarket();
        if (market == null) {
            return;
        }
        // Set before sending so that onClick refuses a second order straight away.
        GlobalApplication.getInstance().getClickButtonState().setState(1);
        fragment.onOrderSubmit();
        boolean sell = buySellSwitch.isChecked();
        String accountType = GlobalApplication.getInstance().getAccountInfo().getAccountType();
        MarketOpenData openData = new MarketOpenData();
        openData.setGoodsCode(market.getGoodsCode());
        openData.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        openData.setEntrustPrice(priceEdit.getText().toString().trim());
        openData.setBuyOrSell(sell ? 1 : 0);
        openData.setOperatorCode(GlobalApplication.getInstance().getAccountNo());
        openData.setAllowTradeSub(0);
        openData.setMemberCode(GlobalApplication.getInstance().getClientId());
        openData.setOrderType(102);
        // Parses the side's Sub value as a float: SaleSub for a sell, BuySub for a buy.
        openData.setBuyOrSellPtSub(Float.parseFloat(sell ? market.getSaleSub() : market.getBuySub()));
        openData.setEntrustQuantity((float) DateUtils.toDouble(volumeEdit.getText().toString()));
        openData.setOrderMode("-1");
        // The current quote of the order's side is sent along with the entrust price the user
        // typed.
        openData.setCurtQuotePrice(getQuotePrice(market));
        openData.setCloseMode("-1");
        // A non-numeric account type is sent as 0.
        openData.setAccountType(DateUtils.isNumber(accountType) ? Integer.parseInt(accountType) : 0);
        // Stop-loss and take-profit are formatted to the same decimal count that initParams gave
        // their inputs.
        openData.setSlPrice(DateUtils.formatDecimal(stopLossEdit.getText().toString(), (int) DateUtils.toDouble(market.getHqExchFigures())));
        openData.setSpPrice(DateUtils.formatDecimal(takeProfitEdit.getText().toString(), (int) DateUtils.toDouble(market.getHqExchFigures())));
        LimitOpenRequestBuilder builder = new LimitOpenRequestBuilder();
        builder.send(builder.buildLimitOpenRequest(openData));
    }

    /**
     * Shows the live quote of the order's side in the confirm dialog.
     */
    public void refreshConfirmPrice() {
        MarketData market = getMarket();
        // There is nothing to update before onClick has created the dialog, or while the goods has
        // no quote.
        if (confirmDialog == null || market == null) {
            return;
        }
        int color = market.getUpDownPriceColor();
        // A color of 0 is replaced by the app's default text color, as in
        // OpenOrderController.refresh.
        if (color == 0) {
            color = fragment.getResources().getColor(AppConfig.defaultTextColor);
        }
        confirmDialog.updatePrice(getQuotePrice(market), color);
    }
}
