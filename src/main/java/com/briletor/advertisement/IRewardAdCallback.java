package com.briletor.advertisement;

/**
 * Rewarded-video events. onAdReward is the one abstract method, so a lambda can stand for the
 * whole callback.
 */
public interface IRewardAdCallback extends IAdCallback {

    void onAdReward(AdcollaboratorType adcollaboratorType, String adId, RewardBean rewardBean);
}
