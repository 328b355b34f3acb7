/*
 * Turns an inflated layout's root view into the matching binding object for 31 layouts of the app.
 * A static table maps each R.layout id to a small case number. getDataBinder looks up that number
 * and checks the root view's tag string. It then gathers the child views with
 * ViewDataBinding.mapBindings, builds the matching BindingImpl, clears the tags it consumed, marks
 * every field dirty and returns the binding. getLayoutId and convertBrIdToString translate between
 * names and ids through two external key tables, and collectDependencies supplies one more mapper
 * to consult.
 */
package com.tormetia.hidecalculator;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tormetia.hidecalculator.databinding.ActAboutBindingImpl;
import com.tormetia.hidecalculator.databinding.ActAlllocalAppsBindingImpl;
import com.tormetia.hidecalculator.databinding.ActBigImageviewBindingImpl;
import com.tormetia.hidecalculator.databinding.ActCaculatorBindingImpl;
import com.tormetia.hidecalculator.databinding.ActCamouflageOfAppBindingImpl;
import com.tormetia.hidecalculator.databinding.ActImageVideoFileBindingImpl;
import com.tormetia.hidecalculator.databinding.ActLogin2BindingImpl;
import com.tormetia.hidecalculator.databinding.ActLoginBindingImpl;
import com.tormetia.hidecalculator.databinding.ActMainBindingImpl;
import com.tormetia.hidecalculator.databinding.ActMultiAppAddBindingImpl;
import com.tormetia.hidecalculator.databinding.ActMultiAppBindingImpl;
import com.tormetia.hidecalculator.databinding.ActPasswordChangeBindingImpl;
import com.tormetia.hidecalculator.databinding.ActPasswordSetBindingImpl;
import com.tormetia.hidecalculator.databinding.ActPasswordSetTipBindingImpl;
import com.tormetia.hidecalculator.databinding.ActSelectAppIconBindingImpl;
import com.tormetia.hidecalculator.databinding.ActServiceBindingImpl;
import com.tormetia.hidecalculator.databinding.ActSettingBindingImpl;
import com.tormetia.hidecalculator.databinding.ActTestUiBindingImpl;
import com.tormetia.hidecalculator.databinding.ActUsuallQuesBindingImpl;
import com.tormetia.hidecalculator.databinding.ActViFileAllBindingImpl;
import com.tormetia.hidecalculator.databinding.ActVideoPalyBindingImpl;
import com.tormetia.hidecalculator.databinding.ActVipBindingImpl;
import com.tormetia.hidecalculator.databinding.ActWebUrlBindingImpl;
import com.tormetia.hidecalculator.databinding.ActivityBaseBindingImpl;
import com.tormetia.hidecalculator.databinding.ActivitySplashBindingImpl;
import com.tormetia.hidecalculator.databinding.FmHomeBindingImpl;
import com.tormetia.hidecalculator.databinding.FmVipBindingImpl;
import com.tormetia.hidecalculator.databinding.FmYsBindingImpl;
import com.tormetia.hidecalculator.databinding.FragmentBaseBindingImpl;
import com.tormetia.hidecalculator.databinding.FragmentMyBindingImpl;
import com.tormetia.hidecalculator.databinding.HeaderOfMyBindingImpl;
import com.tormetia.hidecalculator.widget.BottomTabView;
import com.tormetia.hidecalculator.widget.EgVideoView;
import com.tormetia.hidecalculator.widget.ZoomImageView;
import com.tormetia.hidecalculator.widget.sideix.BubbleScroller;
import com.github.nukc.stateview.StateView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrIdNames;
import unnamed.LayoutIdNames;

