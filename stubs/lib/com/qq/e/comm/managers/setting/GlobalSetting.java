// Stand-in for the GDT ad SDK's GlobalSetting (com.qq.e.comm.managers.setting): the channel and the
// personalised-ads switch (0 on, 1 off). The stand-in ads pick nothing, so neither changes them.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }

    public static void setPersonalizedState(int state) {
    }
}
