/*
 * Declares an empty interface; implementers need to provide no methods at all.
 */
package app.symeza.kdb.ui.interfaces

interface GalleryInterface {

}
