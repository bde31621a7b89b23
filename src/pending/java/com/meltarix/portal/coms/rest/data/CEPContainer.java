/*
 * CEPContainer is an abstract holder for a URI and a list of BaseCEP items, with helpers to append
 * items and to derive each item's URI from the container's URI.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public abstract class CEPContainer<T extends BaseCEP>  {
    private String uri;

    private List<T> ceps;

    public CEPContainer() {
        ceps = new ArrayList<T>();
    }

    /**
     * This re-creates the list if setCeps(null) cleared it, so adding never fails on a null list.
     */
    public void addCep(final T cep) {
        if (ceps == null) {
            ceps = new ArrayList<T>();
        }

        ceps.add(cep);
    }

    /**
     * Hidden from JSON, so the item list is not written out under this property.
     */
    @JsonIgnore
    public List<T> getCeps() {
        return ceps;
    }

    public String getUri() {
        return uri;
    }

    public void setCeps(final List<T> ceps) {
        this.ceps = ceps;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }

    /**
     * Each child URI becomes the container URI plus "/" plus the child id. For example,
     * "/book/contacts" with id 5 gives "/book/contacts/5". This runs only on the items present at
     * call time.
     */
    public void setUriRecursively(final String uri) {
        this.uri = uri;

        if (ceps != null) {
            for (T cep : ceps) {
                cep.setUri(uri + "/" + cep.getId());
            }
        }
    }
}
