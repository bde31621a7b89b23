/*
 * Describes a named, typed list with a classifier, its member ids as a primitive long array and
 * further DistributionListDTO objects it references. Because references nest the same type, a list
 * can hold a tree of other lists, and equality and hashing walk into every nested list.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DistributionListDTO implements DataTransferObject {

    // Members
    private Long id;
    private String name;
    /**
     * Member ids are primitives, so no single member can be null, although the array itself can
     * be.
     */
    private long[] members;
    private ClassifierDTO classifier;
    private DistributionListDTO[] references;
    private String type;

    // Constructors
    public DistributionListDTO() {
    }

    public DistributionListDTO(Long id, String name, long[] members, ClassifierDTO classifier,
            DistributionListDTO[] references, String type) {
        this.id = id;
        this.name = name;
        this.members = members;
        this.classifier = classifier;
        this.references = references;
        this.type = type;
    }

    // Getter/Setter
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long[] getMembers() {
        return members;
    }

    public void setMembers(long[] members) {
        this.members = members;
    }

    public ClassifierDTO getClassifier() {
        return classifier;
    }

    public void setClassifier(ClassifierDTO classifier) {
        this.classifier = classifier;
    }

    public DistributionListDTO[] getReferences() {
        return references;
    }

    public void setReferences(DistributionListDTO[] references) {
        this.references = references;
    }

    /**
     * Reads straight from the stored references array: NullPointerException if no array has been
     * set, ArrayIndexOutOfBoundsException for an index outside its bounds.
     */
    public DistributionListDTO getReferences(int index) {
        return this.references[index];
    }

    public void setReferences(int index, DistributionListDTO value) {
        this.references[index] = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Default methods
    @Override
    public int hashCode() {
        // members is hashed id by id, and references are hashed by calling each nested list's
        // hashCode, so the cost grows with the size of the whole referenced tree.
        return new HashCodeBuilder(17, 31).append(classifier).append(id).append(members).append(name).append(references).append(type).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (getClass() == obj.getClass())) {
            DistributionListDTO other = (DistributionListDTO) obj;
            // Member ids are compared position by position, so the same ids in a different order
            // make two lists unequal; references are compared pairwise through their own equals.
            equals = new EqualsBuilder().append(classifier, other.classifier).append(id, other.id).append(members, other.members).append(name, other.name).append(
                    references, other.references).append(type, other.type).isEquals();
        }
        return equals;
    }
}
