/*
 * Lazily holds one shared AppSP and UserSP pair. The nested holder class is initialized on the
 * first getInstance call, which builds both from BaseUtils.getContext() once, thread-safely
 * through JVM class initialization.
 */
package com.briletor.base.utils.sp;

import com.briletor.base.BaseUtils;

public class DataBaseUtil {

    private UserSP userSP;
    private AppSP appSP;

    private DataBaseUtil(){
        appSP = new AppSP(BaseUtils.getContext());
        userSP = new UserSP(BaseUtils.getContext());
    }

    public static DataBaseUtil getInstance() {
        return DataBaseUtilInstance.instance;
    }

    private static class DataBaseUtilInstance {
        private static final DataBaseUtil instance = new DataBaseUtil();
    }

    public UserSP getUserSP() {
        return userSP;
    }

    public AppSP getAppSP() {
        return appSP;
    }
}
