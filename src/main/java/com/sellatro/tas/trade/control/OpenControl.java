/*
 * Runs the open-position form: it binds the volume and deviation editors, the buy/sell switch and
 * the open button under the given root view, and sets their ranges from account defaults and
 * per-goods limits. It then validates what the user entered and either shows a confirmation dialog
 * or builds and sends a limit open request. Quotes are read from GlobalApplication's state map
 * under the exchange code followed by the goods code, which comes from the Cell tag on
 * fragment.goodsView. OpenClickListener, OpenConfirmListener and OpenSwitchListener call back into
 * the package-visible fields and into validateAndConfirm. submitOrder creates openData and only
 * then calls fillOrder, and that order is required.
 */
package com.sellatro.tas.trade.control;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.Packet;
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
import com.sellatro.tas.trade.data.ExchangeData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.MarketOpenData;
import com.sellatro.tas.trade.order.LimitOpenRequestBuilder;
import com.sellatro.tas.view.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：开仓的控制器
 */
public class OpenControl {

    /**
     * Receives the tas_point_sum_text string carrying the tick size from getTickSize, set in
     * refreshLimits.
     */
    public TextView pointSumView;//最小变动点
    /**
     * Package-visible so the listener classes can reach its goods view, quote texts and prompt
     * dialogs.
     */
    OpenFragment fragment;
    /**
     * Shows the entrust price: the buy quote text while the switch is unchecked and the sale quote
     * text when it is checked. It is written by updateEntrustPrice and OpenSwitchListener.
     */
    public TextView priceText;
    /**
     * 最小开仓数量
     */
    private double minOpenNum;
    /**
     * 最大开仓数量
     */
    private double maxOpenNum;
    /**
     * 最小交割单位
     */
    private double minDeliverUnit;
    /**
     * Loaded from accountStore.getOpenNum only when initParams or refreshLimits finds a quote, and
     * null until then; restoreDefaults writes it back into the volume editor.
     */
    private String defaultVolume;//交易手数默认值
    private View rootView;//布局的根节点
    /**
     * Null until submitOrder creates a new one for each order; fillOrder writes into it and so
     * requires it to exist.
     */
    private MarketOpenData openData;//报单信息的封装类
    /**
     * 0 for buy when the switch is unchecked and 1 for sell when it is checked; assigned in
     * submitOrder and passed to fillOrder as its type.
     */
    private int tradeSide = 0;//买卖方向
    private AccountStore accountStore;//账户存储类
    private OpenOrderController orderController;
    /**
     * Assigned each time a confirmation is shown; refreshConfirmPrice does nothing while it is
     * null.
     */
    private ConfirmDialogFragment confirmDialog;
    /**
     * Holds the slot id of the most recently sent open packet; each submission overwrites it.
     */
    private int pendingSequenceId = 0;//自发报单的流水号
    /**
     * Unchecked means buy and checked means sell, matching the button labels set in initParams.
     */
    private SwitchButton buySellSwitch;//多空
    /**
     * One listener instance serves every button and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new OpenClickListener(this);

    /**
     * Package-visible for OpenClickListener's step buttons; its bounds come from the goods' open
     * limits in initParams and refreshLimits.
     */
    TaldeVanEditText volumeEdit;
    /**
     * Holds the allowed deviation, bounded in initParams by the application's minimum and maximum
     * margin rate.
     */
    TaldeVanEditText deviationEdit;
    private Button prevVolumeButton;
    private Button prevDeviationButton;
    private Button nextVolumeButton;
    private Button nextDeviationButton;
    /**
     * Found in initParams rather than bindViews, so bindClickListeners can only run after that
     * lookup.
     */
    Button openButton;

    /**
     * bindViews must run before initParams, which configures the views found there and looks up
     * the open button.
     */
    public OpenControl(OpenFragment fragment,
                       OpenOrderController orderController, View view) {
        this.fragment = fragment;
        rootView = view;
        this.orderController = orderController;
        accountStore = new AccountStore();
        bindViews();
        initParams();
    }

