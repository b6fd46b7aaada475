package com.briletor.base.utils

/**
 * <p>说明 设备/应用基本信息</p>
 */

/**
 * @property abis 支持的cpu架构
 * @property brand 品牌
 * @property sdk api版本
 * @property model 型号
 * @property device 设备名称
 * @property verionCode 版本号
 * @property versionName 版本名
 */
data class ClientInfo(
    var abis: Array<String>? = null, var brand: String? = null,
    var sdk: String? = null, var model: String? = null, var device: String? = null,
    var verionCode: String? = null, var versionName: String? = null, var errMsg: String? = null
)
