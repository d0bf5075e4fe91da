/*
 * Subclass of a_2 built with an empty second argument, whose c() always returns true.
 */
package app.html;

import org.jsoup.nodes.a_2;

public final class VoidElement extends a_2 {
    public VoidElement(String tag) {
        super(tag, "");
    }

    @Override
    public final boolean c() {
        return true;
    }
}
