package com.meltarix.portal.html

import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter
import timber.log.Timber

internal class HeadNodeFilter : NodeFilter {

    override fun head(node: Node, depth: Int): NodeFilter.FilterResult {
        Timber.d("head: node %s, depth %s", node.nodeName(), depth)
        // The head element itself is kept and traversed; only its children are judged.
        if (node.nodeName() == "head") {
            return NodeFilter.FilterResult.CONTINUE
        }
        // Allowed tags are kept without checking their children, so style and title text stay
        // intact; only their own event handler attributes are removed.
        return if (isSafeTag(node)) {
            removeEventHandlers(node)
            // Skip children
            NodeFilter.FilterResult.SKIP_CHILDREN
        } else {
            // Anything not allowed is removed, including text and comment nodes directly under
            // head.
            NodeFilter.FilterResult.REMOVE
        }
    }

    override fun tail(node: Node, depth: Int): NodeFilter.FilterResult {
        Timber.d("tail: node %s, depth %s", node.nodeName(), depth)
        if (node.nodeName() == "head") {
            return NodeFilter.FilterResult.CONTINUE
            }
        // Repeats the head decision so a node that changed during traversal is judged again on the
        // way out.
        return if (isSafeTag(node)) {
            // Skip children
            NodeFilter.FilterResult.SKIP_CHILDREN
        } else {
            NodeFilter.FilterResult.REMOVE
        }
    }

    /**
     * A meta tag is dropped if its http-equiv is refresh or Content-Type, even though meta is
     * allowed.
     */
    private fun isSafeTag(node: Node): Boolean {
        // remove nodes containing a redirect command to another website
        return !isMetaRefresh(node) && !isContentType(node) && ALLOWED_TAGS.contains(node.nodeName().lowercase())
    }

    private fun removeEventHandlers(node: Node) {
        node.attributes().asList()
            .filter { isEventHandlerAttribute(it.key) }
            .forEach { node.removeAttr(it.key) }
    }

    /**
     * This method checks whether the node contains a redirect content.
     */
    private fun isMetaRefresh(node: Node): Boolean {
        // Tag and attribute are matched case-insensitively and the value is trimmed, so " REFRESH
        // " still counts.
        return if ("meta".equals(node.nodeName(), true)) {
            node.attributes().getIgnoreCase("http-equiv").trim().equals("refresh", true)
        } else {
            false
        }
    }

    /**
     * This method checks if the node contains a declaration of the content type.
     */
    private fun isContentType(node: Node): Boolean {
        return if ("meta".equals(node.nodeName(), true)) {
            node.attributes().getIgnoreCase("http-equiv").trim().equals("Content-Type", true)
        } else {
            false
        }
    }
}
