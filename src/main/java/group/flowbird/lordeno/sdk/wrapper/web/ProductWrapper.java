/*
 * Holds one product string, used both to serialize requests and to bind responses.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class ProductWrapper {
    String product;
    ProductWrapper(String product) {
        this.product = product;
    }
}
