/*
 * Keeps an auto-renewal flag alongside the DOM element that carries it, plus a reference to the
 * owning Document. setAutoRenewal binds the flag and element without writing; updatemAutoRenewal
 * then writes the literal true or false into the bound element, which therefore must be set first.
 */
package group.flowbird.mpp.model.order;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrderModifyAutorenewal implements BusinessObject
{
    protected boolean mAutoRenewal;
    protected Element mAutoRenewalElement;
    private Document mDocumentRef;

    public void setAutoRenewal(boolean pRenewal, Element element)
    {
        mAutoRenewal = pRenewal;
        mAutoRenewalElement = element;
    }

    public void updatemAutoRenewal(boolean p)
    {
        mAutoRenewal = p;
        mAutoRenewalElement.setTextContent(p ? "true" : "false");
    }

    public boolean getAutoRenewal()
    {
        return mAutoRenewal;
    }

    public Document getDocumentRef()
    {
        return mDocumentRef;
    }

    public void setDocumentRef(Document pDocumentRef)
    {
        mDocumentRef = pDocumentRef;
    }
}
