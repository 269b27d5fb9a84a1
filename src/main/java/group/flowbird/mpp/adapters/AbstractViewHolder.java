/*
 * Base for view holders that wrap one root view and find children through a lazily created
 * ViewHelper tied to that root. Call setRootView before any lookup, or the helper is built over a
 * null root.
 */
package group.flowbird.mpp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import group.flowbird.mpp.helpers.ViewHelper;
import group.flowbird.mpp.views.util.ViewWrapper;

public abstract class AbstractViewHolder<TContent> {
    private View rootView;
    private ViewHelper viewHelper;

    protected Context getContext() {
        // Returns null until setRootView has supplied a root.
        if (rootView != null)
            return rootView.getContext();
        return null;
    }

    protected ViewHelper getViewHelper() {
        // Built on first use from whatever rootView holds at that moment, which may still be null.
        if (viewHelper == null)
            viewHelper = new ViewHelper(rootView);

        return viewHelper;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
        // Reuses an existing helper by pointing it at the new root rather than replacing it.
        if (viewHelper == null)
            viewHelper = new ViewHelper(rootView);
        else
            viewHelper.setRootView(rootView);
    }

    protected View findViewById(int id) {
        return getViewHelper().findViewById(id);
    }

    public abstract void setContent(Resources resources, int position, TContent content);

    protected ViewWrapper get(int id) {
        return getViewHelper().get(id);
    }

    /**
     * Defaults to 0; subclasses may override this and getSizeList.
     */
    public int getRootLayoutInflate() {
        return 0;
    }

    protected View getRootView() {
        return rootView;
    }

    protected int getSizeList() {
        return 0;
    }

}
