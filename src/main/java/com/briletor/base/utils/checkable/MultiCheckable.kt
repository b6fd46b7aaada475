/*
 * Declares a selection contract: selected count and items, index lookup, and single-item toggling
 * with limit and change callbacks; bulk and batch-mode methods default to no-ops.
 */
package com.briletor.base.utils.checkable

interface MultiCheckable<T> {
    fun getSelectItemsSize(): Int

    fun selectedItem(): List<T>

    fun isItemChecked(index: Int): Int

    fun chooseAll(datas: MutableList<T>) {

    }

    fun unChooseAll() {

    }

    fun toggleChooseAll(datas: MutableList<T>) {

    }

    fun toggleItemCheckable(
        index: Int,
        maxReachCall: () -> Unit = {},
        selectionChangeCall: (currentId: Int, selectSize: Int) -> Unit = { _, _ -> }
    )

    fun refreshBatchMode(isBatchModeOn: Boolean) {

    }
}
