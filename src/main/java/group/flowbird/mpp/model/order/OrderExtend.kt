/*
 * Subclass of BaseOrder that adds no members of its own.
 */
package group.flowbird.mpp.model.order

class OrderExtend : BaseOrder()
