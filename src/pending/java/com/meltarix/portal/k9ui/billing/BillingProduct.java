/*
 * Maps store SKUs to billing products by matching each SKU against a regular expression held per
 * product.
 */
package com.meltarix.portal.k9ui.billing;

public enum BillingProduct {
    /**
     * The pattern must cover the whole SKU, so "adfree.onetime.x" matches, while "adfree.trial.x"
     * and a bare "adfree.onetime" do not, since the dot after the middle word is required.
     */
    ADFREE("adfree", "adfree\\.(subscription|onetime)\\..*");

    private final String identifier;
    private final String skuRegularExpression;

    BillingProduct(String identifier, String skuRegularExpression) {
        this.identifier = identifier;
        this.skuRegularExpression = skuRegularExpression;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getSkuRegularExpression() {
        return skuRegularExpression;
    }

    public boolean matches(String sku) {
        // String.matches anchors the pattern to the entire string, and a null SKU throws
        // NullPointerException.
        return sku.matches(skuRegularExpression);
    }

    /**
     * Returns the first product, in declaration order, whose pattern matches; a SKU that matches
     * nothing throws instead of returning null.
     */
    public static BillingProduct createFromSKU(String sku) {
        for (BillingProduct product : BillingProduct.values()) {
            if (product.matches(sku)) {
                return product;
            }
        }
        throw new IllegalArgumentException("No billing product for SKU " + sku);
    }
}
