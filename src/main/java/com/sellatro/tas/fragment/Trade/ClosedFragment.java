/*
 * Runs the close-position page. onCreateView reads the optional goods and side filters, sets up
 * the deviation field and fills the holding spinner through loadHoldings. Picking a holding
 * updates the side, volume range and price; quote events refresh the price, while holding events
 * or a ClosedEvent reload the list. The button validates the input, may confirm through
 * ConfirmDialogFragment and onConfirm, then submitOrder sends a MarketOpenData packet and stores
 * its serial in pendingSerial. The MuchEvent handler matches replies by that serial, clears it and
 * reports the result.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.Packet;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.RangeType;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.ConfirmDialogFragment;
import com.sellatro.tas.fragment.choices.ChoicesFragment;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.ClosedEventSubscriber;
import com.sellatro.tas.global.DecimalPlaces;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.ConfirmContentData;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.MarketOpenData;
import com.sellatro.tas.trade.data.event.ClosedEvent;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.trade.order.LimitOpenRequestBuilder;
import com.sellatro.tas.view.TipDialog;

import java.util.ArrayList;

/**
 * Close page: picks a holding (of one goods and side when the arguments "ChioceGoodsCode" and
 * "BUYORSELL" say so, else any), shows the price it closes at and sends the close order (196833,
 * OrderType 101, the opposite side, the holding's RelationTicket).
 */
