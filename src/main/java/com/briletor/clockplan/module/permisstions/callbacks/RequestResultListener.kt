package com.briletor.clockplan.module.permisstions.callbacks

/**
 * @Description 对 申请到权限 & 拒绝权限 的直接处理
 */
interface RequestResultListener {
    /**
     * Neither method takes arguments, so callers learn only the overall outcome.
     */
    fun onSuccess() // 已经申请到所有权限

    fun onFailed() // 拒绝权限
}
