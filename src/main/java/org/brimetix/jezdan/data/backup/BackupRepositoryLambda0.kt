package org.brimetix.jezdan.data.backup

/** Quotes a CSV field when it contains a comma, a quote or a newline, doubling inner quotes. */
internal fun BackupRepository.csvEscape(value: String): String {
        if (value.any { it == ',' || it == '"' || it == '\n' }) {
            // Example: a"b becomes "a""b", so a reader keeps the inner quote as data.
            return "\"" + value.replace("\"", "\"\"") + "\""
        }
        return value
    }

    /** Natural key of a transaction generated from a recurring rule, or null for a one-off transaction. */
    internal fun BackupRepository.txIdentity(t: TransactionDto): String? {
        val ruleId = t.recurringRuleId
        val dueOn = t.originDueOn
        // Both fields are required; a rule id without a due date yields null.
        return if (ruleId != null && dueOn != null) "tx:$ruleId:$dueOn" else null
    }
