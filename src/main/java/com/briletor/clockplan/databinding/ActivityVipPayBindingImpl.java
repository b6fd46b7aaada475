/*
 * Binds a VipPayViewModel to the activity_vip_pay views and keeps them current. The constructor
 * locates all 28 views, clears their binding tags and marks everything dirty. After that, setVm
 * and the onChange handlers set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears those bits and reads only the model values whose bits, or the
 * vm and invalidate-all bits, are set. It then re-registers listeners on those observables through
 * updateRegistration slots 0 to 7 and pushes the results to the matching views, so a change to one
 * observable redraws only the views that depend on it.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.render.AreTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.briletor.base.binding.command.BindingCommand;
import com.briletor.base.binding.viewadapter.view.ViewAdapter;
import com.briletor.base.widget.glide.GlideImageView;
import com.briletor.base.widget.glide.GlideImageViewBinding;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.binding.TextViewBinding;
import com.briletor.clockplan.module.vip.viewmodel.VipPayViewModel;
import com.briletor.clockplan.repo.http.beans.PayType;
import com.briletor.clockplan.repo.http.beans.UserBean;
import com.briletor.clockplan.repo.http.beans.VipBean;

import net.evtatec.widget.ratiolayout.widget.RatioImageView;

public class ActivityVipPayBindingImpl extends ActivityVipPayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view IDs to array positions 13–27 for views found by ID alone. Positions 0–12 are the
    // views tagged in the layout for binding expressions, and those are exactly the ones that get
    // setTag(null) in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.center_container, 13);
    sViewsWithIds.put(R.id.appbarlayout, 14);
    sViewsWithIds.put(R.id.topper_bg, 15);
    sViewsWithIds.put(R.id.toolbar, 16);
    sViewsWithIds.put(R.id.vip_container, 17);
    sViewsWithIds.put(R.id.vip_combo_hint, 18);
    sViewsWithIds.put(R.id.vip_combo_recyclerview, 19);
    sViewsWithIds.put(R.id.alipay_hint, 20);
    sViewsWithIds.put(R.id.weixin_hint, 21);
    sViewsWithIds.put(R.id.vip_btn_buy_divider, 22);
    sViewsWithIds.put(R.id.vip_right_hint, 23);
    sViewsWithIds.put(R.id.vip_right_recyclerview, 24);
    sViewsWithIds.put(R.id.vip_right_more_hint, 25);
    sViewsWithIds.put(R.id.vip_right_divider, 26);
    sViewsWithIds.put(R.id.vip_about_title, 27);
  }

  /**
   * Root ConstraintLayout at array index 0. It is kept only to clear its tag, since
   * executeBindings never updates it.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  // flag mapping
  //   flag 0 (0x1L): vm.vipHintUrlSpan
  //   flag 1 (0x2L): vm.observeVipHintTextColor
  //   flag 2 (0x4L): vm.observeVipHintText
  //   flag 3 (0x8L): vm.ComboBean_observe
  //   flag 4 (0x10L): vm.observeUser
  //   flag 5 (0x20L): vm.observePayWay
  //   flag 6 (0x40L): vm.observeUserPlaceHolder
  //   flag 7 (0x80L): vm.vipHintUrlSpanColor
  //   flag 8 (0x100L): vm
  //   flag 9 (0x200L): invalidate all
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root's view tree into a 28-slot array (indices 0–27). Tagged views land
   * at their tag's index, and the views listed in sViewsWithIds land at theirs.
   */
  public ActivityVipPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  /**
   * Passes 8 as the local field count, one slot per observable handled in onFieldChange, then
   * hands each array entry to the base constructor in its parameter order. mDirtyFlags starts at
   * -1L, but invalidateAll at the end replaces it with 0x200, so the first executeBindings takes
   * the invalidate-all path.
   */
  private ActivityVipPayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 8
        , (AppCompatImageView) bindings[6]
        , (AppCompatTextView) bindings[20]
        , (AppBarLayout) bindings[14]
        , (GlideImageView) bindings[1]
        , (AppCompatImageView) bindings[12]
        , (CoordinatorLayout) bindings[13]
        , (AppCompatTextView) bindings[2]
        , (Toolbar) bindings[16]
        , (RatioImageView) bindings[15]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[27]
        , (AppCompatTextView) bindings[9]
        , (View) bindings[22]
        , (AreTextView) bindings[18]
        , (RecyclerView) bindings[19]
        , (NestedScrollView) bindings[17]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[11]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (View) bindings[26]
        , (AppCompatTextView) bindings[23]
        , (AppCompatTextView) bindings[25]
        , (RecyclerView) bindings[24]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[21]
        );
    // Clears the tags that mapBindings read to place the views at indices 0–12 in the array.
    this.alipayChecker.setTag(null);
    this.avatar.setTag(null);
    this.back.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nickname.setTag(null);
    this.vipAboutHint.setTag(null);
    this.vipBtnBuy.setTag(null);
    this.vipHint.setTag(null);
    this.vipLinkPrivacy.setTag(null);
    this.vipPaywayAlipay.setTag(null);
    this.vipPaywayWeixin.setTag(null);
    this.vipTag.setTag(null);
    this.weixinChecker.setTag(null);
    // setRootTag links the root view to this binding, which is what later bind calls on the same
    // view look up.
    setRootTag(root);
    // Must come after every field is assigned, since it schedules executeBindings, which reads
    // those fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id of "vm"
    if (2 == variableId) {
      setVm((VipPayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable VipPayViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmVipHintUrlSpan((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeVmObserveVipHintTextColor((ObservableInt) object, fieldId);
      case 2 :
        return onChangeVmObserveVipHintText((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeVmComboBeanObserve((ObservableField<VipBean>) object, fieldId);
      case 4 :
        return onChangeVmObserveUser((ObservableField<UserBean>) object, fieldId);
      case 5 :
        return onChangeVmObservePayWay((ObservableField<PayType>) object, fieldId);
      case 6 :
        return onChangeVmObserveUserPlaceHolder((ObservableInt) object, fieldId);
      case 7 :
        return onChangeVmVipHintUrlSpanColor((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the observable's whole value changed; any other property id is ignored and
   * returns false. The eight handlers differ only in the bit they set: slot n sets bit 1 << n, so
   * slot 5 (observePayWay) sets 0x20.
   */
  private boolean onChangeVmVipHintUrlSpan(ObservableField<String> VmVipHintUrlSpan, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmObserveVipHintTextColor(ObservableInt VmObserveVipHintTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmObserveVipHintText(ObservableField<String> VmObserveVipHintText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmComboBeanObserve(ObservableField<VipBean> VmComboBeanObserve, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmObserveUser(ObservableField<UserBean> VmObserveUser, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmObservePayWay(ObservableField<PayType> VmObservePayWay, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmObserveUserPlaceHolder(ObservableInt VmObserveUserPlaceHolder, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmVipHintUrlSpanColor(ObservableField<Integer> VmVipHintUrlSpanColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the dirty bits in one locked step. A change that arrives while views are
    // being updated then sets new bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // All locals start at defaults (null, 0, false). When vm or one of its observables is null,
    // these defaults are what reach the views.
    BindingCommand mVmSimpleBack = null;
    BindingCommand mVmPrivacyClick = null;
    BindingCommand mVmAlipayClick = null;
    BindingCommand mVmWeixinClick = null;
    ObservableField<String> vmVipHintUrlSpan = null;
    ObservableField<Integer> vmVipHintUrlSpanColor = null;
    String vipHintUrlSpanValue = null;
    Integer vipHintUrlSpanColorValue = null;
    int vipHintUrlSpanColorUnboxed = 0;
    ObservableInt vmObserveVipHintTextColor = null;
    int observeVipHintTextColor = 0;
    ObservableField<String> observeVipHintText = null;
    String observeVipHintTextValue = null;
    ObservableField<VipBean> comboBeanObserve = null;
    VipBean comboBeanObserveValue = null;
    String comboBeanObserveGetBuyButtonName = null;
    ObservableField<UserBean> observeUser = null;
    ObservableInt vmObserveUserPlaceHolder = null;
    UserBean observeUserValue = null;
    int observeUserPlaceHolder = 0;
    boolean observeUserIsVip = false;
    String observeUserGetNickname = null;
    String observeUserGetAvatar = null;
    ObservableField<PayType> observePayWay = null;
    PayType observePayWayGet = null;
    boolean payTypeWECHAT = false;
    boolean payTypeALIPAY = false;
    VipPayViewModel vm = mVm;

    // 0x3ff covers all ten flags, so this block runs whenever anything is dirty; each inner block
    // then reads only what its own mask needs.
    if ((dirtyFlags & 0x3ffL) != 0) {


        // 0x381 combines vipHintUrlSpan (0x1), vipHintUrlSpanColor (0x80), vm and invalidate-all.
        // vipAboutHint needs both values in one call, so a change to either rereads both.
        if ((dirtyFlags & 0x381L) != 0) {

                if (vm != null) {
                    // read vm.vipHintUrlSpan
                    vmVipHintUrlSpan = vm.getVipHintUrlSpan();
                    // read vm.vipHintUrlSpanColor
                    vmVipHintUrlSpanColor = vm.getVipHintUrlSpanColor();
                }
                // updateRegistration moves the slot 0 and slot 7 listeners to the observables just
                // read, and drops them when the value is null, for example after setVm(null).
                updateRegistration(0, vmVipHintUrlSpan);
                updateRegistration(7, vmVipHintUrlSpanColor);


                if (vmVipHintUrlSpan != null) {
                    // read vm.vipHintUrlSpan.get()
                    vipHintUrlSpanValue = vmVipHintUrlSpan.get();
                }
                if (vmVipHintUrlSpanColor != null) {
                    // read vm.vipHintUrlSpanColor.get()
                    vipHintUrlSpanColorValue = vmVipHintUrlSpanColor.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing color reaches
                // requestFocusCommand as 0.
                vipHintUrlSpanColorUnboxed = ViewDataBinding.safeUnbox(vipHintUrlSpanColorValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                if (vm != null) {
                    // read vm.observeVipHintTextColor
                    vmObserveVipHintTextColor = vm.getObserveVipHintTextColor();
                }
                updateRegistration(1, vmObserveVipHintTextColor);


                if (vmObserveVipHintTextColor != null) {
                    // read vm.observeVipHintTextColor.get()
                    observeVipHintTextColor = vmObserveVipHintTextColor.get();
                }
        }
        // The four click commands are plain getters with no observable slot, so they are reread
        // only when vm changes or everything is invalidated.
        if ((dirtyFlags & 0x300L) != 0) {

                if (vm != null) {
                    // read vm.weixinClick
                    mVmWeixinClick = vm.getWeixinClick();
                    // read vm.privacyClick
                    mVmPrivacyClick = vm.getPrivacyClick();
                    // read vm.alipayClick
                    mVmAlipayClick = vm.getAlipayClick();
                    // read vm.simpleBack
                    mVmSimpleBack = vm.getSimpleBack();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {

                if (vm != null) {
                    // read vm.observeVipHintText
                    observeVipHintText = vm.getObserveVipHintText();
                }
                updateRegistration(2, observeVipHintText);


                if (observeVipHintText != null) {
                    // read vm.observeVipHintText.get()
                    observeVipHintTextValue = observeVipHintText.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {

                if (vm != null) {
                    // read vm.ComboBean_observe
                    comboBeanObserve = vm.getComboBeanObserve();
                }
                updateRegistration(3, comboBeanObserve);


                if (comboBeanObserve != null) {
                    // read vm.ComboBean_observe.get()
                    comboBeanObserveValue = comboBeanObserve.get();
                }


                // A null VipBean leaves the button name null, and that null is what gets set as
                // vipBtnBuy's text.
                if (comboBeanObserveValue != null) {
                    // read vm.ComboBean_observe.get().buy_button_name
                    comboBeanObserveGetBuyButtonName = comboBeanObserveValue.getBuy_button_name();
                }
        }
        // 0x350 is user (0x10), placeholder (0x40), vm and invalidate-all, because the avatar call
        // needs both values. The user is read here even when only the placeholder changed.
        if ((dirtyFlags & 0x350L) != 0) {

                if (vm != null) {
                    // read vm.observeUser
                    observeUser = vm.getObserveUser();
                    // read vm.observeUserPlaceHolder
                    vmObserveUserPlaceHolder = vm.getObserveUserPlaceHolder();
                }
                updateRegistration(4, observeUser);
                updateRegistration(6, vmObserveUserPlaceHolder);


                if (observeUser != null) {
                    // read vm.observeUser.get()
                    observeUserValue = observeUser.get();
                }
                if (vmObserveUserPlaceHolder != null) {
                    // read vm.observeUserPlaceHolder.get()
                    observeUserPlaceHolder = vmObserveUserPlaceHolder.get();
                }


                // Nickname and VIP state depend on the user alone (0x310). A placeholder-only
                // change, 0x40, skips them here and in the matching view update below, leaving
                // nickname and vipTag untouched.
                if ((dirtyFlags & 0x310L) != 0) {

                    if (observeUserValue != null) {
                        // read vm.observeUser.get().isVip()
                        observeUserIsVip = observeUserValue.isVip();
                        // read vm.observeUser.get().nickname
                        observeUserGetNickname = observeUserValue.getNickname();
                    }
                }
                // Avatar is read under the wider 0x350 mask. With dirty bits 0x40, 0x40 & 0x310 is
                // 0 but 0x40 & 0x350 is not, so the avatar is rebound with the current URL and the
                // new placeholder.
                if (observeUserValue != null) {
                    // read vm.observeUser.get().avatar
                    observeUserGetAvatar = observeUserValue.getAvatar();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

                if (vm != null) {
                    // read vm.observePayWay
                    observePayWay = vm.getObservePayWay();
                }
                updateRegistration(5, observePayWay);


                // With a null observable or null value, payTypeWECHAT and payTypeALIPAY both end
                // up false, so neither checker gets true. The comparisons are by identity against
                // the PayType constants.
                if (observePayWay != null) {
                    // read vm.observePayWay.get()
                    observePayWayGet = observePayWay.get();
                }


                // read vm.observePayWay.get() == PayType.WECHAT
                payTypeWECHAT = observePayWayGet == PayType.WECHAT;
                // read vm.observePayWay.get() == PayType.ALIPAY
                payTypeALIPAY = observePayWayGet == PayType.ALIPAY;
        }
    }
    // View updates use the same masks as the reads above, so each view is touched only when its
    // inputs were reread. For example, if only observePayWay changed, the dirty bits are 0x20,
    // which meets 0x320 but none of the other masks, so only the two checkers update.
    if ((dirtyFlags & 0x320L) != 0) {

        ViewAdapter.viewSelected(this.alipayChecker, payTypeALIPAY);
        ViewAdapter.viewSelected(this.weixinChecker, payTypeWECHAT);
    }
    if ((dirtyFlags & 0x350L) != 0) {

        GlideImageViewBinding.setImageUrl(this.avatar, observeUserGetAvatar, observeUserPlaceHolder);
    }
    if ((dirtyFlags & 0x300L) != 0) {

        ViewAdapter.onClickCommand(this.back, mVmSimpleBack, false);
        ViewAdapter.onClickCommand(this.vipLinkPrivacy, mVmPrivacyClick, false);
        ViewAdapter.onClickCommand(this.vipPaywayAlipay, mVmAlipayClick, false);
        ViewAdapter.onClickCommand(this.vipPaywayWeixin, mVmWeixinClick, false);
    }
    if ((dirtyFlags & 0x310L) != 0) {

        TextViewBindingAdapter.setText(this.nickname, observeUserGetNickname);
        ViewAdapter.viewSelected(this.vipTag, observeUserIsVip);
    }
    if ((dirtyFlags & 0x381L) != 0) {

        TextViewBinding.requestFocusCommand(this.vipAboutHint, vipHintUrlSpanValue, vipHintUrlSpanColorUnboxed);
    }
    if ((dirtyFlags & 0x308L) != 0) {

        TextViewBindingAdapter.setText(this.vipBtnBuy, comboBeanObserveGetBuyButtonName);
    }
    // vipHint takes its color and its text from two separate observables with separate masks, so a
    // color change does not reset the text and vice versa.
    if ((dirtyFlags & 0x302L) != 0) {

        this.vipHint.setTextColor(observeVipHintTextColor);
    }
    if ((dirtyFlags & 0x304L) != 0) {

        TextViewBindingAdapter.setText(this.vipHint, observeVipHintTextValue);
    }
  }
}
