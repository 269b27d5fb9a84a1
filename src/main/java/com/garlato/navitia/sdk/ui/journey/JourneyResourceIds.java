/*
 * Mirrors part of the journey module's R class. The drawable, id, layout and string classes each
 * copy the R values of the same names, so a caller writes JourneyResourceIds.id.x where it would
 * write R.id.x. R here is the R of this same package, the one JourneyUI imports. All five classes
 * have private constructors and hold only static int constants, so the tables are read and never
 * instantiated. A resource renamed or removed in R must be renamed or removed here too for the
 * class to compile.
 */
package com.garlato.navitia.sdk.ui.journey;

/**
 * Resource ids of the journey module, for the callers that name them through this class rather than
 * through R.
 */
public final class JourneyResourceIds {

  /**
   * Blocks instantiation; the outer class exists only to group the four tables.
   */
  private JourneyResourceIds() {}

  /**
   * Twelve drawables, listed alphabetically like the other tables; each value equals the
   * R.drawable field of the same name.
   */
  public static final class drawable {
    private drawable() {}

    /**
     * The two star drawables carry only the navitia_ prefix, unlike the navitia_journey_ ones
     * below, and are named here exactly as in R.
     */
    public static final int navitia_ic_star = R.drawable.navitia_ic_star;
    public static final int navitia_ic_star_empty = R.drawable.navitia_ic_star_empty;
    public static final int navitia_journey_ic_balance = R.drawable.navitia_journey_ic_balance;
    public static final int navitia_journey_ic_comfort = R.drawable.navitia_journey_ic_comfort;
    /**
     * Seven guidance arrows form one set: left, right, slight left, slight right, straight, u left
     * and u right. Adding a direction means a new drawable in R and a field here.
     */
    public static final int navitia_journey_ic_guidance_left = R.drawable.navitia_journey_ic_guidance_left;
    public static final int navitia_journey_ic_guidance_right = R.drawable.navitia_journey_ic_guidance_right;
    public static final int navitia_journey_ic_guidance_slight_left = R.drawable.navitia_journey_ic_guidance_slight_left;
    public static final int navitia_journey_ic_guidance_slight_right = R.drawable.navitia_journey_ic_guidance_slight_right;
    public static final int navitia_journey_ic_guidance_straight = R.drawable.navitia_journey_ic_guidance_straight;
    public static final int navitia_journey_ic_guidance_u_left = R.drawable.navitia_journey_ic_guidance_u_left;
    public static final int navitia_journey_ic_guidance_u_right = R.drawable.navitia_journey_ic_guidance_u_right;
    public static final int navitia_journey_ic_rocket = R.drawable.navitia_journey_ic_rocket;
  }

  /**
   * Forty-eight view ids, falling into groups by the layout word in their names, such as roadmap,
   * short_journey, view_section, view_price, pager_guidance and marker.
   */
  public static final class id {
    private id() {}

    /**
     * Pager guidance ids: this circle indicator, the frame layout, the bottom sheet linear layout
     * and the scroll view further down.
     */
    public static final int circle_indicator_pager_guidance = R.id.circle_indicator_pager_guidance;
    /**
     * The roadmap ids and the short_journey ids form parallel sets of eight: a frieze flexbox, a
     * travel arrow, and calorie, carbon, price, travel duration, travel end and travel start
     * texts.
     */
    public static final int flexbox_layout_roadmap_frieze = R.id.flexbox_layout_roadmap_frieze;
    public static final int flexbox_layout_view_short_journey_frieze = R.id.flexbox_layout_view_short_journey_frieze;
    public static final int frame_layout_pager_guidance = R.id.frame_layout_pager_guidance;
    public static final int frame_layout_view_section_line = R.id.frame_layout_view_section_line;
    public static final int guideline_view_section_mode = R.id.guideline_view_section_mode;
    /**
     * Ridesharing holder ids: this step icon, the included container, and duration, provider and
     * step texts.
     */
    public static final int image_view_holder_roadmap_ridesharing_step_icon = R.id.image_view_holder_roadmap_ridesharing_step_icon;
    /**
     * Marker ids: the next departures arrow, real time icon, linear layout and text, and the place
     * pin, ridesharing pin and title.
     */
    public static final int image_view_marker_next_departures_arrow = R.id.image_view_marker_next_departures_arrow;
    public static final int image_view_marker_next_departures_real_time = R.id.image_view_marker_next_departures_real_time;
    public static final int image_view_marker_place_pin = R.id.image_view_marker_place_pin;
    public static final int image_view_marker_place_ridesharing_pin = R.id.image_view_marker_place_ridesharing_pin;
    public static final int image_view_roadmap_travel_arrow = R.id.image_view_roadmap_travel_arrow;
    public static final int image_view_view_line = R.id.image_view_view_line;
    /**
     * Price view ids: crossed and double ticket images here, the loading progress bar, and plain
     * and merged price texts.
     */
    public static final int image_view_view_price_crossed_ticket = R.id.image_view_view_price_crossed_ticket;
    public static final int image_view_view_price_double_ticket = R.id.image_view_view_price_double_ticket;
    /**
     * Section view ids: disruption, line and mode images, the line frame and mode guideline, and
     * line and minutes texts.
     */
    public static final int image_view_view_section_disruption = R.id.image_view_view_section_disruption;
    public static final int image_view_view_section_line = R.id.image_view_view_section_line;
    public static final int image_view_view_section_mode = R.id.image_view_view_section_mode;
    public static final int image_view_view_short_journey_travel_arrow = R.id.image_view_view_short_journey_travel_arrow;
    public static final int include_holder_ridesharing_container = R.id.include_holder_ridesharing_container;
    public static final int linear_layout_next_departures = R.id.linear_layout_next_departures;
    public static final int linear_layout_pager_guidance_bottom_sheet = R.id.linear_layout_pager_guidance_bottom_sheet;
    public static final int progress_bar_view_price_loading = R.id.progress_bar_view_price_loading;
    public static final int scroll_view_pager_guidance = R.id.scroll_view_pager_guidance;
    public static final int text_view_holder_roadmap_ridesharing_duration = R.id.text_view_holder_roadmap_ridesharing_duration;
    public static final int text_view_holder_roadmap_ridesharing_provider = R.id.text_view_holder_roadmap_ridesharing_provider;
    public static final int text_view_holder_roadmap_ridesharing_step = R.id.text_view_holder_roadmap_ridesharing_step;
    public static final int text_view_marker_next_departures = R.id.text_view_marker_next_departures;
    public static final int text_view_marker_place_title = R.id.text_view_marker_place_title;
    public static final int text_view_roadmap_calorie = R.id.text_view_roadmap_calorie;
    public static final int text_view_roadmap_carbon = R.id.text_view_roadmap_carbon;
    public static final int text_view_roadmap_price = R.id.text_view_roadmap_price;
    public static final int text_view_roadmap_travel_duration = R.id.text_view_roadmap_travel_duration;
    public static final int text_view_roadmap_travel_end = R.id.text_view_roadmap_travel_end;
    public static final int text_view_roadmap_travel_start = R.id.text_view_roadmap_travel_start;
    /**
     * The elevation view has two ids: this tooltip text and the elevation line view at the end of
     * the table.
     */
    public static final int text_view_view_elevation_tooltip = R.id.text_view_view_elevation_tooltip;
    public static final int text_view_view_line = R.id.text_view_view_line;
    public static final int text_view_view_price = R.id.text_view_view_price;
    public static final int text_view_view_price_merged = R.id.text_view_view_price_merged;
    public static final int text_view_view_section_line = R.id.text_view_view_section_line;
    public static final int text_view_view_section_minutes = R.id.text_view_view_section_minutes;
    public static final int text_view_view_short_journey_calorie = R.id.text_view_view_short_journey_calorie;
    public static final int text_view_view_short_journey_carbon = R.id.text_view_view_short_journey_carbon;
    public static final int text_view_view_short_journey_price = R.id.text_view_view_short_journey_price;
    public static final int text_view_view_short_journey_travel_duration = R.id.text_view_view_short_journey_travel_duration;
    public static final int text_view_view_short_journey_travel_end = R.id.text_view_view_short_journey_travel_end;
    public static final int text_view_view_short_journey_travel_start = R.id.text_view_view_short_journey_travel_start;
    public static final int view_view_elevation_line = R.id.view_view_elevation_line;
  }

