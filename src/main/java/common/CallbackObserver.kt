/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each changed value
 * straight to it. Every branch on total does the same work. equals and hashCode follow the wrapped
 * function through FunctionAdapter, so two observers wrapping the same function count as equal in
 * collections.
 */
package common

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(
    private val function: Function1<Any?, Any?>,
    private val total: Int
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) : Unit {
        when (total) {
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            5 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
    override fun equals(other: Any?): Boolean {
        val shouldEqual : Boolean = when (total) {
            // Any Observer that is also a FunctionAdapter with an equal delegate matches, not only
            // CallbackObserver instances.
            1 -> other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
            5 -> other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
        }
        return shouldEqual
    }
    override fun hashCode(): Int {
        val currentHashCode = when (total) {
            // Hashes as the wrapped function, so hashCode stays consistent with equals.
            1 -> function.hashCode()
            2 -> function.hashCode()
            5 -> function.hashCode()
            else -> function.hashCode()
        }
        return currentHashCode
    }
    override fun getFunctionDelegate(): Function<*> {
        return when (total) {
            1 -> function
            2 -> function
            5 -> function
            else -> function
        }
    }
}
