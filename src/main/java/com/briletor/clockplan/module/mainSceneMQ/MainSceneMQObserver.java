package com.briletor.clockplan.module.mainSceneMQ;

import androidx.fragment.app.FragmentActivity;

// 通用消息队列观察者接口
public interface MainSceneMQObserver<P extends MainSceneMQPojo> {

    // 观察者更新、实现类
    void update(FragmentActivity fragmentActivity);

}
