/*
 * Declares callbacks to apply a list of filters and to read the current and initial
 * ValueListFilter.
 */
package app.symeza.kdb.ui.listener

import app.symeza.kdb.network.models.ValueListFilter

import java.util.ArrayList

interface FilterListener {
    fun applyFilters(filters: ArrayList<*>)
    fun getCurrentFilter(): ValueListFilter
    fun getInitialFilter(): ValueListFilter
}
