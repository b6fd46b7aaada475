/*
 * Two-value enum, ENABLED or DISABLED, with no Parcel support, unlike the other ad enums.
 */
package com.briletor.advertisement;

public enum AdStatus {
    ENABLED, DISABLED;
}
