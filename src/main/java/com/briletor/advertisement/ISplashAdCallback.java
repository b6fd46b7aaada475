package com.briletor.advertisement;

/**
 * Splash-ad events. Every method does nothing by default.
 */
public interface ISplashAdCallback {

    default void onAdStart(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdLoadSuccess(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdPresent(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdExposed(AdcollaboratorType adcollaboratorType, String adId) {
    }

    /**
     * total is the first countdown value of this ad, millisUntilFinished the current one.
     */
    default void onAdTicked(AdcollaboratorType adcollaboratorType, String adId, long total, long millisUntilFinished) {
    }

    default void onAdClick(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdClose(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdError(AdcollaboratorType adcollaboratorType, String adId, int errorCode, String errorMsg) {
    }
}
