/*
 * The fixed set of outcomes for the family create-or-join flow, including an error case.
 */
package com.talvario.drivewell.features.familysharing.data.model

enum class FamilyDecisionResult {
    CREATED,
    SHOW_JOIN,
    JOINED,
    ALREADY_JOINED,
    ERROR
}
