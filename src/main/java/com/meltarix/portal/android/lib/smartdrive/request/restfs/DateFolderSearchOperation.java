/*
 * Builds a search request for container resources that sit directly under parentResourceUri and
 * whose name starts with folderDate. The request body comes from the inner SearchBodyBuilder. It
 * combines three clauses under "and", so every clause must match. getSubstitutedPath appends fixed
 * length, sort and option query parameters to the superclass path, and the response is read as a
 * list of SearchResponse. Parceling writes the superclass state first and then the two strings,
 * and the Parcel constructor reads them back in that same order.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.SearchResponse;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.AbstractBodyBuilder;

import java.util.List;

import org.json.JSONException;

public class DateFolderSearchOperation extends AbstractSearchOperation<List<SearchResponse>> {

    /**
     * Appended verbatim after the superclass path. It starts with "?", so it assumes the base path
     * carries no query part of its own.
     */
    private static final String SEARCH_OPERATION_QUERY_PARAMS = "?length=10000&sort=ui:fs.creationMillis-a&option=props";
    private String parentResourceUri;
    /**
     * Used as a name prefix, not an exact name: a value "ab" matches folders named "ab" and "abc".
     */
    private String folderDate;

    public DateFolderSearchOperation(AccountId accountId, String parentResourceUri, String folderDate) {
        super(accountId);
        this.parentResourceUri = parentResourceUri;
        this.folderDate = folderDate;
    }


    /**
     * Restores the superclass state followed by parentResourceUri and folderDate.
     */
    protected DateFolderSearchOperation(Parcel in) {
        // Must mirror writeToParcel: superclass state first, then parentResourceUri, then
        // folderDate.
        super(in);
        this.parentResourceUri = in.readString();
        this.folderDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor above, or the strings are swapped on
        // restore.
        super.writeToParcel(dest, flags);
        dest.writeString(parentResourceUri);
        dest.writeString(folderDate);
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        // A collection-like type so Jackson reads the response body as a list of SearchResponse
        // rather than a single object.
        return typeFactory.constructCollectionLikeType(List.class, SearchResponse.class);
    }

    @Override
    public AbstractBodyBuilder builder() {
        // The builder is an inner class, so it reads parentResourceUri and folderDate when build
        // runs, not when it is created.
        return new SearchBodyBuilder();
    }

    @Override
    protected String getSubstitutedPath() {
        // If the superclass yields P, the result is P followed by
        // "?length=10000&sort=...&option=props".
        return super.getSubstitutedPath() + SEARCH_OPERATION_QUERY_PARAMS;
    }

    public static final Parcelable.Creator<DateFolderSearchOperation> CREATOR = new Parcelable.Creator<DateFolderSearchOperation>() {

        @Override
        public DateFolderSearchOperation createFromParcel(Parcel in) {
            return new DateFolderSearchOperation(in);
        }

        @Override
        public DateFolderSearchOperation[] newArray(int size) {
            return new DateFolderSearchOperation[size];
        }
    };

    /**
     * Holds no fields of its own; all query values come from the enclosing operation.
     */
    protected class SearchBodyBuilder extends AbstractBodyBuilder {

        public SearchBodyBuilder() {
        }

        @Override
        public ContainerNode build() throws JSONException {
            // Resulting body:
            // {"and":[{"exact_match":{"ui:fs":{"resourceType":"container"}}},{"prefix_match":{"ui:fs":{"name":folderDate}}},{"ancestor":{"ref":{"ui:fs":{"resourceURI":parentResourceUri}},"onlyParent":"true"}}]}.
            ObjectNode resourceType = createResourceTypeMatchNode();
            ObjectNode nameMatchNode = createNameMatchNode();
            ObjectNode ancestorNode = createAncestorNode();

            ArrayNode match = new ArrayNode(JsonNodeFactory.instance);
            match.add(resourceType);
            match.add(nameMatchNode);
            match.add(ancestorNode);

            ObjectNode cont = new ObjectNode(JsonNodeFactory.instance);
            cont.set("and", match);

            return cont;
        }

        private ObjectNode createResourceTypeMatchNode() {
            ObjectNode name = new ObjectNode(JsonNodeFactory.instance);
            name.put("resourceType", "container");

            ObjectNode token = new ObjectNode(JsonNodeFactory.instance);
            token.set("ui:fs", name);

            ObjectNode match = new ObjectNode(JsonNodeFactory.instance);
            match.set("exact_match", token);
            return match;
        }

        private ObjectNode createNameMatchNode() {
            ObjectNode name = new ObjectNode(JsonNodeFactory.instance);
            name.put("name", folderDate);

            ObjectNode token = new ObjectNode(JsonNodeFactory.instance);
            token.set("ui:fs", name);

            ObjectNode match = new ObjectNode(JsonNodeFactory.instance);
            match.set("prefix_match", token);
            return match;
        }

        private ObjectNode createAncestorNode() {
            ObjectNode resourceUri = new ObjectNode(JsonNodeFactory.instance);
            resourceUri.put("resourceURI", parentResourceUri);

            ObjectNode uiFS = new ObjectNode(JsonNodeFactory.instance);
            uiFS.set("ui:fs", resourceUri);

            ObjectNode ancestor = new ObjectNode(JsonNodeFactory.instance);
            ancestor.set("ref", uiFS);
            // String.valueOf makes this the JSON string "true", not a JSON boolean.
            ancestor.put("onlyParent", String.valueOf(true));

            ObjectNode ancestorTag = new ObjectNode(JsonNodeFactory.instance);
            ancestorTag.set("ancestor", ancestor);

            return ancestorTag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int getExpectedResultPartsCount() {
            return 0;
        }

        /**
         * Nothing to write because the builder has no state; the CREATOR below returns a fresh
         * builder without reading the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }


        public final Parcelable.Creator<SearchBodyBuilder> CREATOR = new Parcelable.Creator<SearchBodyBuilder>() {

            @Override
            public SearchBodyBuilder createFromParcel(Parcel in) {
                return new SearchBodyBuilder();
            }

            @Override
            public SearchBodyBuilder[] newArray(int size) {
                return new SearchBodyBuilder[size];
            }
        };

    }
}
