package app.payments.model

/** What a product gives access to: an execution [type] (ExecutionMode's name) at [facilities] (their names). */
data class PermissionCategory(val type: String, val facilities: List<String> = emptyList())
