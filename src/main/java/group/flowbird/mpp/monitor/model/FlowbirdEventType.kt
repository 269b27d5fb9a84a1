package group.flowbird.mpp.monitor.model

/**
 * Kind of an event the in-app monitor records; its name is what the log prints.
 */
enum class FlowbirdEventType
