/*
 * Grid-based image picker view that keeps the chosen image paths in a list of Bean items shown by
 * a RecyclerView. The constructor reads layout attributes, then the host must call init with its
 * activity, which installs the grid, the adapter and a single placeholder cell. Tapping the
 * placeholder opens either the BaseSuperActivity photo sheet or a storage permission request
 * followed by Matisse, and the returned paths flow through gerResultEnternal into the list.
 * gerMaxItem then keeps one trailing placeholder only while fewer than maxItem images are
 * selected, and getPics reads the paths back.
 */
package com.briletor.clockplan.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briletor.base.utils.FileUtil;
import com.briletor.base.utils.NiceToastKt;
import com.briletor.base.utils.Utils;
import com.briletor.clockplan.App;
import com.briletor.clockplan.BaseSuperActivity;
import com.briletor.clockplan.R;
import com.briletor.clockplan.ext.TakePhotoExtKt;
import com.briletor.clockplan.utils.itemdecoration.GridItemDecoration;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import net.evtatec.widget.ratiolayout.RatioDatumMode;
import net.evtatec.widget.ratiolayout.widget.RatioImageView;

public class PicSelect extends RecyclerView implements OnItemChildClickListener {

    /**
     * Host activity supplied by init; used for permission checks, for launching either picker and
     * for resolving picked URIs to file paths.
     */
    private AppCompatActivity activity;
    /**
     * Request code that gerResult treats as a permission round trip and answers by opening the
     * picker again.
     */
    public static final int PERMISSION_CODE = 2081;
    /**
     * 图片选择的请求码
     */
    public static final int REQUEST_CODE = 2080;

    /**
     * Grid column count; overridden from the layout attributes in the constructor and applied only
     * when init builds the GridLayoutManager.
     */
    private int spanCount = 3;
    /**
     * Upper bound on selected images; the placeholder cell disappears once this many are selected.
     */
    private int maxItem = 3;
    private int mWidth = 0;
    /**
     * 默认的"+"背景图
     */
    private int addIcon = R.mipmap.bg_album_btn_squre;

    /**
     * item中间隔
     */
    private int itemPadding = 0;

    private MAdapter adapter;

    /**
     * The same list instance is handed to MAdapter, so every change here is followed by
     * notifyDataSetChanged; selected entries come first, with at most one unselected placeholder
     * kept at the end.
     */
    private List<Bean> beans = new ArrayList<>();

    /**
     * Width-to-height ratio given to every cell's RatioImageView, with the width as datum; 1 and 1
     * give square cells.
     */
    private float widthRatio = 1;
    private float heightRatio = 1;


    public PicSelect(Context context) {
        this(context, null);
    }

    public PicSelect(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PicSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their index in the PicSelect styleable array; each keeps the
        // field's current value when the attribute is absent, and the item spacing is truncated to
        // whole pixels.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.PicSelect);
        maxItem = array.getInteger(3, maxItem);
        spanCount = array.getInteger(4, spanCount);
        addIcon = array.getResourceId(0, R.mipmap.bg_album_btn_squre);
        itemPadding = (int) array.getDimension(2, itemPadding);
        widthRatio = array.getFloat(5, widthRatio);
        heightRatio = array.getFloat(1, heightRatio);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        mWidth = getMeasuredWidth();
    }

