package com.talvario.drivewell.adapters

import j7.a_2

/**
 * Subclassing fixes List<List<String>> as the type argument Gson reads through type.
 */
internal class FetchConfiguredScoresCollectionType : a_2<List<List<String>>>()
