/*
 * Maps each of the app's fifty layouts between its resource id, its root-view tag string and its
 * data-binding class. A static SparseIntArray turns a layout resource id into a local number from
 * 1 to 50. getDataBinder switches on that number, checks that the root view's tag is the expected
 * "layout/<name>_0" string, and constructs the binding, throwing when the tag is absent or
 * different. getLayoutId goes the other way, from tag string to resource id, through a lazily
 * loaded map keyed by the same strings, and convertBrIdToString names three binding variable ids.
 * The constants, both tables and the switch cases must list the same layouts, or lookups return
 * null or 0.
 */
package com.briletor.clockplan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.databinding.ActivityBulletchatBindingImpl;
import com.briletor.clockplan.databinding.ActivityClockinBindingImpl;
import com.briletor.clockplan.databinding.ActivityCommentBindingImpl;
import com.briletor.clockplan.databinding.ActivityContactBindingImpl;
import com.briletor.clockplan.databinding.ActivityContactNewfriendBindingImpl;
import com.briletor.clockplan.databinding.ActivityCreateplanBindingImpl;
import com.briletor.clockplan.databinding.ActivityCustomCameraBindingImpl;
import com.briletor.clockplan.databinding.ActivityLoginBindingImpl;
import com.briletor.clockplan.databinding.ActivityLoginVerifyBindingImpl;
import com.briletor.clockplan.databinding.ActivityLoginVerifyCheckBindingImpl;
import com.briletor.clockplan.databinding.ActivityMainBindingImpl;
import com.briletor.clockplan.databinding.ActivityNotifyBindingImpl;
import com.briletor.clockplan.databinding.ActivityPlanCameraCheckinBindingImpl;
import com.briletor.clockplan.databinding.ActivityPlanChooseContactBindingImpl;
import com.briletor.clockplan.databinding.ActivityPlanDetailBindingImpl;
import com.briletor.clockplan.databinding.ActivityReportBindingImpl;
import com.briletor.clockplan.databinding.ActivityUserGuideBindingImpl;
import com.briletor.clockplan.databinding.ActivityUsercenterBindingImpl;
import com.briletor.clockplan.databinding.ActivityVipPayBindingImpl;
import com.briletor.clockplan.databinding.ActivityWebOriginBindingImpl;
import com.briletor.clockplan.databinding.ActivityWelcomeBindingImpl;
import com.briletor.clockplan.databinding.DialogAddContactBindingImpl;
import com.briletor.clockplan.databinding.DialogChangeNicknameBindingImpl;
import com.briletor.clockplan.databinding.DialogChooseContactBindingImpl;
import com.briletor.clockplan.databinding.DialogChoosePicBindingImpl;
import com.briletor.clockplan.databinding.DialogChooseTimingBindingImpl;
import com.briletor.clockplan.databinding.DialogChooseWeekBindingImpl;
import com.briletor.clockplan.databinding.DialogConfirmBindingImpl;
import com.briletor.clockplan.databinding.DialogContactMenuBindingImpl;
import com.briletor.clockplan.databinding.DialogCreateCusItemBindingImpl;
import com.briletor.clockplan.databinding.DialogPlanCheckinBindingImpl;
import com.briletor.clockplan.databinding.DialogPlanCommentDetailBindingImpl;
import com.briletor.clockplan.databinding.DialogPlanCommentReportBindingImpl;
import com.briletor.clockplan.databinding.DialogPlanShareBindingImpl;
import com.briletor.clockplan.databinding.DialogSecretBindingImpl;
import com.briletor.clockplan.databinding.DialogShareBindingImpl;
import com.briletor.clockplan.databinding.DialogUnlockAdBindingImpl;
import com.briletor.clockplan.databinding.DialogVersionBindingImpl;
import com.briletor.clockplan.databinding.DialogVipSaleBindingImpl;
import com.briletor.clockplan.databinding.DialogWebviewMenuBindingImpl;
import com.briletor.clockplan.databinding.FragmentMainTabEachBindingImpl;
import com.briletor.clockplan.databinding.FragmentMainTabItemBindingImpl;
import com.briletor.clockplan.databinding.FragmentMainTabItemCusBindingImpl;
import com.briletor.clockplan.databinding.FragmentMainTabItemSystemBindingImpl;
import com.briletor.clockplan.databinding.FragmentMainTabMessageBindingImpl;
import com.briletor.clockplan.databinding.FragmentMainTabMineBindingImpl;
import com.briletor.clockplan.databinding.LayoutContactPopBindingImpl;
import com.briletor.clockplan.databinding.LayoutLoadingBindingImpl;
import com.briletor.clockplan.databinding.PopupPlanBulletchatMenuBindingImpl;
import com.briletor.clockplan.databinding.PopupPlanCommentMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the DataBinderMapper contract: the one-view overload builds bindings for layouts
 * listed here and returns null for any other layout id, which lets the five mappers from
 * collectDependencies handle those instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 50 with no gaps or repeats; none may be 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads any value above 0 as a
   * known layout.
   */
  private static final int LAYOUT_ACTIVITYBULLETCHAT = 1;

  /**
   * Each constant is the value stored in INTERNAL_LAYOUT_ID_LOOKUP and the label of one switch
   * case, so renumbering one means changing both places together.
   */
  private static final int LAYOUT_ACTIVITYCLOCKIN = 2;

  private static final int LAYOUT_ACTIVITYCOMMENT = 3;

  private static final int LAYOUT_ACTIVITYCONTACT = 4;

  private static final int LAYOUT_ACTIVITYCONTACTNEWFRIEND = 5;

  private static final int LAYOUT_ACTIVITYCREATEPLAN = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMCAMERA = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYLOGINVERIFY = 9;

  private static final int LAYOUT_ACTIVITYLOGINVERIFYCHECK = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYNOTIFY = 12;

  private static final int LAYOUT_ACTIVITYPLANCAMERACHECKIN = 13;

  private static final int LAYOUT_ACTIVITYPLANCHOOSECONTACT = 14;

  private static final int LAYOUT_ACTIVITYPLANDETAIL = 15;

  private static final int LAYOUT_ACTIVITYREPORT = 16;

  private static final int LAYOUT_ACTIVITYUSERGUIDE = 17;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 18;

  private static final int LAYOUT_ACTIVITYVIPPAY = 19;

  private static final int LAYOUT_ACTIVITYWEBORIGIN = 20;

  private static final int LAYOUT_ACTIVITYWELCOME = 21;

  /**
   * Dialog layouts follow the activity layouts in the same sequence; the numbering is alphabetical
   * by layout name, but only uniqueness and being above 0 matter to the lookups.
   */
  private static final int LAYOUT_DIALOGADDCONTACT = 22;

  private static final int LAYOUT_DIALOGCHANGENICKNAME = 23;

  private static final int LAYOUT_DIALOGCHOOSECONTACT = 24;

  private static final int LAYOUT_DIALOGCHOOSEPIC = 25;

  private static final int LAYOUT_DIALOGCHOOSETIMING = 26;

  private static final int LAYOUT_DIALOGCHOOSEWEEK = 27;

  private static final int LAYOUT_DIALOGCONFIRM = 28;

  private static final int LAYOUT_DIALOGCONTACTMENU = 29;

  private static final int LAYOUT_DIALOGCREATECUSITEM = 30;

  private static final int LAYOUT_DIALOGPLANCHECKIN = 31;

  private static final int LAYOUT_DIALOGPLANCOMMENTDETAIL = 32;

  private static final int LAYOUT_DIALOGPLANCOMMENTREPORT = 33;

  private static final int LAYOUT_DIALOGPLANSHARE = 34;

  private static final int LAYOUT_DIALOGSECRET = 35;

  private static final int LAYOUT_DIALOGSHARE = 36;

  private static final int LAYOUT_DIALOGUNLOCKAD = 37;

  private static final int LAYOUT_DIALOGVERSION = 38;

  private static final int LAYOUT_DIALOGVIPSALE = 39;

  private static final int LAYOUT_DIALOGWEBVIEWMENU = 40;

  /**
   * Fragment layouts take numbers 41 to 46; like every other entry, each needs a put in the static
   * block, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTMAINTABEACH = 41;

  private static final int LAYOUT_FRAGMENTMAINTABITEM = 42;

  private static final int LAYOUT_FRAGMENTMAINTABITEMCUS = 43;

  private static final int LAYOUT_FRAGMENTMAINTABITEMSYSTEM = 44;

  private static final int LAYOUT_FRAGMENTMAINTABMESSAGE = 45;

  private static final int LAYOUT_FRAGMENTMAINTABMINE = 46;

  private static final int LAYOUT_LAYOUTCONTACTPOP = 47;

  private static final int LAYOUT_LAYOUTLOADING = 48;

  private static final int LAYOUT_POPUPPLANBULLETCHATMENU = 49;

  /**
   * Highest local number; SparseIntArray and HashMap below are both sized 50 to hold exactly one
   * entry per constant.
   */
  private static final int LAYOUT_POPUPPLANCOMMENTMENU = 50;

  /**
   * Keyed by the layout resource id from R.layout, valued by the local constant; the initial
   * capacity of 50 fits all the entries put in the static block, so the backing arrays are not
   * grown while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read the table;
    // a layout left out here is never bound by this mapper even if it has a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bulletchat, LAYOUT_ACTIVITYBULLETCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clockin, LAYOUT_ACTIVITYCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_newfriend, LAYOUT_ACTIVITYCONTACTNEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_createplan, LAYOUT_ACTIVITYCREATEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_camera, LAYOUT_ACTIVITYCUSTOMCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_verify, LAYOUT_ACTIVITYLOGINVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_verify_check, LAYOUT_ACTIVITYLOGINVERIFYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify, LAYOUT_ACTIVITYNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_camera_checkin, LAYOUT_ACTIVITYPLANCAMERACHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_choose_contact, LAYOUT_ACTIVITYPLANCHOOSECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_detail, LAYOUT_ACTIVITYPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_guide, LAYOUT_ACTIVITYUSERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usercenter, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_pay, LAYOUT_ACTIVITYVIPPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_origin, LAYOUT_ACTIVITYWEBORIGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_contact, LAYOUT_DIALOGADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_nickname, LAYOUT_DIALOGCHANGENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_contact, LAYOUT_DIALOGCHOOSECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_pic, LAYOUT_DIALOGCHOOSEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_timing, LAYOUT_DIALOGCHOOSETIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_week, LAYOUT_DIALOGCHOOSEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact_menu, LAYOUT_DIALOGCONTACTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_cus_item, LAYOUT_DIALOGCREATECUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plan_checkin, LAYOUT_DIALOGPLANCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plan_comment_detail, LAYOUT_DIALOGPLANCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plan_comment_report, LAYOUT_DIALOGPLANCOMMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plan_share, LAYOUT_DIALOGPLANSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_secret, LAYOUT_DIALOGSECRET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_ad, LAYOUT_DIALOGUNLOCKAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version, LAYOUT_DIALOGVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_sale, LAYOUT_DIALOGVIPSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_webview_menu, LAYOUT_DIALOGWEBVIEWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab_each, LAYOUT_FRAGMENTMAINTABEACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab_item, LAYOUT_FRAGMENTMAINTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab_item_cus, LAYOUT_FRAGMENTMAINTABITEMCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab_item_system, LAYOUT_FRAGMENTMAINTABITEMSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab_message, LAYOUT_FRAGMENTMAINTABMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tab_mine, LAYOUT_FRAGMENTMAINTABMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_contact_pop, LAYOUT_LAYOUTCONTACTPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_plan_bulletchat_menu, LAYOUT_POPUPPLANBULLETCHATMENU);
    // Last of the 50 puts; adding a layout means a new constant above 50, a put here, a case in
    // the switch, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_plan_comment_menu, LAYOUT_POPUPPLANCOMMENTMENU);
  }

  /**
   * Binds a single inflated root view. Order of checks: unknown layout id returns null at once
   * without reading the tag; a known id then needs a non-null tag, then that exact tag string.
   * Example: layoutId = R.layout.activity_main gives local 11, the tag must equal
   * "layout/activity_main_0", and an ActivityMainBindingImpl wrapping component and view is
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not put in the static block yields 0 here, and 0 is never a local constant.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts listed above go on to the tag check; for any other id the method falls to the
    // final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case; getTag is called on view without a null
      // check, so view must not be null once the layout id is known.
      final Object tag = view.getTag();
      // A null tag for a known layout is reported with a plain RuntimeException, not the
      // IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against one fixed "layout/<name>_0" string with equals, so a
      // tag of another type or a different suffix fails the match.
      switch(localizedLayoutId) {
        // Every case has the same shape: constant equals the expected literal tag, return a new
        // binding for that layout, else throw with the received tag in the message.
        case  LAYOUT_ACTIVITYBULLETCHAT: {
          // The literal is called on equals so a non-String tag simply compares unequal; the same
          // string is the key in InnerLayoutIdLookup, keeping getLayoutId and this method in step.
          if ("layout/activity_bulletchat_0".equals(tag)) {
            return new ActivityBulletchatBindingImpl(component, view);
          }
          // A mismatched tag is thrown rather than returned as null, so the caller sees that the
          // view was inflated from different XML than the id claims.
          throw new IllegalArgumentException("The tag for activity_bulletchat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOCKIN: {
          if ("layout/activity_clockin_0".equals(tag)) {
            return new ActivityClockinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clockin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENT: {
          if ("layout/activity_comment_0".equals(tag)) {
            return new ActivityCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTNEWFRIEND: {
          if ("layout/activity_contact_newfriend_0".equals(tag)) {
            return new ActivityContactNewfriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_newfriend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEPLAN: {
          if ("layout/activity_createplan_0".equals(tag)) {
            return new ActivityCreateplanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_createplan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMCAMERA: {
          if ("layout/activity_custom_camera_0".equals(tag)) {
            return new ActivityCustomCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINVERIFY: {
          if ("layout/activity_login_verify_0".equals(tag)) {
            return new ActivityLoginVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINVERIFYCHECK: {
          if ("layout/activity_login_verify_check_0".equals(tag)) {
            return new ActivityLoginVerifyCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_verify_check is invalid. Received: " + tag);
        }
        // The case traced in the method comment: local 11, tag "layout/activity_main_0",
        // ActivityMainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFY: {
          if ("layout/activity_notify_0".equals(tag)) {
            return new ActivityNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANCAMERACHECKIN: {
          if ("layout/activity_plan_camera_checkin_0".equals(tag)) {
            return new ActivityPlanCameraCheckinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_camera_checkin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANCHOOSECONTACT: {
          if ("layout/activity_plan_choose_contact_0".equals(tag)) {
            return new ActivityPlanChooseContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_choose_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANDETAIL: {
          if ("layout/activity_plan_detail_0".equals(tag)) {
            return new ActivityPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERGUIDE: {
          if ("layout/activity_user_guide_0".equals(tag)) {
            return new ActivityUserGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERCENTER: {
          if ("layout/activity_usercenter_0".equals(tag)) {
            return new ActivityUsercenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_usercenter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPAY: {
          if ("layout/activity_vip_pay_0".equals(tag)) {
            return new ActivityVipPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBORIGIN: {
          if ("layout/activity_web_origin_0".equals(tag)) {
            return new ActivityWebOriginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_origin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Dialog cases start here at local 22 and follow the same tag-equals-then-construct rule
        // as the activity cases.
        case  LAYOUT_DIALOGADDCONTACT: {
          if ("layout/dialog_add_contact_0".equals(tag)) {
            return new DialogAddContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGENICKNAME: {
          if ("layout/dialog_change_nickname_0".equals(tag)) {
            return new DialogChangeNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSECONTACT: {
          if ("layout/dialog_choose_contact_0".equals(tag)) {
            return new DialogChooseContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEPIC: {
          if ("layout/dialog_choose_pic_0".equals(tag)) {
            return new DialogChoosePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSETIMING: {
          if ("layout/dialog_choose_timing_0".equals(tag)) {
            return new DialogChooseTimingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_timing is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEWEEK: {
          if ("layout/dialog_choose_week_0".equals(tag)) {
            return new DialogChooseWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_week is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTACTMENU: {
          if ("layout/dialog_contact_menu_0".equals(tag)) {
            return new DialogContactMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATECUSITEM: {
          if ("layout/dialog_create_cus_item_0".equals(tag)) {
            return new DialogCreateCusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_cus_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLANCHECKIN: {
          if ("layout/dialog_plan_checkin_0".equals(tag)) {
            return new DialogPlanCheckinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_plan_checkin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLANCOMMENTDETAIL: {
          if ("layout/dialog_plan_comment_detail_0".equals(tag)) {
            return new DialogPlanCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_plan_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLANCOMMENTREPORT: {
          if ("layout/dialog_plan_comment_report_0".equals(tag)) {
            return new DialogPlanCommentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_plan_comment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLANSHARE: {
          if ("layout/dialog_plan_share_0".equals(tag)) {
            return new DialogPlanShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_plan_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECRET: {
          if ("layout/dialog_secret_0".equals(tag)) {
            return new DialogSecretBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_secret is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKAD: {
          if ("layout/dialog_unlock_ad_0".equals(tag)) {
            return new DialogUnlockAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERSION: {
          if ("layout/dialog_version_0".equals(tag)) {
            return new DialogVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_version is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPSALE: {
          if ("layout/dialog_vip_sale_0".equals(tag)) {
            return new DialogVipSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEBVIEWMENU: {
          if ("layout/dialog_webview_menu_0".equals(tag)) {
            return new DialogWebviewMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_webview_menu is invalid. Received: " + tag);
        }
        // Fragment cases 41 to 46 follow the same pattern; the "_0" suffix is part of the required
        // tag, so "layout/fragment_main_tab_each" alone would be rejected.
        case  LAYOUT_FRAGMENTMAINTABEACH: {
          if ("layout/fragment_main_tab_each_0".equals(tag)) {
            return new FragmentMainTabEachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_each is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTABITEM: {
          if ("layout/fragment_main_tab_item_0".equals(tag)) {
            return new FragmentMainTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTABITEMCUS: {
          if ("layout/fragment_main_tab_item_cus_0".equals(tag)) {
            return new FragmentMainTabItemCusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_item_cus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTABITEMSYSTEM: {
          if ("layout/fragment_main_tab_item_system_0".equals(tag)) {
            return new FragmentMainTabItemSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_item_system is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTABMESSAGE: {
          if ("layout/fragment_main_tab_message_0".equals(tag)) {
            return new FragmentMainTabMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTABMINE: {
          if ("layout/fragment_main_tab_mine_0".equals(tag)) {
            return new FragmentMainTabMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTACTPOP: {
          if ("layout/layout_contact_pop_0".equals(tag)) {
            return new LayoutContactPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING: {
          if ("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPLANBULLETCHATMENU: {
          if ("layout/popup_plan_bulletchat_menu_0".equals(tag)) {
            return new PopupPlanBulletchatMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_plan_bulletchat_menu is invalid. Received: " + tag);
        }
        // Last case, local 50; a local number with a table entry but no case here would fall out
        // of the switch and reach return null.
        case  LAYOUT_POPUPPLANCOMMENTMENU: {
          if ("layout/popup_plan_comment_menu_0".equals(tag)) {
            return new PopupPlanCommentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_plan_comment_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for any mapped number with
    // no matching case.
    return null;
  }

  /**
   * Multi-root overload taking an array of views for one layout. It reads only the first view's
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before the layout id is looked up, so no tag exception
    // can be raised in that case.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-local lookup as the single-view method; 0 means the layout is not one of this
    // module's fifty.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any further roots are not checked here.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first root has no tag throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are present, so after the tag check every layout id leads to the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    // Returned for empty input, unknown layout ids and, since the switch has no cases, every known
    // layout as well.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the layout resource id. Example:
   * "layout/dialog_confirm_0" returns R.layout.dialog_confirm, while "layout/dialog_confirm"
   * without the suffix, or a tag of another module, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and fills its
    // map, so the 50 string keys are only built when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer from HashMap.get is null for an unknown key, so the check comes before unboxing;
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0, 1 and 2 give "_all",
   * "mulCheckUtils" and "vm"; SparseArray.get returns null for any other id, and that null is
   * passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the other mappers that bindings in this app depend on, one per library or module;
   * each call builds new instances rather than reusing shared ones.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base adapters mapper from the androidx data-binding library comes first in the list; the
    // remaining four entries are the mappers of the other modules and libraries the app depends
    // on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.chinalwb.are.DataBinderMapperImpl());
    result.add(new com.briletor.base.DataBinderMapperImpl());
    result.add(new net.evtatec.widget.ratiolayout.DataBinderMapperImpl());
    // The list holds exactly the five mappers added above and is returned without being wrapped.
    return result;
  }

  /**
   * Nested holder for the variable-name table; as a static nested class it is initialized on first
   * use of sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by binding variable id, valued by the variable's name; capacity 3 matches the three
     * puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is "_all", which sits beside the named variables so convertBrIdToString(0) has a
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "mulCheckUtils");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Holds the tag-to-layout-id map used by getLayoutId; a separate holder class defers building
   * its 50 entries until that method first needs them.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same "layout/<name>_0" strings that getDataBinder compares against; values are
     * the R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Each entry is the inverse of one switch case: this tag leads to
      // R.layout.activity_bulletchat, and that id with this tag leads to
      // ActivityBulletchatBindingImpl.
      sKeys.put("layout/activity_bulletchat_0", com.briletor.clockplan.R.layout.activity_bulletchat);
      sKeys.put("layout/activity_clockin_0", com.briletor.clockplan.R.layout.activity_clockin);
      sKeys.put("layout/activity_comment_0", com.briletor.clockplan.R.layout.activity_comment);
      sKeys.put("layout/activity_contact_0", com.briletor.clockplan.R.layout.activity_contact);
      sKeys.put("layout/activity_contact_newfriend_0", com.briletor.clockplan.R.layout.activity_contact_newfriend);
      sKeys.put("layout/activity_createplan_0", com.briletor.clockplan.R.layout.activity_createplan);
      sKeys.put("layout/activity_custom_camera_0", com.briletor.clockplan.R.layout.activity_custom_camera);
      sKeys.put("layout/activity_login_0", com.briletor.clockplan.R.layout.activity_login);
      sKeys.put("layout/activity_login_verify_0", com.briletor.clockplan.R.layout.activity_login_verify);
      sKeys.put("layout/activity_login_verify_check_0", com.briletor.clockplan.R.layout.activity_login_verify_check);
      // Example round trip: "layout/activity_main_0" maps to R.layout.activity_main, which maps to
      // local 11, whose case accepts the same tag string.
      sKeys.put("layout/activity_main_0", com.briletor.clockplan.R.layout.activity_main);
      sKeys.put("layout/activity_notify_0", com.briletor.clockplan.R.layout.activity_notify);
      sKeys.put("layout/activity_plan_camera_checkin_0", com.briletor.clockplan.R.layout.activity_plan_camera_checkin);
      sKeys.put("layout/activity_plan_choose_contact_0", com.briletor.clockplan.R.layout.activity_plan_choose_contact);
      sKeys.put("layout/activity_plan_detail_0", com.briletor.clockplan.R.layout.activity_plan_detail);
      sKeys.put("layout/activity_report_0", com.briletor.clockplan.R.layout.activity_report);
      sKeys.put("layout/activity_user_guide_0", com.briletor.clockplan.R.layout.activity_user_guide);
      sKeys.put("layout/activity_usercenter_0", com.briletor.clockplan.R.layout.activity_usercenter);
      sKeys.put("layout/activity_vip_pay_0", com.briletor.clockplan.R.layout.activity_vip_pay);
      sKeys.put("layout/activity_web_origin_0", com.briletor.clockplan.R.layout.activity_web_origin);
      sKeys.put("layout/activity_welcome_0", com.briletor.clockplan.R.layout.activity_welcome);
      sKeys.put("layout/dialog_add_contact_0", com.briletor.clockplan.R.layout.dialog_add_contact);
      sKeys.put("layout/dialog_change_nickname_0", com.briletor.clockplan.R.layout.dialog_change_nickname);
      sKeys.put("layout/dialog_choose_contact_0", com.briletor.clockplan.R.layout.dialog_choose_contact);
      sKeys.put("layout/dialog_choose_pic_0", com.briletor.clockplan.R.layout.dialog_choose_pic);
      sKeys.put("layout/dialog_choose_timing_0", com.briletor.clockplan.R.layout.dialog_choose_timing);
      sKeys.put("layout/dialog_choose_week_0", com.briletor.clockplan.R.layout.dialog_choose_week);
      sKeys.put("layout/dialog_confirm_0", com.briletor.clockplan.R.layout.dialog_confirm);
      sKeys.put("layout/dialog_contact_menu_0", com.briletor.clockplan.R.layout.dialog_contact_menu);
      sKeys.put("layout/dialog_create_cus_item_0", com.briletor.clockplan.R.layout.dialog_create_cus_item);
      sKeys.put("layout/dialog_plan_checkin_0", com.briletor.clockplan.R.layout.dialog_plan_checkin);
      sKeys.put("layout/dialog_plan_comment_detail_0", com.briletor.clockplan.R.layout.dialog_plan_comment_detail);
      sKeys.put("layout/dialog_plan_comment_report_0", com.briletor.clockplan.R.layout.dialog_plan_comment_report);
      sKeys.put("layout/dialog_plan_share_0", com.briletor.clockplan.R.layout.dialog_plan_share);
      sKeys.put("layout/dialog_secret_0", com.briletor.clockplan.R.layout.dialog_secret);
      sKeys.put("layout/dialog_share_0", com.briletor.clockplan.R.layout.dialog_share);
      sKeys.put("layout/dialog_unlock_ad_0", com.briletor.clockplan.R.layout.dialog_unlock_ad);
      sKeys.put("layout/dialog_version_0", com.briletor.clockplan.R.layout.dialog_version);
      sKeys.put("layout/dialog_vip_sale_0", com.briletor.clockplan.R.layout.dialog_vip_sale);
      sKeys.put("layout/dialog_webview_menu_0", com.briletor.clockplan.R.layout.dialog_webview_menu);
      sKeys.put("layout/fragment_main_tab_each_0", com.briletor.clockplan.R.layout.fragment_main_tab_each);
      sKeys.put("layout/fragment_main_tab_item_0", com.briletor.clockplan.R.layout.fragment_main_tab_item);
      sKeys.put("layout/fragment_main_tab_item_cus_0", com.briletor.clockplan.R.layout.fragment_main_tab_item_cus);
      sKeys.put("layout/fragment_main_tab_item_system_0", com.briletor.clockplan.R.layout.fragment_main_tab_item_system);
      sKeys.put("layout/fragment_main_tab_message_0", com.briletor.clockplan.R.layout.fragment_main_tab_message);
      sKeys.put("layout/fragment_main_tab_mine_0", com.briletor.clockplan.R.layout.fragment_main_tab_mine);
      sKeys.put("layout/layout_contact_pop_0", com.briletor.clockplan.R.layout.layout_contact_pop);
      sKeys.put("layout/layout_loading_0", com.briletor.clockplan.R.layout.layout_loading);
      sKeys.put("layout/popup_plan_bulletchat_menu_0", com.briletor.clockplan.R.layout.popup_plan_bulletchat_menu);
      // Last of 50 keys, matching the 50 constants; a layout added elsewhere but not here makes
      // getLayoutId return 0 for its tag.
      sKeys.put("layout/popup_plan_comment_menu_0", com.briletor.clockplan.R.layout.popup_plan_comment_menu);
    }
  }
}