    RxPermissions rxPermissions ;
    /**
     * Must run before setMaxItem, gerResult or any tap, since adapter and rxPermissions are null
     * until here; it seeds the list with one placeholder so an empty grid still shows the add
     * cell.
     */
    public void init(AppCompatActivity activity) {
        this.activity = activity;

        rxPermissions = new RxPermissions(activity);

        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        beans.add(new Bean(false));
        adapter = new MAdapter(beans, widthRatio, heightRatio, addIcon);
        adapter.addChildClickViewIds(R.id.adapter_add_iv, R.id.adapter_upload_close, R.id.adapter_uplaod_iv);
        addItemDecoration(new GridItemDecoration(itemPadding, itemPadding, 0));
        setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 最大个数
     * @param max
     */
    public void setMaxItem(int max){
        // Shrinking below the current selection discards every entry, not just the extra ones, and
        // gerMaxItem then re-adds the placeholder; for example, three images picked and
        // setMaxItem(2) leaves only the add cell.
        this.maxItem = max;

        // 杀掉，认为丢失
        if (max < getPics().size()) {
            beans.clear();
        }
        gerMaxItem();
        adapter.notifyDataSetChanged();
    }

    /**
     * 回调&结果处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void gerResult(int requestCode, int resultCode, Intent data){

        // Meant to receive the host's onActivityResult arguments; a successful result with a null
        // data intent is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK ) {
            if (data != null) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                gerResultEnternal(mSelected);
            }
        } else if (requestCode == PERMISSION_CODE && resultCode == Activity.RESULT_OK) {
            // 再次尝试选择
            imgChoose();
        }
    }

    /**
     * Drops the trailing placeholder, appends one selected Bean per path, stops once the list
     * grows past maxItem, then lets gerMaxItem restore the placeholder. Example with maxItem 3:
     * [a, +] plus paths b and c gives [a, b, c] with no placeholder. An empty result returns
     * before touching the list.
     */
    private void gerResultEnternal(List<String> mSelected) {

        if (Utils.isListEmpty(mSelected)) {
            return;
        }

        if (beans == null) {
            beans = new ArrayList<>();
        }

        if (beans.size() > 0) {
            // 移除占位
            if (!beans.get(beans.size() - 1).selected) {
                beans.remove(beans.size() - 1);
            }
        }

        for (int i = 0; i < mSelected.size(); i++) {
            String path = mSelected.get(i);
            Bean bean = new Bean(true);
            bean.logo = path;
            bean.selected = true;
            beans.add(bean);

            if (beans.size() > maxItem) {
                break;
            }
        }

        gerMaxItem();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reconciles the placeholder with maxItem from the list's current tail. Example with maxItem
     * 3: [a, +] keeps its placeholder, [a, b, c] gets none, [a, b, c, +] loses it, and an empty
     * list gets one.
     */
    private void gerMaxItem() {

        try {
            boolean add = false;
            int delete = -1;
            int selectedSize = 0;
            if (beans != null && beans.size() > 0) {
                if (beans.get(beans.size() - 1).selected) {
                    selectedSize = beans.size();
                } else {
                    // 末尾已有占位
                    add = true;
                    selectedSize = beans.size() - 1;
                    delete = beans.size() - 1;
                }
            }
            // 为了添加占位
            if (selectedSize < maxItem && !add) {
                beans.add(new Bean(false));
            }
            // 为了删除
            if (selectedSize >= maxItem && add && delete >= 0) {
                beans.remove(delete);
            }
        } catch (Exception e){

        }

    }

    /**
     * 返回图片集合
     * @return
     */
    public List<String> getPics(){
        List<String> paths = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; beans != null && i < beans.size(); i++) {
                if (beans.get(i).selected) {
                    paths.add(beans.get(i).logo);
                }
            }
        }
        return paths;
    }

    //外界使用的control实体类
    public static class Bean implements MultiItemEntity {

        String logo;
        boolean selected;

        public Bean(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int getItemType() {
            return selected ? MAdapter.TYPE_SELECTED : MAdapter.TYPE_ADD;
        }
    }


    /**
     * Maps each Bean's item type to a layout: the add layout for the placeholder and the upload
     * layout for selected images.
     */
    class MAdapter extends BaseMultiItemQuickAdapter<Bean, BaseViewHolder> {
        public static final int TYPE_SELECTED = 1;

        public static final int TYPE_ADD = 2;
        private int spanCount = 3;
        private int defaultIcon;

        private float widthRatio;
        private float heightRatio;

