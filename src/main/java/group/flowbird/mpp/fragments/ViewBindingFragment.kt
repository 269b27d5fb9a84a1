/*
 * Keeps a subclass-made view binding for the view's lifetime: it is created in onCreateView and
 * cleared in onDestroyView, so binding reads null outside that window.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

/**
 * Parent fragment for fragments having a generated view binding
 */
abstract class ViewBindingFragment: RepositoryAbstractFragment() {
  private var viewBinding: ViewBinding? = null
  protected open val binding: ViewBinding? get() = viewBinding

  protected abstract fun initViewBinding(inflater:LayoutInflater, container: ViewGroup?): ViewBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The parent's returned view is discarded; the early return hands back the binding root
    // instead.
    return super.onCreateView(inflater, container, savedInstanceState).apply {
      viewBinding = initViewBinding(inflater, container)
      return viewBinding!!.root
    }
  }
  override fun onDestroyView() {
    super.onDestroyView()
    viewBinding = null
  }
}
