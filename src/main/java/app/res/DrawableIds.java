/*
 * Defines a flat table of int constants, one per name, so other code can use a name instead of
 * writing the number out. Every value is distinct and lies between 2131230777 and 2131231976.
 * There are no methods and no instance state, and no calls need to happen in any order. Each field
 * is a static final constant set from a literal, so javac copies its value into every class that
 * reads it. A changed number therefore reaches those classes only after they are recompiled too.
 */
package app.res;

/**
 * Declared abstract but with no abstract members, so new DrawableIds() does not compile while a
 * subclass still inherits every field. Because each field is a compile-time constant expression,
 * any of them can serve as a case label in a switch. Since no two values here are equal, a switch
 * may list any mix of them. Giving a new field the value of an existing one compiles here, but any
 * switch that names both as cases then fails to compile.
 */
public abstract class DrawableIds {
  /**
   * Holds the smallest value in the table. Nearly all later fields are declared in ascending value
   * order, so declaration order mostly matches numeric order; the exceptions are
   * test_level_drawable and the six ic_call fields at the end.
   */
  public static final int ab = 2131230777;

  public static final int abc_ab_share_pack_mtrl_alpha = 2131230778;

  public static final int abc_action_bar_item_background_material = 2131230779;

  public static final int abc_btn_borderless_material = 2131230780;

  public static final int abc_btn_check_material = 2131230781;

  public static final int abc_btn_check_material_anim = 2131230782;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230783;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230784;

  public static final int abc_btn_colored_material = 2131230785;

  public static final int abc_btn_default_mtrl_shape = 2131230786;

  public static final int abc_btn_radio_material = 2131230787;

  public static final int abc_btn_radio_material_anim = 2131230788;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230789;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230790;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230791;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230792;

  public static final int abc_cab_background_internal_bg = 2131230793;

  public static final int abc_cab_background_top_material = 2131230794;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230795;

  public static final int abc_control_background_material = 2131230796;

  public static final int abc_dialog_material_background = 2131230797;

  public static final int abc_edit_text_material = 2131230798;

  public static final int abc_ic_ab_back_material = 2131230799;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230800;

  public static final int abc_ic_clear_material = 2131230801;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230802;

  public static final int abc_ic_go_search_api_material = 2131230803;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230804;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230805;

  public static final int abc_ic_menu_overflow_material = 2131230806;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230807;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230808;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230809;

  public static final int abc_ic_search_api_material = 2131230810;

  public static final int abc_ic_voice_search_api_material = 2131230811;

  public static final int abc_item_background_holo_dark = 2131230812;

  public static final int abc_item_background_holo_light = 2131230813;

  public static final int abc_list_divider_material = 2131230814;

  public static final int abc_list_divider_mtrl_alpha = 2131230815;

  public static final int abc_list_focused_holo = 2131230816;

  public static final int abc_list_longpressed_holo = 2131230817;

  public static final int abc_list_pressed_holo_dark = 2131230818;

  public static final int abc_list_pressed_holo_light = 2131230819;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230820;

  public static final int abc_list_selector_background_transition_holo_light = 2131230821;

  public static final int abc_list_selector_disabled_holo_dark = 2131230822;

  public static final int abc_list_selector_disabled_holo_light = 2131230823;

  public static final int abc_list_selector_holo_dark = 2131230824;

  public static final int abc_list_selector_holo_light = 2131230825;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230826;

  public static final int abc_popup_background_mtrl_mult = 2131230827;

  public static final int abc_ratingbar_indicator_material = 2131230828;

  public static final int abc_ratingbar_material = 2131230829;

  public static final int abc_ratingbar_small_material = 2131230830;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230831;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230832;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230833;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230834;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230835;

  public static final int abc_seekbar_thumb_material = 2131230836;

  public static final int abc_seekbar_tick_mark_material = 2131230837;

  public static final int abc_seekbar_track_material = 2131230838;

  public static final int abc_spinner_mtrl_am_alpha = 2131230839;

  public static final int abc_spinner_textfield_background_material = 2131230840;

  public static final int abc_star_black_48dp = 2131230841;

  public static final int abc_star_half_black_48dp = 2131230842;

  public static final int abc_switch_thumb_material = 2131230843;

  public static final int abc_switch_track_mtrl_alpha = 2131230844;

  public static final int abc_tab_indicator_material = 2131230845;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230846;

  public static final int abc_text_cursor_material = 2131230847;

  public static final int abc_text_select_handle_left_mtrl = 2131230848;

