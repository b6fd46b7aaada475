/*
 * Binds a PlanDetailViewModel to the plan detail screen by tracking which inputs changed in a bit
 * mask and rewriting only the views that depend on them. Setting the view model raises bit 0x80,
 * invalidateAll raises 0x100, and the seven observables the view model exposes raise bits 0x1
 * through 0x40 through onFieldChange. executeBindings takes and clears the mask under the lock,
 * re-reads each value whose bit group is set, re-registers those observables so later changes are
 * reported, then pushes the results to the views. Text typed into the comment editor flows back
 * into the view model through an inverse listener.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityPlanDetailBindingImpl extends ActivityPlanDetailBinding  {

    /**
     * Null because the layout has no included layouts that need their own binding object.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry an id but no binding expression to fixed slots 14 to
     * 25 of the bindings array; slots 0 to 13 hold the views whose tags are cleared in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center_container, 14);
        sViewsWithIds.put(R.id.appbarlayout, 15);
        sViewsWithIds.put(R.id.blur_img, 16);
        sViewsWithIds.put(R.id.participant_recycleview, 17);
        sViewsWithIds.put(R.id.participant_hint, 18);
        sViewsWithIds.put(R.id.checkin_bottom_block, 19);
        sViewsWithIds.put(R.id.barrageview, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.comment_refreshlayout_container, 22);
        sViewsWithIds.put(R.id.comment_refreshlayout, 23);
        sViewsWithIds.put(R.id.comment_recyclerview, 24);
        sViewsWithIds.put(R.id.comment_editor_container, 25);
    }

    /**
     * mapBindings walks the view tree under root and fills a 26-slot array: the 14 tagged views
     * plus the 12 id-only views listed in sViewsWithIds.
     */
    public ActivityPlanDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityPlanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots later used by updateRegistration (0 to 6). The
        // array entries are cast and passed in the order the parent constructor declares its view
        // fields, so each index must match its view type.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (com.briletor.base.widget.glide.GlideImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.briletor.clockplan.widget.barrage.BarrageView) bindings[20]
            , (razerdp.blur.BlurImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[25]
            , (net.evtatec.widget.ratiolayout.widget.RatioImageView) bindings[12]
            , (com.vanniktech.emoji.EmojiEditText) bindings[11]
            , (net.evtatec.widget.ratiolayout.widget.RatioImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (com.briletor.base.widget.glide.GlideImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            );
        // Clears the layout tags that mapBindings used to find the bound views, leaving the tag
        // free for other use.
        this.avatar.setTag(null);
        this.back.setTag(null);
        this.btnCheckin.setTag(null);
        this.commentDivider.setTag(null);
        this.commentEditorBtnSend.setTag(null);
        this.commentEditorEmoji.setTag(null);
        this.commentEditorInput.setTag(null);
        this.commentEmoji.setTag(null);
        this.commentInputHint.setTag(null);
        this.icon.setTag(null);
        this.menu.setTag(null);
        this.name.setTag(null);
        this.nickname.setTag(null);
        this.rootview.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x100. Every group mask tested in executeBindings contains
     * 0x100, so the next pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Also true before the first pass, because the mask field starts as all ones.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 is the only variable this layout declares. Any other id returns false so the caller can
     * tell the variable went unhandled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.plan.viewmodel.PlanDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x80 is raised, so the rebind reads the new instance. 0x80 is
     * in every value group, so a new model causes every value to be re-read and every observable
     * to be re-registered against it.
     */
    public void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.PlanDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Lets listeners on this binding's vm property hear of the swap.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. Slots 0 to 6
     * map to bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 in that order. Unknown slots return
     * false and leave the mask untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAvatarplaceholder((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmCheckInEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmPlanplaceholder((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmPlanObserve((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeVmEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmCheckInVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmObserveCommentInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the seven handlers follows the same pattern. Only field id 0 sets its bit and
     * returns true; any other id is ignored.
     */
    private boolean onChangeVmAvatarplaceholder(androidx.databinding.ObservableInt VmAvatarplaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckInEnable(androidx.databinding.ObservableBoolean VmCheckInEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlanplaceholder(androidx.databinding.ObservableInt VmPlanplaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlanObserve(androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.PlanBean> VmPlanObserve, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEditable(androidx.databinding.ObservableBoolean VmEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckInVisible(androidx.databinding.ObservableBoolean VmCheckInVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveCommentInput(androidx.databinding.ObservableField<java.lang.String> VmObserveCommentInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Performs the rebind that requestRebind schedules. It works in three stages: read the values
     * whose bits are dirty, derive display values such as visibilities and strings, then apply
     * only the view updates whose group mask overlaps the dirty bits.
     */
    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the same lock the setters use. A change that arrives
        // while the views are being updated then sets a fresh bit for the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when vm or an observable is null: ints become 0, booleans false,
        // and strings and beans null.
        int vmAvatarplaceholderGet = 0;
        int vmPlanplaceholderGet = 0;
        com.briletor.clockplan.repo.http.beans.MainMatterBean vmPlanObserveCategory = null;
        boolean vmEditableGet = false;
        java.lang.String vmPlanObserveCategoryIcon = null;
        com.briletor.clockplan.repo.http.beans.UserBean vmPlanObserveOwner = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveCommentInput = null;
        java.lang.String vmPlanObserveName = null;
        com.briletor.clockplan.repo.http.beans.PlanBean vmPlanObserveGet = null;
        java.lang.String vmPlanObserveOwnerNickname = null;
        int vmEditableVisibility = 0;
        int vmCheckInVisibleBoolean0 = 0;
        androidx.databinding.ObservableBoolean vmCheckInEnable = null;
        java.lang.String vmPlanObserveOwnerAvatar = null;
        androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.PlanBean> vmPlanObserve = null;
        java.lang.String javaLangStringVmCheckInEnableAlreadyCheckin0 = null;
        androidx.databinding.ObservableInt vmPlanplaceholder = null;
        androidx.databinding.ObservableInt vmAvatarplaceholder = null;
        java.lang.String vmObserveCommentInputGet = null;
        androidx.databinding.ObservableBoolean vmEditable = null;
        boolean vmCheckInVisibleGet = false;
        androidx.databinding.ObservableBoolean vmCheckInVisible = null;
        boolean vmCheckInEnableGet = false;
        boolean vmCheckInEnableAndVisible = false;
        int vmObserveCommentInputSendVisibility = 0;
        // vm is read once, so a concurrent setVm cannot mix two models within one pass.
        com.briletor.clockplan.module.plan.viewmodel.PlanDetailViewModel vm = mVm;

        // 0x1ff covers all nine base bits; if none is set, the value-reading stage is skipped
        // entirely.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The avatar image needs both this placeholder and the owner's avatar URL, so the
            // group 0x189 includes the plan bit 0x8 as well as 0x1.
            if ((dirtyFlags & 0x189L) != 0) {
                    if (vm != null) {
                        // read vm.getAvatarplaceholder()
                        vmAvatarplaceholder = vm.getAvatarplaceholder();
                    }
                    // Points slot 0 at the current observable, which is null when vm is null, so
                    // replacing the model stops change reports from the old one.
                    updateRegistration(0, vmAvatarplaceholder);


                    if (vmAvatarplaceholder != null) {
                        // read vm.getAvatarplaceholder().get()
                        vmAvatarplaceholderGet = vmAvatarplaceholder.get();
                    }
            }
            if ((dirtyFlags & 0x1a2L) != 0) {
                    if (vm != null) {
                        // read vm.getCheckInEnable()
                        vmCheckInEnable = vm.getCheckInEnable();
                    }
                    updateRegistration(1, vmCheckInEnable);


                    if (vmCheckInEnable != null) {
                        // read vm.getCheckInEnable().get()
                        vmCheckInEnableGet = vmCheckInEnable.get();
                    }
                // Enable being true sets 0x40000, which later forces a read of check-in
                // visibility. 0x20000 is set otherwise.
                if((dirtyFlags & 0x1a2L) != 0) {
                    if(vmCheckInEnableGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // The category icon needs this placeholder and the plan, so its group is 0x18c.
            if ((dirtyFlags & 0x18cL) != 0) {
                    if (vm != null) {
                        // read vm.getPlanplaceholder()
                        vmPlanplaceholder = vm.getPlanplaceholder();
                    }
                    updateRegistration(2, vmPlanplaceholder);


                    if (vmPlanplaceholder != null) {
                        // read vm.getPlanplaceholder().get()
                        vmPlanplaceholderGet = vmPlanplaceholder.get();
                    }
            }
            // 0x18d is the union of the icon (0x18c), avatar (0x189) and name (0x188) groups, so
            // the plan is fetched whenever any of them needs it.
            if ((dirtyFlags & 0x18dL) != 0) {
                    if (vm != null) {
                        // read vm.getPlanObserve()
                        vmPlanObserve = vm.getPlanObserve();
                    }
                    updateRegistration(3, vmPlanObserve);


                    if (vmPlanObserve != null) {
                        // read vm.getPlanObserve().get()
                        vmPlanObserveGet = vmPlanObserve.get();
                    }
                    // Category and icon are needed only for the icon view, so they are skipped
                    // when the avatar placeholder alone changed.
                    if ((dirtyFlags & 0x18cL) != 0) {
                            if (vmPlanObserveGet != null) {
                                // read vm.getPlanObserve().get().getCategory()
                                vmPlanObserveCategory = vmPlanObserveGet.getCategory();
                            }
                            if (vmPlanObserveCategory != null) {
                                // read vm.getPlanObserve().get().getCategory().getIcon()
                                vmPlanObserveCategoryIcon = vmPlanObserveCategory.getIcon();
                            }
                    }
                    if ((dirtyFlags & 0x189L) != 0) {
                            if (vmPlanObserveGet != null) {
                                // read vm.getPlanObserve().get().getOwner()
                                vmPlanObserveOwner = vmPlanObserveGet.getOwner();
                            }
                            if (vmPlanObserveOwner != null) {
                                // read vm.getPlanObserve().get().getOwner().getAvatar()
                                vmPlanObserveOwnerAvatar = vmPlanObserveOwner.getAvatar();
                            }
                            // The nickname belongs only to the 0x188 group. If only the avatar
                            // placeholder changed (0x1), the owner is read for the avatar but the
                            // nickname is not.
                            if ((dirtyFlags & 0x188L) != 0 && vmPlanObserveOwner != null) {
                                // read vm.getPlanObserve().get().getOwner().getNickname()
                                vmPlanObserveOwnerNickname = vmPlanObserveOwner.getNickname();
                            }
                    }
                    if ((dirtyFlags & 0x188L) != 0 && vmPlanObserveGet != null) {
                            // read vm.getPlanObserve().get().getName()
                            vmPlanObserveName = vmPlanObserveGet.getName();
                    }
            }
            // One editable flag drives the visibility of five comment and menu views. True maps to
            // VISIBLE and false to GONE.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (vm != null) {
                        // read vm.getEditable()
                        vmEditable = vm.getEditable();
                    }
                    updateRegistration(4, vmEditable);


                    if (vmEditable != null) {
                        // read vm.getEditable().get()
                        vmEditableGet = vmEditable.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(vmEditableGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read vm.getEditable().get() ? android.view.View.VISIBLE : android.view.View.GONE
                    vmEditableVisibility = ((vmEditableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A hidden check-in button uses INVISIBLE, not GONE, so it still takes up its layout
            // space.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (vm != null) {
                        // read vm.getCheckInVisible()
                        vmCheckInVisible = vm.getCheckInVisible();
                    }
                    updateRegistration(5, vmCheckInVisible);


                    if (vmCheckInVisible != null) {
                        // read vm.getCheckInVisible().get()
                        vmCheckInVisibleGet = vmCheckInVisible.get();
                    }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(vmCheckInVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read vm.getCheckInVisible().get() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                    vmCheckInVisibleBoolean0 = ((vmCheckInVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The comment text feeds both the editor's text and the send button's visibility.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (vm != null) {
                        // read vm.getObserveCommentInput()
                        vmObserveCommentInput = vm.getObserveCommentInput();
                    }
                    updateRegistration(6, vmObserveCommentInput);


                    if (vmObserveCommentInput != null) {
                        // read vm.getObserveCommentInput().get()
                        vmObserveCommentInputGet = vmObserveCommentInput.get();
                    }


                    // the send button is only shown while the input is not empty
                    boolean vmObserveCommentInputNotEmpty = ((vmObserveCommentInputGet != null) ? (vmObserveCommentInputGet.length()) : (0)) > 0;
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(vmObserveCommentInputNotEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // For example, null or an empty string gives length 0, so the result is GONE;
                    // "hi" gives length 2, so the result is VISIBLE.
                    vmObserveCommentInputSendVisibility = vmObserveCommentInputNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The back command depends only on which model is set (0x180), not on any observable.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (vm != null) {
                        // read vm.getSimpleBack()
                        vmSimpleBack = vm.getSimpleBack();
                    }
            }
        }

        // This stage covers the case where only enable changed (bit 0x2). The visibility block
        // above is then skipped and vmCheckInVisibleGet is still false. If enable reads true, bit
        // 0x40000 brings us here to read visibility, so the combined value is correct. If enable
        // is false, visibility does not matter.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (vm != null) {
                    // read vm.getCheckInVisible()
                    vmCheckInVisible = vm.getCheckInVisible();
                }
                // Registering slot 5 here as well means visibility changes are reported even when
                // this path did the read.
                updateRegistration(5, vmCheckInVisible);


                if (vmCheckInVisible != null) {
                    // read vm.getCheckInVisible().get()
                    vmCheckInVisibleGet = vmCheckInVisible.get();
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(vmCheckInVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
        }

        // Example: with enable true and visible true, the button shows the plan_detail_checkin
        // string. With enable true and visible false, or with enable false, it shows
        // plan_detail_already_checkin.
        if ((dirtyFlags & 0x1a2L) != 0) {


                // read vm.getCheckInEnable().get() ? vm.getCheckInVisible().get() : false
                vmCheckInEnableAndVisible = vmCheckInEnableGet ? vmCheckInVisibleGet : false;
            if((dirtyFlags & 0x1a2L) != 0) {
                if(vmCheckInEnableAndVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // The strings are resolved through the button's own resources at bind time, so
                // they follow its current configuration.
                javaLangStringVmCheckInEnableAlreadyCheckin0 = ((vmCheckInEnableAndVisible) ? (this.btnCheckin.getResources().getString(com.briletor.clockplan.R.string.plan_detail_checkin)) : (this.btnCheckin.getResources().getString(com.briletor.clockplan.R.string.plan_detail_already_checkin)));
        }

        // The image is loaded from the owner's avatar URL with the placeholder value. Both stay at
        // their defaults (null and 0) when the plan, owner or model is missing.
        if ((dirtyFlags & 0x189L) != 0) {
                com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.avatar, vmPlanObserveOwnerAvatar, vmAvatarplaceholderGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
        }
        // The enabled state depends only on the enable group 0x182, while the button text also
        // depends on visibility (0x1a2).
        if ((dirtyFlags & 0x182L) != 0) {
                this.btnCheckin.setEnabled(vmCheckInEnableGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                this.btnCheckin.setVisibility(vmCheckInVisibleBoolean0);
        }
        if ((dirtyFlags & 0x1a2L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCheckin, javaLangStringVmCheckInEnableAlreadyCheckin0);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                this.commentDivider.setVisibility(vmEditableVisibility);
                this.commentEditorEmoji.setVisibility(vmEditableVisibility);
                this.commentEmoji.setVisibility(vmEditableVisibility);
                this.commentInputHint.setVisibility(vmEditableVisibility);
                this.menu.setVisibility(vmEditableVisibility);
        }
        // The send button's visibility and the editor text are updated together from the same read
        // of the comment input.
        if ((dirtyFlags & 0x1c0L) != 0) {
                this.commentEditorBtnSend.setVisibility(vmObserveCommentInputSendVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentEditorInput, vmObserveCommentInputGet);
        }
        // The text watcher is installed only on a full invalidation (0x100). It does not need
        // reinstalling on setVm because the listener reads mVm each time it fires.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentEditorInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentEditorInputandroidTextAttrChanged);
        }
        // The plan's category icon is shown with the plan placeholder value.
        if ((dirtyFlags & 0x18cL) != 0) {
                com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.icon, vmPlanObserveCategoryIcon, vmPlanplaceholderGet);
        }
        // The plan name and the owner nickname share the 0x188 group, so they refresh together.
        if ((dirtyFlags & 0x188L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, vmPlanObserveName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, vmPlanObserveOwnerNickname);
        }
    }
    /**
     * Runs when the user edits the comment field and writes the field's current text back into the
     * model's comment observable. That write then comes back through onFieldChange slot 6 as a
     * normal change.
     */
    private androidx.databinding.InverseBindingListener commentEditorInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getObserveCommentInput().get()
            //         is vm.getObserveCommentInput().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentEditorInput);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getObserveCommentInput()
            androidx.databinding.ObservableField<java.lang.String> vmObserveCommentInput = null;
            // vm
            com.briletor.clockplan.module.plan.viewmodel.PlanDetailViewModel vm = mVm;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // The typed text is dropped when no model is set or when its comment observable is
            // null.
            if (vmJavaLangObjectNull) {


                vmObserveCommentInput = vm.getObserveCommentInput();
                if (vmObserveCommentInput != null) {
                    // read vm.getObserveCommentInput().set(callbackArg_0)
                    vmObserveCommentInput.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
