/*
 * Holds thirteen integer constants that identify string resources for action bar, action mode,
 * activity chooser, search view and share provider labels. Each is a static final int with a
 * constant value, so Java inlines the number into any code that refers to it.
 */
package android.support.v7.b;

public final class i
{
  public static final int abc_action_bar_home_description = 2131165220;
  public static final int abc_action_bar_up_description = 2131165221;
  public static final int abc_action_menu_overflow_description = 2131165222;
  public static final int abc_action_mode_done = 2131165219;
  public static final int abc_activity_chooser_view_see_all = 2131165229;
  public static final int abc_activitychooserview_choose_application = 2131165228;
  public static final int abc_searchview_description_clear = 2131165225;
  public static final int abc_searchview_description_query = 2131165224;
  public static final int abc_searchview_description_search = 2131165223;
  public static final int abc_searchview_description_submit = 2131165226;
  public static final int abc_searchview_description_voice = 2131165227;
  public static final int abc_shareactionprovider_share_with = 2131165231;
  public static final int abc_shareactionprovider_share_with_application = 2131165230;
}
