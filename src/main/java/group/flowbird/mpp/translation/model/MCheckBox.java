/*
 * A check box that, outside the layout editor, takes its typeface and label text from app-wide
 * settings. The constructor injects fontManager and dynamicUiParamsManager from the root
 * component. Unless the configured font family is "systemDefault" in any letter case, it asks
 * FontManager for that font, and fontCallback applies the typeface once it arrives. The
 * constructor also stores a translated label in translatedText, and onFinishInflate puts it on
 * screen after layout inflation.
 */
package group.flowbird.mpp.translation.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.provider.FontsContractCompat;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

import javax.inject.Inject;

public class MCheckBox extends AppCompatCheckBox {

    @Inject
    FontManager fontManager;

    @Inject
    DynamicUiParamsManager dynamicUiParamsManager;

    /**
     * Written by the constructor and read in onFinishInflate; a check box built in code never gets
     * onFinishInflate, so its translated text is never shown.
     */
    CharSequence translatedText = "";

    public MCheckBox(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            setText(translatedText);
        }
    }

    public MCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public MCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ApplicationParkeon application = (ApplicationParkeon) context.getApplicationContext();
        // Has to run first, because the block below dereferences both injected fields.
        ApplicationParkeon.rootComponent().inject(this);

        if (!isInEditMode()) {
            // A null UiParams keeps the platform font. Because of equalsIgnoreCase,
            // "SYSTEMDEFAULT" also skips the custom font.
            if(dynamicUiParamsManager.retrieveUiParams() != null && !dynamicUiParamsManager.retrieveUiParams().getFontFamily().
                    equalsIgnoreCase("systemDefault")) {
                // With defStyleAttr 0 no styled attributes are read and ta is null; otherwise only
                // textStyle is fetched.
                TypedArray ta = defStyleAttr != 0 ? context.obtainStyledAttributes(defStyleAttr,
                        new int[]{android.R.attr.textStyle}) : null;

                fontManager.getFont(dynamicUiParamsManager.retrieveUiParams().getFontFamily(),
                        attrs, ta, null, fontCallback);
                // ta is recycled as soon as getFont returns, so getFont must not keep it for
                // later.
                if (ta != null) {
                    ta.recycle();
                }
            }
            // Runs whether or not a font was requested; the label already inflated is passed as
            // the third argument.
            translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", getText().toString());
        }
    }

    /**
     * Although written below the constructor, this field initializer runs before the constructor
     * body, so fontCallback is non-null when getFont receives it.
     */
    FontsContractCompat.FontRequestCallback fontCallback =
            new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    setTypeface(typeface);
                }
            };

    /**
     * Returns the manager's current parameters, which may be null, as the constructor's check
     * allows.
     */
    public UiParams getUiParams(){
        return dynamicUiParamsManager.retrieveUiParams();
    }
}
