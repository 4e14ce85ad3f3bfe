/*
 * Builds a bottom popup titled with a goods name, with five action buttons that all report to one
 * click listener from the caller, plus a cancel button that only dismisses it. It fills the screen
 * width, takes focus, slides with the bottom animation and sits over a translucent dark
 * background. A touch released above the inner layout also dismisses it.
 */
package com.sellatro.tas.fragment.choices.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellatro.tas.R;

public class ChoicesPopup extends PopupWindow {
    public Button accumulateButton, buyButton, saleButton, chartButton, deleteButton, cancelButton;
    private TextView titleText;
    View contentView;

    public ChoicesPopup(Activity context, View.OnClickListener itemsOnClick, String goodsName) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the width and height set below govern the popup's size.
        contentView = inflater.inflate(R.layout.select_choices_pop, null);

        accumulateButton = (Button) contentView.findViewById(R.id.market_accumulate);
        buyButton = (Button) contentView.findViewById(R.id.market_buy);
        saleButton = (Button) contentView.findViewById(R.id.market_sale);
        chartButton = (Button) contentView.findViewById(R.id.market_chart);
        deleteButton = (Button) contentView.findViewById(R.id.market_delete_optional);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        titleText = (TextView) contentView.findViewById(R.id.txt_pop_title);
        titleText.setText(goodsName);

        // 取消按钮
        cancelButton.setOnClickListener(new DismissClickListener(this));
        // 设置按钮监听
        accumulateButton.setOnClickListener(itemsOnClick);
        // The same listener serves all five actions, so it must tell them apart by view id.
        buyButton.setOnClickListener(itemsOnClick);
        saleButton.setOnClickListener(itemsOnClick);
        chartButton.setOnClickListener(itemsOnClick);
        deleteButton.setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new TouchDismissListener(this));
    }
}
