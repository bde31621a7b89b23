/*
 * Searches below the resource named by searchResourceKey for items whose ui:fs contentETag equals
 * cDash, and records whether any match came back. The constructor or parcel supplies both strings.
 * builder() turns them into an AND query body, and getSubstitutedPath() appends a fixed query
 * string to the inherited path. The response is read as a list of SearchResponse, and setResult
 * sets isAlreadyInResource when that list has entries, which callers read afterwards through
 * isAlreadyInResource().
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

/**
 * Operation for searching folder by cDash property.
 */
public class SearchCDashOperation extends AbstractSearchOperation<List<SearchResponse>> {

    /**
     * Creator used to instantiate a list of this operation.
     */
    public static final Creator<SearchCDashOperation> CREATOR = new Creator<SearchCDashOperation>() {

        @Override
        public SearchCDashOperation createFromParcel(Parcel source) {
            return new SearchCDashOperation(source);
        }

        @Override
        public SearchCDashOperation[] newArray(int size) {
            return new SearchCDashOperation[size];
        }
    };

    /**
     * Fixed query string appended by getSubstitutedPath; its fields parameter limits returned data
     * to ui:fs.contentETag and ui:fs.name.
     */
    private static final String SEARCH_OPERATION_QUERY_PARAMS = "?length=10000&option=download&option=thumbnails" +
        "&option=props&fields=ui:fs.contentETag,ui:fs.name";

    private String searchResourceKey;
    private String cDash;
    /**
     * Starts false and is only ever set to true, by setResult when a non-empty list arrives.
     */
    private boolean isAlreadyInResource;

    public SearchCDashOperation(String searchResourceKey, String cDash, AccountId accountId) {
        super(accountId);
        this.searchResourceKey = searchResourceKey;
        this.cDash = cDash;
    }

    /**
     * Reads the two strings after the superclass state and in the same order writeToParcel writes
     * them; changing either order breaks the round trip.
     */
    protected SearchCDashOperation(Parcel p) {
        super(p);
        searchResourceKey = p.readString();
        cDash = p.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(searchResourceKey);
        dest.writeString(cDash);
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        return typeFactory.constructCollectionLikeType(List.class, SearchResponse.class);
    }

    @Override
    public AbstractBodyBuilder builder() {
        // Returns a fresh builder on every call; being an inner class, it reads searchResourceKey
        // and cDash from this operation when build() runs.
        return new SearchBodyBuilder();
    }

    @Override
    protected String getSubstitutedPath() {
        // For example, an inherited path P becomes P followed by
        // "?length=10000&option=download...", so the query string always comes last.
        return super.getSubstitutedPath() + SEARCH_OPERATION_QUERY_PARAMS;
    }

    @Override
    protected void setResult(List<SearchResponse> result) {
        super.setResult(result);
        // Null and empty lists both leave the flag as it was; one or more hits mark that a match
        // exists.
        if (result != null && result.size() != 0) {
            isAlreadyInResource = true;
        }
    }

    public boolean isAlreadyInResource() {
        return isAlreadyInResource;
    }

    protected class SearchBodyBuilder extends AbstractBodyBuilder {

        public final Parcelable.Creator<SearchBodyBuilder> CREATOR = new Creator<SearchBodyBuilder>() {

            // Recreates an empty builder, because the body has no state of its own and
            // writeToParcel writes nothing.
            @Override
            public SearchBodyBuilder createFromParcel(Parcel source) {
                return new SearchBodyBuilder();
            }

            @Override
            public SearchBodyBuilder[] newArray(int size) {
                return new SearchBodyBuilder[size];
            }
        };

        public SearchBodyBuilder() {
        }

        /**
         * Produces
         * {"and":[{"ancestor":{"ref":{"ui:fs":{"resourceURI":searchResourceKey}}}},{"exact_match":{"ui:fs":{"contentETag":cDash}}}]}.
         * Nodes are attached to their parents before being filled; this works because
         * ObjectNode.set stores the node itself, so later puts still show up in the tree.
         */
        @Override
        public ContainerNode build() throws JSONException {
            ObjectNode value;
            ObjectNode parentContainer;
            ObjectNode andContainer;

            ObjectNode exactMatch = new ObjectNode(JsonNodeFactory.instance);
            ObjectNode query = new ObjectNode(JsonNodeFactory.instance);
            query.set("exact_match", exactMatch);

            parentContainer = new ObjectNode(JsonNodeFactory.instance);
            value = new ObjectNode(JsonNodeFactory.instance);
            parentContainer.set("ancestor", value);

            andContainer = new ObjectNode(JsonNodeFactory.instance);
            ArrayNode and = new ArrayNode(JsonNodeFactory.instance);
            and.add(parentContainer);
            and.add(query);
            andContainer.set("and", and);

            // value already sits inside parentContainer under "ancestor", so filling it here
            // completes that clause.
            ObjectNode ref = new ObjectNode(JsonNodeFactory.instance);
            value.set("ref", ref);

            ObjectNode uiFs = new ObjectNode(JsonNodeFactory.instance);
            uiFs.put("resourceURI", searchResourceKey);
            ref.set("ui:fs", uiFs);

            ObjectNode eq = new ObjectNode(JsonNodeFactory.instance);
            eq.put("contentETag", cDash);
            exactMatch.set("ui:fs", eq);
            return andContainer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int getExpectedResultPartsCount() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

    }
}
