package app.html;

import org.jsoup.nodes.f_2;
import org.jsoup.nodes.g_2;
import org.jsoup.nodes.h_2;

import traversal.NodeVisitor;

public final class TextAppender implements NodeVisitor {
    public final StringBuilder builder;

    public TextAppender(StringBuilder result) {
        this.builder = result;
    }

    @Override
    public final void head(g_2 node, int i) {
        // Text nodes are appended through f_2.q; other node types add no text of their own.
        if (node instanceof h_2) {
            f_2.q(this.builder, (h_2) node);
            return;
        }
        if (node instanceof f_2) {
            f_2 jsoupElement = (f_2) node;
            // An empty builder gets no space, so output never starts with one.
            if (this.builder.length() <= 0) {
                return;
            }
            // Adds one space only when g.b is set or the tag is br, and h_2.q is false.
            if ((jsoupElement.g.b || jsoupElement.g.a.equals("br")) && !h_2.q(this.builder)) {
                this.builder.append(" ");
            }
        }
    }

    @Override
    public final void tail(g_2 node, int i) {
    }
}
