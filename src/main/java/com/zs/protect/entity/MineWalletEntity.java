/*
 * Read-only wallet snapshot with two amounts kept as strings and a nested payout account. Fields
 * are never assigned here, so absent ones remain null.
 */
package com.zs.protect.entity;

import java.io.Serializable;

/** 钱包 {money,cash,alipay:{name,account}} */
public class MineWalletEntity implements Serializable {

    private String money;
    private String cash;
    private AlipayBean alipay;

    public String getMoney() {
        return money;
    }

    public String getCash() {
        return cash;
    }

    /**
     * May be null if it was never filled; check it before reading name or account.
     */
    public AlipayBean getAlipay() {
        return alipay;
    }

    public static class AlipayBean implements Serializable {

        private String name;
        private String account;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }
    }
}