    /**
     * Maps the count from getHqExchFigures to the smallest price step, e.g. 2 gives "0.01". Counts
     * above 5 fall back to "0.00001". quoteKey must already carry the getExchangeCode prefix. A
     * missing quote or non-numeric count throws; the caller here catches it.
     */
    private String getTickSize(String quoteKey) {
        String tickSize;
        switch (Integer.parseInt(GlobalApplication.getInstance().getStateMap().get(quoteKey).getHqExchFigures())) {
            case 0:
                tickSize = "1";
                break;
            case 1:
                tickSize = "0.1";
                break;
            case 2:
                tickSize = "0.01";
                break;
            case 3:
                tickSize = "0.001";
                break;
            case 4:
                tickSize = "0.0001";
                break;
            case 5:
                tickSize = "0.00001";
                break;
            default:
                tickSize = "0.00001";
        }
        return tickSize;
    }


    /**
     * Looks up the form's views under rootView; each cast requires the layout to use that view
     * type at that id.
     */
    private void bindViews() {
        volumeEdit = (TaldeVanEditText) rootView.findViewById(R.id.step2_edit);
        deviationEdit = (TaldeVanEditText) rootView.findViewById(R.id.step3_edit);
        pointSumView = (TextView) rootView.findViewById(R.id.tas_point_sum);
        prevVolumeButton = (Button) rootView.findViewById(R.id.step2_privious1);
        nextVolumeButton = (Button) rootView.findViewById(R.id.step2_next1);
        prevDeviationButton = (Button) rootView.findViewById(R.id.step3_privious2);
        nextDeviationButton = (Button) rootView.findViewById(R.id.step3_next2);
        buySellSwitch = (SwitchButton) rootView.findViewById(R.id.buyorsell_switch2);
        priceText = (TextView) rootView.findViewById(R.id.step4_edit);
    }

    /**
     * openButton must already be found, or its setOnClickListener call throws
     * NullPointerException.
     */
    private void bindClickListeners() {
        prevVolumeButton.setOnClickListener(clickListener);
        prevDeviationButton.setOnClickListener(clickListener);
        nextVolumeButton.setOnClickListener(clickListener);
        nextDeviationButton.setOnClickListener(clickListener);
        openButton.setOnClickListener(clickListener);
    }


