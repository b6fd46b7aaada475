/*
 * Declares the lifecycle events of an ad request. Each event is tagged with the collaborator type
 * and the ad id, so one callback object can follow requests to either collaborator.
 */
package com.briletor.advertisement;

/**
 * Events of one ad request. Every method does nothing by default, so callers override only what
 * they need.
 */
public interface IAdCallback {

    default void onAdStart(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdLoad(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdLoadSuccess(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdShow(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdExpose(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdClick(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdComplete(AdcollaboratorType adcollaboratorType, String adId) {
    }

    default void onAdClose(AdcollaboratorType adcollaboratorType, String adId) {
    }

    /**
     * This is the only event with arguments beyond the collaborator and the ad id: a numeric code
     * and a text describing the failure.
     */
    default void onAdError(AdcollaboratorType adcollaboratorType, String adId, int errorCode, String errorMsg) {
    }
}
