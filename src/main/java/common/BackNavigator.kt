/*
 * Steps back one level within a screen; GalleryActivity implements it.
 */
package common

interface BackNavigator {
    fun navigateBack()
}
