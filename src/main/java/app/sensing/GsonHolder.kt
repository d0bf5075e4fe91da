/*
 * Holds one Gson instance so it can be passed around as a single dependency.
 */
package app.sensing

import com.google.gson.Gson

class GsonHolder(val gson: Gson)
