/*
 * Returns the reader's network type code only when the predicate grants READ_PHONE_STATE;
 * otherwise it returns 7, which LocationDataMapper maps to "UNKNOWN".
 */
package app.sensing

import android.annotation.TargetApi

@TargetApi(30)
class NetworkTypeProvider(val connectivityUtil: NetworkTypeReader, val permissionChecker: StringPredicate) : Countable {
    @Override
    override fun count(): Int {
        return if (permissionChecker.test("android.permission.READ_PHONE_STATE")) connectivityUtil.count() else 7
    }
}