        public MAdapter(List<Bean> data, float ratio_w, float ratio_h, int icon) {
            super(data);

            defaultIcon = icon;
            widthRatio = ratio_w;
            heightRatio = ratio_h;
            addItemType(TYPE_ADD, R.layout.adapter_picselect_add);
            addItemType(TYPE_SELECTED,  R.layout.adapter_picselect_upload);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            // Selected cells load the path through Glide, centre-cropped and then rounded by the
            // dp_5 dimension; add cells show the configured icon. Both size themselves from their
            // width using the stored ratio.
            switch (helper.getItemViewType()) {
                case TYPE_SELECTED:
                    RatioImageView selected = helper.getView(R.id.adapter_uplaod_iv);
                    selected.setRatio(RatioDatumMode.DATUM_WIDTH, widthRatio, heightRatio);
                    Glide.with(getContext())
                            .load(item.logo)
                            .apply(RequestOptions.bitmapTransform(
                                    new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) App.getInstance().getResources().getDimension(com.briletor.base.R.dimen.dp_5)))))
                            .into(selected);
                    break;

                case TYPE_ADD:
                    RatioImageView add = helper.getView(R.id.adapter_add_iv);
                    add.setImageResource(defaultIcon);
                    add.setRatio(RatioDatumMode.DATUM_WIDTH, widthRatio, heightRatio);
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.adapter_uplaod_iv: {
                jumpToImgZoomActivity(position);
                break;
            }
            case R.id.adapter_upload_close: {
                // gerMaxItem re-adds the placeholder if the list had been full; with maxItem 3,
                // [a, b, c] minus b becomes [a, c, +].
                beans.remove(position);
                gerMaxItem();
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.adapter_add_iv: {
                // 只判断达到最大值
                if (beans != null && beans.size() > maxItem) {
                    NiceToastKt.showGlobalToast(String.format("最多可选择%s项", maxItem), false, Gravity.CENTER);
                    return;
                }

                if (this.activity instanceof BaseSuperActivity) {

                    // The remaining slot count is maxItem minus the entries other than the
                    // trailing placeholder, so maxItem 3 with [a, +] allows 2. Picked URIs are
                    // turned into file paths and merged like the Matisse result, and the crop
                    // callback returns false.
                    TakePhotoExtKt.showTakephoto((BaseSuperActivity) activity, maxItem - (Utils.isListEmpty(beans) ? 0 : beans.size() - 1), R.string.media_select_maxreach, (dialog, option, mediaMimeType, mutableUris) -> {
                        dialog.dismissAllowingStateLoss();
                        List<String> mSelected = new ArrayList<>();
                        for (int i = 0; mutableUris != null && i < mutableUris.size(); i++) {
                            mSelected.add(FileUtil.getPath(activity, mutableUris.get(i).getUri()));
                        }
                        gerResultEnternal(mSelected);
                        return null;
                    }, MimeType.ofImage(false), (dialog, cropState) -> false);
                } else {
                    // 申请权限
                    imgChoose();
                }
                break;
            }
        }
    }

    /**
     * On API 23 and above, storage read and camera must both be granted; older releases grant
     * permissions at install time, so it returns true there.
     */
    private boolean permissionCheck() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int camremosion = activity.checkSelfPermission(Manifest.permission.CAMERA);

            return readPermission == PackageManager.PERMISSION_GRANTED && camremosion == PackageManager.PERMISSION_GRANTED;
        } else {
            // Pre-Marshmallow
            return true;
        }
    }

    /**
     * 申请读取权限后打开图片选择.
     */
    private void imgChoose() {
        // Asks for storage read access first; when it is granted, Matisse opens for images only
        // with the same remaining slot count as the photo sheet, and its result goes through
        // gerResultEnternal. A denial only shows a toast.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                int canSelect = maxItem - (Utils.isListEmpty(beans) ? 0 : beans.size() - 1);
                Matisse.from(activity)
                        .choose(MimeType.ofImage())
                        .showSingleMediaType(true)
                        .countable(true)
                        .maxSelectable(canSelect)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .showPreview(false)
                        .theme(R.style.Matisse_Chat)
                        .forResultByVip(result -> {
                            List<String> mSelected = Matisse.obtainPathResult(result);
                            gerResultEnternal(mSelected);
                            return null;
                        });
            } else {
                NiceToastKt.showGlobalToast("权限被拒绝", false, Gravity.CENTER);
            }
        });
    }


    private void jumpToImgZoomActivity(int position) {
    }


    private void sharePermisionWarnDialog() {
    }
}
