/*
 * Looks up a container flagged with backupfolder "true" in the WEBDE: namespace whose ancestor
 * reference is resourceAlias/ROOT. builder() supplies an AND query body combining an exact-match
 * leaf and an ancestor leaf. getSubstitutedPath() appends a fixed query string to the inherited
 * path, and the response is parsed as a list of SearchResponse. The class keeps no fields of its
 * own, so the parcel constructor only restores the superclass.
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
 * Operation to search for the root backup folder.
 */
public class SearchRootBackUpFolderOperation extends AbstractSearchOperation<List<SearchResponse>> {

    /**
     * Creator used to instantiate a list of this operation.
     */
    public static final Creator<SearchRootBackUpFolderOperation> CREATOR =
        new Creator<SearchRootBackUpFolderOperation>() {

            @Override
            public SearchRootBackUpFolderOperation createFromParcel(Parcel source) {
                return new SearchRootBackUpFolderOperation(source);
            }

            @Override
            public SearchRootBackUpFolderOperation[] newArray(int size) {
                return new SearchRootBackUpFolderOperation[size];
            }
        };

    /**
     * Asks for length=1, sorted on ui:fs.creationMillis, with props included; getSubstitutedPath
     * appends this verbatim.
     */
    private static final String SEARCH_OPERATION_QUERY_PARAMS
            = "?length=1&sort=ui:fs.creationMillis-a&option=props";

    public SearchRootBackUpFolderOperation(AccountId accountId) {
        super(accountId);
    }

    protected SearchRootBackUpFolderOperation(Parcel p) {
        // There is nothing extra to read, because this class adds no fields and inherits
        // writeToParcel unchanged.
        super(p);
    }

    @Override
    public JavaType getResponseType(TypeFactory typeFactory) {
        return typeFactory.constructCollectionLikeType(List.class, SearchResponse.class);
    }



    @Override
    public AbstractBodyBuilder builder() {
        // Returns a new builder per call; its build() output uses only constants, so every call
        // yields an equal body.
        return new SearchBodyBuilder();
    }

    @Override
    protected String getSubstitutedPath() {
        return super.getSubstitutedPath() + SEARCH_OPERATION_QUERY_PARAMS;
    }


    protected class SearchBodyBuilder extends AbstractBodyBuilder {

        /**
         * A package-private instance field, unlike the public one in SearchCDashOperation; it
         * recreates an empty builder because writeToParcel stores nothing.
         */
        final Parcelable.Creator<SearchBodyBuilder> CREATOR = new Parcelable.Creator<SearchBodyBuilder>() {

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
         * Resulting body:
         * {"and":[{"exact_match":{"WEBDE:":{"backupfolder":"true"},"ui:fs":{"resourceType":"container"}}},{"ancestor":{"ref":{"ui:fs":{"resourceURI":"resourceAlias/ROOT"}},"onlyParent":"true"}}]}.
         * Both leaves sit under "and", so a result must satisfy both.
         */
        @Override
        public ContainerNode build() throws JSONException {
            ObjectNode leftLeaf = createExactMatchNode();
            ObjectNode rightLeaf = createAncestorNode();
            ArrayNode children = new ArrayNode(JsonNodeFactory.instance);
            children.add(leftLeaf);
            children.add(rightLeaf);
            ObjectNode root = new ObjectNode(JsonNodeFactory.instance);
            root.set("and", children);
            return root;
        }

        private ObjectNode createExactMatchNode() {
            ObjectNode fsNode = new ObjectNode(JsonNodeFactory.instance);
            fsNode.put("resourceType", "container");
            ObjectNode webDENode = new ObjectNode(JsonNodeFactory.instance);
            // The flag is sent as the text "true", not a JSON boolean, matching the string value
            // SetAutobackupFolderPropertiesOperation writes under backupfolder.
            webDENode.put("backupfolder", "true");

            ObjectNode parent = new ObjectNode(JsonNodeFactory.instance);
            // The key keeps its trailing colon and equals LEGACY_CUSTOM_PROP_NAMESPACE in
            // SetAutobackupFolderPropertiesOperation; the ui:client copy of the flag is not
            // matched here.
            parent.set("WEBDE:", webDENode);
            parent.set("ui:fs", fsNode);
            ObjectNode exactMatchNode = new ObjectNode(JsonNodeFactory.instance);
            exactMatchNode.set("exact_match", parent);
            return exactMatchNode;
        }

        private ObjectNode createAncestorNode() {
            ObjectNode resourceNode = new ObjectNode(JsonNodeFactory.instance);
            resourceNode.put("resourceURI", "resourceAlias/ROOT");
            ObjectNode fsNode = new ObjectNode(JsonNodeFactory.instance);
            fsNode.set("ui:fs", resourceNode);
            ObjectNode ancestorNode = new ObjectNode(JsonNodeFactory.instance);
            ancestorNode.set("ref", fsNode);
            // String.valueOf(true) yields the text "true", so onlyParent is serialized as a string
            // node.
            ancestorNode.put("onlyParent", String.valueOf(true));
            ObjectNode rightLeaf = new ObjectNode(JsonNodeFactory.instance);
            rightLeaf.set("ancestor", ancestorNode);
            return rightLeaf;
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
