/*
 * Resolves store SKU strings to billing products and shortens store product titles. A SKU is
 * tested against each constant's full-string regular expression in declaration order.
 */
package com.meltarix.portal.billing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum BillingProduct {
    /**
     * The pattern must cover the whole SKU, so "app.adfree.onetime.v1" matches, but
     * "adfree.subscription" does not because a dot must follow the type.
     */
    ADFREE("adfree", ".*adfree\\.(subscription|onetime)\\..*");

    /**
     * The lookahead ends the match just before a parenthesised suffix: "Ad free (My App)" yields
     * "Ad free " and, after trimming, "Ad free".
     */
    final private static Pattern SKU_TITLE_REGEX = Pattern.compile(".*(?=\\(.*\\))");

    final private String identifier;
    final private String skuRegularExpression;

    BillingProduct(String identifier, String skuRegularExpression) {
        this.identifier = identifier;
        this.skuRegularExpression = skuRegularExpression;
    }

    /**
     * The first matching constant wins; an unmatched SKU throws instead of returning null.
     */
    public static BillingProduct createFromSKU(String sku) {
        for (BillingProduct product : values()) {
            if (product.matches(sku)) {
                return product;
            }
        }

        throw new IllegalArgumentException("No billing product for SKU " + sku);
    }

    public static String getTrimmedProductTitle(String title) {
        Matcher matcher = SKU_TITLE_REGEX.matcher(title);

        if (matcher.find()) {
            try {
                title = matcher.group(0).trim();
            } catch (Exception ignore) {
            }
        }

        return title;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getSkuRegularExpression() {
        return this.skuRegularExpression;
    }

    public boolean matches(final String sku) {
        return sku.matches(this.skuRegularExpression);
    }
}
