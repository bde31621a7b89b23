/*
 * Static factories that build a search criteria tree in JSON, each returning a SearchQueryElement
 * whose node is a one-key object naming the operator. Leaf factories such as exact, like, prefix,
 * range and ancestor nest a key-value object under a namespace. The and, or and not factories wrap
 * the nodes of other elements, so trees are composed by passing elements into them. ExactBuilder
 * and RangeBuilder collect several namespace criteria in one mutable object before build wraps it.
 * The variants taking a list of key-value strings return null for an odd count.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * this builder is to build search criteria recursively
 */
public final class SearchQueryBuilder {

    private SearchQueryBuilder() {
        //hide constructor
    }

    /**
     * Wraps the inner element's whole node, e.g. not(mType("image/jpeg")) gives
     * {"not":{"exact_match":{"ui:meta:resource":{"mtype":"image/jpeg"}}}}.
     */
    public static SearchQueryElement not(SearchQueryElement toInvert) {
        return new SearchQueryElement("not", toInvert.node);
    }

    /**
     * The mapper converts the ref map to a JSON tree, which is stored under ref next to the
     * onlyParent flag.
     */
    public static SearchQueryElement ancestor(Map<String, Map<String, String>> ref, boolean onlyParent) {
        ObjectNode objectNode = JsonNodeFactory.instance.objectNode();
        objectNode.put("onlyParent", onlyParent);
        objectNode.putPOJO("ref", new SafeObjectMapper().valueToTree(ref));

        return new SearchQueryElement("ancestor", objectNode);
    }

    public static SearchQueryElement ancestor(URI uri, boolean onlyParent) {
        return ancestor(uri.toString(), onlyParent);
    }

    /**
     * Builds the ref shape {"ui:fs":{"resourceURI":uri}} that the ancestor element carries.
     */
    public static SearchQueryElement ancestor(String ancestorUriString, boolean onlyParent) {
        Map<String, Map<String, String>> ref = new HashMap<>();
        Map<String, String> fileSystemMap = new HashMap<>();
        fileSystemMap.put("resourceURI", ancestorUriString);
        ref.put("ui:fs", fileSystemMap);

        return ancestor(ref, onlyParent);
    }

    public static SearchQueryElement ancestor(String ancestorUriString, boolean onlyParent, int maxDepth) {
        Map<String, Map<String, String>> ref = new HashMap<>();
        Map<String, String> fileSystemMap = new HashMap<>();
        fileSystemMap.put("resourceURI", ancestorUriString);
        ref.put("ui:fs", fileSystemMap);

        return ancestor(ref, onlyParent, maxDepth);
    }

    /**
     * Unlike the overload without a depth, this stores the ref map itself as a POJO value, which
     * the mapper serializes when the body is written.
     */
    public static SearchQueryElement ancestor(Map<String, Map<String, String>> ref, boolean onlyParent, int maxDepth) {
        ObjectNode objectNode = JsonNodeFactory.instance.objectNode();
        objectNode.put("onlyParent", onlyParent);
        objectNode.putPOJO("ref", ref);
        objectNode.put("maxDepth", maxDepth);

        return new SearchQueryElement("ancestor", objectNode);
    }

    /**
     * Null arguments are skipped, so and(a, null) holds just a; with no non-null arguments the
     * result is {"and":[]}.
     */
    public static SearchQueryElement and(SearchQueryElement... queries) {
        ArrayNode arrayNode = JsonNodeFactory.instance.arrayNode();
        for (SearchQueryElement nextQuery : queries) {
            if (nextQuery != null) {
                arrayNode.add(nextQuery.node);
            }
        }

        return new SearchQueryElement("and", arrayNode);
    }

    /**
     * Skips null arguments in the same way as and.
     */
    public static SearchQueryElement or(SearchQueryElement... queries) {
        ArrayNode arrayNode = JsonNodeFactory.instance.arrayNode();
        for (SearchQueryElement nextQuery : queries) {
            if (nextQuery != null) {
                arrayNode.add(nextQuery.node);
            }
        }

        return new SearchQueryElement("or", arrayNode);
    }