  /**
   * Eleven layouts, all prefixed navitia_journey_, split into holder, marker, pager and view
   * layouts by the word after the prefix.
   */
  public static final class layout {
    private layout() {}

    /**
     * Three roadmap holders: the result, the ridesharing item and its step.
     */
    public static final int navitia_journey_holder_roadmap_result = R.layout.navitia_journey_holder_roadmap_result;
    public static final int navitia_journey_holder_roadmap_ridesharing = R.layout.navitia_journey_holder_roadmap_ridesharing;
    public static final int navitia_journey_holder_roadmap_ridesharing_step = R.layout.navitia_journey_holder_roadmap_ridesharing_step;
    public static final int navitia_journey_marker_next_departures = R.layout.navitia_journey_marker_next_departures;
    public static final int navitia_journey_marker_place = R.layout.navitia_journey_marker_place;
    public static final int navitia_journey_pager_guidance = R.layout.navitia_journey_pager_guidance;
    /**
     * Six view layouts; line, price, section and short journey each match an id group above, as
     * does this elevation tooltip.
     */
    public static final int navitia_journey_view_elevation_tooltip = R.layout.navitia_journey_view_elevation_tooltip;
    public static final int navitia_journey_view_line = R.layout.navitia_journey_view_line;
    public static final int navitia_journey_view_price = R.layout.navitia_journey_view_price;
    public static final int navitia_journey_view_section = R.layout.navitia_journey_view_section;
    public static final int navitia_journey_view_short_journey = R.layout.navitia_journey_view_short_journey;
  }

  /**
   * Twenty strings with no module prefix, named exactly as in R.string.
   */
  public static final class string {
    private string() {}

    public static final int arrival = R.string.arrival;
    public static final int balanced = R.string.balanced;
    public static final int calorie_unit = R.string.calorie_unit;
    /**
     * Direction phrases come partly in pairs with and without an _on suffix: turn_left and
     * turn_left_on, turn_right and turn_right_on, beside carry_straight_on and continue_on.
     */
    public static final int carry_straight_on = R.string.carry_straight_on;
    public static final int continue_on = R.string.continue_on;
    public static final int convenient = R.string.convenient;
    public static final int cycle_paths = R.string.cycle_paths;
    public static final int departure = R.string.departure;
    public static final int fast = R.string.fast;
    public static final int fastest_route_cycling = R.string.fastest_route_cycling;
    public static final int few_detours_more_comfortable = R.string.few_detours_more_comfortable;
    public static final int for_meter = R.string.for_meter;
    public static final int in_meter = R.string.in_meter;
    public static final int my_position = R.string.my_position;
    public static final int ride_distance = R.string.ride_distance;
    public static final int speed_comfort_route = R.string.speed_comfort_route;
    public static final int turn_left = R.string.turn_left;
    public static final int turn_left_on = R.string.turn_left_on;
    public static final int turn_right = R.string.turn_right;
    public static final int turn_right_on = R.string.turn_right_on;
  }
}
