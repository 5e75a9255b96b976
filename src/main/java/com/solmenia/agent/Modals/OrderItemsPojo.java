/*
 * Holds one ordered item as plain values: title, image, quantity, price, order item id, a variant
 * title, a variant description and a raw JSON array of variants. Each value is read and written
 * through a getter and setter pair with no checks or conversion, so an unset field reads as null.
 */
package com.solmenia.agent.Modals;

import org.json.JSONArray;

public class OrderItemsPojo {
    private String item_title;
    private String item_image;
    private String item_quantity;
    /**
     * Quantity and price are kept as strings, so any arithmetic on them needs parsing by the
     * caller, which fails on null or non-numeric text.
     */
    private String item_price;
    private String order_item_id;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly;
     * the setter stores the array reference it is given.
     */
    JSONArray variantArray;
    private String variant_title;

    public String getVaraintDesc() {
        return varaintDesc;
    }

    public void setVaraintDesc(String varaintDesc) {
        this.varaintDesc = varaintDesc;
    }

    /**
     * Declared below its accessors; field order has no effect on behaviour.
     */
    private String varaintDesc;

    public JSONArray getVariantArray() {
        return variantArray;
    }

    public void setVariantArray(JSONArray variantArray) {
        this.variantArray = variantArray;
    }

    public String getVariant_title() {
        return variant_title;
    }

    public void setVariant_title(String variant_title) {
        this.variant_title = variant_title;
    }

    public String getItem_image() {
        return item_image;
    }

    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    public String getOrder_item_id() {
        return order_item_id;
    }

    public void setOrder_item_id(String order_item_id) {
        this.order_item_id = order_item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getItem_quantity() {
        return item_quantity;
    }

    public void setItem_quantity(String item_quantity) {
        this.item_quantity = item_quantity;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }
}