  public static final int abc_text_select_handle_middle_mtrl = 2131230849;

  public static final int abc_text_select_handle_right_mtrl = 2131230850;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230851;

  public static final int abc_textfield_default_mtrl_alpha = 2131230852;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230853;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230854;

  public static final int abc_textfield_search_material = 2131230855;

  public static final int abc_vector_test = 2131230856;

  /**
   * Skips 2131230857, which no field here holds. Adding or subtracting 1 from a constant can
   * therefore land on an undeclared number: abc_vector_test plus 1 matches nothing, and ad plus 1
   * is 2131230859, while ae is 2131230864. Gaps like this recur throughout.
   */
  public static final int ad = 2131230858;

  public static final int ae = 2131230864;

  public static final int af = 2131230865;

  public static final int ag = 2131230866;

  public static final int ai = 2131230867;

  public static final int al = 2131230868;

  public static final int am = 2131230869;

  public static final int ao = 2131230872;

  public static final int aq = 2131230922;

  public static final int ar = 2131230923;

  public static final int as = 2131230927;

  public static final int at = 2131230928;

  public static final int au = 2131230929;

  public static final int aw = 2131230962;

  public static final int ax = 2131230963;

  public static final int az = 2131230964;

  public static final int ba = 2131230965;

  public static final int bb = 2131230966;

  public static final int bd = 2131230967;

  public static final int be = 2131230968;

  public static final int bf = 2131230969;

  public static final int bg = 2131230978;

  public static final int bh = 2131231036;

  public static final int bi = 2131231037;

  public static final int bj = 2131231041;

  public static final int bl = 2131231042;

  public static final int bm = 2131231043;

  public static final int bn = 2131231044;

  public static final int bo = 2131231045;

  public static final int bq = 2131231046;

  public static final int br = 2131231047;

  public static final int bs = 2131231048;

  public static final int bt = 2131231049;

  /**
   * Jumps from bt's 2131231049 to 2131231063, leaving 13 numbers with no field. The four
   * btn_checkbox values are consecutive, and then btn_radio_off_mtrl jumps again by 12, from
   * 2131231066 to 2131231078.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231063;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231064;

  public static final int btn_checkbox_unchecked_mtrl = 2131231065;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231066;

  public static final int btn_radio_off_mtrl = 2131231078;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231079;

  public static final int btn_radio_on_mtrl = 2131231080;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231081;

  public static final int bv = 2131231085;

  public static final int bw = 2131231086;

  public static final int by = 2131231087;

  public static final int bz = 2131231088;

  public static final int ca = 2131231089;

  public static final int cc = 2131231090;

  public static final int cd = 2131231091;

  public static final int cf = 2131231092;

  public static final int cg = 2131231093;

  public static final int ch = 2131231094;

  public static final int ci = 2131231097;

  public static final int ck = 2131231101;

  public static final int cl = 2131231102;

  public static final int cm = 2131231105;

  public static final int cn = 2131231106;

  public static final int co = 2131231107;

  public static final int cr = 2131231151;

  public static final int cu = 2131231152;

  public static final int cv = 2131231153;

  public static final int cw = 2131231154;

  public static final int cx = 2131231155;

  public static final int cy = 2131231156;

  public static final int cz = 2131231157;

  public static final int de = 2131231160;

  public static final int dj = 2131231168;

  public static final int dk = 2131231169;

  public static final int dm = 2131231170;

  /**
   * Keeps the ascending run: 2131231171 sits between dm at 2131231170 and dz at 2131231173, and
   * 2131231172 has no field.
   */
  public static final int do1 = 2131231171;

  public static final int dz = 2131231173;

  public static final int ec = 2131231174;

  public static final int ee = 2131231175;

  public static final int eg = 2131231176;

  public static final int eh = 2131231177;

  public static final int er = 2131231179;

  public static final int es = 2131231180;

  public static final int et = 2131231181;

  public static final int fi = 2131231264;

  public static final int fj = 2131231266;

  public static final int fk = 2131231267;

  public static final int fm = 2131231271;

  public static final int fo = 2131231272;

  public static final int fr = 2131231273;

  public static final int ga = 2131231278;

  public static final int gb = 2131231279;

  public static final int gd = 2131231280;

  public static final int ge = 2131231281;

  public static final int gf = 2131231282;

  public static final int gg = 2131231283;

  public static final int gh = 2131231284;

  public static final int gi = 2131231285;

  public static final int gl = 2131231286;