    public static SearchQueryElement like(String namespace, String key, String value) {
        ObjectNode rootNode = JsonNodeFactory.instance.objectNode();
        ObjectNode likeCriteriaNode = JsonNodeFactory.instance.objectNode();
        likeCriteriaNode.put(key, value);
        rootNode.set(namespace, likeCriteriaNode);

        return new SearchQueryElement("like_match", rootNode);
    }

    /** A query that matches values of the given key in the namespace starting with the given term. */
    public static SearchQueryElement prefix(String namespace, String key, String value) {
        ObjectNode rootNode = JsonNodeFactory.instance.objectNode();
        ObjectNode prefixCriteriaNode = JsonNodeFactory.instance.objectNode();
        prefixCriteriaNode.put(key, value);
        rootNode.set(namespace, prefixCriteriaNode);

        return new SearchQueryElement("prefix_match", rootNode);
    }

    /** Like {@link #prefix}, but sent as a prefix_like_match element. */
    public static SearchQueryElement prefixLike(String namespace, String key, String value) {
        ObjectNode rootNode = JsonNodeFactory.instance.objectNode();
        ObjectNode prefixCriteriaNode = JsonNodeFactory.instance.objectNode();
        prefixCriteriaNode.put(key, value);
        rootNode.set(namespace, prefixCriteriaNode);

        return new SearchQueryElement("prefix_like_match", rootNode);
    }

    /**
     * Reads keyValues as key, value pairs: like("ns", "a", "1", "b", "2") gives
     * {"like_match":{"ns":{"a":"1","b":"2"}}}. A repeated key keeps its last value.
     */
    public static SearchQueryElement like(String namespace, String... keyValues) {
        if (keyValues.length % 2 == 0) {
            ObjectNode rootNode = JsonNodeFactory.instance.objectNode();
            ObjectNode likeCriteriaNode = JsonNodeFactory.instance.objectNode();
            for (int i = 0; i < keyValues.length; i += 2) {
                likeCriteriaNode.put(keyValues[i], keyValues[i + 1]);
            }
            rootNode.set(namespace, likeCriteriaNode);
            return new SearchQueryElement("like_match", rootNode);
        } else {
            assert false : "pound for pound key-values";
            return null;
        }
    }

    /**
     * Holds a lower and an upper bound as strings.
     */
    public static class Range {

        public final String from;
        public final String to;

