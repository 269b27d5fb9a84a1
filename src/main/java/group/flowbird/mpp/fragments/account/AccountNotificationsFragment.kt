/*
 * Account notifications screen with no behaviour beyond BaseAccountNotificationFragment.
 */
package group.flowbird.mpp.fragments.account

class AccountNotificationsFragment: BaseAccountNotificationFragment()
