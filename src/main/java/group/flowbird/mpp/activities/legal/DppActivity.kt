/*
 * Uses AcceptAbstractActivity's behaviour unchanged and adds no members of its own.
 */
package group.flowbird.mpp.activities.legal

class DppActivity : AcceptAbstractActivity()