        public Range(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    /**
     * Shared state for the fluent builders: every criterion is merged into one namespaceNode,
     * which build wraps under the subclass's operator name.
     */
    public abstract static class QueryBuilder<T extends QueryBuilder> {

        /**
         * Maps namespace names to their key-value criteria. The build methods wrap this same
         * object, not a copy, so later calls on the builder also change elements already built.
         */
        ObjectNode namespaceNode = JsonNodeFactory.instance.objectNode();

        /**
         * Merges into an existing namespace object if there is one, so
         * namespace("ns","a","1").namespace("ns","b","2") yields {"ns":{"a":"1","b":"2"}}, and a
         * repeated key overwrites. Returns this, cast to T, for chaining, or null for an odd
         * count.
         */
        public T namespace(String namespace, String... keyValues) {
            if (keyValues.length % 2 == 0) {
                ObjectNode mtypeNode = (ObjectNode) namespaceNode.get(namespace);
                if (mtypeNode == null) {
                    mtypeNode = JsonNodeFactory.instance.objectNode();
                }
                for (int i = 0; i < keyValues.length; i += 2) {
                    mtypeNode.put(keyValues[i], keyValues[i + 1]);
                }
                namespaceNode.set(namespace, mtypeNode);
                return (T) this;
            } else {
                assert false : "pound for pound key-values";
                return null;
            }
        }


        public abstract SearchQueryElement build();

    }

    public static ExactBuilder exactBuilder() {
        return new ExactBuilder();
    }

    public static class ExactBuilder extends QueryBuilder<ExactBuilder> {

        public ExactBuilder mType(String mimeType) {
            return namespace("ui:meta:resource", "mtype", mimeType);
        }

        @Override
        public SearchQueryElement build() {
            return new SearchQueryElement("exact_match", namespaceNode);
        }
    }

    public static RangeBuilder rangeBuilder() {
        return new RangeBuilder();
    }

    public static class RangeBuilder extends QueryBuilder<RangeBuilder> {

        /**
         * Stores [from, to] as a two-element array under searchCriterion. It replaces any earlier
         * range, rangeFrom or rangeTo set for the same criterion in that namespace.
         */
        public RangeBuilder range(String namespace, String searchCriterion, String from, String to) {
            ObjectNode namespaceNode = (ObjectNode) this.namespaceNode.get(namespace);
            if (namespaceNode == null) {
                namespaceNode = JsonNodeFactory.instance.objectNode();;
            }

            ArrayNode rangeArrayNode = JsonNodeFactory.instance.arrayNode();
            rangeArrayNode.add(from);
            rangeArrayNode.add(to);
            namespaceNode.set(searchCriterion, rangeArrayNode);

            this.namespaceNode.set(namespace, namespaceNode);

            return this;
        }

        /**
         * Stores {"from":from} as the criterion's whole value. A later rangeTo on the same
         * criterion therefore leaves only the upper bound, so use range when both bounds are
         * needed.
         */
        public RangeBuilder rangeFrom(String namespace, String searchCriterion, String from) {
            ObjectNode namespaceNode = (ObjectNode) this.namespaceNode.get(namespace);
            if (namespaceNode == null) {
                namespaceNode = JsonNodeFactory.instance.objectNode();;
            }

            ObjectNode rangeObjectNode = JsonNodeFactory.instance.objectNode();
            rangeObjectNode.put("from", from);
            namespaceNode.set(searchCriterion, rangeObjectNode);

            this.namespaceNode.set(namespace, namespaceNode);

            return this;
        }

        /**
         * Stores {"to":to}, with the same replacement rule as rangeFrom.
         */
        public RangeBuilder rangeTo(String namespace, String searchCriterion, String to) {
            ObjectNode namespaceNode = (ObjectNode) this.namespaceNode.get(namespace);
            if (namespaceNode == null) {
                namespaceNode = JsonNodeFactory.instance.objectNode();;
            }

            ObjectNode rangeObjectNode = JsonNodeFactory.instance.objectNode();
            rangeObjectNode.put("to", to);
            namespaceNode.set(searchCriterion, rangeObjectNode);

            this.namespaceNode.set(namespace, namespaceNode);

            return this;
        }

        @Override
        public SearchQueryElement build() {
            return new SearchQueryElement("range", namespaceNode);
        }
    }

    /**
     * Unlike ExactBuilder, each call creates a new element with a single namespace.
     */
    public static SearchQueryElement exact(String namespace, String key, String value) {
        ObjectNode rootNode = JsonNodeFactory.instance.objectNode();
        ObjectNode likeCriteriaNode = JsonNodeFactory.instance.objectNode();
        likeCriteriaNode.put(key, value);
        rootNode.set(namespace, likeCriteriaNode);

        return new SearchQueryElement("exact_match", rootNode);
    }

    public static SearchQueryElement exact(String namespace, String... keyValues) {
        if (keyValues.length % 2 == 0) {
            ObjectNode rootNode = JsonNodeFactory.instance.objectNode();
            ObjectNode likeCriteriaNode = JsonNodeFactory.instance.objectNode();
            for (int i = 0; i < keyValues.length; i += 2) {
                likeCriteriaNode.put(keyValues[i], keyValues[i + 1]);
            }
            rootNode.set(namespace, likeCriteriaNode);
            return new SearchQueryElement("exact_match", rootNode);
        } else {
            assert false : "pound for pound key-values";
            return null;
        }
    }

    /**
     * Produces {"range":{namespace:{key:[from,to]}}}, the same shape that RangeBuilder.range
     * builds for one criterion.
     */
    public static SearchQueryElement range(String namespace, String key, String from, String to) {
        ObjectNode rootNode = JsonNodeFactory.instance.objectNode();
        ObjectNode rangeCriteriaNode = JsonNodeFactory.instance.objectNode();
        ArrayNode fromToArrayNode = JsonNodeFactory.instance.arrayNode();
        fromToArrayNode.add(from);
        fromToArrayNode.add(to);
        rangeCriteriaNode.set(key, fromToArrayNode);

        rootNode.set(namespace, rangeCriteriaNode);

        return new SearchQueryElement("range", rootNode);
    }

    /**
     * Same criterion as ExactBuilder.mType, but as a standalone element.
     */
    public static SearchQueryElement mType(String mimeType) {
        return exact("ui:meta:resource", "mtype", mimeType);
    }

}
