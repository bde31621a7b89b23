/*
 * Describes a sort request: the property to order by as a string, and whether the order is
 * descending. The no-argument constructor gives ascending with a null property.
 */
package de.melvovel.services.coms.service.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class OrderDTO implements DataTransferObject {

    // Members
    private boolean descending;
    private String order;

    // Constructors
    public OrderDTO() {
    }

    public OrderDTO(boolean descending, String order) {
        this.descending = descending;
        this.order = order;
    }

    // Getter/Setter
    public boolean isDescending() {
        return descending;
    }

    public void setDescending(boolean descending) {
        this.descending = descending;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    // Default methods
    @Override
    public int hashCode() {
        // The flag maps to 1231 or 1237, as Boolean.hashCode does. With descending true and order
        // null: 17*31+1231 = 1758, and the null order then multiplies that by 31, giving 54498.
        return new HashCodeBuilder(17, 31).append(descending ? 1231 : 1237).append(order).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (getClass() == obj.getClass())) {
            OrderDTO other = (OrderDTO) obj;
            // Both the direction and the property string must match; a null order equals only
            // another null order.
            equals = new EqualsBuilder().append(descending, other.descending).append(order, other.order).isEquals();
        }
        return equals;
    }
}
