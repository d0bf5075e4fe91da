package app.html;

import org.jsoup.nodes.g_2;

import traversal.NodeVisitor;

public final class BaseUriVisitor implements NodeVisitor {
    public final String baseUri;

    public BaseUriVisitor(String baseUri) {
        this.baseUri = baseUri;
    }

    @Override
    public final void head(g_2 node, int i) {
        // Overwrites the value on every visited node, whatever it held before.
        node.d_3 = this.baseUri;
    }

    @Override
    public final void tail(g_2 node, int i) {
    }
}
