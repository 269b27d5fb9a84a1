/*
 * Extends Coordinated without adding members; implementers supply only latitude and longitude.
 */
package group.flowbird.mpp.model.pojo.map

interface Markerable: Coordinated
