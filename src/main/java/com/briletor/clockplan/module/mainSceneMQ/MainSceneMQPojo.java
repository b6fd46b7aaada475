package com.briletor.clockplan.module.mainSceneMQ;

// 通用消息队列扩展实体类接口
public interface MainSceneMQPojo {



}
