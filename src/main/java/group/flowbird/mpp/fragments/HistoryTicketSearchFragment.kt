package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.tickets.history.BaseHistoryTicketSearchFragment

/**
 * The ticket history search screen opened from the history list's search menu: the filters of
 * BaseHistoryTicketSearchFragment, tracked under its default screen name.
 */
class HistoryTicketSearchFragment : BaseHistoryTicketSearchFragment()
