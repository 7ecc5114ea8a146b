package cz.garrolix.androidapi.model

/**
 * api/create-rule-mdb: the id of the new recording rule.
 */
data class CreateRuleResponse(val ruleId: Long)
