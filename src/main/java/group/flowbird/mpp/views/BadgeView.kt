/*
 * A small round text badge that can be attached to another view. When built with a target, it
 * moves that target into a new FrameLayout at the same place in its parent and adds itself on top,
 * hidden. show creates the oval background if it is missing, recomputes layout params from
 * badgePosition and the margins, and makes the badge visible; hide only sets GONE. Position and
 * margins are read only in show, so changes to them appear on the next show. onMeasure forces a
 * square so the oval is drawn as a circle.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.dpToPx

class BadgeView : MTextView {
  var badgePosition = POSITION_TOP_RIGHT
  private var badgeColor = -0x10000
  /**
   * The setter rebuilds the drawable. It re-applies the drawable only if the old one was the
   * current background, so a background set elsewhere is kept.
   */
  var badgeBackgroundColor: Int
    get() = badgeColor
    set(badgeColor) {
      this.badgeColor = badgeColor
      // Identity comparison checks that the background is this exact drawable instance.
      val applied = badgeDrawable != null && getBackground() === badgeDrawable
      badgeDrawable = createBadgeDrawable()
      if (applied) {
        setBackground(badgeDrawable)
      }
    }
  private var marginHorizontal = 0
  private var marginVertical = 0
  private var badgeDrawable: GradientDrawable? = null
  var target: View? = null
    private set

  /**
   * The cast selects the (Context, View) constructor instead of the (Context, AttributeSet) one.
   */
  constructor(context: Context?) : this(context, null as View?) {}
  constructor(context: Context?, attrs: AttributeSet?) : this(
    context,
    attrs,
    android.R.attr.textViewStyle
  ) {
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : this(
    context,
    attrs,
    defStyle,
    null
  ) {
  }

  /**
   * Every other constructor delegates here. setupTarget runs after super, so its defaults replace
   * any from the style.
   */
  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, target: View?) : super(
    context,
    attrs,
    defStyle
  ) {
    setupTarget(target)
  }

  constructor(context: Context?, target: View?) : this(
    context,
    null as AttributeSet?,
    android.R.attr.textViewStyle,
    target
  ) {
  }

  /**
   * FrameLayout.LayoutParams fit the container made in wrapTarget. For example, TOP_RIGHT with
   * both margins 4 gives 4 pixels from the top and 4 from the end. An unknown position sets no
   * gravity and no margins.
   */
  private fun applyPosition() {
    val params = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    if (badgePosition == POSITION_TOP_LEFT) {
      params.gravity = Gravity.TOP or Gravity.START
      params.setMargins(marginHorizontal, marginVertical, 0, 0)
    } else if (badgePosition == POSITION_TOP_RIGHT) {
      params.gravity = Gravity.TOP or Gravity.END
      params.setMargins(0, marginVertical, marginHorizontal, 0)
    } else if (badgePosition == POSITION_BOTTOM_LEFT) {
      params.gravity = Gravity.BOTTOM or Gravity.START
      params.setMargins(marginHorizontal, 0, 0, marginVertical)
    } else if (badgePosition == POSITION_BOTTOM_RIGHT) {
      params.gravity = Gravity.BOTTOM or Gravity.END
      params.setMargins(0, 0, marginHorizontal, marginVertical)
    } else if (badgePosition == POSITION_CENTER) {
      params.gravity = Gravity.CENTER
      params.setMargins(0, 0, 0, 0)
    }
    setLayoutParams(params)
  }

  // Replaces the target in its parent with a FrameLayout holding both the target and this badge.
  private fun wrapTarget(targetView: View?) {
    val container = FrameLayout(getContext())
    // Only a target that already sits in a ViewGroup is wrapped. Otherwise the new container is
    // dropped and the badge is not added anywhere.
    if (targetView != null && targetView.getParent() is ViewGroup) {
      val targetLayoutParams = targetView.getLayoutParams()
      val parent = targetView.getParent() as ViewGroup
      val index = parent.indexOfChild(targetView)
      parent.removeView(targetView)
      // The container takes the target's index and layout params, so the parent lays it out where
      // the target was. The target is re-added inside it with default params.
      parent.addView(container, index, targetLayoutParams)
      val containerLayoutParams = container.getLayoutParams()
      // A fixed width is widened by 8dp so the badge has room beside the target; for example, 48dp
      // becomes 56dp. The negative MATCH_PARENT and WRAP_CONTENT values are left alone.
      if (targetLayoutParams.width >= 0) {
        containerLayoutParams.width = targetLayoutParams.width + dpToPx(
          context.resources,
          8
        ).toInt()
      }
      container.addView(targetView)
      // The badge starts hidden and appears only after show.
      setVisibility(View.GONE)
      container.addView(this)
      parent.invalidate()
    }
  }

  private fun createBadgeDrawable(): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.OVAL
    val radius = dpToPx(context.resources, 30)
    drawable.cornerRadii = floatArrayOf(
      radius, radius,
      radius, radius,
      radius, radius,
      radius, radius
    )
    drawable.setColor(badgeColor)
    // The white border width comes from the menu_selector_size dimension.
    drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.menu_selector_size), -0x1)
    return drawable
  }

  private fun setupTarget(target: View?) {
    this.target = target
    badgePosition = POSITION_TOP_RIGHT
    marginHorizontal = dpToPx(getResources(), 0).toInt()
    marginVertical = marginHorizontal
    // This replaces the initial field value. No drawable exists yet, so nothing needs rebuilding.
    badgeColor = Color.RED
    val paddingPixel = dpToPx(getResources(), 5).toInt()
    setPadding(paddingPixel, 0, paddingPixel, 0)
    setTextColor(Color.WHITE)
    // setTextSize with a plain float is in sp.
    setTextSize(8f)
    setGravity(Gravity.CENTER)
    if (target != null) {
      wrapTarget(target)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // The badge is made square at its larger side. For example, text measuring 20 by 12 pixels
    // gives a 20 by 20 badge.
    val d = Math.max(getMeasuredWidth(), getMeasuredHeight())
    setMeasuredDimension(d, d)
  }

  /**
   * Margins are stored only. They take effect on the next show.
   */
  fun setBadgeMargin(badgeMargin: Int) {
    this.marginHorizontal = badgeMargin
    this.marginVertical = badgeMargin
  }

  fun setBadgeMargin(horizontal: Int, vertical: Int) {
    this.marginHorizontal = horizontal
    this.marginVertical = vertical
  }

  fun show() {
    // An existing background, including one set from outside, is kept. The badge drawable is
    // created once and reused.
    if (getBackground() == null) {
      if (badgeDrawable == null) {
        badgeDrawable = createBadgeDrawable()
      }
      setBackground(badgeDrawable)
    }
    applyPosition()
    setVisibility(View.VISIBLE)
  }

  fun hide() {
    setVisibility(View.GONE)
  }

  companion object {
    const val POSITION_TOP_LEFT = 1
    const val POSITION_TOP_RIGHT = 2
    const val POSITION_BOTTOM_LEFT = 3
    const val POSITION_BOTTOM_RIGHT = 4
    const val POSITION_CENTER = 5
  }
}
