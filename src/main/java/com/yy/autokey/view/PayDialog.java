package com.yy.autokey.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yy.autokey.R;

/**
 * Lets the user choose how to pay an amount: WeChat (0), Alipay (1) or balance (2); each way can be
 * hidden. "Pay" hands the chosen way to the listener.
 */
public class PayDialog extends Dialog {

    public interface OnPayClickListener {
        void onPayClick(int payType);
    }

    private OnPayClickListener listener;
    private final RadioButton[] payTypes;

    public PayDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_pay_dialog);
        payTypes = new RadioButton[]{findViewById(R.id.rb_wx_pay), findViewById(R.id.rb_ali_pay), findViewById(R.id.rb_balance_pay)};
        for (RadioButton payType : payTypes) {
            payType.setOnClickListener(v -> {
                for (RadioButton other : payTypes) {
                    other.setChecked(other == v);
                }
            });
        }
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            for (int i = 0; i < payTypes.length; i++) {
                if (payTypes[i].isChecked() && listener != null) {
                    listener.onPayClick(i);
                }
            }
            dismiss();
        });
    }

    public PayDialog setData(double money, double balance) {
        ((TextView) findViewById(R.id.tv_pay_money)).setText(getContext().getString(R.string.str_price_pre, String.valueOf(money)));
        ((TextView) findViewById(R.id.tv_balance_pay_context)).setText(String.valueOf(balance));
        return this;
    }

    public PayDialog haveWXPay(boolean show) {
        return showPayType(R.id.rl_wx_pay, show);
    }

    public PayDialog haveAliPay(boolean show) {
        return showPayType(R.id.rl_ali_pay, show);
    }

    public PayDialog haveBalance(boolean show) {
        return showPayType(R.id.rl_balance_pay, show);
    }

    public PayDialog setListener(OnPayClickListener listener) {
        this.listener = listener;
        return this;
    }

    private PayDialog showPayType(int rowId, boolean show) {
        findViewById(rowId).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
