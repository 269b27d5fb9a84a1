/*
 * Declares an empty class with no members, supertype or constructor.
 */
package group.flowbird.transit.delegate

class EpurseOnlyViewUiBehavior
