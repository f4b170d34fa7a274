/* Stand-in for the consent SDK's GVL declarations (com.usercentrics.tcf.core.model.gvl.Declarations): the purposes, features and data categories of one language. */
package com.usercentrics.tcf.core.model.gvl

data class Declarations(
    val purposes: Map<String, Declaration> = emptyMap(),
    val specialPurposes: Map<String, Declaration> = emptyMap(),
    val features: Map<String, Declaration> = emptyMap(),
    val specialFeatures: Map<String, Declaration> = emptyMap(),
    val dataCategories: Map<String, Declaration> = emptyMap(),
)

data class Declaration(val id: Int = 0, val name: String = "", val description: String = "")
