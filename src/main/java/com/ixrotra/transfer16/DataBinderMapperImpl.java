/*
 * Maps Android layout resource ids to the binding classes for this module's layouts, and maps view
 * tags and binding ids back to their names. A layout id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number. getDataBinder switches on that number, checks
 * the root view's tag against the expected string and builds the matching binding. getLayoutId
 * goes the other way, from a tag string to the resource id through InnerLayoutIdLookup, so the tag
 * strings in that table and in the switch must stay identical. The tables are filled in static
 * initializers and no method changes them afterwards.
 */
package com.ixrotra.transfer16;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sqmzcu.iom.R;
import com.ixrotra.transfer16.databinding.ActivityCountDownClockBindingImpl;
import com.ixrotra.transfer16.databinding.ActivityLauncherBindingImpl;
import com.ixrotra.transfer16.databinding.ActivityMainBindingImpl;
import com.ixrotra.transfer16.databinding.ActivityRandomBindingImpl;
import com.ixrotra.transfer16.databinding.ActivitySendFilesBindingImpl;
import com.ixrotra.transfer16.databinding.ActivityTimerBindingImpl;
import com.ixrotra.transfer16.databinding.ActivityTransferFileBindingImpl;
import com.ixrotra.transfer16.databinding.FraMainMyBindingImpl;
import com.ixrotra.transfer16.databinding.FraMainOneBindingImpl;
import com.ixrotra.transfer16.databinding.FraMainThreeBindingImpl;
import com.ixrotra.transfer16.databinding.FraMainTwoBindingImpl;
import com.ixrotra.transfer16.databinding.FragmentAppListBindingImpl;
import com.ixrotra.transfer16.databinding.FragmentAudioListBindingImpl;
import com.ixrotra.transfer16.databinding.FragmentContactsListBindingImpl;
import com.ixrotra.transfer16.databinding.FragmentPictureListBindingImpl;
import com.ixrotra.transfer16.databinding.FragmentVideoListBindingImpl;
import com.ixrotra.transfer16.databinding.FragmentZipListBindingImpl;
import com.ixrotra.transfer16.databinding.LayoutTitleBarBindingImpl;
import com.ixrotra.transfer16.databinding.VbstActivityBarrageBindingImpl;
import com.ixrotra.transfer16.databinding.VbstActivityChooseFontBindingImpl;
import com.ixrotra.transfer16.databinding.VbstActivityDecibel2BindingImpl;
import com.ixrotra.transfer16.databinding.VbstFraBarrageBgBindingImpl;
import com.ixrotra.transfer16.databinding.VbstFraBarrageFontBindingImpl;
import com.ixrotra.transfer16.databinding.VbstFraBarrageScrollBindingImpl;
import com.ixrotra.transfer16.databinding.VbstItemDotColorBindingImpl;
import com.ixrotra.transfer16.databinding.VbstTopNavBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup method returns null or 0 for inputs outside this module's layouts instead of
 * throwing; it throws only when a known layout arrives with a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 through 26 without gaps. They start at 1 because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as "not one of
   * these layouts". Adding a layout needs a new number here, an entry in the static block below,
   * an entry in InnerLayoutIdLookup and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYCOUNTDOWNCLOCK = 1;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYRANDOM = 4;

  private static final int LAYOUT_ACTIVITYSENDFILES = 5;

  private static final int LAYOUT_ACTIVITYTIMER = 6;

  private static final int LAYOUT_ACTIVITYTRANSFERFILE = 7;

  private static final int LAYOUT_FRAMAINMY = 8;

  private static final int LAYOUT_FRAMAINONE = 9;

  private static final int LAYOUT_FRAMAINTHREE = 10;

  private static final int LAYOUT_FRAMAINTWO = 11;

  private static final int LAYOUT_FRAGMENTAPPLIST = 12;

  private static final int LAYOUT_FRAGMENTAUDIOLIST = 13;

  private static final int LAYOUT_FRAGMENTCONTACTSLIST = 14;

  private static final int LAYOUT_FRAGMENTPICTURELIST = 15;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 16;

  private static final int LAYOUT_FRAGMENTZIPLIST = 17;

  private static final int LAYOUT_LAYOUTTITLEBAR = 18;

  private static final int LAYOUT_VBSTACTIVITYBARRAGE = 19;

  private static final int LAYOUT_VBSTACTIVITYCHOOSEFONT = 20;

  private static final int LAYOUT_VBSTACTIVITYDECIBEL2 = 21;

  private static final int LAYOUT_VBSTFRABARRAGEBG = 22;

  private static final int LAYOUT_VBSTFRABARRAGEFONT = 23;

  private static final int LAYOUT_VBSTFRABARRAGESCROLL = 24;

  private static final int LAYOUT_VBSTITEMDOTCOLOR = 25;

  private static final int LAYOUT_VBSTTOPNAVBAR = 26;

  /**
   * Capacity 26 matches the number of entries the static block puts, so the array need not grow
   * while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Example: R.layout.activity_main maps to 3, which getDataBinder routes to
    // ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_count_down_clock, LAYOUT_ACTIVITYCOUNTDOWNCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_random, LAYOUT_ACTIVITYRANDOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_files, LAYOUT_ACTIVITYSENDFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timer, LAYOUT_ACTIVITYTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_file, LAYOUT_ACTIVITYTRANSFERFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_list, LAYOUT_FRAGMENTAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_list, LAYOUT_FRAGMENTAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_list, LAYOUT_FRAGMENTCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_list, LAYOUT_FRAGMENTPICTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zip_list, LAYOUT_FRAGMENTZIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_barrage, LAYOUT_VBSTACTIVITYBARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_choose_font, LAYOUT_VBSTACTIVITYCHOOSEFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_decibel2, LAYOUT_VBSTACTIVITYDECIBEL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_fra_barrage_bg, LAYOUT_VBSTFRABARRAGEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_fra_barrage_font, LAYOUT_VBSTFRABARRAGEFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_fra_barrage_scroll, LAYOUT_VBSTFRABARRAGESCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_item_dot_color, LAYOUT_VBSTITEMDOTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_top_nav_bar, LAYOUT_VBSTTOPNAVBAR);
  }

  /**
   * Returns three other mappers: the base adapters mapper from androidx.databinding and two from
   * other packages. This lets bindings and ids defined in those packages resolve alongside this
   * module's own. The list's initial capacity of 3 matches the count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vbft.filetransmission.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the name of a binding id in InnerBrLookup. Ids 0 through 4 are known, so 3 gives
   * "titleRight". Any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. A layout id that is not in
   * INTERNAL_LAYOUT_ID_LOOKUP falls through to null. For a known layout, a root view with no tag
   * throws RuntimeException. A tag that differs from the expected string throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the resource id belongs to no layout here; view is not touched on that
    // path, so it is dereferenced only for known layouts.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so views of other
      // layouts never need a tag to get past this method.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Trace: R.layout.fragment_zip_list gives 17, and that case accepts only the tag
      // "layout/fragment_zip_list_0". Each check calls equals on the literal, so a tag that is not
      // a String simply fails the comparison and reaches the IllegalArgumentException rather than
      // causing a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUNTDOWNCLOCK: {
          if ("layout/activity_count_down_clock_0".equals(tag)) {
            return new ActivityCountDownClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_count_down_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANDOM: {
          if ("layout/activity_random_0".equals(tag)) {
            return new ActivityRandomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_random is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDFILES: {
          if ("layout/activity_send_files_0".equals(tag)) {
            return new ActivitySendFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMER: {
          if ("layout/activity_timer_0".equals(tag)) {
            return new ActivityTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFERFILE: {
          if ("layout/activity_transfer_file_0".equals(tag)) {
            return new ActivityTransferFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if ("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLIST: {
          if ("layout/fragment_app_list_0".equals(tag)) {
            return new FragmentAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOLIST: {
          if ("layout/fragment_audio_list_0".equals(tag)) {
            return new FragmentAudioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSLIST: {
          if ("layout/fragment_contacts_list_0".equals(tag)) {
            return new FragmentContactsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTURELIST: {
          if ("layout/fragment_picture_list_0".equals(tag)) {
            return new FragmentPictureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIST: {
          if ("layout/fragment_video_list_0".equals(tag)) {
            return new FragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZIPLIST: {
          if ("layout/fragment_zip_list_0".equals(tag)) {
            return new FragmentZipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYBARRAGE: {
          if ("layout/vbst_activity_barrage_0".equals(tag)) {
            return new VbstActivityBarrageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_barrage is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYCHOOSEFONT: {
          if ("layout/vbst_activity_choose_font_0".equals(tag)) {
            return new VbstActivityChooseFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_choose_font is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYDECIBEL2: {
          if ("layout/vbst_activity_decibel2_0".equals(tag)) {
            return new VbstActivityDecibel2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_decibel2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTFRABARRAGEBG: {
          if ("layout/vbst_fra_barrage_bg_0".equals(tag)) {
            return new VbstFraBarrageBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_fra_barrage_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTFRABARRAGEFONT: {
          if ("layout/vbst_fra_barrage_font_0".equals(tag)) {
            return new VbstFraBarrageFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_fra_barrage_font is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTFRABARRAGESCROLL: {
          if ("layout/vbst_fra_barrage_scroll_0".equals(tag)) {
            return new VbstFraBarrageScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_fra_barrage_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTITEMDOTCOLOR: {
          if ("layout/vbst_item_dot_color_0".equals(tag)) {
            return new VbstItemDotColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_item_dot_color is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTTOPNAVBAR: {
          if ("layout/vbst_top_nav_bar_0".equals(tag)) {
            return new VbstTopNavBarBindingImpl(component, view);
          }
          // This is the last case. A layout added to the table without its own case here would
          // skip the switch and return null.
          throw new IllegalArgumentException("The tag for vbst_top_nav_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0. Each of the 26 cases either returns or throws, and
    // they cover every value stored in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: a tag string gives its layout resource id, so
   * "layout/activity_timer_0" gives R.layout.activity_timer. A null tag, or one not in
   * InnerLayoutIdLookup, returns 0, the same "unknown" value used in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, which is turned into 0 here; returning tmpVal directly
    // would unbox null and throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding given several root views. Null or empty arrays return null. For a known
   * layout, the first view must carry a tag or RuntimeException is thrown. No layout here has a
   * case in this method, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same local-number lookup as the single-view method; 0 again means the layout is not one of
    // these and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds the names for binding ids 0 through 4 and is read only by convertBrIdToString. Its
   * capacity of 5 matches the five entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Keys are not put in numeric order. SparseArray keeps its keys sorted internally, so the
      // insertion order does not affect lookups.
      sKeys.put(1, "OnClickListener");
      sKeys.put(0, "_all");
      sKeys.put(2, "onClickListener");
      sKeys.put(3, "titleRight");
      sKeys.put(4, "titleStr");
    }
  }

  /**
   * Holds the tag-to-resource table read by getLayoutId. As a nested holder class, it is
   * initialized on first access to sKeys rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each tag here is also the string that the matching switch case expects, and each resource
      // id also appears in INTERNAL_LAYOUT_ID_LOOKUP. Editing one table without the others makes
      // getLayoutId and getDataBinder disagree about the same layout.
      sKeys.put("layout/activity_count_down_clock_0", R.layout.activity_count_down_clock);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_random_0", R.layout.activity_random);
      sKeys.put("layout/activity_send_files_0", R.layout.activity_send_files);
      sKeys.put("layout/activity_timer_0", R.layout.activity_timer);
      sKeys.put("layout/activity_transfer_file_0", R.layout.activity_transfer_file);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", R.layout.fra_main_one);
      sKeys.put("layout/fra_main_three_0", R.layout.fra_main_three);
      sKeys.put("layout/fra_main_two_0", R.layout.fra_main_two);
      sKeys.put("layout/fragment_app_list_0", R.layout.fragment_app_list);
      sKeys.put("layout/fragment_audio_list_0", R.layout.fragment_audio_list);
      sKeys.put("layout/fragment_contacts_list_0", R.layout.fragment_contacts_list);
      sKeys.put("layout/fragment_picture_list_0", R.layout.fragment_picture_list);
      sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
      sKeys.put("layout/fragment_zip_list_0", R.layout.fragment_zip_list);
      sKeys.put("layout/layout_title_bar_0", R.layout.layout_title_bar);
      sKeys.put("layout/vbst_activity_barrage_0", R.layout.vbst_activity_barrage);
      sKeys.put("layout/vbst_activity_choose_font_0", R.layout.vbst_activity_choose_font);
      sKeys.put("layout/vbst_activity_decibel2_0", R.layout.vbst_activity_decibel2);
      sKeys.put("layout/vbst_fra_barrage_bg_0", R.layout.vbst_fra_barrage_bg);
      sKeys.put("layout/vbst_fra_barrage_font_0", R.layout.vbst_fra_barrage_font);
      sKeys.put("layout/vbst_fra_barrage_scroll_0", R.layout.vbst_fra_barrage_scroll);
      sKeys.put("layout/vbst_item_dot_color_0", R.layout.vbst_item_dot_color);
      sKeys.put("layout/vbst_top_nav_bar_0", R.layout.vbst_top_nav_bar);
    }
  }
}
