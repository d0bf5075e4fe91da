package app.html;

import org.jsoup.nodes.b_2;
import org.jsoup.nodes.f_2;
import org.jsoup.select.Elements;

public final class ListedElement extends f_2 {
    /**
     * Starts empty for every instance, and the constructor never fills it.
     */
    public final Elements elements = new Elements();

    public ListedElement(org.jsoup.parser.f_2 tag, String uri, b_2 attributes) {
        super(tag, uri, attributes);
    }
}
