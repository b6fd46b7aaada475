/*
 * Keeps a list selection for a quick adapter as (data index, item) pairs in an observable list,
 * starting from a copy of the initial pairs. toggleItemCheckable adds or removes one pair, capped
 * by maxCount. A maxCount of 1 or less replaces the previous pick instead, while the bulk methods
 * fill or empty the list. Each change redraws the affected adapter rows, shifted by the header
 * count, and calls notifyChange, because editing the list in place does not notify observers.
 * Changing batch mode through refreshBatchMode empties the selection.
 */
package com.briletor.base.utils.checkable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.chad.library.adapter.base.BaseQuickAdapter

class MultiCheckableUtil<T>(
    val adapter: BaseQuickAdapter<T, *>?,
    initMap: List<Pair<Int, T>>,
    private val maxCount: Int = 1,
    private val cancelWhenCheckAgain: Boolean = false,
    batchModeOn:Boolean=false,
) {
    val observeBatchMode = ObservableBoolean(true)
    // A copy, so selecting never changes the caller's list.
    val checkedItemMap: ObservableField<MutableList<Pair<Int, T>>?> = ObservableField(ArrayList(initMap))

    init {
        observeBatchMode.set(batchModeOn)
    }

    fun clear() {
        checkedItemMap.set(ArrayList())
    }

    fun setInitMap(map: List<Pair<Int, T>>) {
        checkedItemMap.set(ArrayList(map))
    }

    /**
     * Takes an adapter position and subtracts the header count before matching stored data
     * indexes. It returns the pair's place in the selection, or -1. With one header, position 3
     * matches a pair stored under 2.
     */
    fun isItemChecked(index: Int): Int {
        checkedItemMap.get()?.forEachIndexed { id, v ->
            if (v.first == index - (adapter?.headerLayoutCount ?: 0)) {
                //check true
                return id
            }
        }
        return -1
    }


    fun chooseAll(datas: List<T>) {
        clear()
        // clear() installs a fresh list, so these adds go into it, and the stored indexes run from
        // 0 to size-1.
        datas.forEachIndexed { index, t ->
            checkedItemMap.get()?.add(Pair(index, t))
        }
        checkedItemMap.notifyChange()
        adapter?.notifyDataSetChanged()
    }

    fun toggleChooseAll(datas: List<T>) {
        val list = checkedItemMap.get()
        if (datas.isNotEmpty()) {
            if (list != null) {
                // Compares sizes only: with 5 items and 5 selected it clears, and with 5 items and
                // 3 selected it selects all.
                if (datas.size == list.size) {
                    //clear
                    unChooseAll()
                } else {
                    //add
                    chooseAll(datas)
                }
            } else {
                //add
                chooseAll(datas)
            }
        }
    }

    fun unChooseAll() {
        clear()
        checkedItemMap.notifyChange()
        adapter?.notifyDataSetChanged()
    }

    fun toggleItemCheckable(
        index: Int,
        item: T,
        maxReachCall: () -> Unit = {},
        selectionChangeCall: (currentId: Int, selectSize: Int) -> Unit = { _, _ -> }
    ) {
        val list = checkedItemMap.get()
        list?.let {
            //找到就删除掉
            it.indexOfFirst { pair -> pair.first == index }.let { findIndex ->
                if (findIndex != -1) {
                    // An item already selected is removed only when cancelWhenCheckAgain is set;
                    // otherwise the callback gets the unchanged size.
                    if (cancelWhenCheckAgain) {
                        it.removeAt(findIndex)
                        adapter?.apply { notifyItemChanged(headerLayoutCount + index) }
                        selectionChangeCall(index, list.size)
                    } else {
                        selectionChangeCall(index, list.size)
                    }
                } else {
                    if (maxCount > 1) {
                        if (list.size < maxCount) {
                            it.add(Pair(index, item))
                            adapter?.apply { notifyItemChanged(headerLayoutCount + index) }
                            selectionChangeCall(index, list.size)
                        } else {
                            // At the cap nothing is added, but the notifyChange below still fires.
                            maxReachCall()
                        }
                    } else {
                        // Single selection: the old indexes are captured before clearing, so their
                        // rows are redrawn as unchecked.
                        val previous = it.map { it.first }
                        list.clear()
                        list.add(Pair(index, item))
                        adapter?.apply { notifyItemChanged(headerLayoutCount + index) }
                        previous.forEach {
                            adapter?.apply { notifyItemChanged(it + headerLayoutCount) }
                        }
                        selectionChangeCall(index, list.size)
                    }
                }
            }
        }
        checkedItemMap.notifyChange()
    }

    fun getSelectItems(): MutableList<T> {
        val list = ArrayList<T>()
        checkedItemMap.get()?.forEach {
            list.add(it.second)
        }
        return list
    }

    fun getSelectItemsSize(): Int {
        return checkedItemMap.get()?.size ?: 0
    }

    /**
     * getSelectItems() and getSelectItemsSize() read as properties.
     */
    val selectItems: MutableList<T>
        /**
         * The renamed getters avoid clashing on the JVM with the same-named functions above.
         */
        @JvmName("selectItemsList") get() = getSelectItems()

    val selectItemsSize: Int
        @JvmName("selectItemsCount") get() = getSelectItemsSize()


    fun refreshBatchMode(isBatchModeOn: Boolean) {
        // Only a real mode change clears the selection; setting the same mode again keeps it.
        if (observeBatchMode.get() != isBatchModeOn) {
            observeBatchMode.set(isBatchModeOn)
            //批量模式改变时 取消所有的选择
            unChooseAll()
        }
    }
}
