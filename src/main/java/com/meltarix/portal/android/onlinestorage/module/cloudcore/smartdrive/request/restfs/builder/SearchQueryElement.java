/*
 * Wraps a JSON container under a single operator key, e.g. the name "and" with [x, y] gives
 * {"and":[x,y]}. The public node is that wrapping object, which other elements nest into larger
 * queries.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class SearchQueryElement {

    public final ObjectNode node;

    public SearchQueryElement(String elementName, ContainerNode json) {
        super();
        ObjectNode rootNode = JsonNodeFactory.instance.objectNode();
        rootNode.set(elementName, json);
        node = rootNode;
    }

}
