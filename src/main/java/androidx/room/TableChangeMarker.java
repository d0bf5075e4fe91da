/*
 * One shared placeholder object sent as a bare change signal; it carries no data.
 */
package androidx.room;

public final class TableChangeMarker {
    public static final Object NOTHING = new Object();
}
