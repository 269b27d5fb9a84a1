/*
 * Empty abstract base type that BottomNavigationItem extends as its common supertype.
 */
package group.flowbird.mpp.model.viewModels

abstract class AbstractViewModel
