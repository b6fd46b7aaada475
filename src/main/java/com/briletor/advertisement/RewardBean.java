/*
 * An immutable value object: all five fields are final and set once in the constructor. toString
 * is the only way this class exposes them; it prints every field and puts name and msg in single
 * quotes.
 */
package com.briletor.advertisement;

/**
 * A reward earned by watching a rewarded video.
 */
public class RewardBean {
    private final int rewardCount;
    private final String name;
    private final boolean verified;
    private final int code;
    private final String msg;

    public RewardBean(int rewardCount, String name, boolean verified, int code, String msg) {
        this.rewardCount = rewardCount;
        this.name = name;
        this.verified = verified;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RewardBean{rewardCount=" + rewardCount + ", name='" + name + "', verified=" + verified
                + ", code=" + code + ", msg='" + msg + "'}";
    }
}
