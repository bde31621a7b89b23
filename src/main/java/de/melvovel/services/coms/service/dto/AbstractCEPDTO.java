/*
 * Holds the id, priority, free-text comment and classifier that its subclasses share, with plain
 * getters and setters and value-based equals and hashCode over all four fields. The subclasses
 * shown call super.equals before comparing their own fields, so these four fields take part in
 * their equality too.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public abstract class AbstractCEPDTO implements DataTransferObject {

    // Members
    private Long id;
    private Integer priority;
    private String comment;
    private ClassifierDTO classifier;

    // Constructors
    public AbstractCEPDTO() {
    }

    /**
     * The no-argument constructor leaves all four fields null; this one sets them all without
     * checks, so any of them may still be null.
     */
    public AbstractCEPDTO(Long id, Integer priority, String comment, ClassifierDTO classifier) {
        this.id = id;
        this.priority = priority;
        this.comment = comment;
        this.classifier = classifier;
    }

    // Getter/Setter
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ClassifierDTO getClassifier() {
        return this.classifier;
    }

    public void setClassifier(ClassifierDTO classifier) {
        this.classifier = classifier;
    }

    // Default methods
    @Override
    public int hashCode() {
        // Uses commons-lang's HashCodeBuilder with seed 17 and multiplier 37 over all four fields.
        // A null field only multiplies the running total, so an instance with every field null
        // hashes to 17*37^4 = 31860737.
        return new HashCodeBuilder(17, 37).append(classifier).append(comment).append(id).append(priority).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Classes are compared with getClass rather than instanceof, so instances of two different
        // subclasses are never equal even when all four fields match; a null field matches only
        // null.
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (getClass() == obj.getClass())) {
            AbstractCEPDTO other = (AbstractCEPDTO) obj;
            equals = new EqualsBuilder().append(classifier, other.classifier).append(comment, other.comment).append(id,
                    other.id).append(priority, other.priority).isEquals();
        }
        return equals;
    }
}
