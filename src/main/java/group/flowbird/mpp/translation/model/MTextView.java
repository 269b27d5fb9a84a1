/*
 * A text view that, outside the layout editor, loads the configured font and swaps its inflated
 * text for a translation. Every constructor path ends in initFromAttributes. That method injects
 * the two managers from the root component, requests the font unless the family is "systemDefault"
 * in any letter case, and works out translatedText. fontCallback sets the typeface when the font
 * arrives. onFinishInflate then applies translatedText.
 */
package group.flowbird.mpp.translation.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.provider.FontsContractCompat;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Inject;

public class MTextView extends AppCompatTextView {

    @Inject
    FontManager fontManager;

    @Inject
    DynamicUiParamsManager dynamicUiParamsManager;

    /**
     * A field initializer, so it is assigned before any constructor body runs and
     * initFromAttributes never passes a null callback.
     */
    FontsContractCompat.FontRequestCallback fontCallback =
            new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    setTypeface(typeface);
                }
            };

    /**
     * Stays empty in edit mode, and holds the inflated text as it is when that is not a plain String.
     */
    private CharSequence translatedText = "";

    public MTextView(Context context) {
        this(context, null);
    }

    /**
     * Must run after super, because it reads getText and calls setTypeface through the callback.
     * Injection happens first because every later step needs the injected managers.
     */
    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        ApplicationParkeon.rootComponent().inject(this);

        if (!isInEditMode()) {
            dynamicUiParamsManager.retrieveUiParams();
            // Requires retrieveUiParams to return non-null here; the result is fetched again on
            // each use instead of being kept in a local variable.
            if (!dynamicUiParamsManager.retrieveUiParams().getFontFamily().equalsIgnoreCase("systemDefault")) {
                // For example, a tag with no style attribute reaches here with defStyleAttr 0, so
                // ta is null and getFont gets no TypedArray.
                TypedArray ta = defStyleAttr != 0 ? context.obtainStyledAttributes(defStyleAttr,
                        new int[]{android.R.attr.textStyle}) : null;
                fontManager.getFont(dynamicUiParamsManager.retrieveUiParams().getFontFamily(),
                        attrs, ta, null , fontCallback);
                if (ta != null) {
                    ta.recycle();
                }
            }
            // Styled text is not a String, so it is not translated. translatedText then keeps
            // the styled text, and onFinishInflate sets it again.
            if (this.getText() instanceof String) {
                // Only plain String text is passed to the translation lookup for the "text"
                // attribute.
                translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", (String) this.getText());
            } else {
                translatedText = this.getText();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In edit mode translatedText is still empty, so this skip keeps the preview text from
        // being cleared.
        if (!isInEditMode()) {
            this.setText(translatedText);
        }
    }

    /**
     * With attributes, passes attrs.getStyleAttribute(), which is 0 when the tag has no style
     * attribute; with null attrs, passes the platform textViewStyle.
     */
    public MTextView(Context context, AttributeSet attrs) {
        this(context, attrs, attrs!=null?attrs.getStyleAttribute():android.R.attr.textViewStyle);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(context, attrs, defStyleAttr);
    }

}
