/*
 * Anything shown as a wheel row supplies its display text here.
 */
package com.briletor.base.widget.wheel;

public interface IWheelEntity {
    String getWheelText();
}
