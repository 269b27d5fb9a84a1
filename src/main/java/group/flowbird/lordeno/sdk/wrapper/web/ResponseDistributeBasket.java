/*
 * Gson binding for a response whose stored blocks are reached through data, basket and products.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;

class ResponseDistributeBasket {
    BasketWrapper data;

    class BasketWrapper {
        Basket basket;
    }

    class Basket {
        /**
         * Gson fills this from the products member of the basket object.
         */
        StorageDataBlock[] products;
    }
}
