/*
 * Empty model classes; AttributeValues is the type AttributeViewModel publishes.
 */
package app.symeza.kdb.network.models

class ValueListFilter

class AttributeValues
