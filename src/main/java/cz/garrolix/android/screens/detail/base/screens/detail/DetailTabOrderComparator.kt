/*
 * Sorts detail tabs by ascending order value via compareValues, so lower order values come first.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

import java.util.Comparator

class DetailTabOrderComparator : Comparator<DetailTab> {
    override fun compare(left: DetailTab, right: DetailTab): Int {
        return compareValues(left.order, right.order)
    }
}
