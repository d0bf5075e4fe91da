/*
 * A Gson type token for List<List<String>>, used to parse score groups.
 */
package com.talvario.drivewell.adapters

import com.google.gson.reflect.TypeToken

internal class FetchConfiguredScoresCollectionType : TypeToken<List<List<String>>>()
