/*
 * Interface for index-based checking: report checked indexes, check one item, return checked
 * items.
 */
package com.briletor.base.utils.checkable;

import java.util.List;

public interface Checkable<T> {
    List<Integer> getCheckedIndex();
    T checkItem(int index);
    List<T> getCheckedItem();
}
