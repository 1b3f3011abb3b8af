package app.symeza.kdb.network.models

class ValueListFilter

class AttributeValues(val values: List<String>)
