package group.flowbird.mpp.listeners

/**
 * Implemented by the activities that manage network requests for the fragments they host.
 */
interface NetworkManager
