package com.briletor.base.base.livedata

import com.kunminx.architecture.ui.callback.UnPeekLiveData

//自定义EventLiveData类
class EventLiveData<T> : UnPeekLiveData<T>() {}
