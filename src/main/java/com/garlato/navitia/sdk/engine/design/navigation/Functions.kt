package com.garlato.navitia.sdk.engine.design.navigation

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.base.BaseFragment

/**
 * With a tag, pops that entry and everything above it. Without one, it pops from the first entry
 * inclusive, emptying the stack, so the stack must not be empty. A null manager does nothing.
 */
fun FragmentManager?.clearBackStack(tag: String? = null) = tag?.let { this?.popBackStack(it, POP_BACK_STACK_INCLUSIVE) }
    ?: this?.popBackStack(
        this.getBackStackEntryAt(0).id,
        POP_BACK_STACK_INCLUSIVE
    )

/**
 * Navigate to fragment pass as parameter
 * @param viewId - id to replace by fragment
 * @param fragment - fragment to replace with
 * @param enterAnim - enter animation
 * @param exitAnim - exit animation
 * @param popEnterAnim - pop enter animation
 * @param popExitAnim - pop exit animation
 * @param addToBackStack - add to backstack
 * @param replace - use a replace transaction
 * instead of an add transaction
 * @param withStateLoss - commit allowing state loss
 */
fun FragmentManager?.navigateTo(
    @IdRes viewId: Int,
    fragment: BaseFragment,
    @AnimRes enterAnim: Int? = null,
    @AnimRes exitAnim: Int? = null,
    @AnimRes popEnterAnim: Int? = null,
    @AnimRes popExitAnim: Int? = null,
    addToBackStack: Boolean = true,
    replace: Boolean = true,
    withStateLoss: Boolean = false
) {
    // A null manager skips the whole transaction silently. Unset animations fall back to the short
    // fade in and out.
    this?.beginTransaction()?.apply {
        setCustomAnimations(
            enterAnim ?: R.anim.navitia_fade_in_short,
            exitAnim ?: R.anim.navitia_fade_out_short,
            popEnterAnim ?: R.anim.navitia_fade_in_short,
            popExitAnim ?: R.anim.navitia_fade_out_short
        )

        if (replace) {
            // simpleTag is both the fragment tag and the back stack name, so clearBackStack(tag)
            // can later pop back to it.
            replace(viewId, fragment, fragment.simpleTag)
        } else {
            add(viewId, fragment, fragment.simpleTag)
        }
        setReorderingAllowed(true)

        if (addToBackStack) {
            addToBackStack(fragment.simpleTag)
        }
        // commit throws once the host state is saved. The state-loss variant commits anyway, and
        // the change can be lost on restore.
        if (withStateLoss) {
            commitAllowingStateLoss()
        } else {
            commit()
        }
    }
}


/**
 * Navigate to each fragment pass as parameter
 * @param viewId - id to replace by fragment
 * @param fragments - fragments to replace with
 * @param enterAnim - enter animation
 * @param exitAnim - exit animation
 * @param popEnterAnim - pop enter animation
 * @param popExitAnim - pop exit animation
 * @param addToBackStack - add to backstack
 * @param replace - use a replace transaction
 * instead of an add transaction
 */
fun FragmentManager?.multiNavigateTo(
    @IdRes viewId: Int,
    fragments: List<BaseFragment>,
    @AnimRes enterAnim: Int? = null,
    @AnimRes exitAnim: Int? = null,
    @AnimRes popEnterAnim: Int? = null,
    @AnimRes popExitAnim: Int? = null,
    addToBackStack: Boolean = true,
    replace: Boolean = true
) {
    // Each fragment gets its own transaction and back stack entry, so back pops them one at a
    // time. With replace, only the last fragment stays attached to viewId.
    fragments.forEach { fragment ->
        this?.beginTransaction()?.apply {
            setCustomAnimations(
                enterAnim ?: R.anim.navitia_fade_in_short,
                exitAnim ?: R.anim.navitia_fade_out_short,
                popEnterAnim ?: R.anim.navitia_fade_in_short,
                popExitAnim ?: R.anim.navitia_fade_out_short
            )

            if (replace) {
                replace(viewId, fragment, fragment.simpleTag)
            } else {
                add(viewId, fragment, fragment.simpleTag)
            }
            setReorderingAllowed(true)

            if (addToBackStack) {
                addToBackStack(fragment.simpleTag)
            }
            commit()
        }
    }

}
