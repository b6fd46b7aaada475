/*
 * Pairs a PayFromFunction origin with an out_trade_no string in two public mutable fields, both
 * set by the constructor.
 */
package com.briletor.clockplan.module.vip.manager.wxpay;

import com.briletor.clockplan.module.vip.manager.PayFromFunction;

public class PayExtra {

    public PayFromFunction pay_from;
    public String out_trade_no;

    public PayExtra(PayFromFunction payFrom, String outTradeNo) {
        this.pay_from = payFrom;
        this.out_trade_no = outTradeNo;
    }
}