/**
 * Every lookup method here is final and reads only static state, so one instance behaves exactly
 * like any other, and a mapper holds no per-view data between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds a new one-element list on each call, holding a fresh mapper from the library's
     * baseAdapters package, so the caller can also consult that mapper alongside this one.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
      // Capacity 1 matches the single dependency added below.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    /**
     * Case numbers run from 1 to 31 with no gaps and never use 0, because 0 is what
     * SparseIntArray.get returns for a missing key; a constant of 0 would be rejected by the
     * greater-than-zero test in getDataBinder.
     */
    private static final int LAYOUT_ACTABOUT = 1;

    private static final int LAYOUT_ACTALLLOCALAPPS = 2;

    private static final int LAYOUT_ACTBIGIMAGEVIEW = 3;

    private static final int LAYOUT_ACTCACULATOR = 4;

    private static final int LAYOUT_ACTCAMOUFLAGEOFAPP = 5;

    private static final int LAYOUT_ACTIMAGEVIDEOFILE = 6;

    private static final int LAYOUT_ACTLOGIN = 7;

    private static final int LAYOUT_ACTLOGIN2 = 8;

    private static final int LAYOUT_ACTMAIN = 9;

    private static final int LAYOUT_ACTMULTIAPP = 10;

    private static final int LAYOUT_ACTMULTIAPPADD = 11;

    private static final int LAYOUT_ACTPASSWORDCHANGE = 12;

    private static final int LAYOUT_ACTPASSWORDSET = 13;

    private static final int LAYOUT_ACTPASSWORDSETTIP = 14;

    private static final int LAYOUT_ACTSELECTAPPICON = 15;

    private static final int LAYOUT_ACTSERVICE = 16;

    private static final int LAYOUT_ACTSETTING = 17;

    private static final int LAYOUT_ACTTESTUI = 18;

    private static final int LAYOUT_ACTUSUALLQUES = 19;

    private static final int LAYOUT_ACTVIFILEALL = 20;

    private static final int LAYOUT_ACTVIDEOPALY = 21;

    private static final int LAYOUT_ACTVIP = 22;

    private static final int LAYOUT_ACTWEBURL = 23;

    private static final int LAYOUT_ACTIVITYBASE = 24;

    private static final int LAYOUT_ACTIVITYSPLASH = 25;

    private static final int LAYOUT_FMHOME = 26;

    private static final int LAYOUT_FMVIP = 27;

    private static final int LAYOUT_FMYS = 28;

    private static final int LAYOUT_FRAGMENTBASE = 29;

    private static final int LAYOUT_FRAGMENTMY = 30;

    private static final int LAYOUT_HEADEROFMY = 31;

    /**
     * Keyed by the app's R.layout resource id, valued by the case numbers above; the initial
     * capacity of 31 equals the number of entries put in the static block, and the field is
     * public, so other code can read it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

    static {
      // Each put pairs one layout resource with its own case number; a layout added without a put
      // here is never bound by this class, because its id falls through to the null return.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_about, LAYOUT_ACTABOUT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_alllocal_apps, LAYOUT_ACTALLLOCALAPPS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_big_imageview, LAYOUT_ACTBIGIMAGEVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_caculator, LAYOUT_ACTCACULATOR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_camouflage_of_app, LAYOUT_ACTCAMOUFLAGEOFAPP);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_image_video_file, LAYOUT_ACTIMAGEVIDEOFILE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_login, LAYOUT_ACTLOGIN);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_login2, LAYOUT_ACTLOGIN2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_main, LAYOUT_ACTMAIN);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_multi_app, LAYOUT_ACTMULTIAPP);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_multi_app_add, LAYOUT_ACTMULTIAPPADD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_password_change, LAYOUT_ACTPASSWORDCHANGE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_password_set, LAYOUT_ACTPASSWORDSET);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_password_set_tip, LAYOUT_ACTPASSWORDSETTIP);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_select_app_icon, LAYOUT_ACTSELECTAPPICON);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_service, LAYOUT_ACTSERVICE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_setting, LAYOUT_ACTSETTING);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_test_ui, LAYOUT_ACTTESTUI);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_usuall_ques, LAYOUT_ACTUSUALLQUES);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_vi_file_all, LAYOUT_ACTVIFILEALL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_video_paly, LAYOUT_ACTVIDEOPALY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_vip, LAYOUT_ACTVIP);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.act_web_url, LAYOUT_ACTWEBURL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.fm_home, LAYOUT_FMHOME);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.fm_vip, LAYOUT_FMVIP);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.fm_ys, LAYOUT_FMYS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.fragment_my, LAYOUT_FRAGMENTMY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetia.hidecalculator.R.layout.header_of_my, LAYOUT_HEADEROFMY);
    }

    /**
     * Single-root variant: given the root view of an inflated layout and that layout's resource
     * id, returns its binding, or null when the id is not one of the 31 known layouts.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Translates the resource id; for an unknown id SparseIntArray returns 0, so act_about's id
      // yields 1 while any other layout's id yields 0.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // Only known layouts go on to the tag checks; for every other id the method skips straight
      // to returning null without touching the view.
      if(localizedLayoutId > 0) {
        // The root's tag names the layout it was inflated from; it is compared with an exact
        // string below, so a view inflated from another layout fails fast instead of being cast
        // wrongly.
        final Object tag = view.getTag();
        if(tag == null) {
          // A known layout whose root carries no tag at all is treated as an error rather than as
          // unknown, so no null is returned for it.
          throw new RuntimeException("view must have a tag");
        }
        // Every case from 1 to 31 has a branch below, and each branch either returns a binding or
        // throws, so no known layout falls out of the switch.
        switch(localizedLayoutId) {
          case  LAYOUT_ACTABOUT: {
            // String.equals on the literal is null-safe and tolerates a tag that is not a String
            // at all; any mismatch falls to the throw after the block.
            if ("layout/act_about_0".equals(tag)) {
              // mapBindings walks the view tree and fills an array of 4 slots, with slot 0 the
              // root and the rest views found by tag or by the ids in sViewsWithIds; the count
              // must cover the highest index read from the array, here 1.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ActAboutBindingImpl.sViewsWithIds);
              // The casts must match the view classes declared in the layout, or construction
              // fails with ClassCastException; slot 1 becomes the versionText field cleared below.
              ActAboutBindingImpl binding = new ActAboutBindingImpl(component, view, (TextView) bindings[1]);
              // -1L sets all 64 bits, so every tracked field starts out dirty and the first
              // binding pass writes every bound value.
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              // Clearing the tags that mapBindings used to find views leaves getTag free for the
              // screen's own code; the root is cleared through the cast slot and the text view
              // through its field.
              binding.versionText.setTag(null);
              // Attaching the binding to the root lets later code recover it from the view; this
              // runs after the tags are cleared, so it is not undone by them.
              binding.setRootTag(view);
              // Requests a full rebind using the dirty bits set above, so values appear without
              // the caller having to trigger an update.
              binding.invalidateAll();
              // Every branch returns the concrete Impl type, but callers see only ViewDataBinding
              // and cast to the layout's binding class themselves.
              return binding;
            }
            // The message quotes the received tag, which shows which layout the view really came
            // from when two layouts are mixed up.
            throw new IllegalArgumentException("The tag for act_about is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTALLLOCALAPPS: {
            if ("layout/act_alllocal_apps_0".equals(tag)) {
              // Eight slots are gathered, but only six views reach the constructor; slots 0 and 4
              // are not passed in, and slot 0 is used only to clear the root's tag.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, ActAlllocalAppsBindingImpl.sViewsWithIds);
              // Argument order follows the constructor's parameter list, not the slot numbers, so
              // slot 7 comes first here; reordering either side without the other would misassign
              // or miscast views.
              ActAlllocalAppsBindingImpl binding = new ActAlllocalAppsBindingImpl(component, view,
                  (BubbleScroller) bindings[7], (EditText) bindings[3], (RecyclerView) bindings[6],
                  (StateView) bindings[1], (TextView) bindings[5], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_alllocal_apps is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBIGIMAGEVIEW: {
            if ("layout/act_big_imageview_0".equals(tag)) {
              // Slot 2 is gathered but not passed; only the zoom view in slot 3 and the plain view
              // in slot 1 become fields.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ActBigImageviewBindingImpl.sViewsWithIds);
              ActBigImageviewBindingImpl binding = new ActBigImageviewBindingImpl(component, view,
                  (ZoomImageView) bindings[3], (View) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_big_imageview is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTCACULATOR: {
            if ("layout/act_caculator_0".equals(tag)) {
              // The constructor takes five views out of eight slots, in the order 7, 4, 6, 2, 3,
              // which is not the order of the indices.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, ActCaculatorBindingImpl.sViewsWithIds);
              ActCaculatorBindingImpl binding = new ActCaculatorBindingImpl(component, view,
                  (TextView) bindings[7], (RecyclerView) bindings[4], (TextView) bindings[6],
                  (TextView) bindings[2], (View) bindings[3]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_caculator is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTCAMOUFLAGEOFAPP: {
            if ("layout/act_camouflage_of_app_0".equals(tag)) {
              // Fifteen slots are mapped, yet the constructor receives only slots 8 and 2, so the
              // other views are reachable only through the layout itself.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 15, null, ActCamouflageOfAppBindingImpl.sViewsWithIds);
              ActCamouflageOfAppBindingImpl binding = new ActCamouflageOfAppBindingImpl(component, view,
                  (TextView) bindings[8], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_camouflage_of_app is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIMAGEVIDEOFILE: {
            if ("layout/act_image_video_file_0".equals(tag)) {
              // Seven views go into the constructor here, the most of any non-login screen except
              // fm_vip, mixing text views, plain views and one ViewPager2 from slot 8.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, ActImageVideoFileBindingImpl.sViewsWithIds);
              ActImageVideoFileBindingImpl binding = new ActImageVideoFileBindingImpl(component, view,
                  (TextView) bindings[5], (TextView) bindings[4], (View) bindings[1], (View) bindings[6],
                  (ViewPager2) bindings[8], (View) bindings[7], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_image_video_file is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTLOGIN: {
            if ("layout/act_login_0".equals(tag)) {
              // With 28 slots this is one of the largest maps; the root in slot 0 is passed as a
              // field here rather than cast only to clear its tag, which is why no separate root
              // cast follows.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 28, null, ActLoginBindingImpl.sViewsWithIds);
              ActLoginBindingImpl binding = new ActLoginBindingImpl(component, view,
                  (TextView) bindings[14], (CheckBox) bindings[3], (ConstraintLayout) bindings[0],
                  (EditText) bindings[2], (EditText) bindings[1], (ImageView) bindings[19],
                  (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[21],
                  (TextView) bindings[22], (View) bindings[13]);
              binding.mDirtyFlags = -1L;
              // Four fields have their tags cleared here, the check box and the two edit texts
              // among them, along with the content layout described in the comment below.
              binding.agreeCheck.setTag(null);
              // contentLayout is bindings[0], so clearing its tag through the field also covers the
              // root view.
              binding.contentLayout.setTag(null);
              binding.passwordEdit.setTag(null);
              binding.accountEdit.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTLOGIN2: {
            if ("layout/act_login2_0".equals(tag)) {
              // Twenty-nine slots are mapped, the highest count in this class, but only the root
              // reaches the constructor as rootLayout.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 29, null, ActLogin2BindingImpl.sViewsWithIds);
              ActLogin2BindingImpl binding = new ActLogin2BindingImpl(component, view, (ConstraintLayout) bindings[0]);
              binding.mDirtyFlags = -1L;
              // Since rootLayout is slot 0, clearing its tag through the field is the same as
              // clearing the root tag in other branches.
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_login2 is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTMAIN: {
            if ("layout/act_main_0".equals(tag)) {
              // Slots 1, 2, 4 and 5 become fields and slot 3 is not passed; slot 5 is a
              // ConstraintLayout Group, which ties the visibility of several views together.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ActMainBindingImpl.sViewsWithIds);
              ActMainBindingImpl binding = new ActMainBindingImpl(component, view,
                  (BottomTabView) bindings[2], (Group) bindings[5], (ImageView) bindings[4],
                  (ViewPager2) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTMULTIAPP: {
            if ("layout/act_multi_app_0".equals(tag)) {
              // Six slots are gathered, but only the list in slot 5 and the view in slot 2 are
              // kept as fields.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ActMultiAppBindingImpl.sViewsWithIds);
              ActMultiAppBindingImpl binding = new ActMultiAppBindingImpl(component, view,
                  (RecyclerView) bindings[5], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_multi_app is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTMULTIAPPADD: {
            if ("layout/act_multi_app_add_0".equals(tag)) {
              // Unlike the similar act_alllocal_apps branch, this one passes no edit text, only a
              // scroller, list, state view and text view.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ActMultiAppAddBindingImpl.sViewsWithIds);
              ActMultiAppAddBindingImpl binding = new ActMultiAppAddBindingImpl(component, view,
                  (BubbleScroller) bindings[3], (RecyclerView) bindings[1], (StateView) bindings[2],
                  (TextView) bindings[5]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_multi_app_add is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTPASSWORDCHANGE: {
            if ("layout/act_password_change_0".equals(tag)) {
              // Same slot count as act_password_set below, but the field list differs: this one
              // takes a View from slot 1 where the other takes a TextView, and slot 5 here is a
              // TextView passed second.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, ActPasswordChangeBindingImpl.sViewsWithIds);
              ActPasswordChangeBindingImpl binding = new ActPasswordChangeBindingImpl(component, view,
                  (RecyclerView) bindings[11], (TextView) bindings[5], (TextView) bindings[7],
                  (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                  (View) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_password_change is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTPASSWORDSET: {
            if ("layout/act_password_set_0".equals(tag)) {
              // Slots 7 to 11 are passed in the same order as in act_password_change, so both
              // screens share that part of the layout.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, ActPasswordSetBindingImpl.sViewsWithIds);
              ActPasswordSetBindingImpl binding = new ActPasswordSetBindingImpl(component, view,
                  (RecyclerView) bindings[11], (TextView) bindings[1], (TextView) bindings[7],
                  (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                  (TextView) bindings[5]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_password_set is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTPASSWORDSETTIP: {
            if ("layout/act_password_set_tip_0".equals(tag)) {
              // Six of thirteen slots become fields, five text views and one plain view from slot
              // 2.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null, ActPasswordSetTipBindingImpl.sViewsWithIds);
              ActPasswordSetTipBindingImpl binding = new ActPasswordSetTipBindingImpl(component, view,
                  (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[11],
                  (TextView) bindings[12], (TextView) bindings[8], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_password_set_tip is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTSELECTAPPICON: {
            if ("layout/act_select_app_icon_0".equals(tag)) {
              // The root in slot 0 is passed as clMainView, so clearing that field's tag below
              // also clears the root tag, with no separate cast needed.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, ActSelectAppIconBindingImpl.sViewsWithIds);
              ActSelectAppIconBindingImpl binding = new ActSelectAppIconBindingImpl(component, view,
                  (ConstraintLayout) bindings[0], (ImageView) bindings[7], (RecyclerView) bindings[5],
                  (TextView) bindings[6], (TextView) bindings[3]);
              binding.mDirtyFlags = -1L;
              binding.clMainView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_select_app_icon is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTSERVICE: {
            if ("layout/act_service_0".equals(tag)) {
              // Seven slots are mapped, but only the two text views in slots 1 and 2 are kept.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ActServiceBindingImpl.sViewsWithIds);
              ActServiceBindingImpl binding = new ActServiceBindingImpl(component, view,
                  (TextView) bindings[2], (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              // Both text fields have their tags cleared, so these two views were found by tag
              // rather than by id.
              binding.titleText.setTag(null);
              binding.contentText.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_service is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTSETTING: {
            if ("layout/act_setting_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ActSettingBindingImpl.sViewsWithIds);
              ActSettingBindingImpl binding = new ActSettingBindingImpl(component, view,
                  (TextView) bindings[1], (RecyclerView) bindings[2]);
              binding.mDirtyFlags = -1L;
              // Here the text field's tag is cleared before the root's; the order has no effect,
              // since each call touches a different view.
              binding.titleText.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTTESTUI: {
            if ("layout/act_test_ui_0".equals(tag)) {
              // Only two slots are mapped, and the constructor receives the literal 0 instead of
              // any view from the array.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ActTestUiBindingImpl.sViewsWithIds);
              ActTestUiBindingImpl binding = new ActTestUiBindingImpl(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_test_ui is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTUSUALLQUES: {
            if ("layout/act_usuall_ques_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ActUsuallQuesBindingImpl.sViewsWithIds);
              ActUsuallQuesBindingImpl binding = new ActUsuallQuesBindingImpl(component, view,
                  (RecyclerView) bindings[4], (View) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_usuall_ques is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTVIFILEALL: {
            if ("layout/act_vi_file_all_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ActViFileAllBindingImpl.sViewsWithIds);
              ActViFileAllBindingImpl binding = new ActViFileAllBindingImpl(component, view, (RecyclerView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_vi_file_all is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTVIDEOPALY: {
            if ("layout/act_video_paly_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ActVideoPalyBindingImpl.sViewsWithIds);
              ActVideoPalyBindingImpl binding = new ActVideoPalyBindingImpl(component, view, (EgVideoView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_video_paly is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTVIP: {
            if ("layout/act_vip_0".equals(tag)) {
              // A one-slot map with null in place of sViewsWithIds gathers only the root, a
              // FrameLayout here, so this layout exposes no child views as fields.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
              ActVipBindingImpl binding = new ActVipBindingImpl(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_vip is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWEBURL: {
            if ("layout/act_web_url_0".equals(tag)) {
              // Slot 1 holds a WebView, the only field of this binding.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ActWebUrlBindingImpl.sViewsWithIds);
              ActWebUrlBindingImpl binding = new ActWebUrlBindingImpl(component, view, (WebView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for act_web_url is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYBASE: {
            if ("layout/activity_base_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ActivityBaseBindingImpl.sViewsWithIds);
              // Like act_test_ui and fragment_base, the constructor gets the literal 0 and no
              // views.
              ActivityBaseBindingImpl binding = new ActivityBaseBindingImpl(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              ((FrameLayout) bindings[1]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ActivitySplashBindingImpl.sViewsWithIds);
              ActivitySplashBindingImpl binding = new ActivitySplashBindingImpl(component, view,
                  (Group) bindings[6], (ImageView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case  LAYOUT_FMHOME: {
            if ("layout/fm_home_0".equals(tag)) {
              // Two RecyclerViews, slots 8 and 7, are passed in reverse index order, followed by
              // the view in slot 3.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, FmHomeBindingImpl.sViewsWithIds);
              FmHomeBindingImpl binding = new FmHomeBindingImpl(component, view,
                  (RecyclerView) bindings[8], (RecyclerView) bindings[7], (View) bindings[3]);
              binding.mDirtyFlags = -1L;
              ((NestedScrollView) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for fm_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FMVIP: {
            if ("layout/fm_vip_0".equals(tag)) {
              // Twenty-one slots yield fourteen fields, the longest constructor call here, in an
              // index order unrelated to parameter order.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 21, null, FmVipBindingImpl.sViewsWithIds);
              FmVipBindingImpl binding = new FmVipBindingImpl(component, view,
                  (CheckBox) bindings[20], (ImageView) bindings[6], (RecyclerView) bindings[7],
                  (RecyclerView) bindings[18], (RecyclerView) bindings[16], (TextView) bindings[10],
                  (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[3],
                  (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[17],
                  (View) bindings[5], (TextView) bindings[19]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              // Three child fields plus the root have their tags cleared, one more reset than in
              // most branches.
              binding.memberBenefitView.setTag(null);
              binding.nickNameView.setTag(null);
              binding.tvAgreement.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for fm_vip is invalid. Received: " + tag);
          }
          case  LAYOUT_FMYS: {
            if ("layout/fm_ys_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null, FmYsBindingImpl.sViewsWithIds);
              // Five of thirteen slots are kept: two text views, two lists and an image view.
              FmYsBindingImpl binding = new FmYsBindingImpl(component, view,
                  (TextView) bindings[11], (RecyclerView) bindings[12], (RecyclerView) bindings[9],
                  (TextView) bindings[5], (ImageView) bindings[10]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for fm_ys is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBASE: {
            if ("layout/fragment_base_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, FragmentBaseBindingImpl.sViewsWithIds);
              // Three slots are mapped, but as in activity_base the constructor receives the
              // literal 0.
              FragmentBaseBindingImpl binding = new FragmentBaseBindingImpl(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMY: {
            if ("layout/fragment_my_0".equals(tag)) {
              // Only the RecyclerView in slot 1 is kept as a field.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, FragmentMyBindingImpl.sViewsWithIds);
              FragmentMyBindingImpl binding = new FragmentMyBindingImpl(component, view, (RecyclerView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
          }
          case  LAYOUT_HEADEROFMY: {
            if ("layout/header_of_my_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, HeaderOfMyBindingImpl.sViewsWithIds);
              // Five text views are passed from slots 3, 1, 4, 10 and 2.
              HeaderOfMyBindingImpl binding = new HeaderOfMyBindingImpl(component, view,
                  (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4],
                  (TextView) bindings[10], (TextView) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              // Four of the five text fields have their tags cleared here, along with the root
              // above.
              binding.tvFirst.setTag(null);
              binding.tvSecond.setTag(null);
              binding.tvThird.setTag(null);
              binding.tvFifth.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for header_of_my is invalid. Received: " + tag);
          }
        }
      }
      // Reached only when the layout id is not in the table, because every known case number
      // returns or throws inside the switch.
      return null;
    }

    /**
     * Multi-root variant for layouts that inflate several root views; it checks the tag of the
     * first view for a known layout and then returns null in every path.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array returns null before any lookup, so views[0] below is never read out
      // of bounds.
      if(views == null || views.length == 0) {
        return null;
      }
      // Uses the same table and the same greater-than-zero rule as the single-view method.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only the first view's tag is read; the other views in the array are not examined.
        final Object tag = views[0].getTag();
        if(tag == null) {
          // As in the single-view method, a known layout with an untagged root throws rather than
          // returning null.
          throw new RuntimeException("view must have a tag");
        }
      }
      // No case numbers are switched on here, so a known layout whose first view has a tag still
      // ends at this null.
      return null;
    }

    /**
     * Maps a layout tag string to its layout id, and returns 0 for a null tag or a tag with no
     * entry, which matches the miss value of the table above.
     */
    @Override
    public final int getLayoutId(String tag) {
      // The null check comes first so that null is never used as a key in sKeys.
      if (tag == null) {
        return 0;
      }
      // The value is cast to Integer, so the table must store Integer values; a different type
      // would throw ClassCastException here.
      Integer tmpVal = (Integer) LayoutIdNames.sKeys.get(tag);
      // A missing key yields null, which is mapped to 0 rather than unboxed, since unboxing null
      // would throw NullPointerException.
      return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Translates a numeric binding-property id back to its name by a plain lookup in an external
     * table.
     */
    @Override
    public final String convertBrIdToString(int localId) {
      // Whatever the table holds for this id is cast to String; a null result passes through the
      // cast and is returned as null, with no fallback value.
      String tmpVal = (String) BrIdNames.sKeys.get(localId);
      return tmpVal;
    }
}
