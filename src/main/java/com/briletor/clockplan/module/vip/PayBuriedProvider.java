/*
 * Declares the id, name and type strings a purchase tracking caller must supply.
 */
package com.briletor.clockplan.module.vip;

/**
 * 购买打点信息提供者
 */
public interface PayBuriedProvider {
    String getComboId();

    String getComboName();

    String getBuriedComboType();
}
