/*
 * Gathers the design module's resource ids into one public class, with a nested holder for each
 * resource type: anim, color, dimen, drawable, font, id, layout and string. Each constant is
 * copied from the R field of the same type and name when its holder class is first loaded. So
 * DesignResources.color.navitia_gray_40 holds the same int as R.color.navitia_gray_40.
 */
package com.garlato.navitia.sdk.engine.design;

/**
 * Resource ids of the design module, for the callers that name them through this class rather than
 * through R.
 */
public final class DesignResources {

  /**
   * Private constructors here and in every nested class keep these holders from being
   * instantiated; they hold only static constants.
   */
  private DesignResources() {}

  public static final class anim {
    private anim() {}

    /**
     * Each name repeats its R counterpart. Renaming or deleting the resource makes this line fail
     * to compile, so the two must change together.
     */
    public static final int navitia_fade_in_short = R.anim.navitia_fade_in_short;
    public static final int navitia_fade_out_short = R.anim.navitia_fade_out_short;
  }

  public static final class color {
    private color() {}

    public static final int navitia_background_dialog = R.color.navitia_background_dialog;
    public static final int navitia_gray_40 = R.color.navitia_gray_40;
    public static final int navitia_loading_background = R.color.navitia_loading_background;
  }

  public static final class dimen {
    private dimen() {}

    /**
     * The four corner radii are dimension resource ids, not pixel values; read them through
     * Resources, for example with getDimensionPixelSize, to get sizes.
     */
    public static final int corner_radius_extra_small = R.dimen.corner_radius_extra_small;
    public static final int corner_radius_large = R.dimen.corner_radius_large;
    public static final int corner_radius_medium = R.dimen.corner_radius_medium;
    public static final int corner_radius_small = R.dimen.corner_radius_small;
  }

  public static final class drawable {
    private drawable() {}

    public static final int navitia_ic_warning = R.drawable.navitia_ic_warning;
  }

  public static final class font {
    private font() {}

    public static final int source_sans_pro_semi_bold = R.font.source_sans_pro_semi_bold;
  }

  public static final class id {
    private id() {}

    /**
     * These are view ids, looked up in an inflated view, for example with findViewById; they only
     * match views declared with the same id.
     */
    public static final int edit_text_clearable_edit_text_input = R.id.edit_text_clearable_edit_text_input;
    public static final int image_view_clearable_edit_text_clear = R.id.image_view_clearable_edit_text_clear;
    public static final int image_view_dialog_icon = R.id.image_view_dialog_icon;
    public static final int material_button_dialog_primary = R.id.material_button_dialog_primary;
    public static final int material_button_dialog_secondary = R.id.material_button_dialog_secondary;
    public static final int material_button_time_dialog_cancel = R.id.material_button_time_dialog_cancel;
    public static final int material_button_time_dialog_ok = R.id.material_button_time_dialog_ok;
    public static final int progress_bar_dialog = R.id.progress_bar_dialog;
    public static final int text_view_dialog_description = R.id.text_view_dialog_description;
    public static final int text_view_dialog_title = R.id.text_view_dialog_title;
    public static final int time_picker_time_dialog = R.id.time_picker_time_dialog;
  }

  public static final class layout {
    private layout() {}

    public static final int navitia_clearable_edit_text = R.layout.navitia_clearable_edit_text;
    public static final int navitia_dialog_custom = R.layout.navitia_dialog_custom;
    public static final int navitia_dialog_progress = R.layout.navitia_dialog_progress;
    public static final int navitia_dropdown_item = R.layout.navitia_dropdown_item;
    public static final int navitia_time_dialog_fragment = R.layout.navitia_time_dialog_fragment;
  }

  public static final class string {
    private string() {}

    /**
     * String ids need a Context or Resources to become text, for example
     * getString(DesignResources.string.ok).
     */
    public static final int it_seems_that_there_is_a_network_issue = R.string.it_seems_that_there_is_a_network_issue;
    public static final int ok = R.string.ok;
    public static final int permission_is_mandatory = R.string.permission_is_mandatory;
    public static final int settings = R.string.settings;
  }
}
