/*
 * Lets code get a component's view model without knowing its type.
 */
package app.core

interface ViewModelHolder {
    fun getViewModel(): Any
}
