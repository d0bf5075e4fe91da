/*
 * Three UI states for the family card: a loading flag, an error message, or initial.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard

sealed class FamilySharingUiState {
    data class IsLoading(val isLoading: Boolean) : FamilySharingUiState()
    data class Error(val message: String) : FamilySharingUiState()
    object Init: FamilySharingUiState()
}
