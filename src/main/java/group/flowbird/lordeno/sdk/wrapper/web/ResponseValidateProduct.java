/*
 * Gson binding for a response whose product string sits under data.product.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class ResponseValidateProduct {
    ProductWrapper data;
}
