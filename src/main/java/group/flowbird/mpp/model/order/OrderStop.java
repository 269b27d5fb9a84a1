/*
 * Order variant whose confirmation handling repeats the inherited behaviour: binding stores the
 * given element, and removal detaches it from its parent.
 */
package group.flowbird.mpp.model.order;

import org.w3c.dom.Element;

public class OrderStop extends Order
{
    @Override
    public void removeConfirmation()
    {
        if (mConfirmationElement != null)
        {
            mConfirmationElement.getParentNode().removeChild(mConfirmationElement);
        }
    }

    @Override
    public void setConfirmationElement(Element pElementCopy)
    {
        mConfirmationElement = pElementCopy;
    }
}
