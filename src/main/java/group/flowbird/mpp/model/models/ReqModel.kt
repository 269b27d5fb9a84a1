/*
 * Empty abstract base class that UpdateTokenReqModel extends, giving request models a shared
 * supertype.
 */
package group.flowbird.mpp.model.models

abstract class ReqModel {

}