  public static final int gm = 2131231287;

  public static final int gn = 2131231288;

  public static final int gp = 2131231291;

  public static final int gq = 2131231292;

  public static final int gr = 2131231293;

  public static final int gs = 2131231295;

  public static final int gt = 2131231296;

  public static final int gu = 2131231297;

  public static final int gw = 2131231298;

  public static final int gy = 2131231299;

  public static final int hk = 2131231301;

  public static final int hm = 2131231302;

  public static final int hn = 2131231303;

  public static final int hr = 2131231304;

  public static final int ht = 2131231305;

  public static final int hu = 2131231306;

  /**
   * Jumps from hu's 2131231306 to 2131231489. The only fields in that numeric range are the six
   * ic_call values declared at the end of the class. Code that walks the declarations expecting
   * ascending numbers would find them out of place.
   */
  public static final int id = 2131231489;

  public static final int ie = 2131231490;

  public static final int il = 2131231491;

  public static final int im = 2131231492;

  public static final int in = 2131231500;

  public static final int io = 2131231506;

  public static final int iq = 2131231508;

  public static final int ir = 2131231509;

  public static final int is = 2131231510;

  public static final int it = 2131231511;

  public static final int je = 2131231512;

  public static final int jm = 2131231513;

  public static final int jo = 2131231514;

  public static final int jp = 2131231515;

  public static final int ke = 2131231516;

  public static final int kg = 2131231517;

  public static final int kh = 2131231518;

  public static final int ki = 2131231519;

  public static final int km = 2131231520;

  public static final int kn = 2131231521;

  public static final int kp = 2131231522;

  public static final int kr = 2131231523;

  public static final int kw = 2131231524;

  public static final int ky = 2131231525;

  public static final int kz = 2131231526;

  public static final int la = 2131231527;

  public static final int lb = 2131231529;

  public static final int lc = 2131231530;

  public static final int li = 2131231531;

  public static final int lk = 2131231532;

  public static final int lr = 2131231535;

  public static final int ls = 2131231536;

  public static final int lt = 2131231537;

  public static final int lu = 2131231538;

  public static final int lv = 2131231539;

  public static final int ly = 2131231540;

  public static final int ma = 2131231552;

  /**
   * Jumps from ma's 2131231552 to 2131231734, so the 181 numbers from 2131231553 through
   * 2131231733 have no field here.
   */
  public static final int mc = 2131231734;

  public static final int md = 2131231735;

  public static final int me = 2131231736;

  public static final int mf = 2131231746;

  public static final int mg = 2131231747;

  public static final int mh = 2131231748;

  public static final int mk = 2131231749;

  public static final int ml = 2131231750;

  public static final int mm = 2131231751;

  public static final int mn = 2131231752;

  public static final int mo = 2131231753;

  public static final int mp = 2131231768;

  public static final int mq = 2131231769;

  public static final int mr = 2131231770;

  public static final int ms = 2131231771;

  public static final int mt = 2131231772;

  public static final int mu = 2131231810;

  public static final int mv = 2131231811;

  public static final int mw = 2131231812;

  public static final int mx = 2131231813;

  public static final int my = 2131231814;

  public static final int mz = 2131231815;

  public static final int na = 2131231816;

  public static final int nc = 2131231818;

  public static final int ne = 2131231819;

  public static final int nf = 2131231820;

  public static final int ng = 2131231821;

  public static final int ni = 2131231822;

  public static final int nl = 2131231823;

  public static final int no = 2131231824;

  /**
   * Starts 12 consecutive values, 2131231825 through 2131231836, all under the notification
   * prefix. notify_panel_notification_icon_bg then skips two numbers to 2131231839.
   */
  public static final int notification_action_background = 2131231825;

  public static final int notification_bg = 2131231826;

  public static final int notification_bg_low = 2131231827;

  public static final int notification_bg_low_normal = 2131231828;

  public static final int notification_bg_low_pressed = 2131231829;

  public static final int notification_bg_normal = 2131231830;

  public static final int notification_bg_normal_pressed = 2131231831;

  public static final int notification_icon_background = 2131231832;

  public static final int notification_oversize_large_icon_bg = 2131231833;

  public static final int notification_template_icon_bg = 2131231834;

  public static final int notification_template_icon_low_bg = 2131231835;

  public static final int notification_tile_bg = 2131231836;

  public static final int notify_panel_notification_icon_bg = 2131231839;

