/*
 * Declares an empty interface; implementing classes need to provide no members.
 */
package app.symeza.kdb.ui.listener

interface FacebookListener {

}
