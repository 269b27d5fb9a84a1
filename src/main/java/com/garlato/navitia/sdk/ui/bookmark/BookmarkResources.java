/*
 * Mirrors part of the bookmark module's R class. The id, layout and string classes each copy the R
 * values of the same names, so callers can write BookmarkResources.id.x in place of R.id.x. With
 * no import, R is the R of this same package. Every class has a private constructor and only
 * static int constants. A resource renamed or removed in R must change here too for this class to
 * compile.
 */
package com.garlato.navitia.sdk.ui.bookmark;

/**
 * Resource ids of the bookmark module, for the callers that name them through this class rather than
 * through R.
 */
public final class BookmarkResources {

  /**
   * Blocks instantiation; the outer class only groups the three tables.
   */
  private BookmarkResources() {}

  /**
   * Twenty-five view ids, listed alphabetically, every one carrying favorite in its name.
   */
  public static final class id {
    private id() {}

    /**
     * Ids for the address item: this barrier, the menu button, the image, the name and subname
     * texts and the overlay.
     */
    public static final int barrier_favorite_address = R.id.barrier_favorite_address;
    /**
     * The auto completion item has four ids: this constraint layout, an icon, and address and city
     * texts.
     */
    public static final int constraint_layout_holder_favorite_auto_completion_item = R.id.constraint_layout_holder_favorite_auto_completion_item;
    /**
     * Ids without holder in their name: the add and back buttons, the material card, the tab
     * layout, the title text and view_pager_2.
     */
    public static final int image_button_favorite_add = R.id.image_button_favorite_add;
    public static final int image_button_favorite_back = R.id.image_button_favorite_back;
    public static final int image_button_holder_favorite_address_menu = R.id.image_button_holder_favorite_address_menu;
    public static final int image_view_holder_favorite_address = R.id.image_view_holder_favorite_address;
    public static final int image_view_holder_favorite_auto_completion_item_icon = R.id.image_view_holder_favorite_auto_completion_item_icon;
    /**
     * Two numbered badges, each with a container id, an icon id and a text id further down; a
     * third badge would need all three.
     */
    public static final int image_view_holder_favorite_bss_station_parking_badge_1 = R.id.image_view_holder_favorite_bss_station_parking_badge_1;
    public static final int image_view_holder_favorite_bss_station_parking_badge_1_icon = R.id.image_view_holder_favorite_bss_station_parking_badge_1_icon;
    public static final int image_view_holder_favorite_bss_station_parking_badge_2 = R.id.image_view_holder_favorite_bss_station_parking_badge_2;
    public static final int image_view_holder_favorite_bss_station_parking_badge_2_icon = R.id.image_view_holder_favorite_bss_station_parking_badge_2_icon;
    /**
     * The bss_station_parking item also has this logo, a name text and an overlay id.
     */
    public static final int image_view_holder_favorite_bss_station_parking_logo = R.id.image_view_holder_favorite_bss_station_parking_logo;
    public static final int material_card_view_favorite = R.id.material_card_view_favorite;
    public static final int tab_layout_favorite = R.id.tab_layout_favorite;
    public static final int text_view_favorite_title = R.id.text_view_favorite_title;
    public static final int text_view_holder_favorite_address_name = R.id.text_view_holder_favorite_address_name;
    public static final int text_view_holder_favorite_address_subname = R.id.text_view_holder_favorite_address_subname;
    public static final int text_view_holder_favorite_auto_completion_item_address = R.id.text_view_holder_favorite_auto_completion_item_address;
    public static final int text_view_holder_favorite_auto_completion_item_city = R.id.text_view_holder_favorite_auto_completion_item_city;
    public static final int text_view_holder_favorite_bss_station_parking_badge_1 = R.id.text_view_holder_favorite_bss_station_parking_badge_1;
    public static final int text_view_holder_favorite_bss_station_parking_badge_2 = R.id.text_view_holder_favorite_bss_station_parking_badge_2;
    public static final int text_view_holder_favorite_bss_station_parking_name = R.id.text_view_holder_favorite_bss_station_parking_name;
    public static final int view_holder_favorite_address_overlay = R.id.view_holder_favorite_address_overlay;
    public static final int view_holder_favorite_bss_station_parking_overlay = R.id.view_holder_favorite_bss_station_parking_overlay;
    public static final int view_pager_2_favorite = R.id.view_pager_2_favorite;
  }

  /**
   * Five layouts: one fragment and four holder layouts, all prefixed navitia_bookmark_.
   */
  public static final class layout {
    private layout() {}

    public static final int navitia_bookmark_fragment_favorite = R.layout.navitia_bookmark_fragment_favorite;
    public static final int navitia_bookmark_holder_favorite_address = R.layout.navitia_bookmark_holder_favorite_address;
    public static final int navitia_bookmark_holder_favorite_auto_completion_item = R.layout.navitia_bookmark_holder_favorite_auto_completion_item;
    public static final int navitia_bookmark_holder_favorite_bss_station_parking = R.layout.navitia_bookmark_holder_favorite_bss_station_parking;
    public static final int navitia_bookmark_holder_favorite_header = R.layout.navitia_bookmark_holder_favorite_header;
  }

  /**
   * Four strings with no module prefix, named exactly as in R.string.
   */
  public static final class string {
    private string() {}

    public static final int bss_stations = R.string.bss_stations;
    public static final int parkings_p_r = R.string.parkings_p_r;
    public static final int places = R.string.places;
    public static final int stations = R.string.stations;
  }
}
