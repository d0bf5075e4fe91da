/*
 * A jsoup Element subclass that also carries its own Elements collection, empty at construction,
 * which passes straight to Element.
 */
package app.html;

import org.jsoup.nodes.b_2;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class ListedElement extends Element {
    public final Elements elements = new Elements();

    public ListedElement(org.jsoup.parser.Tag tag, String uri, b_2 attributes) {
        super(tag, uri, attributes);
    }
}
