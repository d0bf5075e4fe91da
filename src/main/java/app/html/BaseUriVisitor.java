/*
 * On entering each node of a jsoup traversal, assigns the single base URI string given at
 * construction; leaving a node does nothing.
 */
package app.html;

import org.jsoup.nodes.Node;

import org.jsoup.select.NodeVisitor;

public final class BaseUriVisitor implements NodeVisitor {
    public final String baseUri;

    public BaseUriVisitor(String baseUri) {
        this.baseUri = baseUri;
    }

    @Override
    public final void head(Node node, int i) {
        node.d_3 = this.baseUri;
    }

    @Override
    public final void tail(Node node, int i) {
    }
}
