/*
 * Declares one cleanup callback, onCleared, for models to implement.
 */
package com.briletor.base.base

interface IModel {
    /**
     * 在内存被释放时调用
     */
    fun onCleared()
}