    /**
     * 开仓信息确认
     */
    final void validateAndConfirm() {
        // Quotes are keyed by getExchangeCode() followed by the goods code.
        String salePrice = GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()).getGoodsBuyPrice();
        String buyPrice = GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()).getGoodsSalePrice();
        // A zero on either side of the quote stops with a can't-trade tip. A price that fails to
        // parse is caught and ignored, so validation carries on.
        try {
            if (Double.parseDouble(buyPrice) == 0 || Double.parseDouble(salePrice) == 0) {
                new TipDialog(fragment.getActivity()).show(R.string.tas_can_trade);
                return;
            }
        } catch (Exception e) {
        }
        String volumeText;
        // An empty deviation is set to "0" first, so the later numeric checks see a value.
        if ("".equals(deviationEdit.getText().toString())) {
            deviationEdit.setText("0");
        }
        // submitOrder sets this state to 1. While it is 1, a prompt is shown and nothing else is
        // checked.
        if (GlobalApplication.getInstance().getClickButtonState().getState() == 1) {
            fragment.showPromptDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_click_state);
        } else {
            if (fragment.goodsView.getTag() == null) {
                new TipDialog(fragment.getActivity()).show(R.string.tas_never_choice_trade);
            } else {

                // The checks run in order, and the first failure shows a tip and stops. With a
                // minimum of 0.1: "" or "0" only shows the tip; "0.05" shows the tip and resets
                // the text to "0.1". "0.0" is not the literal "0", so it reaches the numeric check
                // instead.
                if (("".equals(volumeEdit.getText().toString())) || "0".equals(volumeEdit.getText().toString())) {
                    new TipDialog(fragment.getActivity()).show(GlobalApplication.getInstance().getString(R.string.tas_can_not_be_min) + volumeEdit.getMin());
                } else if (DateUtils.isNumber(volumeEdit.getText().toString()) && Double.parseDouble(volumeEdit.getText().toString()) < volumeEdit.getMin()) {
                    new TipDialog(fragment.getActivity()).show(GlobalApplication.getInstance().getString(R.string.tas_can_not_be_min) + volumeEdit.getMin());
                    volumeEdit.setText(String.valueOf(volumeEdit.getMin()));
                } else if (Double.parseDouble("".equals(deviationEdit.getText().toString()) ? "0" : deviationEdit.getText().toString()) < deviationEdit.getMin()) {
                    deviationEdit.setText("0");
                    new TipDialog(fragment.getActivity()).show(GlobalApplication.getInstance().getString(R.string.tas_can_not_be_min_1) + deviationEdit.getMin());
                    deviationEdit.setText(String.valueOf(deviationEdit.getMin()));
                } else {
                    // The volume text is trimmed here, so text made only of spaces can pass the
                    // checks above and is caught by this length test.
                    if (null != volumeEdit.getText()) {
                        volumeText = volumeEdit.getText().toString().trim();
                        if (volumeText.length() == 0) {
                            fragment.showPromptDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_input_open_sum);
                            return;
                        }
                    } else {
                        fragment.showPromptDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_input_open_sum);
                    }
                    // Deviation text made only of spaces brings a prompt rather than an order.
                    String deviationText = deviationEdit.getText().toString().trim();
                    if (deviationText.length() == 0) {
                        fragment.showPromptDialog(fragment.getActivity(), R.string.prompt_str, R.string.tas_input_pldc);
                    } else {
                        //需要下单确认时弹出确认框，否则直接下单
                        if (accountStore.isTradeConfirm()) {
                            // Without a selected goods, no dialog is shown and no order is sent.
                            String goodsCode = getGoodsCode();
                            if (goodsCode != null) {
                                String side;
                                if (!buySellSwitch.isChecked()) {
                                    side = GlobalApplication.getInstance().getString(R.string.buy);
                                } else {
                                    side = GlobalApplication.getInstance().getString(R.string.sale);
                                }
                                // The dialog shows the volume and deviation text as typed, not the
                                // parsed numbers.
                                ConfirmContentData confirmData = new ConfirmContentData();
                                confirmData.setBuy_or_sale(side);
                                confirmData.setGoodsCode(goodsCode);
                                confirmData.setPianlidiancha(deviationEdit.getText().toString());
                                confirmData.setTrade_num(volumeEdit.getText().toString());

                                confirmDialog = new ConfirmDialogFragment(GlobalApplication.getInstance().getString(R.string.tas_trade_confirm1), fragment,
                                        confirmData);
                                confirmDialog.show(fragment.getFragmentManager(), "dialog");
                            }
                        } else {
                            // When the account does not ask for confirmation, the order goes out
                            // at once.
                            submitOrder();
                        }
                    }
                }
            }
        }
    }

    /**
     * Null while the goods view has no Cell tag; string concatenation then puts the text "null"
     * into any quote key built from it.
     */
    final String getGoodsCode() {
        Cell cell = (Cell) fragment.goodsView.getTag();
        return cell == null ? null : cell.getGoodsCode();
    }

    public TaldeVanEditText getVolumeEdit() {
        return volumeEdit;
    }

    /**
     * 自发单报单的流水号
     */
    public void setPendingSequenceId(int pendingSequenceId) {
        // Called by submitOrder with the slot id of the packet it is about to send.
        this.pendingSequenceId = pendingSequenceId;
    }

    /**
     * 注释：填充订单的参数
     *
     * @param type              :1:卖   0：买
     * @param pl                :允许交易盘差
     * @param vol               :手数
     * @param buyOrSellPtSub    :打点值
     */
    public void fillOrder(int type, float pl, float vol,
                          float buyOrSellPtSub) {
        // Nothing is filled when no goods is selected. openData must already exist, which
        // submitOrder ensures before calling this.
        if (fragment.goodsView.getTag() != null) {
            Cell cell = (Cell) fragment.goodsView.getTag();
            openData.setGoodsCode(cell.getGoodsCode());
            openData.setTradeCode(GlobalApplication.getInstance().getAccountNo());
            String price = "";
            // Type 0 takes the buy quote text and 1 the sale quote text; any other type leaves the
            // price empty.
            if (type == 0) {
                price = fragment.buyValueText.getText().toString();
            } else if (type == 1) {
                price = fragment.saleValueText.getText().toString();
            }
            openData.setEntrustPrice(price);//委托价格
            openData.setBuyOrSell(type);//买卖标志
            openData.setOperatorCode(GlobalApplication.getInstance().getAccountNo());//输入此单的用户编号
            openData.setAllowTradeSub(pl);//允许交易盘差
            openData.setMemberCode(GlobalApplication.getInstance().getClientId());//会员代码
            openData.setOrderType(100);//订单类型
            openData.setBuyOrSellPtSub(buyOrSellPtSub);//买卖方向的打点数
            openData.setEntrustQuantity(vol);//委托数量
            openData.setOrderMode("-1");//委托方式
            openData.setCurtQuotePrice(price);//委托时的实时行情报价
            openData.setCloseMode("-1");//平仓方式
            // The account type string must be numeric, or Integer.parseInt throws.
            openData.setAccountType(Integer.parseInt(GlobalApplication.getInstance().getAccountInfo().getAccountType()));//账户类型
            openData.setSerialNumber(0);//委托流水的序号

        }
    }

    /**
     * Null until the first confirmation dialog has been shown.
     */
    public ConfirmDialogFragment getConfirmDialog() {
        return confirmDialog;
    }

    /**
     * 初始化界面
     */
    public void initParams() {
        // The labels go buy then sale, so the unchecked side is buy, as submitOrder and
        // updateEntrustPrice assume.
        buySellSwitch.setButtonsText(new int[]{R.string.tas_buy, R.string.tas_sale});
        buySellSwitch.setOnItemChangeListener(new OpenSwitchListener(this));
        openButton = (Button) rootView.findViewById(R.id.open);
        // The stored deviation is clamped to the margin-rate range. With bounds 0 and 50, a stored
        // 80 becomes 50 and -5 becomes 0. A non-numeric stored value throws, because this parse is
        // outside the try.
        double deviation = Double.valueOf(accountStore.getValueNum());
        if (deviation >= GlobalApplication.getInstance().getMaxMarginRate()) {
            deviation = GlobalApplication.getInstance().getMaxMarginRate();
        } else if (deviation <= GlobalApplication.getInstance().getMinMarginRate()) {
            deviation = GlobalApplication.getInstance().getMinMarginRate();
        }
        try {
            deviationEdit.setup(deviation + "", GlobalApplication.getInstance().getMinMarginRate(), GlobalApplication.getInstance().getMaxMarginRate(), 10.0, 0, RangeType.INCLUDE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are bound only after openButton was looked up above.
        bindClickListeners();
        // Limits load only when the first exchange lists at least one goods and a quote exists
        // under the current key.
        if (!GlobalApplication.getInstance().getExchangeList().isEmpty() && ((ExchangeData) GlobalApplication.getInstance().getExchangeList().get(0)).getGoodsArray() != null && ((ExchangeData) GlobalApplication.getInstance().getExchangeList().get(0)).getGoodsArray().length > 0) {
            String quoteKey = GlobalApplication.getInstance().getExchangeCode() + getGoodsCode();
            if (GlobalApplication.getInstance().getStateMap().containsKey(quoteKey)) {
                // The quote's limits are read first, and a market rule then overrides each bound
                // it gives as non-zero. A quote minimum of "1" with a rule minimum of 0.5 gives
                // 0.5; with a rule minimum of 0 it stays 1.
                minOpenNum = DateUtils.toDouble(GlobalApplication.getInstance().getStateMap().get(quoteKey).getMinOpenNum());
                maxOpenNum = DateUtils.toDouble(GlobalApplication.getInstance().getStateMap().get(quoteKey).getMaxOpenNum());
                minDeliverUnit = DateUtils.toDouble(GlobalApplication.getInstance().getStateMap().get(quoteKey).getMinDeliverUnit());
                defaultVolume = accountStore.getOpenNum();
                // substring(3) assumes the getExchangeCode prefix is exactly three characters, leaving
                // the plain goods code for the rule lookup.
                MarketParameterRuleData rule = GlobalApplication.getInstance().findMarketRule(quoteKey.substring(3, quoteKey.length()));
                if (rule != null) {
                    if (rule.getMinOpenNum() != 0) {
                        minOpenNum = rule.getMinOpenNum();
                    }
                    if (rule.getMaxOpenNum() != 0) {
                        maxOpenNum = rule.getMaxOpenNum();
                    }
                }
                double volume = Double.valueOf(defaultVolume);
                if (volume >= maxOpenNum) {
                    volume = maxOpenNum;
                } else if (volume <= minOpenNum) {
                    volume = minOpenNum;
                }
                try {
                    int decimals = DecimalPlaces.countDecimalPlaces(minOpenNum);
                    volumeEdit.setup(minOpenNum + "", minOpenNum, maxOpenNum, minOpenNum, decimals, RangeType.INCLUDE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }


    /**
     * 恢复默认的手数和偏离点差
     */
    public void restoreDefaults() {
        // Puts back defaultVolume and the stored deviation; defaultVolume is null if no limits
        // have been loaded yet.
        volumeEdit.setText(defaultVolume);
        deviationEdit.setText(accountStore.getValueNum());
    }


    /**
     * 刷新交易手数的最大最小值
     */
    public void refreshLimits() {
        // Runs only with a goods selected; the entrust price is refreshed even when that goods has
        // no quote.
        if (fragment.goodsView.getTag() != null) {
            ArrayList marketParameterList = GlobalApplication.getInstance().getMarketRuleList();
            Cell cell = (Cell) fragment.goodsView.getTag();
            HashMap map = GlobalApplication.getInstance().getStateMap();
            String quoteKey = GlobalApplication.getInstance().getExchangeCode() + cell.getGoodsCode();
            if (map.containsKey(quoteKey)) {
                // There is no break, so when several entries match, the last one wins. If none
                // matches, the quote's limits below are used.
                minOpenNum = 0;
                maxOpenNum = 0;
                for (int i = 0; i < marketParameterList.size(); i++) {
                    if (((MarketParameterRuleData) marketParameterList.get(i)).getGoodsCode().equals(cell.getGoodsCode())) {
                        minOpenNum = ((MarketParameterRuleData) marketParameterList.get(i)).getMinOpenNum();
                        maxOpenNum = ((MarketParameterRuleData) marketParameterList.get(i)).getMaxOpenNum();
                    }
                }
                // A rule bound of 0, or no matching rule at all, falls back to the quote's own
                // limit.
                if (minOpenNum == 0) {
                    minOpenNum = DateUtils.toDouble(((MarketData) map.get(quoteKey)).getMinOpenNum());
                }
                if (maxOpenNum == 0) {
                    maxOpenNum = DateUtils.toDouble(((MarketData) map.get(quoteKey)).getMaxOpenNum());
                }
                minDeliverUnit = DateUtils.toDouble(((MarketData) map.get(quoteKey)).getMinDeliverUnit());
                defaultVolume = accountStore.getOpenNum();
                // The stored default volume is clamped into the limits and used as the initial
                // text. With limits 1 to 5, "10" becomes "5.0" and "0.5" becomes "1.0".
                double volume = Double.valueOf(defaultVolume);
                if (volume >= maxOpenNum) {
                    volume = maxOpenNum;
                } else if (volume <= minOpenNum) {
                    volume = minOpenNum;
                }
                try {
                    int decimals = DecimalPlaces.countDecimalPlaces(minOpenNum);
                    volumeEdit.setup(volume + "", minOpenNum, maxOpenNum, minOpenNum, decimals, RangeType.INCLUDE);
                    // If getTickSize throws, the volume editor is already set up and the tick text
                    // keeps its previous value.
                    pointSumView.setText(fragment.getString(R.string.tas_point_sum_text, getTickSize(quoteKey)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateEntrustPrice();
        }
    }

    public void updateEntrustPrice() {
        // Same side rule as OpenSwitchListener: unchecked shows the buy quote text and checked the
        // sale quote text.
        if (!buySellSwitch.isChecked()) {
            priceText.setText(fragment.buyValueText.getText().toString());
        } else {
            priceText.setText(fragment.saleValueText.getText().toString());
        }
    }

    /**
     * 刷新确认对话框中的实时价格
     */
    public void refreshConfirmPrice() {
        // Acts only after a confirmation dialog has been created; otherwise it returns with no
        // effect.
        if (confirmDialog != null) {
            String goodsCode = getGoodsCode();
            if (goodsCode != null) {
                //涨跌颜色为0时使用默认颜色
                int flagColor = AppConfig.defaultTextColor;
                String price;
                // The price follows the switch side: a buy (left) deals at the sale quote, a sell
                // (right) at the buy quote, as in validateAndConfirm.
                if (!buySellSwitch.isChecked()) {
                    // Here "##" is removed from the goods code before the quote key is built,
                    // unlike the other lookups in this class.
                    price = GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + goodsCode.replace("##", "")).getGoodsSalePrice();
                } else {
                    price = GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + goodsCode.replace("##", "")).getGoodsBuyPrice();
                }
                flagColor = GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + goodsCode.replace("##", "")).getUpDownPriceColor();
                // A colour of 0 falls back to AppConfig.defaultTextColor, resolved as a colour
                // resource through the main activity.
                if (flagColor == 0) {
                    flagColor = GlobalApplication.getInstance().getMainActivity().getResources().getColor(AppConfig.defaultTextColor);
                }
                confirmDialog.updatePrice(price, flagColor);
            }


        }

    }


    /**
     * 提交开仓报单
     */
    public void submitOrder() {
        // Each submission starts from a fresh MarketOpenData, which fillOrder fills below.
        openData = new MarketOpenData();
        // With an empty quote map nothing is sent and no state changes.
        if (!GlobalApplication.getInstance().getStateMap().isEmpty()) {
            String buyPrice = GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()).getGoodsBuyPrice();
            String salePrice = GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()).getGoodsSalePrice();
            try {
                // Repeats the zero-price check, reported by a toast, because submitOrder is public
                // and can be called without validateAndConfirm.
                if (Double.parseDouble(buyPrice) == 0 || Double.parseDouble(salePrice) == 0) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.tas_can_trade), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
            }
            // The click state becomes 1 before any parsing, so validateAndConfirm refuses new
            // orders from this point on.
            GlobalApplication.getInstance().getClickButtonState().setState(1);
            fragment.onOrderSubmit();
            float vol;// 手数
            float pl;// 偏离点差
            // An empty volume is sent as 0; any other non-numeric volume or deviation sends
            // nothing and ends the wait, so the next order is not refused.
            try {
                if ("".equals(volumeEdit.getText().toString())) {
                    vol = 0;
                } else {
                    vol = Float.parseFloat(volumeEdit.getText().toString().trim());
                }
                pl = Float.parseFloat("".equals(deviationEdit.getText().toString().trim()) ? "0" : deviationEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                fragment.dismissLoading();
                return;
            }
            // After a successful parse, an empty deviation field is shown as "0", the value that
            // is sent.
            if ("".equals(deviationEdit.getText().toString().trim())) {
                deviationEdit.setText("0");
            }
            float buyOrSellPtSub;//方向的打点数
            //买卖方向
            if (!buySellSwitch.isChecked()) {
                tradeSide = 0;
                // Buy uses the quote's getBuySub and sell its getSaleSub; a null or non-numeric
                // value throws here.
                buyOrSellPtSub = Float.parseFloat(GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()).getBuySub());//买点数
            } else {
                tradeSide = 1;
                buyOrSellPtSub = Float.parseFloat(GlobalApplication.getInstance().getStateMap().get(GlobalApplication.getInstance().getExchangeCode() + getGoodsCode()).getSaleSub());//卖点数
            }
            fillOrder(tradeSide, pl, vol, buyOrSellPtSub);
            LimitOpenRequestBuilder builder = new LimitOpenRequestBuilder();
            Packet packet = builder.buildLimitOpenRequest(openData);
            setPendingSequenceId(packet.getSlot().getId());
            builder.send(packet);
        }
    }

}
