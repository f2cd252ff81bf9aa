/*
 * Fixed catalogue of purchasable items keyed by id, each with a price and an MM paycode; it is
 * built on first access and can be searched by id or by paycode.
 */
package com.ixrobex.oceanus.payment;

import java.util.HashMap;
import java.util.Map;

public class Product {

    /**
     * Filled on the first call to all(); every lookup reads this one map.
     */
    private static Map<String, Product> products;

    public final String id;

    public final String mmPaycode;

    public final int price;

    private Product(String id, int price, String mmPaycode) {
        this.id = id;
        this.mmPaycode = mmPaycode;
        this.price = price;
    }

    /**
     * Built on the first call; later calls return the same map.
     */
    public static Map<String, Product> all() {
        if (products == null) {
            products = new HashMap<String, Product>();
            products.put("GOLD_1", new Product("GOLD_1", 2, "30000511003401"));
            products.put("GOLD_3", new Product("GOLD_3", 5, "30000511003402"));
            products.put("GOLD_4", new Product("GOLD_4", 10, "30000511003403"));
            products.put("GOLD_5", new Product("GOLD_5", 20, "30000511003404"));
        }
        return products;
    }

    /**
     * Returns null for an id that is not in the catalogue.
     */
    public static Product get(String id) {
        return all().get(id);
    }

    /**
     * Linear scan over all products; equals is called on the stored code, so a null paycode
     * matches nothing and the method returns null.
     */
    public static Product findByMMPaycode(String paycode) {
        for (Map.Entry<String, Product> entry : all().entrySet()) {
            Product product = entry.getValue();
            if (product.mmPaycode.equals(paycode)) {
                return product;
            }
        }

        return null;
    }
}