public class ClosedFragment extends EvenBusFragment implements ClosedEventSubscriber,
        AdapterView.OnItemSelectedListener, View.OnClickListener {
    private ChoicesFragment choicesFragment;
    private TradeFragment tradeFragment;
    /**
     * Goods code filter without the exchange prefix; null lists holdings of every goods.
     */
    private String goodsCode;
    /**
     * Side filter compared with getBuyOrSell, where "0" is labelled buy; null lists both sides.
     */
    private String buyOrSell;
    /**
     * Entrust id to select on the next loadHoldings; that call clears it once it has been used.
     */
    private String ticket;
    /**
     * Kept in the same order as the spinner rows, so a spinner position indexes this list
     * directly.
     */
    private final ArrayList<HolderDetailData> holdings = new ArrayList<HolderDetailData>();
    private Spinner holdingSpinner;
    private TextView tipText;
    private TextView directionText;
    private TextView priceText;
    private TaldeVanEditText volumeEdit;
    private TaldeVanEditText deviationEdit;
    private Button closeButton;
    private ConfirmDialogFragment confirmDialog;
    /**
     * Slot id of the close packet awaiting a reply; -1 means none is pending, and replies carrying
     * any other serial are ignored.
     */
    private int pendingSerial = -1;

    public ClosedFragment() {
    }

    public ClosedFragment(ChoicesFragment fragment) {
        this.choicesFragment = fragment;
    }

    public ClosedFragment(TradeFragment fragment) {
        this.tradeFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.closed_fragment, container, false);
        tipText = (TextView) view.findViewById(R.id.tas_close_tip);
        holdingSpinner = (Spinner) view.findViewById(R.id.tas_close_holding);
        directionText = (TextView) view.findViewById(R.id.tas_close_direction);
        priceText = (TextView) view.findViewById(R.id.tas_close_price);
        volumeEdit = (TaldeVanEditText) view.findViewById(R.id.tas_close_volume);
        deviationEdit = (TaldeVanEditText) view.findViewById(R.id.tas_close_deviation);
        closeButton = (Button) view.findViewById(R.id.tas_close_button);
        closeButton.setOnClickListener(this);
        holdingSpinner.setOnItemSelectedListener(this);
        Bundle args = getArguments();
        if (args != null) {
            goodsCode = args.getString("ChioceGoodsCode");
            buyOrSell = args.getString("BUYORSELL");
            String exchangeId = GlobalApplication.getInstance().getExchangeCode();
            // The exchange prefix is stripped only when the full code is a known quote key, e.g.
            // exchange "X" with argument "X123" in the state map gives "123"; otherwise the
            // argument is kept as is.
            if (goodsCode != null && exchangeId != null && goodsCode.startsWith(exchangeId)
                    && GlobalApplication.getInstance().getStateMap().containsKey(goodsCode)) {
                goodsCode = goodsCode.substring(exchangeId.length());
            }
        }
        // The default deviation comes from AccountStore and is formatted with no decimals, bounded
        // by the app's minimum and maximum margin rate.
        double deviation = DateUtils.toDouble(new AccountStore().getValueNum());
        deviationEdit.setup(DateUtils.formatDecimal(deviation, 0), GlobalApplication.getInstance().getMinMarginRate(),
                GlobalApplication.getInstance().getMaxMarginRate(), 1, 0, RangeType.INCLUDE);
        // Runs after the filters are read, so the first list already honours them.
        loadHoldings();
        return view;
    }

    /**
     * Lists the holdings that match the page's goods and side, keeping the chosen one.
     */
    private void loadHoldings() {
        // Remembers the current row before the list is cleared, unless a ticket was already
        // requested by a ClosedEvent, so a reload keeps the same holding chosen.
        HolderDetailData selected = getSelected();
        if (selected != null && ticket == null) {
            ticket = selected.getEntrustId();
        }
        holdings.clear();
        ArrayList<String> labels = new ArrayList<String>();
        int selection = 0;
        ArrayList all = GlobalApplication.getInstance().getOrderRecordList();
        for (int i = 0; i < all.size(); i++) {
            HolderDetailData holder = (HolderDetailData) all.get(i);
            // A null filter matches everything, so with no arguments, or after a ClosedEvent, all
            // holdings are listed.
            if ((goodsCode == null || goodsCode.equals(holder.getGoodsCode()))
                    && (buyOrSell == null || buyOrSell.equals(holder.getBuyOrSell()))) {
                // selection is the index the match is about to get in holdings, read before the
                // add; when nothing matches, the first row is chosen.
                if (holder.getEntrustId().equals(ticket)) {
                    selection = holdings.size();
                }
                holdings.add(holder);
                labels.add(getString(R.string.tas_close_holding_item, holder.getGoodsName(),
                        getString("0".equals(holder.getBuyOrSell()) ? R.string.buy : R.string.sale),
                        holder.getQuantity(), holder.getHolderPrice1(), holder.getEntrustId()));
            }
        }
        // The ticket is used only once; later reloads fall back to the row the spinner itself had
        // chosen.
        ticket = null;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holdingSpinner.setAdapter(adapter);
        // With no holdings the tip shows and the close button is disabled.
        tipText.setVisibility(holdings.isEmpty() ? View.VISIBLE : View.GONE);
        closeButton.setEnabled(!holdings.isEmpty());
        if (!holdings.isEmpty()) {
            holdingSpinner.setSelection(selection);
        }
        // Updates the views at once, also for an empty list where no row can be selected.
        showSelected();
    }

    /**
     * The holding chosen in the list, null when there is none.
     */
    private HolderDetailData getSelected() {
        // Null before onCreateView has found the spinner.
        if (holdingSpinner == null) {
            return null;
        }
        int position = holdingSpinner.getSelectedItemPosition();
        // getSelectedItemPosition is -1 when the spinner has no adapter or no rows, and the upper
        // bound covers a row past a shrunken list.
        return position >= 0 && position < holdings.size() ? holdings.get(position) : null;
    }

    /**
     * The quote of the holding's goods, null while it has none.
     */
    private MarketData getMarket(HolderDetailData holder) {
        // State map keys are the exchange code followed by the goods code, the same full form
        // whose prefix onCreateView strips.
        return GlobalApplication.getInstance().getStateMap()
                .get(GlobalApplication.getInstance().getExchangeCode() + holder.getGoodsCode());
    }

    /**
     * The price the holding closes at now: a buy at the bid, a sell at the ask.
     */
    private String getClosePrice(HolderDetailData holder) {
        MarketData market = getMarket(holder);
        // Without a quote the holding's own close price is shown and sent.
        if (market == null) {
            return holder.getClosePrice();
        }
        return "0".equals(holder.getBuyOrSell()) ? market.getGoodsBuyPrice() : market.getGoodsSalePrice();
    }

    /**
     * Shows the chosen holding's close side, price and quantity.
     */
    private void showSelected() {
        HolderDetailData holder = getSelected();
        // With no holding the side is cleared and the price shows the default value; the volume
        // field keeps its old setup.
        if (holder == null) {
            directionText.setText("");
            priceText.setText(R.string.def_value);
            return;
        }
        // The shown side is the opposite of the holding: a "0" holding shows sell.
        directionText.setText(getString("0".equals(holder.getBuyOrSell()) ? R.string.sale : R.string.buy)
                + getString(R.string.tas_trade_close));
        double quantity = DateUtils.toDouble(holder.getQuantity());
        MarketData market = getMarket(holder);
        // The step is the quote's minimum open number, or 1 without a quote; a step of zero or
        // less, or above the held quantity, becomes the quantity. Example: 5 held with minimum 10
        // gives step 5, so only 5 fits; 5 held with minimum 2 gives range 2 to 5, step 2.
        double step = market == null ? 1 : DateUtils.toDouble(market.getMinOpenNum());
        if (step <= 0 || step > quantity) {
            step = quantity;
        }
        // Starts at the full quantity, with as many decimals as the step has.
        volumeEdit.setup(holder.getQuantity(), step, quantity, step, DecimalPlaces.countDecimalPlaces(step), RangeType.INCLUDE);
        refreshPrice();
    }

    private void refreshPrice() {
        HolderDetailData holder = getSelected();
        if (holder == null) {
            return;
        }
        String price = getClosePrice(holder);
        priceText.setText(price);
        // Once a confirm dialog has been made, its price follows the quote as well; a missing
        // quote or a zero colour falls back to the default text colour.
        if (confirmDialog != null) {
            MarketData market = getMarket(holder);
            int color = market == null ? 0 : market.getUpDownColor();
            confirmDialog.updatePrice(price, color != 0 ? color : getResources().getColor(AppConfig.defaultTextColor));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showSelected();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The close button: checks the holding, an order in progress and the volume, then asks for
     * confirmation when the setting wants it.
     */
    @Override
    public void onClick(View v) {
        HolderDetailData holder = getSelected();
        double volume = DateUtils.toDouble(volumeEdit.getText().toString());
        // Checks stop at the first failure: no holding, an order in progress (state 1, set by
        // submitOrder), then a volume outside above 0 up to the held quantity. Example: 10 held
        // accepts 0.5 or 10, while 0 or 10.5 shows the error with 10.
        if (holder == null) {
            showPromptDialog(getActivity(), R.string.prompt_str, R.string.tas_no_close_position);
        } else if (GlobalApplication.getInstance().getClickButtonState().getState() == 1) {
            showPromptDialog(getActivity(), R.string.prompt_str, R.string.tas_click_state);
        } else if (volume <= 0 || volume > DateUtils.toDouble(holder.getQuantity())) {
            new TipDialog(getActivity()).show(getString(R.string.tas_close_volume_error, holder.getQuantity()));
        } else if (new AccountStore().isTradeConfirm()) {
            // The dialog receives the shown close side, goods, deviation and volume, and answers
            // through onConfirm.
            ConfirmContentData confirmData = new ConfirmContentData();
            confirmData.setBuy_or_sale(directionText.getText().toString());
            confirmData.setGoodsCode(holder.getGoodsCode());
            confirmData.setPianlidiancha(deviationEdit.getText().toString());
            confirmData.setTrade_num(volumeEdit.getText().toString());
            confirmDialog = new ConfirmDialogFragment(getString(R.string.tas_close_confirm), this, confirmData);
            confirmDialog.show(getFragmentManager(), "dialog");
        } else {
            // With confirmation turned off, the order goes out at once.
            submitOrder();
        }
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        // The state is checked again because another order may have started while the dialog was
        // open.
        if (GlobalApplication.getInstance().getClickButtonState().getState() == 1) {
            showPromptDialog(getActivity(), R.string.prompt_str, R.string.tas_click_state);
        } else {
            submitOrder();
        }
    }

    /**
     * Sends the close order of the chosen holding and marks an order in progress.
     */
    private void submitOrder() {
        HolderDetailData holder = getSelected();
        if (holder == null) {
            return;
        }
        MarketData market = getMarket(holder);
        // A "0" holding is closed with BuyOrSell 1 and any other holding with 0, the opposite of
        // the holding's own side.
        boolean sell = "0".equals(holder.getBuyOrSell());
        String price = getClosePrice(holder);
        String accountType = GlobalApplication.getInstance().getAccountInfo().getAccountType();
        // The in-progress state is set before the packet is built, so a second tap is refused by
        // onClick and onConfirm.
        GlobalApplication.getInstance().getClickButtonState().setState(1);
        onOrderSubmit();
        MarketOpenData closeData = new MarketOpenData();
        closeData.setGoodsCode(holder.getGoodsCode());
        closeData.setTradeCode(GlobalApplication.getInstance().getAccountNo());
        closeData.setEntrustPrice(price);
        closeData.setBuyOrSell(sell ? 1 : 0);
        closeData.setOperatorCode(GlobalApplication.getInstance().getAccountNo());
        // Deviation and volume are parsed from the fields at send time and go in as floats.
        closeData.setAllowTradeSub((float) DateUtils.toDouble(deviationEdit.getText().toString()));
        closeData.setMemberCode(GlobalApplication.getInstance().getClientId());
        closeData.setOrderType(101);
        // BuyOrSellPtSub takes getSaleSub for a "0" holding and getBuySub otherwise, or 0 without
        // a quote.
        closeData.setBuyOrSellPtSub(market == null ? 0 : Float.parseFloat(sell ? market.getSaleSub() : market.getBuySub()));
        closeData.setEntrustQuantity((float) DateUtils.toDouble(volumeEdit.getText().toString()));
        closeData.setOrderMode("-1");
        closeData.setCurtQuotePrice(price);
        closeData.setCloseMode("-1");
        // A non-numeric account type is sent as 0.
        closeData.setAccountType(DateUtils.isNumber(accountType) ? Integer.parseInt(accountType) : 0);
        closeData.setRelationTicket(holder.getRelationTicket());
        LimitOpenRequestBuilder builder = new LimitOpenRequestBuilder();
        Packet packet = builder.buildLimitOpenRequest(closeData);
        // The serial is stored before sending, so a reply that arrives right after send can still
        // be matched.
        pendingSerial = packet.getSlot().getId();
        builder.send(packet);
    }

    /**
     * Shows the holding the position page asks to close.
     */
    @Override
    public void onEventMainThread(ClosedEvent event) {
        if (event == null || event.mData == null || getView() == null) {
            return;
        }
        // The filters are dropped so the requested holding is listed whatever goods or side this
        // page opened with.
        goodsCode = null;
        buyOrSell = null;
        // loadHoldings compares this ticket with each holding's entrust id to choose the row.
        ticket = event.mData.getRelationTicket();
        loadHoldings();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        if (event == null || getView() == null) {
            return;
        }
        // 17104948 reloads the list while keeping the chosen row; 10001002 only updates the price
        // shown.
        if ("17104948".equals(event.mEventId)) {
            loadHoldings();
        } else if ("10001002".equals(event.mEventId)) {
            refreshPrice();
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        if (event == null) {
            return;
        }
        // Event 101 counts only while a close is pending and its "SERIAL" equals pendingSerial, so
        // replies to other orders are ignored.
        if (event.mEventId == 101 && pendingSerial != -1 && event.mBundle != null
                && event.mBundle.getInt("SERIAL", 0) == pendingSerial) {
            // Cleared first, so a repeated reply with the same serial is ignored.
            pendingSerial = -1;
            dismissLoading();
            // When isDialogBlocked is true, the loading is still dismissed but no result prompt is
            // shown.
            if (isDialogBlocked()) {
                return;
            }
            // RETCODE 0 means success; any other code is turned into text by getErrorMessage.
            if (event.mBundle.getInt("RETCODE") == 0) {
                showPromptDialog(getActivity(), R.string.prompt_str, R.string.tas_close_success);
            } else {
                showPromptDialog(getActivity(), R.string.prompt_str,
                        GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE")));
            }
        } else if (event.mEventId == 500) {
            // Event 500 needs no pending order: it closes any confirm dialog, drops the pending
            // serial and hides the loading.
            if (confirmDialog != null) {
                confirmDialog.close();
            }
            pendingSerial = -1;
            dismissLoading();
        } else if (event.mEventId == 1002 && pendingSerial != -1 && event.mBundle != null
                && "196833".equals(event.mBundle.getString("FUNCODE"))) {
            // Event 1002 carrying the close order's function code 196833 ends a pending wait with
            // a short toast; getActivity is checked because the fragment may be detached by then.
            pendingSerial = -1;
            dismissLoading();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.tas_trade_close) + getString(R.string.query_err),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
