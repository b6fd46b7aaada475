/*
 * Tracks single or multi selection over a BaseQuickAdapter whose items hold their own checked flag
 * through CheckableBehavior. In single mode the current choice lives in defaultIndex; checkItem
 * flips the old and new items' flags and refreshes their rows. In multi mode each item's flag is
 * the only state, and checkItem just flips it. The read methods report whichever state the mode
 * uses. Since checkItem flips rather than sets flags, in single mode the item flags must agree
 * with defaultIndex before the first call.
 */
package com.briletor.base.utils.checkable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选／多选
 */

public class CheckableUtil<T extends CheckableUtil.CheckableBehavior> {

    // 默认选中的Index
    private int defaultIndex;
    // 选中状态下是否能取消
    private boolean cancelWhenCheckAgain = false;
    // 多选
    private boolean checkMulti = false;

    /**
     * In single mode, a defaultIndex outside the data range (such as -1) means nothing is
     * selected.
     */
    public CheckableUtil(int defaultIndex){
        this.defaultIndex = defaultIndex;
    }

    public CheckableUtil(int defaultIndex, boolean cancelWhenCheckAgain) {
        this.defaultIndex = defaultIndex;
        this.cancelWhenCheckAgain = cancelWhenCheckAgain;
    }

    public CheckableUtil(int defaultIndex, boolean cancelWhenCheckAgain, boolean checkMulti) {
        this.defaultIndex = defaultIndex;
        this.cancelWhenCheckAgain = cancelWhenCheckAgain;
        this.checkMulti = checkMulti;
    }

    /**
     * 获取默认选择的Index
     * @return  选择的index 不选中状态是-1
     */

    public List<Integer> getDefaultIndex(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        if (adapter == null) {
            return null;
        }
        // Multi mode ignores defaultIndex and scans every item's flag.
        if (checkMulti) {
            List<Integer> selectMultiIndex = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isChecked()) {
                    // Multi mode reports data indexes, matching single mode and checkItem.
                    selectMultiIndex.add(i);
                }
            }
            return selectMultiIndex;
        }
        // Single mode returns defaultIndex without a range check, so an empty selection yields a
        // one-element list holding -1.
        List<Integer> selectMultiIndex = new ArrayList<>();
        selectMultiIndex.add(defaultIndex);
        return selectMultiIndex;
    }

    /**
     * 选择某选项
     * @return  选择的Item
     */

    public T checkItem(BaseQuickAdapter<T, BaseViewHolder> adapter, int index) {
        if (adapter == null) {
            return null;
        }
        // An out-of-range index returns null and changes no state.
        if (index < 0 || index >= adapter.getData().size()) {
            return null;
        }
        // 多选
        if (checkMulti) {
            // Here defaultIndex only records the last index touched. Adapter positions add the
            // header count, so with 2 headers index 3 refreshes position 5.
            this.defaultIndex = index;
            adapter.getItem(index).changeChecked(!adapter.getItem(index).isChecked());
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + index);
            return adapter.getItem(index);
        }
        // 单选
        if (defaultIndex < 0 || defaultIndex >= adapter.getData().size()) {
            this.defaultIndex = index;
            int headSize = adapter.getHeaderLayoutCount();
            adapter.getItem(defaultIndex).changeChecked(!adapter.getItem(defaultIndex).isChecked());
            adapter.notifyItemChanged(defaultIndex + headSize);
            return adapter.getData().get(defaultIndex);
        } else {
            if (defaultIndex != index) {
                // Switching from index 1 to 4 flips item 1 off and item 4 on, then refreshes both
                // rows.
                int lastDefautlIndex = defaultIndex;
                defaultIndex = index;
                int headSize = adapter.getHeaderLayoutCount();
                adapter.getItem(lastDefautlIndex).changeChecked(!adapter.getItem(lastDefautlIndex).isChecked());
                adapter.getItem(defaultIndex).changeChecked(!adapter.getItem(defaultIndex).isChecked());
                adapter.notifyItemChanged(lastDefautlIndex + headSize);
                adapter.notifyItemChanged(defaultIndex + headSize);
                return adapter.getData().get(defaultIndex);
            } else {
                if (cancelWhenCheckAgain) {
                    // Clearing to -1 makes getCheckedItem return null afterwards.
                    defaultIndex = -1;
                    int headSize = adapter.getHeaderLayoutCount();
                    adapter.getItem(index).changeChecked(!adapter.getItem(index).isChecked());
                    adapter.notifyItemChanged(index + headSize);
                    // 取消之后应该return null
                    return null;
                } else {
                    // Re-checking the selected item without cancel leaves all state unchanged.
                    return adapter.getItem(defaultIndex);
                }
            }
        }
    }

    /**
     * 获取所有选中的Item
     */

    public List<T> getCheckedItem(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        if (adapter == null) {
            return null;
        }
        if (checkMulti) {
            List<T> selectMulti = new ArrayList<>();
            for (int i = 0;i < adapter.getData().size();i++) {
                if (adapter.getData().get(i).isChecked()) {
                    selectMulti.add(adapter.getItem(i));
                }
            }
            return selectMulti;
        } else {
            // Single mode returns null, not an empty list, when nothing is selected.
            if (defaultIndex < 0 || defaultIndex >= adapter.getData().size()) {
                return null;
            } else {
                List<T> selectSingle = new ArrayList<>();
                selectSingle.add(adapter.getItem(defaultIndex));
                return selectSingle;
            }
        }
    }

    /**
     * Delegates to getDefaultIndex, so the results match in both modes.
     */
    public List<Integer> getCheckedIndex(BaseQuickAdapter<T, BaseViewHolder> adapter){
        return getDefaultIndex(adapter);
    }

    /**
     * Items implement this so the util can read and set their checked flag.
     */
    public interface CheckableBehavior {
        boolean isChecked();
        void changeChecked(boolean isChecked);
    }

}
