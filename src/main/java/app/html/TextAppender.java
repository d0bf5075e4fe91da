package app.html;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import org.jsoup.select.NodeVisitor;

public final class TextAppender implements NodeVisitor {
    public final StringBuilder builder;

    public TextAppender(StringBuilder result) {
        this.builder = result;
    }

    @Override
    public final void head(Node node, int i) {
        // Text nodes are appended through Element.q; other node types add no text of their own.
        if (node instanceof TextNode) {
            Element.q(this.builder, (TextNode) node);
            return;
        }
        if (node instanceof Element) {
            Element jsoupElement = (Element) node;
            // An empty builder gets no space, so output never starts with one.
            if (this.builder.length() <= 0) {
                return;
            }
            // Adds one space only when g.b is set or the tag is br, and TextNode.q is false.
            if ((jsoupElement.g.b || jsoupElement.g.a.equals("br")) && !TextNode.q(this.builder)) {
                this.builder.append(" ");
            }
        }
    }

    @Override
    public final void tail(Node node, int i) {
    }
}
