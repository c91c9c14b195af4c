/*
 * Maps Android layout resource ids to generated binding classes for the data binding runtime,
 * covering fourteen layouts of this module. A layout resource id is first turned into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the
 * expected "layout/<name>_0" string before the matching BindingImpl is constructed.
 * InnerLayoutIdLookup goes the other way, from a tag string back to a resource id, and
 * InnerBrLookup turns binding variable ids into names. All three tables are filled in static
 * initializers and only read afterwards. Layouts this mapper does not know give null or 0 rather
 * than an exception.
 */
package com.ralravik.ealumni;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.ralravik.ealumni.databinding.AccountListFooterBindingImpl;
import com.ralravik.ealumni.databinding.ActivityChooseSchoolBindingImpl;
import com.ralravik.ealumni.databinding.ActivityMainBindingImpl;
import com.ralravik.ealumni.databinding.ActivityMainWebViewBindingImpl;
import com.ralravik.ealumni.databinding.AppBarGeneralBindingImpl;
import com.ralravik.ealumni.databinding.AppBarMainBindingImpl;
import com.ralravik.ealumni.databinding.EmptyLayoutBindingImpl;
import com.ralravik.ealumni.databinding.FragmentAccountBindingImpl;
import com.ralravik.ealumni.databinding.FragmentChooseSchoolBindingImpl;
import com.ralravik.ealumni.databinding.FragmentMainWebViewBindingImpl;
import com.ralravik.ealumni.databinding.FragmentScanQrCodeBindingImpl;
import com.ralravik.ealumni.databinding.FragmentSearchSchoolBindingImpl;
import com.ralravik.ealumni.databinding.ItemAccountBindingImpl;
import com.ralravik.ealumni.databinding.ItemTextOnlyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 14 in the same order as the table below. The value 0 is never used
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats that 0 as an
   * unknown layout.
   */
  private static final int LAYOUT_ACCOUNTLISTFOOTER = 1;

  private static final int LAYOUT_ACTIVITYCHOOSESCHOOL = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMAINWEBVIEW = 4;

  private static final int LAYOUT_APPBARGENERAL = 5;

  private static final int LAYOUT_APPBARMAIN = 6;

  private static final int LAYOUT_EMPTYLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTACCOUNT = 8;

  private static final int LAYOUT_FRAGMENTCHOOSESCHOOL = 9;

  private static final int LAYOUT_FRAGMENTMAINWEBVIEW = 10;

  private static final int LAYOUT_FRAGMENTSCANQRCODE = 11;

  private static final int LAYOUT_FRAGMENTSEARCHSCHOOL = 12;

  private static final int LAYOUT_ITEMACCOUNT = 13;

  private static final int LAYOUT_ITEMTEXTONLY = 14;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the initial capacity of
   * 14 matches the entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // A layout added here without a case in getDataBinder falls through to return null. A layout
    // added here without an entry in InnerLayoutIdLookup has its tag map back to 0 in getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.account_list_footer, LAYOUT_ACCOUNTLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.activity_choose_school, LAYOUT_ACTIVITYCHOOSESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.activity_main_web_view, LAYOUT_ACTIVITYMAINWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.app_bar_general, LAYOUT_APPBARGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.empty_layout, LAYOUT_EMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.fragment_choose_school, LAYOUT_FRAGMENTCHOOSESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.fragment_main_web_view, LAYOUT_FRAGMENTMAINWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.fragment_scan_qr_code, LAYOUT_FRAGMENTSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.fragment_search_school, LAYOUT_FRAGMENTSEARCHSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.item_account, LAYOUT_ITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralravik.ealumni.R.layout.item_text_only, LAYOUT_ITEMTEXTONLY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies(
  ) {
    // Capacity 1 for the single dependency, the mapper from the androidx base adapters library,
    // which the data binding runtime consults alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is registered, and it gives "_all"; any other id is absent from the SparseArray
    // and returns null.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.item_account maps to 13, which selects the item_account case. A resource
    // id from another module is absent, maps to 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout id whose root has no tag is treated as an error rather than as an unknown
      // layout, so it throws instead of returning null. This check runs before the switch and
      // applies to all fourteen layouts alike.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<name>_0" for its own layout. A tag naming
      // a different layout, or a tag that is not a String, fails equals and throws
      // IllegalArgumentException showing the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTLISTFOOTER: {
          if("layout/account_list_footer_0".equals(tag)) {
            return new AccountListFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_list_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSESCHOOL: {
          if("layout/activity_choose_school_0".equals(tag)) {
            return new ActivityChooseSchoolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_school is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINWEBVIEW: {
          if("layout/activity_main_web_view_0".equals(tag)) {
            return new ActivityMainWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARGENERAL: {
          if("layout/app_bar_general_0".equals(tag)) {
            return new AppBarGeneralBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_general is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLAYOUT: {
          if("layout/empty_layout_0".equals(tag)) {
            return new EmptyLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESCHOOL: {
          if("layout/fragment_choose_school_0".equals(tag)) {
            return new FragmentChooseSchoolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_school is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINWEBVIEW: {
          if("layout/fragment_main_web_view_0".equals(tag)) {
            return new FragmentMainWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANQRCODE: {
          if("layout/fragment_scan_qr_code_0".equals(tag)) {
            return new FragmentScanQrCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSCHOOL: {
          if("layout/fragment_search_school_0".equals(tag)) {
            return new FragmentSearchSchoolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_school is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNT: {
          if("layout/item_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTONLY: {
          if("layout/item_text_only_0".equals(tag)) {
            return new ItemTextOnlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_text_only is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case in
    // the switch either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from InnerLayoutIdLookup both give 0, the same value used for
    // an unknown layout. For example, "layout/activity_main_0" gives R.layout.activity_main.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For a layout with several roots, only
    // the tag of views[0] is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any known layout whose first view has a tag, this overload
      // returns null; only the null-tag check above can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * Indexed by binding variable id. It holds only entry 0, "_all", which is the one id
     * convertBrIdToString can name.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each key is the exact tag string that a getDataBinder case accepts, mapped to that layout's
     * R.layout id. As a result, a tag resolved through getLayoutId leads getDataBinder to the same
     * layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/account_list_footer_0", com.ralravik.ealumni.R.layout.account_list_footer);
      sKeys.put("layout/activity_choose_school_0", com.ralravik.ealumni.R.layout.activity_choose_school);
      sKeys.put("layout/activity_main_0", com.ralravik.ealumni.R.layout.activity_main);
      sKeys.put("layout/activity_main_web_view_0", com.ralravik.ealumni.R.layout.activity_main_web_view);
      sKeys.put("layout/app_bar_general_0", com.ralravik.ealumni.R.layout.app_bar_general);
      sKeys.put("layout/app_bar_main_0", com.ralravik.ealumni.R.layout.app_bar_main);
      sKeys.put("layout/empty_layout_0", com.ralravik.ealumni.R.layout.empty_layout);
      sKeys.put("layout/fragment_account_0", com.ralravik.ealumni.R.layout.fragment_account);
      sKeys.put("layout/fragment_choose_school_0", com.ralravik.ealumni.R.layout.fragment_choose_school);
      sKeys.put("layout/fragment_main_web_view_0", com.ralravik.ealumni.R.layout.fragment_main_web_view);
      sKeys.put("layout/fragment_scan_qr_code_0", com.ralravik.ealumni.R.layout.fragment_scan_qr_code);
      sKeys.put("layout/fragment_search_school_0", com.ralravik.ealumni.R.layout.fragment_search_school);
      sKeys.put("layout/item_account_0", com.ralravik.ealumni.R.layout.item_account);
      sKeys.put("layout/item_text_only_0", com.ralravik.ealumni.R.layout.item_text_only);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