  /**
   * Breaks the ascending order. Its value, 2131231914, belongs numerically between td (2131231912)
   * and tf (2131231915). Moving this line changes no value, since each field carries its own
   * literal.
   */
  public static final int test_level_drawable = 2131231914;

  /**
   * Resumes the ascending run at 2131231840, one past notify_panel_notification_icon_bg, as if
   * test_level_drawable above were not there.
   */
  public static final int np = 2131231840;

  public static final int nr = 2131231841;

  public static final int nu = 2131231842;

  public static final int nz = 2131231843;

  public static final int om = 2131231847;

  public static final int pa = 2131231851;

  public static final int pe = 2131231853;

  public static final int pf = 2131231854;

  public static final int pg = 2131231855;

  public static final int ph = 2131231856;

  public static final int pk = 2131231865;

  public static final int pl = 2131231866;

  public static final int pm = 2131231867;

  public static final int pn = 2131231868;

  public static final int pr = 2131231869;

  public static final int ps = 2131231873;

  public static final int pt = 2131231874;

  public static final int pw = 2131231875;

  public static final int py = 2131231876;

  public static final int qa = 2131231877;

  public static final int re = 2131231878;

  public static final int ro = 2131231879;

  public static final int rs = 2131231880;

  public static final int ru = 2131231881;

  public static final int rw = 2131231882;

  public static final int sa = 2131231883;

  public static final int sb = 2131231884;

  public static final int sc = 2131231885;

  public static final int sd = 2131231886;

  public static final int se = 2131231887;

  public static final int sg = 2131231890;

  public static final int sh = 2131231891;

  public static final int si = 2131231892;

  public static final int sj = 2131231893;

  public static final int sk = 2131231894;

  public static final int sl = 2131231895;

  public static final int sm = 2131231896;

  public static final int sn = 2131231898;

  public static final int so = 2131231899;

  public static final int sr = 2131231900;

  public static final int ss = 2131231901;

  public static final int st = 2131231902;

  public static final int sv = 2131231905;

  public static final int sx = 2131231908;

  public static final int sy = 2131231909;

  public static final int sz = 2131231910;

  public static final int tc = 2131231911;

  public static final int td = 2131231912;

  public static final int tf = 2131231915;

  public static final int tg = 2131231916;

  public static final int th = 2131231917;

  public static final int tj = 2131231919;

  public static final int tk = 2131231920;

  public static final int tl = 2131231921;

  public static final int tm = 2131231922;

  public static final int tn = 2131231923;

  public static final int to = 2131231924;

  /**
   * Holds consecutive values 2131231925 and 2131231926, right after to at 2131231924. The next
   * field, tr, then jumps to 2131231930.
   */
  public static final int tooltip_frame_dark = 2131231925;

  public static final int tooltip_frame_light = 2131231926;

  public static final int tr = 2131231930;

  public static final int tt = 2131231931;

  public static final int tv = 2131231932;

  public static final int tw = 2131231933;

  public static final int tz = 2131231934;

  public static final int ua = 2131231935;

  public static final int ug = 2131231936;

  public static final int um = 2131231937;

  public static final int us = 2131231938;

  public static final int uy = 2131231941;

  public static final int uz = 2131231942;

  public static final int va = 2131231943;

  public static final int vc = 2131231944;

  public static final int ve = 2131231945;

  public static final int vg = 2131231948;

  public static final int vi = 2131231949;

  public static final int vn = 2131231950;

  public static final int vu = 2131231951;

  public static final int wf = 2131231958;

  public static final int ws = 2131231962;

  public static final int xk = 2131231963;

  public static final int ye = 2131231964;

  public static final int yt = 2131231965;

  public static final int za = 2131231966;

  public static final int zm = 2131231967;

  /**
   * Holds the largest value in the table. It is still 16251671 below Integer.MAX_VALUE
   * (2147483647), so every field here is positive and fits an int without overflow.
   */
  public static final int zw = 2131231976;

  /**
   * Starts six consecutive values, 2131231328 through 2131231333. Numerically they fall between hu
   * (2131231306) and id (2131231489), not after zw. None of them repeats a value declared above,
   * so the table stays free of duplicates.
   */
  public static final int ic_call_answer = 2131231328;

  public static final int ic_call_answer_low = 2131231329;

  public static final int ic_call_answer_video = 2131231330;

  public static final int ic_call_answer_video_low = 2131231331;

  public static final int ic_call_decline = 2131231332;

  public static final int ic_call_decline_low = 2131231333;
}
